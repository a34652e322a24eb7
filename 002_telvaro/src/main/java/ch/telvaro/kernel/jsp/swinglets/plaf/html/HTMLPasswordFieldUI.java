/*
 * Writes a password input whose width in characters is the field's column count.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SPasswordField;

import java.io.PrintWriter;

public class HTMLPasswordFieldUI extends HTMLComponentUI {

	public void update(PrintWriter out, SComponent c) {
        if (!c.isVisible())
        	return;
        	
		SPasswordField passwordField=(SPasswordField)c; 
		
		out.print("<INPUT TYPE = \"password\" SIZE=\"");
		out.print(passwordField.getColumns());
		out.print("\"");
		// if text field is enabled, allow changes and hooking all listeners
		if (c.isEnabled())
			HTMLUtility.setName(out, passwordField);
		// Tab index, value and tooltip are written whatever the enabled state. Only the name
		// depends on it, and browsers do not submit a field that has no name and is marked
		// DISABLED.
		HTMLUtility.setTabIndex(out, c);
		HTMLUtility.setValue(out, passwordField);
		HTMLUtility.setMouseOverStatusText(out, c.getToolTipText());
		updateEvent(out, c);
		// otherwise don't allow changes
		if (!c.isEnabled())
			out.print(" DISABLED");
		out.println(">");
	}
}
