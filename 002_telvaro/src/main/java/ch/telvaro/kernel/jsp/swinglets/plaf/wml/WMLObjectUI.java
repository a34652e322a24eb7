package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SObject;

import java.io.PrintWriter;

/**
 * UI of an SObject. Writes no WML output.
 * 
 */
public class WMLObjectUI extends WMLComponentUI {
	
	public void update(PrintWriter out, SComponent c) {
	
	// Nothing is written; only the cast can throw, for non-SObject components.
	if (! c.isVisible())
		return;

	SObject object = (SObject)c;
	}		
}
