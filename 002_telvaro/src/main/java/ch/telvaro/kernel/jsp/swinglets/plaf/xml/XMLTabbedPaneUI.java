/*
 * Renders a tabbed pane as an HTML table that holds a strip of tab cells and the selected tab's
 * component, arranged by the pane's tab placement. update picks the layout and calls paintTabs,
 * which writes one cell per tab through the pane's cell renderer. Each tab's renderer component
 * gets the SLink from getLink. getLink builds the links once and keeps them in the vector, with
 * linkBuffer and linkLength holding the pane's base URL between calls.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.STabbedPane;
import ch.telvaro.kernel.jsp.swinglets.tabbed.STabbedCellRenderer;
import ch.telvaro.kernel.jsp.swinglets.theme.STheme;

import java.io.PrintWriter;
import java.util.Vector;

public class XMLTabbedPaneUI
extends XMLContainerUI {

  /**
   * Writes an outer full-width table, then the tabs and the selected component in an order set by
   * the placement value. With 4 or 32 they share one row as two cells: the 1-wide tab cell comes
   * first for 4 and second for 32. With 1 or 8 they take two rows: tabs come first for 1 and last
   * for 8. Any other placement writes an empty outer table.
   */
  public void update (PrintWriter out, SComponent c) {

    if (!c.isVisible()) return;

    out.print ("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH=100% >");

    STabbedPane tabbedPane = (STabbedPane)c;
    if (tabbedPane.getTabPlacement() == 4) {

      out.print ("<TR><TD VALIGN=TOP WIDTH=1>");
      paintTabs (out, tabbedPane);
      out.print ("</TD>");
      out.print ("<TD VALIGN=TOP WIDTH=100%>");
      tabbedPane.getSelectedComponent().paint(out);
      out.print ("</TD></TR>");

    } else if (tabbedPane.getTabPlacement() == 32) {

      out.print ("<TR><TD VALIGN=TOP WIDTH=100%>");
      tabbedPane.getSelectedComponent().paint(out);
      out.print ("</TD>");
      out.print ("<TD VALIGN=TOP WIDTH=1>");
      paintTabs (out, tabbedPane);
      out.print ("</TD></TR>");

    } else if (tabbedPane.getTabPlacement() == 1) {

      out.print ("<TR><TD ALIGN=LEFT>");
      paintTabs (out, tabbedPane);
      out.print ("</TD></TR>");
      out.print ("<TR><TD ALIGN=LEFT>");
      tabbedPane.getSelectedComponent().paint(out);
      out.print ("</TD></TR>");

    } else if (tabbedPane.getTabPlacement() == 8) {

      out.print ("<TR><TD ALIGN=LEFT>");
      tabbedPane.getSelectedComponent().paint(out);
      out.print ("</TD></TR>");
      out.print ("<TR><TD ALIGN=LEFT>");
      paintTabs (out, tabbedPane);
      out.print ("</TD></TR>");

    }

    out.print ("</TABLE>");
  }


  /**
   * Writes the tab strip as its own nested table. Horizontal placements (1, 8) lay the tabs in one
   * row. Vertical placements (4, 32) close and reopen a row after each tab, so the tabs stack.
   */
  public void paintTabs (PrintWriter out, STabbedPane tabbedPane) {

    if (!tabbedPane.isVisible()) return;

    if (tabbedPane.getTabPlacement() != 1 &&
        tabbedPane.getTabPlacement() != 8){

      // The border is 1 when the pane paints borders and 0 otherwise.
      out.print ("<TABLE BORDER=");
        if (tabbedPane.isBorderPainted()) out.print("1"); else out.print("0");
      out.print (" CELLSPACING=0 CELLPADDING=0");
    }else{
      out.print ("<TABLE BORDER=");
        if (tabbedPane.isBorderPainted()) out.print("1"); else out.print("0");
      out.print (" CELLSPACING=0 CELLPADDING=0");
    }

    // A positive width is written in pixels and a negative one as a percentage, so a width of -50
    // prints WIDTH="50%". A width of zero writes nothing.
    if ((tabbedPane.getTabPlacement() == 1 || tabbedPane.getTabPlacement() == 8) && 
         tabbedPane.getSize() != null && tabbedPane.getSize().width != 0)
    {
      if (tabbedPane.getSize().width > 0) {
        out.print (" WIDTH=\""); out.print (tabbedPane.getSize().width); out.print ("\"");
      } else
      if (tabbedPane.getSize().width < 0) {
        out.print (" WIDTH=\""); out.print (0 - tabbedPane.getSize().width); out.print ("%\"");
      }
    }

    // For the vertical placements the pane's height, rather than its width, sizes the strip, using
    // the same sign rule.
    if ((tabbedPane.getTabPlacement() == 4 || tabbedPane.getTabPlacement() == 32) && 
         tabbedPane.getSize() != null && tabbedPane.getSize().height != 0)
    {
      if (tabbedPane.getSize().height > 0) {
        out.print (" HEIGHT=\""); out.print (tabbedPane.getSize().height); out.print ("\"");
      } else
      if (tabbedPane.getSize().height < 0) {
        out.print (" HEIGHT=\""); out.print (0 - tabbedPane.getSize().height); out.print ("%\"");
      }
    }

    out.println (" >");

    out.println ("<TR>");

    STabbedCellRenderer cellRenderer = null;
    SComponent component = null;
    STheme theme = getTheme();

    for (int i=0; i<tabbedPane.getTabCount(); i++) {
      // The renderer is fetched again for each tab. The link for index i comes from getLink, which
      // must be called for indexes in order from 0.
      cellRenderer = tabbedPane.getTabbedCellRenderer();
      component = cellRenderer.getTabbedCellRendererComponent (tabbedPane, i, getLink(tabbedPane, i));

      // Browsers whose profile has isNS get a 1-pixel cell width and all others get 1%.
      if (tabbedPane.getSwingletManager().getBrowserProfile().isNS) 
            out.print ("<TD WIDTH=1 NOWRAP");
      else  out.print ("<TD WIDTH=1% NOWRAP");

      // The background is only written for an opaque component. It falls back from the component's
      // own colour to the tab's colour, then the pane's, then the theme's menu colours. The
      // selected tab gets the inverted tab or pane colour, or the theme's selected colour.
      if (component != null && component.isOpaque()){
        if (component.getBackground() != null){
          out.print (" BGCOLOR=\"#");
          out.print (SColor.toHexString(component.getBackground()));
          out.print ("\"");
        }else
          if (tabbedPane.getBackgroundAt(i) != null){
            out.print (" BGCOLOR=\"#");
            if (i == tabbedPane.getSelectedIndex()){
              out.print (SColor.toInverseHexString(tabbedPane.getBackgroundAt(i)));
            }else
              out.print (SColor.toHexString(tabbedPane.getBackgroundAt(i)));
            out.print ("\"");
          }
          else{
            if (tabbedPane.getBackground() != null){
              out.print (" BGCOLOR=\"#");
              if (i == tabbedPane.getSelectedIndex()){
                out.print (SColor.toInverseHexString(tabbedPane.getBackground()));
              }else
                out.print (SColor.toHexString(tabbedPane.getBackground()));
              out.print ("\"");
            }else{
              out.print (" BGCOLOR=\"#");
                if (i == tabbedPane.getSelectedIndex()){
                  out.print (SColor.toHexString(theme.getMenuSelectedBackground()));
                }else
                  out.print (SColor.toHexString(theme.getMenuBackground()));
              out.print ("\"");
            }
          }
      }
      out.print (" >");

      if (component != null){
        // A foreground is filled in only when the component has none, using the same fallback
        // order and inversion for the selected tab as the background.
        if (component.getForeground() == null){
          if (tabbedPane.getForegroundAt(i) != null){
            if (i == tabbedPane.getSelectedIndex()){
              component.setForeground(SColor.toInverse(tabbedPane.getForegroundAt(i)));            
            }else
              component.setForeground(tabbedPane.getForegroundAt(i));
          }else{
            if (tabbedPane.getForeground() != null){
              if (i == tabbedPane.getSelectedIndex()){
                component.setForeground(SColor.toInverse(tabbedPane.getForeground()));
              }else
                component.setForeground(tabbedPane.getForeground());
            }else{
              if (i == tabbedPane.getSelectedIndex()){
                component.setForeground(theme.getMenuSelectedForeground());              
              }else
                component.setForeground(theme.getMenuForeground());
            }
          }
        }

        component.setEnabled(tabbedPane.isEnabledAt(i));
        component.paint(out);
        // The foreground is cleared after painting, so the colour set here is not taken as the
        // component's own on the next tab.
        component.setForeground(null);
      }else{
        // With no renderer component, the tab shows its plain title.
        out.print(tabbedPane.getTitleAt(i));
      }
      out.print ("</TD>");

      // This closes the tab's row and opens the next. After the last tab, the row left open is
      // closed by the shared </TR> below.
      if (tabbedPane.getTabPlacement() == 4 || tabbedPane.getTabPlacement() == 32){
        out.println ("</TR>");

        out.print ("<TR>");
      }
    }

    // Fills the rest of the sized horizontal strip with an empty 100%-wide cell. The cell is
    // coloured from the last tab's component, or else the pane or theme colour, without inversion.
    // With no tabs, component is null and no colour is written.
    if ((tabbedPane.getTabPlacement() == 1 || tabbedPane.getTabPlacement() == 8) && 
        tabbedPane.getSize() != null && tabbedPane.getSize().width != 0)
    {
      out.print ("<TD WIDTH=100%");
      if (component != null && component.isOpaque()){
        if (component.getBackground() != null){
          out.print (" BGCOLOR=\"#");
          out.print (SColor.toHexString(component.getBackground()));
          out.print ("\"");
        }else
          if (tabbedPane.getBackground() != null){
            out.print (" BGCOLOR=\"#");
            out.print (SColor.toHexString(tabbedPane.getBackground()));
            out.print ("\"");
          }else{
            out.print (" BGCOLOR=\"#");
            out.print (SColor.toHexString(theme.getMenuBackground()));
            out.print ("\"");
          }
      }
      out.println (">&nbsp;</TD>");
    }

    out.println ("</TR>");

    // For a sized vertical strip, an empty 100%-high row takes up the remaining height.
    if ((tabbedPane.getTabPlacement() == 4 || tabbedPane.getTabPlacement() == 32) && 
        tabbedPane.getSize() != null && tabbedPane.getSize().height != 0)
    {
      out.print ("<TR><TD HEIGHT=100%");
      if (component != null && component.isOpaque()){
        if (component.getBackground() != null){
          out.print (" BGCOLOR=\"#");
          out.print (SColor.toHexString(component.getBackground()));
          out.print ("\"");
        }else
          if (tabbedPane.getBackground() != null){
            out.print (" BGCOLOR=\"#");
            out.print (SColor.toHexString(tabbedPane.getBackground()));
            out.print ("\"");
          }else{
            out.print (" BGCOLOR=\"#");
            out.print (SColor.toHexString(theme.getMenuBackground()));
            out.print ("\"");          
          }
      }
      out.println (" >&nbsp;</TD></TR>");
    }

    out.print ("</TABLE>");

  }

  /**
   * Returns the cached link for index when one exists. Otherwise it appends a new link built as
   * the base URL plus "&index=title", so tab 2 titled Mail adds "&2=Mail". The new link is
   * appended at position size, not at index, so this works only when indexes are requested in
   * order from 0. Once a link is cached, later changes to the title or URL do not alter it.
   */
  protected SLink getLink (STabbedPane tabbedPane, int index) {
    if (vector.size() > index) return (SLink)vector.elementAt(index);

    SLink link = new SLink();
    if (linkBuffer == null) {
      linkBuffer = new StringBuffer (tabbedPane.getComponentUrl());
      linkLength = linkBuffer.length();
    }
    // Cutting the buffer back to the base length drops the suffix from the previous tab before the
    // new one is appended.
    linkBuffer.setLength (linkLength);

    linkBuffer.append ("&").append (index).append ("=").append (tabbedPane.getTitleAt(index));

    link.setUrl (linkBuffer.toString());
    vector.addElement (link);

    return link;
  }

  /**
   * Holds the SLink objects by tab index, filled as getLink builds them.
   */
  protected Vector vector = new Vector();
  /**
   * Created once from the pane's component URL on the first uncached getLink call.
   */
  protected StringBuffer linkBuffer;
  /**
   * Length of the base URL in linkBuffer, used to strip the per-tab suffix.
   */
  protected int linkLength;

}
