package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SServlet;

import java.io.PrintWriter;

/**
 * UI of an SServlet. Writes no WML output.
 *
 */
public class WMLServletUI extends WMLComponentUI {
    
	/**
	 * Update the UI.
	 */
	public void update(PrintWriter out, SComponent c) {
	
		// Only the visibility check and the cast run; the cast throws ClassCastException for
		// non-servlet components.
		if (! c.isVisible())
			return;

		SServlet servlet = (SServlet)c;
	
	}		
	
		
}
