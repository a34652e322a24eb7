/*
 * Writes a table as a single HTML table. The opening tag takes its attributes from the table: CSS
 * class, grid width, spacing, padding, background and size. The header, if present, is written
 * next through its own UI, then one row per model row, then the footer through its UI. Each cell
 * comes from the table's renderer, or from the cell value itself when there is no renderer. Cell
 * attributes are alignment, span, background icon, color and size.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;

import java.awt.Dimension;
import java.io.PrintWriter;

/**
 * Table implementation based on an HTML table.
 *
 */
public class HTMLTableUI extends HTMLComponentUI {

	public HTMLTableUI() {
		super();
	}

	public void update(PrintWriter writer, SComponent c) {
		if (!c.isVisible()) return;
		STable table = (STable) c;
		writer.print("<TABLE ");
		// The CSS_CLASS client property, when set, becomes the tag's class attribute.
		Object cssClass = c.getClientProperty("CSS_CLASS");
		if (cssClass != null) {
			writer.print(" class=\"");
			writer.print(cssClass);
			writer.print("\"");
		}
		// A grid width of 0 writes BORDER=0, and a negative width writes no BORDER. Only the
		// spacing's width and the padding's height are used.
		if (table.getGridWidth() >= 0) {
			writer.print(" BORDER=");
			writer.print(table.getGridWidth());
		}
		if (table.getIntercellSpacing() != null) {
			writer.print(" CELLSPACING=");
			writer.print(table.getIntercellSpacing().width);
		}
		if (table.getIntercellPadding() != null) {
			writer.print(" CELLPADDING=");
			writer.print(table.getIntercellPadding().height);
		}
		// A background icon takes precedence over the color. The color is written only when the
		// table is opaque.
		if (table.getBackgroundIcon() != null) {
			writer.print(" BACKGROUND=\""); 
			writer.print(table.getBackgroundIcon().getUrl()); 
			writer.print("\"");
		} else if (table.isOpaque() && (table.getBackground() != null)) {
			writer.print(" BGCOLOR=\"#"); 
			writer.print(SColor.toHexString(table.getBackground())); 
			writer.print("\"");
		}
		// Negative sizes mean percentages: a width of -100 writes WIDTH="100%".
		if (table.getSize() != null) {
			if (table.getSize().width > 0) {
				writer.print(" WIDTH=\""); 
				writer.print(table.getSize().width); 
				writer.print("\"");
			} else if (table.getSize().width < 0) {
				writer.print(" WIDTH=\""); 
				writer.print(0 - table.getSize().width); 
				writer.print("%\"");
			}
			if (table.getSize().height > 0) {
				writer.print(" HEIGHT=\""); 
				writer.print(table.getSize().height); 
				writer.print("\"");
			} else if (table.getSize().height < 0) {
				writer.print(" HEIGHT=\""); 
				writer.print(0 - table.getSize().height); 
				writer.print("%\"");
			}
		}
		writer.println(" >");
		SComponent component = null;
		Object cell = null;
		int align = 0;
		Dimension dimension = null;
		SIcon icon = null;
		if (table.getTableHeader() != null) {
			table.getTableHeader().getUI().update(writer, 
												table.getTableHeader());
		}
		STableCellRenderer renderer = table.getTableCellRenderer(); 
		// The inherited updateHeader is called after the header UI has written its row.
		updateHeader(writer, table);
		for (int r = 0; r < table.getRowCount(); r++) {
			writer.println("<TR>");
			for (int c2 = 0; c2 < table.getColumnCount(); c2++) {
				cell = table.getValueAt(r, c2);
				component = null;
				// STable.Cell values are treated as empty cells.
				if (cell instanceof STable.Cell) cell = null;
				// A renderer takes precedence over cell values that are themselves components.
				if (renderer != null) {
					component =
						renderer.getTableCellRendererComponent(table, cell, r, c2); 
				} else if (cell instanceof SComponent) {
					component = (SComponent) cell;
				}
				if (component != null)
					component.setLookAndFeel(table.getLookAndFeel());
				// When both the value and the component are null, no TD is written for that
				// position.
				if ((cell != null) || (component != null)) {
					writer.print("<TD NOWRAP");
					align = table.getHorizontalAlignmentAt(r, c2);
					HTMLUtility.updateHorizontalAlignment(
													writer, align, component);
					align = table.getVerticalAlignmentAt(r, c2);
					HTMLUtility.updateVerticalAlignment(writer, align, component);
					// Only positive span values are written: a span of 2 by 0 writes COLSPAN=2 and
					// no ROWSPAN.
					dimension = table.getCellSpanAt(r, c2);
					if (dimension != null) {
						if (dimension.width > 0) {
							writer.print(" COLSPAN=");
							writer.print(dimension.width);
						}
						if (dimension.height > 0) {
							writer.print(" ROWSPAN=");
							writer.print(dimension.height);
						}
					}
					icon = table.getBackgroundIconAt(r, c2);
					if (icon != null) {
						writer.print(" BACKGROUND="); 
						writer.print(icon.getUrl()); 
					}
					// The cell background falls back from the component to the table. Missing
					// foreground and font are filled from the table, then the theme, and stay set
					// on the component.
					if (component != null) {
						if (component.getBackground() != null) {
							writer.print(" BGCOLOR=\"#"); 
							writer.print(SColor.
								toHexString(component.getBackground())); 
							writer.print("\"");
						} else if (table.getBackground() != null) {
							writer.print(" BGCOLOR=\"#"); 
							writer.print(
								SColor.toHexString(table.getBackground())); 
							writer.print("\"");
						}
						if (component.getForeground() == null) {
							if (table.getForeground() != null) {
								component.setForeground(table.getForeground());
							} else {
								component.setForeground(
									getTheme().getControlTextColor());
							}
						}
						if (component.getFont() == null) {
							if (table.getFont() != null) {
								component.setFont(table.getFont());
							} else {
								component.setFont(getTheme().getControlTextFont());
							}
						}
						if (component.getSize() != null) {
							if (component.getSize().width > 0) {
								writer.print(" WIDTH=\""); 
								writer.print(component.getSize().width); 
								writer.print("\"");
							} else if (component.getSize().width < 0) {
								writer.print(" WIDTH=\""); 
								writer.print(0 - component.getSize().width); 
								writer.print("%\"");
							}
							if (component.getSize().height > 0) {
								writer.print(" HEIGHT=\""); 
								writer.print(component.getSize().height); 
								writer.print("\"");
							} else if (component.getSize().height < 0) {
								writer.print(" HEIGHT=\""); 
								writer.print(0 - component.getSize().height); 
								writer.print("%\"");
							}
						}
						writer.print(">");
						component.paint(writer);
						writer.println("</TD>");
					} else if (cell != null) {
						writer.print(">");
						writer.print(cell);
						writer.println("</TD>");
					} else {
						writer.print(">");
						writer.println("</TD>");
					}
				}
			}
			writer.print("</TR>");
		}
		// The footer UI writes its row inside this table, after the body rows.
		if (table.getTableFooter() != null) {
			table.getTableFooter().getUI().update(writer, 
												table.getTableFooter());
		}
		writer.print("</TABLE>");
	}

}
