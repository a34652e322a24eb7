/*
 * Writes an STable as a WML table element whose columns attribute is the table's column count. The
 * header's own UI writes the header row, and then one row is written per table row. Each cell uses
 * the table's cell renderer if one is set. Without a renderer, a value that is itself an
 * SComponent is painted directly; any other value is printed as text, and a null value gives an
 * empty cell.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;

import java.io.PrintWriter;

/**
 * WMLTableUI
 *
 */
public class WMLTableUI
    extends WMLComponentUI
{
  /**
   * Paint the table
   */
  public void update(PrintWriter out, SComponent c)
  {
    if (c.isVisible() == false) {
      return;
    }

    STable table = (STable) c;

    out.print("<table ");
    out.print(" columns=\"");
    out.print(table.getColumnCount());
    out.print("\"");
    out.println(" >");
    Object value = null;

    // paint the header
    if (table.getTableHeader() != null) {
      // The header UI writes its row inside this table element and before the body rows, so the
      // header appears first.
      table.getTableHeader().getUI().update(out, table.getTableHeader());
    }

    // read table cell renderer
    STableCellRenderer renderer = table.getTableCellRenderer();
    SComponent comp = null;

    // write all rows and cells
    for (int row = 0; row < table.getRowCount(); row++) {
      out.println("<tr>");

      for (int col = 0; col < table.getColumnCount(); col++) {
        value = table.getValueAt(row, col);
        // The component is reset for every cell, so a component from the previous cell is not
        // painted again when this cell yields none.
        comp = null;

        //
        // check cell is a STable.Cell type
        //
        // instance of STable.Cell can´t be added to WML
        if (value instanceof STable.Cell)
        {
          // STable.Cell values are dropped, so such a cell reaches the renderer as null or ends up
          // as an empty cell.
          value = null;
        }

        //
        // Simplest way, add value for each cell.
        //
        if (renderer != null) {
          // The renderer takes precedence: a value that is an SComponent is painted directly only
          // when no renderer is set.
          comp = renderer.
              getTableCellRendererComponent(table, value, row, col);
          if (comp != null) {
            comp.setLookAndFeel(table.getLookAndFeel());
          }
        }
        else if (value instanceof SComponent) {
          comp = (SComponent) value;
        }
        if (comp != null)
        {
          out.print( "<td>");
          comp.paint( out );
          out.println( "</td>");
        }
        else
        {
          if ( value != null ) {
            out.print( "<td>");
            out.print( value );
            out.println( "</td>");
          }
          else {
            // An empty td is still written for a null value, so every row keeps exactly as many
            // cells as the columns attribute declares.
            out.print( "<td>");
            out.println( "</td>");
          }

        }
      }
      out.println("</tr>");
    }
    out.println("</table>");
  }
}
