/*
 * Writes a table's column headers as one HTML row, with one cell per column holding the model's
 * column name. When the header renderer returns a component, that component is coloured, given
 * fallback foreground and font, and painted. Otherwise the name is printed as text. Nothing is
 * written for a hidden header.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;
import ch.telvaro.kernel.jsp.swinglets.table.STableHeader;

import java.io.PrintWriter;

public class XMLTableHeaderUI
extends XMLComponentUI {

  /**
   * Casts the Object writer to PrintWriter, so any other type throws ClassCastException.
   */
  public void update (Object out, SComponent c) {
    update ((PrintWriter)out, c);
  }

  public void update (PrintWriter out, SComponent c) {
    STableHeader tableHeader = (STableHeader)c;
    STable table = tableHeader.getTable();

    if (!tableHeader.isVisible()) return;

    out.println ("<TR>");

    int alignment = 0;
    STableCellRenderer cellRenderer = tableHeader.getTableHeaderRenderer();
    SComponent component = null;

    for (int col=0; col<table.getColumnCount(); col++) {
      String value = table.getModel().getColumnName(col);

        out.print ("<TD");

        // The same alignment is applied to every column: horizontal 4, 2 and 32 give LEFT, CENTER
        // and RIGHT, and vertical 1, 16 and 8 give TOP, MIDDLE and BOTTOM.
        alignment = tableHeader.getHorizontalAlignment();
        if (alignment == 4)
          out.print (" ALIGN=LEFT");
        else
        if (alignment == 2)
          out.print (" ALIGN=CENTER");
        else
        if (alignment == 32)
          out.print (" ALIGN=RIGHT");
        

        alignment = tableHeader.getVerticalAlignment();
        if (alignment == 1)
          out.print (" VALIGN=TOP");
        else
        if (alignment == 16)
          out.print (" VALIGN=MIDDLE");
        else
        if (alignment == 8)
          out.print (" VALIGN=BOTTOM");

        if (cellRenderer != null){
          // The renderer gets row -1 to mark a header cell. Without a renderer, component stays
          // null for every column.
          component = cellRenderer.getTableCellRendererComponent (table, value, -1, col);
        }

        if (component != null){
          // The background comes from the component first, then the header, then the theme's
          // control colour. It must be written before the closing ">" of the TD.
          if (component.getBackground() != null){
            out.print (" BGCOLOR=\"#" + SColor.toHexString(component.getBackground()) + "\"");
          }else
            if (tableHeader.getBackground() != null){
              out.print (" BGCOLOR=\"#" + SColor.toHexString(tableHeader.getBackground()) + "\"");
            }else
              out.print (" BGCOLOR=\"#" + SColor.toHexString(getTheme().getControl()) + "\"");

          // Foreground and font are set only when the component has none, taken from the header or
          // else the theme.
          if (component.getForeground() == null){
            if (tableHeader.getForeground() != null){
              component.setForeground(tableHeader.getForeground());
            }else
              component.setForeground(getTheme().getControlTextColor());
          }

          if (component.getFont() == null){
            if (tableHeader.getFont() != null){
              component.setFont(tableHeader.getFont());
            }else
              component.setFont(getTheme().getControlTextFont());
          }

          out.print (">");          
          component.paint(out);
          out.println ("</TD>");
        }else{
        
          // On the text path, only the header or theme background applies.
          if (tableHeader.getBackground() != null){
            out.print (" BGCOLOR=\"#" + SColor.toHexString(tableHeader.getBackground()) + "\"");
          }else
            out.print (" BGCOLOR=\"#" + SColor.toHexString(getTheme().getControl()) + "\"");

          out.print (">");
          out.print (value);
          out.println ("</TD>");
        }
    }

    out.println ("</TR>");

  }

}
