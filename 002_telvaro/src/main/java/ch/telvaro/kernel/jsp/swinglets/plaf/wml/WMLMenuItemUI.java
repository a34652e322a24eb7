package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SMenuItem;

import java.io.PrintWriter;

/**
 * UI of a menu item. Writes no WML output.
 *
 */
public class WMLMenuItemUI extends WMLComponentUI {
    
	/**
	 * Update the UI.
	 */
	public void update(PrintWriter out, SComponent c) {
	
		// Only the visibility check and the cast run; the cast throws ClassCastException for
		// non-menu-item components.
		if (! c.isVisible())
			return;
	
		SMenuItem menuItem = (SMenuItem)c;
			
	}
	
	

	
}
