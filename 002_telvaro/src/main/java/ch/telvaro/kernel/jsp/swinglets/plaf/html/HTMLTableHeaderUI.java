/*
 * Writes a table header as one HTML row with one cell per table column, labelled by the model's
 * column name. Each name is passed through the header's renderer. Cell background, foreground and
 * font fall back from the rendered component to the header, then to the theme's control colors and
 * font.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;
import ch.telvaro.kernel.jsp.swinglets.table.STableHeader;

import java.io.PrintWriter;

/**
 * Table header implementation based on an HTML table.
 *
 */
public class HTMLTableHeaderUI extends HTMLComponentUI {

	public HTMLTableHeaderUI() {
		super();
	}

	public void update(Object writer, SComponent c) {
		update((PrintWriter)writer, c);
	}

	/**
	 * No check on the column count is made: zero columns gives an empty row.
	 */
	public void update(PrintWriter writer, SComponent c) {
		STableHeader header = (STableHeader) c;
		STable table = header.getTable();
		if (!header.isVisible()) return;
		writer.println("<TR>");
		int align = 0;
		STableCellRenderer renderer = header.getTableHeaderRenderer();
		SComponent component = null;
		String value = null;		
		for (int i = 0; i < table.getColumnCount(); i++) {
			value = table.getModel().getColumnName(i);
			writer.print("<TD");
			align = header.getHorizontalAlignment();
			if (align == 4) {
				writer.print(" ALIGN=LEFT");
			} else if (align == 2) {
				writer.print(" ALIGN=CENTER");
			} else if (align == 32) {
				writer.print(" ALIGN=RIGHT");
			}
			align = header.getVerticalAlignment();
			if (align == 1) {
				writer.print(" VALIGN=TOP");			
			} else if (align == 16) {
				writer.print(" VALIGN=MIDDLE");			
			} else if (align == 8) {
				writer.print(" VALIGN=BOTTOM");			
			}
			// Header cells are rendered with row -1 and the column index. A renderer that returns
			// null for a column falls through to the plain-text branch below.
			if (renderer != null) {
				component = 
					renderer.getTableCellRendererComponent(table, value, -1, i);
			}
			if (component != null) {
				component.setLookAndFeel(table.getLookAndFeel());
				// The background is chosen before the foreground and font fallbacks, and those
				// fallbacks stay set on the returned component.
				if (component.getBackground() != null) {
					writer.print(" BGCOLOR=\"#" + 
						SColor.toHexString(component.getBackground()) + "\"");
				} else if (header.getBackground() != null) {
					writer.print(" BGCOLOR=\"#" + 
						SColor.toHexString(header.getBackground()) + "\"");
				} else {
					writer.print(" BGCOLOR=\"#" + 
						SColor.toHexString(getTheme().getControl()) + "\"");
				}
				if (component.getForeground() == null) {
					if (header.getForeground() != null) {
						component.setForeground(header.getForeground());
					} else {
						component.setForeground(
							getTheme().getControlTextColor());
					}
				}
				if (component.getFont() == null) {
					if (header.getFont() != null) {
						component.setFont(header.getFont());
					} else {
						component.setFont(
							getTheme().getControlTextFont());
					}
				}
				writer.print(">");
				component.paint(writer);
				writer.println("</TD>");
			} else {
				if (header.getBackground() != null) {
					writer.print(" BGCOLOR=\"#" + 
						SColor.toHexString(header.getBackground()) + "\"");
				} else {
					writer.print(" BGCOLOR=\"#" + 
						SColor.toHexString(getTheme().getControl()) + "\"");
				}
				writer.print(">");
				writer.print(value);
				writer.println("</TD>");
			}
		}
		writer.println("</TR>");
	}

}
