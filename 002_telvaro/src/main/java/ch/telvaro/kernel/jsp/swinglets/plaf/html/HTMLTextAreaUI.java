/*
 * Writes a text area as an HTML TEXTAREA sized by its rows and columns. The tag carries name, tab
 * index, status text and event attributes, and the text is escaped so that markup characters show
 * as literal text.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STextArea;

import java.io.PrintWriter;

/**
 * Text area implementation based on an HTML text area.
 *
 */
public class HTMLTextAreaUI extends HTMLTextComponentUI {

	public HTMLTextAreaUI() {
		super();
	}

	public void update(PrintWriter writer, SComponent c) {
		if (!c.isVisible()) return;
		STextArea textArea = (STextArea)c;
		writer.print("<TEXTAREA ROWS=\"");
		writer.print(textArea.getRows());
		writer.print("\"");
		writer.print(" COLS=\"");
		writer.print(textArea.getColumns());
		writer.println("\"");
		// The NAME attribute is written only for enabled areas; disabled ones get DISABLED
		// instead.
		if (c.isEnabled()) HTMLUtility.setName(writer, textArea);
		HTMLUtility.setTabIndex(writer, c);
		HTMLUtility.setMouseOverStatusText(writer, c.getToolTipText());
		updateEvent(writer, c);
		if (!c.isEnabled()) writer.println(" DISABLED");
		writer.println(" >");
		if (textArea.getText() != null) writer.print(escapeText(textArea.getText()));
		writer.println("</TEXTAREA>");
	}

	/**
	 * Replaces the four characters &, <, > and " with entities; "a<b" becomes "a&lt;b". The text
	 * must not be null, which the caller checks.
	 */
	private static String escapeText(String text) {
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			switch (ch) {
				case '&': buffer.append("&amp;"); break;
				case '<': buffer.append("&lt;"); break;
				case '>': buffer.append("&gt;"); break;
				case '"': buffer.append("&quot;"); break;
				default: buffer.append(ch);
			}
		}
		return buffer.toString();
	}

}
