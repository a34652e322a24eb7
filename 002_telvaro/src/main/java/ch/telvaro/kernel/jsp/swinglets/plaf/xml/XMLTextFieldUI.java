/*
 * Renders a visible STextField as one HTML INPUT tag: columns and maximum length are written
 * directly, then XMLUtility and the inherited updateEvent add the name, tab index, value, title
 * and event attributes.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STextField;

import java.io.PrintWriter;

public class XMLTextFieldUI extends XMLComponentUI {
	public void update(PrintWriter out, SComponent c) {
		if (!c.isVisible()) return;
		STextField textField = (STextField) c;
		out.print("<INPUT SIZE=\"");
		out.print(textField.getColumns());
        out.println("\"");
		out.print(" MAXLENGTH=\"");
		out.print(textField.getMaxLength());
        out.println("\"");
		// Only an enabled field gets a NAME attribute; a disabled one instead ends with DISABLED,
		// written after the event attributes.
		if (c.isEnabled()) {
			XMLUtility.setName(out, textField);
        }
        XMLUtility.setTabIndex(out, c);
		XMLUtility.setValue(out, textField);
		XMLUtility.setMouseOverStatusText(out, c.getToolTipText());
		updateEvent(out, c);
		if (!c.isEnabled()) {
				out.println(" DISABLED");
		}
		out.println(">");
	}
}
