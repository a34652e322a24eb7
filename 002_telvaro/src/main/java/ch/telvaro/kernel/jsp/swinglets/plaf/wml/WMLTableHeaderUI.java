/*
 * Writes a table header as a single WML row. For each column of the header's table, the header
 * renderer is asked for a component, which is painted inside a cell; when there is no component,
 * the model's column name is written as the cell text. The table's UI calls this inside its table
 * element before any body rows, so this row always comes first.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;
import ch.telvaro.kernel.jsp.swinglets.table.STableHeader;

import java.io.PrintWriter;

/**
 * WMLTableHeaderUI
 *
 */
public class WMLTableHeaderUI
    extends WMLComponentUI
{
  /**
   * Paint the table header.
   */
  public void update(PrintWriter out, SComponent c)
  {
    // An invisible component writes nothing at all, not even the empty row.
    if (c.isVisible() == false) {
      return;
    }
    STableHeader header = (STableHeader) c;
    STable table = header.getTable();
    if (header.isVisible() == false) {
      return;
    }

    out.println("<tr>");

    // read table header renderer
    STableCellRenderer renderer = header.getTableHeaderRenderer();
    SComponent comp = null;

    // show header in each column
    for (int index = 0; index < table.getColumnCount(); index++) {
      String value = table.getModel().getColumnName(index);
      out.print("<td");

      // paint table header
      if (renderer != null) {
        // The renderer is passed -1 as the row, since a header cell has no body row index, and the
        // model's column name as the value.
        comp = renderer.getTableCellRendererComponent(table, value, -1, index);
      }
      if (comp != null) {
        // The rendered component takes the table's look and feel, so it paints with the same UI
        // set as the table.
        comp.setLookAndFeel( table.getLookAndFeel());
        out.print(">");
        comp.paint( out );
        out.println("</td>");
      }
      else {
        out.print(">");
        // Without a renderer component, the raw column name is the whole cell content.
        out.print(value);
        out.println("</td>");
      }
    }
    out.println("</tr>");
  }
}
