/*
 * Renders an STable as an HTML table. It writes the table's own attributes, then the header
 * through its UI and updateHeader, then one row per model row, then the footer through its UI.
 * Each cell's content is either the cell renderer's component or the raw value. Alignment, spans,
 * background icon, colours and size are written as attributes of that cell's TD.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;

import java.awt.Dimension;
import java.io.PrintWriter;

public class XMLTableUI
extends XMLComponentUI {

  public void update (PrintWriter out, SComponent c) {

    if (!c.isVisible()) return;

    STable table = (STable)c;

    out.print ("<TABLE ");

    // A CSS_CLASS client property, when present, is written as the table's class attribute.
    Object cssClass = c.getClientProperty("CSS_CLASS");
    if (cssClass != null){
      out.print (" class=\"");
      out.print (cssClass);
      out.print ("\"");
    }

    // A negative grid width leaves BORDER out.
    if (table.getGridWidth() >= 0) {
      out.print (" BORDER="); out.print (table.getGridWidth());
    }

    // CELLSPACING uses the width of the intercell spacing and CELLPADDING uses the height of the
    // intercell padding.
    if (table.getIntercellSpacing() != null)  {
      out.print (" CELLSPACING="); out.print (table.getIntercellSpacing().width);
    }

    if (table.getIntercellPadding() != null)  {
      out.print (" CELLPADDING="); out.print (table.getIntercellPadding().height);
    }

    // A background icon takes precedence. A colour is written only when there is no icon and the
    // table is opaque.
    if (table.getBackgroundIcon() != null)    {
      out.print (" BACKGROUND=\""); out.print (table.getBackgroundIcon().getUrl()); out.print ("\"");
    }else
    if (table.isOpaque() && table.getBackground() != null)
    {
      out.print (" BGCOLOR=\"#"); out.print (SColor.toHexString(table.getBackground())); out.print ("\"");
    }

    // Positive sizes are pixels and negative sizes are percentages: a width of -100 prints
    // WIDTH="100%". Zero writes nothing.
    if (table.getSize() != null){
      if (table.getSize().width > 0) {
        out.print (" WIDTH=\""); out.print (table.getSize().width); out.print ("\"");
      } else
      if (table.getSize().width < 0) {
        out.print (" WIDTH=\""); out.print (0 - table.getSize().width); out.print ("%\"");
      }

      if (table.getSize().height > 0) {
        out.print (" HEIGHT=\""); out.print (table.getSize().height); out.print ("\"");
      } else
      if (table.getSize().height < 0) {
        out.print (" HEIGHT=\""); out.print (0 - table.getSize().height); out.print ("%\"");
      }
    }

    out.println (" >");

    SComponent component = null;
    Object value = null;
    int alignment = 0;
    Dimension dimension = null;
    SIcon icon = null;

    if (table.getTableHeader() != null){
      table.getTableHeader().getUI().update (out, table.getTableHeader());
    }

    STableCellRenderer cellRenderer = table.getTableCellRenderer();                

    updateHeader (out, table);

    for (int row=0; row<table.getRowCount(); row++) {
      out.println ("<TR>");

      for (int col=0; col<table.getColumnCount(); col++) {
        value = table.getValueAt(row, col);
        component = null;
        // An STable.Cell value is cleared, so it is never printed as text. Only the renderer's
        // result, if any, stands for it.
        if (value instanceof STable.Cell){
          value = null;
        }

        // A renderer always takes precedence. Without one, a value that is itself an SComponent is
        // painted directly.
        if (cellRenderer != null){
          component = cellRenderer.getTableCellRendererComponent (table, value, row, col);
        }else
        if (value instanceof SComponent){
          component = (SComponent)value;
        }

        // When both the value and the component are null, no TD is written for this position.
        if (value != null || component != null){
          out.print ("<TD NOWRAP");

          alignment = table.getHorizontalAlignmentAt(row, col); 
          XMLUtility.updateHorizontalAlignment (out, alignment, component);

          alignment = table.getVerticalAlignmentAt(row, col);
          XMLUtility.updateVerticalAlignment (out, alignment, component);

          // A span dimension gives COLSPAN from its width and ROWSPAN from its height. Each is
          // written only when positive.
          dimension = table.getCellSpanAt(row, col);                    
          if (dimension != null)
          {
            if (dimension.width > 0) {
              out.print (" COLSPAN="); out.print (dimension.width);
            }

            if (dimension.height > 0) {
              out.print (" ROWSPAN="); out.print (dimension.height);
            }
          }

          icon = table.getBackgroundIconAt (row, col);
          if (icon != null) {
            out.print (" BACKGROUND="); out.print (icon.getUrl());
          }

          // The background comes from the component, then the table, and is left out when neither
          // is set. Foreground and font are filled only when unset, from the table or else the
          // theme.
          if (component != null){
            if (component.getBackground() != null){
              out.print (" BGCOLOR=\"#"); out.print (SColor.toHexString(component.getBackground())); out.print ("\"");
            }else
            if (table.getBackground() != null){
              out.print (" BGCOLOR=\"#"); out.print (SColor.toHexString(table.getBackground())); out.print ("\"");
            }

            if (component.getForeground() == null){
              if (table.getForeground() != null){
                component.setForeground(table.getForeground());
              }else
                component.setForeground(getTheme().getControlTextColor());
            }

            if (component.getFont() == null){
              if (table.getFont() != null){
                component.setFont(table.getFont());
              }else
                component.setFont(getTheme().getControlTextFont());
            }

            // The component's size is written on the TD, using the same pixel or percentage sign
            // rule as the table.
            if (component.getSize() != null){
              if (component.getSize().width > 0) {
                out.print (" WIDTH=\""); out.print (component.getSize().width); out.print ("\"");
              } else
              if (component.getSize().width < 0) {
                out.print (" WIDTH=\""); out.print (0 - component.getSize().width); out.print ("%\"");
              }

              if (component.getSize().height > 0) {
                out.print (" HEIGHT=\""); out.print (component.getSize().height); out.print ("\"");
              } else
              if (component.getSize().height < 0) {
                out.print (" HEIGHT=\""); out.print (0 - component.getSize().height); out.print ("%\"");
              }
            }

            out.print (">");
            component.paint(out);
            out.println ("</TD>");

          }else
          if (value != null) {
            out.print (">");
            out.print (value);
            out.println ("</TD>");
          }else{
            out.print (">");
            out.println ("</TD>");
          }
        }
      }

      out.print ("</TR>");
    }

    if (table.getTableFooter() != null){
      table.getTableFooter().getUI().update (out, table.getTableFooter());
    }

    out.print ("</TABLE>");
  }

}
