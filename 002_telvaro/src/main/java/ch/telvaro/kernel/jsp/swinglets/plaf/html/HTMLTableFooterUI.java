/*
 * Writes a table footer as one HTML row holding a single cell that spans every column of the
 * table. The cell contains each footer label, rendered through the footer's cell renderer. Nothing
 * is written for a hidden footer or a table with no columns.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;
import ch.telvaro.kernel.jsp.swinglets.table.STableFooter;

import java.io.PrintWriter;

/**
 * Table footer implementation based on an HTML table.
 *
 */
public class HTMLTableFooterUI extends HTMLComponentUI {

	public HTMLTableFooterUI() {
		super();
	}

	/**
	 * Casts the writer, so anything other than a PrintWriter fails with a ClassCastException.
	 */
	public void update(Object writer, SComponent c) {
		update((PrintWriter)writer, c);
	}

	public void update(PrintWriter writer, SComponent c) {
		STableFooter footer = (STableFooter) c;
		STable table = footer.getTable();
		if (!footer.isVisible()) return;
		if (table.getColumnCount() == 0) return;
		writer.println("<TR>");
		int align = 0;
		STableCellRenderer renderer = footer.getTableFooterRenderer();
		writer.print("<TD ");
		if (footer.getBackground() != null) {
			writer.print(" BGCOLOR=\"#" + 
				SColor.toHexString(footer.getBackground()) + "\"");
		} else {
			writer.print(" BGCOLOR=\"#" + 
				SColor.toHexString(getTheme().getControl()) + "\"");
		}
		// The cell spans all columns; a table with 3 columns gives COLSPAN=3. Alignment 4, 2 and
		// 32 map to LEFT, CENTER and RIGHT.
		writer.print(" COLSPAN=" + table.getColumnCount());
		align = footer.getHorizontalAlignment();
		if (align == 4) {
			writer.print(" ALIGN=LEFT");
		} else if (align == 2) {
			writer.print(" ALIGN=CENTER");
		} else if (align == 32) {
			writer.print(" ALIGN=RIGHT");
		}
		align = footer.getVerticalAlignment();
		if (align == 1) {
			writer.print(" VALIGN=TOP");			
		} else if (align == 16) {
			writer.print(" VALIGN=MIDDLE");			
		} else if (align == 8) {
			writer.print(" VALIGN=BOTTOM");			
		}
		writer.print(">");
		SComponent component = null;
		// Labels are rendered with row -1 and their index as the column. With no renderer,
		// component stays null and no labels are written. A missing foreground or font falls back
		// to the footer's, then the theme's, and stays set on the component. Each painted label is
		// followed by a space.
		for (int i = 0; i < footer.getLabelCount(); i++) {
			if (renderer != null) {
				component = 
					renderer.getTableCellRendererComponent(table,
												footer.getLabel(i), -1, i);
			}
			if (component != null) {
				component.setLookAndFeel(table.getLookAndFeel());
				if (component.getForeground() == null) {
					if (footer.getForeground() != null) {
						component.setForeground(footer.getForeground());
					} else {
						component.setForeground(
							getTheme().getControlTextColor());
					}
				}
				if (component.getFont() == null) {
					if (footer.getFont() != null) {
						component.setFont(footer.getFont());
					} else {
						component.setFont(
							getTheme().getControlTextFont());
					}
				}
				component.paint(writer);
				writer.print(" ");
			}
		}
		writer.println("</TD>");
		writer.println("</TR>");
	}

}
