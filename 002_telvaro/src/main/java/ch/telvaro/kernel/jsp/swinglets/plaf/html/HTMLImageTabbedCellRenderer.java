/*
 * Draws a tab as a table of two rows and three columns. The top row holds corner, middle and
 * corner icons, and the second row holds side icons around the label. The five icons come from the
 * theme and are reloaded, along with a new label, only when the manager's theme object changes.
 * Each call then refreshes the label from the tab at that index and returns this same table, so
 * one renderer instance serves every tab in turn.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.STabbedPane;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.tabbed.STabbedCellRenderer;
import ch.telvaro.kernel.jsp.swinglets.theme.STheme;

import java.awt.Dimension;

public class HTMLImageTabbedCellRenderer extends STable implements STabbedCellRenderer
{
	protected SIcon     tl;
	protected SIcon     bl;
	protected SIcon     tm;
	protected SLabel    label;
	protected SIcon     tr;
	protected SIcon     br;
	protected STheme      theme;



	public HTMLImageTabbedCellRenderer()
	{
		super(2,3);
		setGridWidth(0);
		setIntercellPadding(new Dimension(0,0));
		setIntercellSpacing(new Dimension(0,0));
	}



	public SComponent getTabbedCellRendererComponent(STabbedPane tabbedPane, int index, SLink link)
	{
		// The theme is compared by reference, so the reload runs whenever the manager hands out a
		// different theme object.
		if(theme==null || theme!=getSwingletManager().getTheme())
		{ theme=getSwingletManager().getTheme();
		  tl    = getSwingletManager().getTheme().getIcon("TAB_TL");
		  bl    = getSwingletManager().getTheme().getIcon("TAB_BL");
		  tm    = getSwingletManager().getTheme().getIcon("TAB_TM");
		  tr    = getSwingletManager().getTheme().getIcon("TAB_TR");
		  br    = getSwingletManager().getTheme().getIcon("TAB_BR");
		  tl.setLookAndFeel(getLookAndFeel());
		  bl.setLookAndFeel(getLookAndFeel());
		  tm.setLookAndFeel(getLookAndFeel());
		  tr.setLookAndFeel(getLookAndFeel());
		  br.setLookAndFeel(getLookAndFeel());
		  label = new SLabel();

		  label.setSize(-100,0);
		  // For this browser profile, the side icons are also set as backgrounds of the second-row
		  // cells, and the top row gets its own vertical alignment.
		  if(getSwingletManager().getBrowserProfile().isNS)
		  { setBackgroundIconAt(bl,1,0);
		    setBackgroundIconAt(br,1,2);
		    setVerticalAlignmentAt(8,0,0);
		    setVerticalAlignmentAt(8,0,1);
		    setVerticalAlignmentAt(8,0,2);
		  }
		  // Negative sizes are written as percentages, as HTMLIconUI shows. The top middle icon
		  // therefore spans 100% width at 5 pixels high, and the side icons fill the row height.
		  tl.setSize(5,5); tm.setSize(-100,5); tr.setSize(5,5);
		  bl.setSize(5,-100); br.setSize(5  ,-100);

		  setValueAt(tl,   0,0); setValueAt(tm, 0,1); setValueAt(tr, 0,2);
		  setValueAt(label,1,1);
		  setValueAt(bl,   1,0); setValueAt(br, 1,2);
	    }

		// Only these label settings change from tab to tab; the icons and the table layout stay as
		// they were first built.
		label.setFont(tabbedPane.getFont());
		label.setIcon(tabbedPane.getIconAt(index));
		label.setText(tabbedPane.getTitleAt(index));
		label.setEnabled(tabbedPane.isEnabledAt(index));
		label.setLink(link);
		return this;
	}

}
