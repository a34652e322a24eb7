package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.STabbedPane;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.tabbed.STabbedCellRenderer;
import ch.telvaro.kernel.jsp.swinglets.theme.STheme;

import java.awt.Dimension;

/**
 * TabbedRenderer renderer for the tabbed pane component.
 */
public class XMLImageTabbedCellRenderer extends STable implements STabbedCellRenderer
{
  /** Top Left corner. */
  protected SIcon tl;

  /** Bottom left corner. */
  protected SIcon bl;

  /** Top of the table. */
  protected SIcon tm;

  /** Label in the middle. */
  protected SLabel label;

  /** Top right corner. */
  protected SIcon tr;
  
  /** Bottom rigth corner. */
  protected SIcon br;

  /** Theme the icons were taken from. */
  protected STheme theme;

  /**
   * Construct the default tabbed renderer.
   */
  public XMLImageTabbedCellRenderer()
  {
    // The grid has 2 rows and 3 columns: corners and top edge in row 0, then side edges and the
    // label in row 1.
    super(2,3);
    setGridWidth(0);
    setIntercellPadding( new Dimension(0,0));
    setIntercellSpacing( new Dimension(0,0));
	}

  /**
   * Get the tabbed cell that will paint the tab.
   * @param tabbedPane <code>STabbedPane</code> the tabbed pane to paint.
   * @param i <code>int</code> the tab index to paint in the tabbed.
   * @param links <code>SLink</code> the link of the tab.
   * @return <code>SComponent</code> the component to paint (itself).
   */
  public SComponent getTabbedCellRendererComponent( STabbedPane tabbedPane, int i, SLink links )
  {
    // The icons and label are rebuilt only when the manager's theme changes; otherwise the cached
    // cells are reused for each tab.
    if( theme == null || theme != getSwingletManager().getTheme() )
    {
      theme = getSwingletManager().getTheme();

      tl = getSwingletManager().getTheme().getIcon("TAB_TL");
      bl = getSwingletManager().getTheme().getIcon("TAB_BL");
      tm = getSwingletManager().getTheme().getIcon("TAB_TM");
      tr = getSwingletManager().getTheme().getIcon("TAB_TR");
      br = getSwingletManager().getTheme().getIcon("TAB_BR");

      label = new SLabel();
      // A negative width means percent here, so the label fills 100%.
      label.setSize(-100,0);

      // Netscape browsers get the side edges as cell backgrounds and top-aligned first-row cells.
      if( getSwingletManager().getBrowserProfile().isNS )
      {
        setBackgroundIconAt( bl,1,0);
        setBackgroundIconAt( br,1,2);

        setVerticalAlignmentAt( 8, 0,0);
        setVerticalAlignmentAt( 8, 0,1);
        setVerticalAlignmentAt( 8, 0,2);
      }

      tl.setSize(5,5);
      tm.setSize(-100,5);
      tr.setSize(5,5);
      bl.setSize(5,-100);
      br.setSize(5,-100);

      setValueAt( tl,0,0);
      setValueAt( tm,0,1);
      setValueAt( tr,0,2);

      setValueAt( label,1,1);
      setValueAt( bl,1,0);
      setValueAt( br,1,2);
    }

    // The shared label is refilled for each tab, so the returned component reflects only the most
    // recent tab requested.
    label.setFont( tabbedPane.getFont() );
    label.setIcon( tabbedPane.getIconAt(i) );
    label.setText( tabbedPane.getTitleAt(i) );
    label.setEnabled(tabbedPane.isEnabledAt(i));
  	label.setLink( links );

    return this;
  }
}
