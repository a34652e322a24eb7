/*
 * Renders an SList as an HTML SELECT. Its size is the visible row count, each option's value is
 * the element index, and selected indices are marked SELECTED.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SList;

import java.io.PrintWriter;

/**
 * XMLListUI
 */
public class XMLListUI extends XMLComponentUI {

	/**
	 * update
	 */
	public void update(PrintWriter out, SComponent c) {
		if (!c.isVisible())
			return;

		SList list = (SList) c;
		out.print("<SELECT SIZE=\"");
		out.print(list.getVisibleRowCount());
		out.print("\"");
		// A disabled list gets the DISABLED flag and no name, so a browser submits no value for
		// it.
		if (c.isEnabled())
			XMLUtility.setName(out, list);
		if (!c.isEnabled())
			out.print(" DISABLED");
		XMLUtility.setMouseOverStatusText(out, c.getToolTipText());

		updateEvent(out, c);

		// any mode other than single selection allows multiple choices
		if (list.getSelectionMode() != 0) {
			out.println(" MULTIPLE >");
		} else {
			out.println(" >");
		}
		for (int i = 0; i < list.getElementCount(); i++) {
			// Values are positions, not element text: the third element submits "2", so a
			// submitted value identifies an element by its index.
			out.print("<OPTION VALUE=\"");
			out.print(i);
			out.print("\"");
			if (list.isSelectedIndex(i))
				out.println(" SELECTED >");
			else
				out.println(">");
			out.println(list.getElementAt(i).toString());
		}
		out.println("</SELECT>");
	}
}
