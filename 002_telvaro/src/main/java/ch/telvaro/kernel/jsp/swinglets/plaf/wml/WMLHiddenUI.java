package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SHidden;

import java.io.PrintWriter;

/**
 * UI representation of an hidden field, written as a WML postfield.
 */
 
public class WMLHiddenUI extends WMLComponentUI {
	
	/**
	 * Update the UI.
	 */
	public void update(PrintWriter out, SComponent c) {
	
		if (! c.isVisible())
			return;
		
		SHidden hidden = (SHidden)c;
		
		// The name is written without escaping, so a quote in it breaks the attribute.
		out.print("<postfield ");
		out.print("name=\"");
		out.print(hidden.getName());
		out.print("\"");
		
		// A null value omits the attribute entirely.
		if (hidden.getValue() != null) {
			out.print(" value=\"");
			out.print(hidden.getValue());
			out.print("\"");
		}
		
		
		// Event attributes are written inside the tag, before it is closed.
		updateEvent(out,c);
		
		out.println(" />");

		
	}
	
}
