/*
 * Writes a table footer as one HTML row with a single cell spanning every column of the owning
 * table. Each footer label passes through the footer renderer and is painted in turn inside that
 * cell, followed by a space. Nothing is written when the footer is hidden or the table has no
 * columns.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;
import ch.telvaro.kernel.jsp.swinglets.table.STableFooter;

import java.io.PrintWriter;

public class XMLTableFooterUI
extends XMLComponentUI {

  /**
   * Takes the writer as an Object and casts it to PrintWriter, so passing any other type throws
   * ClassCastException.
   */
  public void update (Object out, SComponent c) {
    update ((PrintWriter)out, c);
  }

  public void update (PrintWriter out, SComponent c) {
    STableFooter tableFooter = (STableFooter)c;
    STable table = tableFooter.getTable();

    if (!tableFooter.isVisible()) return;
    if (table.getColumnCount() == 0) return;

    out.println ("<TR>");

    int alignment = 0;
    STableCellRenderer cellRenderer = tableFooter.getTableFooterRenderer();
    SComponent component = null;

      out.print ("<TD ");
      // The cell uses the footer's background, or the theme's control colour when the footer has
      // none.
      if (tableFooter.getBackground() != null){
        out.print (" BGCOLOR=\"#" + SColor.toHexString(tableFooter.getBackground()) + "\"");
      }else
        out.print (" BGCOLOR=\"#" + SColor.toHexString(getTheme().getControl()) + "\"");
      
      out.print (" COLSPAN=" + table.getColumnCount());

      // Horizontal 4, 2 and 32 map to LEFT, CENTER and RIGHT, and vertical 1, 16 and 8 to TOP,
      // MIDDLE and BOTTOM. Other values write no attribute.
      alignment = tableFooter.getHorizontalAlignment();
      if (alignment == 4)
        out.print (" ALIGN=LEFT");
      else
      if (alignment == 2)
        out.print (" ALIGN=CENTER");
      else
      if (alignment == 32)
        out.print (" ALIGN=RIGHT");
      alignment = tableFooter.getVerticalAlignment();
      if (alignment == 1)
        out.print (" VALIGN=TOP");
      else
      if (alignment == 16)
        out.print (" VALIGN=MIDDLE");
      else
      if (alignment == 8)
        out.print (" VALIGN=BOTTOM");

      out.print (">");

      for (int i=0; i<tableFooter.getLabelCount(); i++){
        if (cellRenderer != null){
          // Row -1 is passed because footer labels belong to no data row. Without a renderer,
          // component stays null and no label is painted.
          component = cellRenderer.getTableCellRendererComponent (table, tableFooter.getLabel(i), -1, i);
        }

        if (component != null){
          // Foreground and font are filled in only when unset, from the footer first and then from
          // the theme.
          if (component.getForeground() == null){
            if (tableFooter.getForeground() != null){
              component.setForeground(tableFooter.getForeground());
            }else
              component.setForeground(getTheme().getControlTextColor());
          }

          if (component.getFont() == null){
            if (tableFooter.getFont() != null){
              component.setFont(tableFooter.getFont());
            }else
              component.setFont(getTheme().getControlTextFont());
          }

          component.paint(out);
          out.print (" ");
        }
      }

      out.println ("</TD>");
    out.println ("</TR>");

  }

}
