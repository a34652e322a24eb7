/*
 * Renders a tabbed pane as nested HTML tables. update builds an outer full-width table that puts a
 * strip of tabs beside, above or below the selected tab's component, and paintTabs writes that
 * strip with one cell per tab. Each tab's content comes from the pane's tab cell renderer, which
 * is given a link from getLink. Those links are cached in vector and built from the prefix kept in
 * linkBuffer, so this UI instance keeps state from one paint to the next. Tab colors fall back
 * from the rendered component to the per-tab setting, then the pane, then the theme.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.STabbedPane;
import ch.telvaro.kernel.jsp.swinglets.tabbed.STabbedCellRenderer;
import ch.telvaro.kernel.jsp.swinglets.theme.STheme;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * Tabbed pane implementation based on an HTML table.
 *
 */
public class HTMLTabbedPaneUI extends HTMLContainerUI {

	public HTMLTabbedPaneUI() {
		super();
	}

	/**
	 * Only the selected tab's component writes header output.
	 */
	public void updateHeader(PrintWriter writer, SComponent c) {
		if (!c.isVisible()) return;
		STabbedPane pane = (STabbedPane) c;
		pane.getSelectedComponent().paintHeader(writer);
	}

	/**
	 * Placement 4 puts the tabs in a narrow left column, 32 in a narrow right column, 1 in a row
	 * above the content and 8 in a row below. Any other value writes an empty outer table. Only
	 * the selected component is painted.
	 */
	public void update(PrintWriter writer, SComponent c) {
		if (!c.isVisible()) return;
		writer.print("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 " +
						"WIDTH=100% >");
		STabbedPane pane = (STabbedPane)c;
		if (pane.getTabPlacement() == 4) {
			writer.print("<TR><TD VALIGN=TOP WIDTH=1>");
			paintTabs(writer, pane);
			writer.print("</TD><TD VALIGN=TOP WIDTH=100%>");
			pane.getSelectedComponent().paint(writer);
			writer.print("</TD></TR>");
		}
		else if (pane.getTabPlacement() == 32) {
			writer.print("<TR><TD VALIGN=TOP WIDTH=100%>");
			pane.getSelectedComponent().paint(writer);
			writer.print("</TD><TD VALIGN=TOP WIDTH=1>");
			paintTabs(writer, pane);
			writer.print("</TD></TR>");
		}
		else if (pane.getTabPlacement() == 1) {
			writer.print("<TR><TD ALIGN=LEFT>");
			paintTabs(writer, pane);
			writer.print("</TD></TR><TR><TD ALIGN=LEFT>");
			pane.getSelectedComponent().paint(writer);
			writer.print("</TD></TR>");
		}
		else if (pane.getTabPlacement() == 8) {
			writer.print("<TR><TD ALIGN=LEFT>");
			pane.getSelectedComponent().paint(writer);
			writer.print("</TD></TR><TR><TD ALIGN=LEFT>");
			paintTabs(writer, pane);
			writer.print("</TD></TR>");
		}
		writer.print("</TABLE>");
	}

	/**
	 * For placements 1 and 8 the tabs sit side by side in one row, and the strip is sized by the
	 * pane's width. For 4 and 32 each tab gets its own row, and the strip is sized by the pane's
	 * height.
	 */
	public void paintTabs(PrintWriter writer, STabbedPane pane) {
		if (!pane.isVisible()) return;
		if ((pane.getTabPlacement() == 1) ||
			(pane.getTabPlacement() == 8))
		{
			writer.print("<TABLE BORDER=");
			if (pane.isBorderPainted()) writer.print("1");
			else writer.print("0");
			writer.print(" CELLSPACING=0 CELLPADDING=0");
		} else {
			writer.print("<TABLE BORDER=");
			if (pane.isBorderPainted()) writer.print("1");
			else writer.print("0");
			writer.print(" CELLSPACING=0 CELLPADDING=0");
		}
		if ((pane.getTabPlacement() == 1) ||
			(pane.getTabPlacement() == 8))
		{
			// A zero size writes no attribute. A positive value means pixels and a negative one a
			// percentage, so a width of -50 writes WIDTH="50%". The height branch below uses the
			// same encoding.
			if ((pane.getSize() != null) && (pane.getSize().width != 0)) {
				if (pane.getSize().width > 0) {
					writer.print(" WIDTH=\"");
					writer.print(pane.getSize().width);
					writer.print("\"");				
				} else if (pane.getSize().width < 0) {
					writer.print(" WIDTH=\"");
					writer.print(0 - pane.getSize().width);
					writer.print("%\"");				
				}
			}
		}
		if ((pane.getTabPlacement() == 4) ||
			(pane.getTabPlacement() == 32))
		{
			if ((pane.getSize() != null) && (pane.getSize().height != 0)) {
				if (pane.getSize().height > 0) {
					writer.print(" HEIGHT=\"");
					writer.print(pane.getSize().height);
					writer.print("\"");				
				} else if (pane.getSize().height < 0) {
					writer.print(" HEIGHT=\"");
					writer.print(0 - pane.getSize().height);
					writer.print("%\"");				
				}
			}
		}
		writer.println(" >");
		writer.println("<TR>");
		// tabComponent is declared outside the loop, so after the loop it still holds the last
		// tab's component, which gives the filler cells their color.
		STabbedCellRenderer renderer = pane.getTabbedCellRenderer();
		SComponent tabComponent = null;
		STheme theme = getTheme();
		for (int i = 0; i < pane.getTabCount(); i++) {
			tabComponent = renderer.getTabbedCellRendererComponent(pane, i, 
																getLink(pane, i));
			if (tabComponent != null) {
				tabComponent.setLookAndFeel(pane.getLookAndFeel());
				// When the browser profile's isNS flag is set the width is 1, otherwise 1%.
				if (pane.getSwingletManager().getBrowserProfile().isNS) {
					writer.print("<TD WIDTH=1 NOWRAP");
				}
				else {
					writer.print("<TD WIDTH=1% NOWRAP");					
				}
				// Only opaque components get a BGCOLOR. The component's own color wins, then the
				// per-tab color, then the pane color, with the selected index written inverted.
				// Last come the theme's menu or selected-menu colors.
				if (tabComponent.isOpaque()) {
					if (tabComponent.getBackground() != null) {
						writer.print(" BGCOLOR=\"#");
						writer.print(SColor.
							toHexString(tabComponent.getBackground()));
						writer.print("\"");
					} else if (pane.getBackgroundAt(i) != null) {
						writer.print(" BGCOLOR=\"#");
						if (i == pane.getSelectedIndex()) {
							writer.print(SColor.
								toInverseHexString(pane.getBackgroundAt(i)));
						} else {
							writer.print(SColor.
								toHexString(pane.getBackgroundAt(i)));							
						}
						writer.print("\"");
					} else if (pane.getBackground() != null) {
						writer.print(" BGCOLOR=\"#");
						if (i == pane.getSelectedIndex()) {
							writer.print(SColor.
								toInverseHexString(pane.getBackground()));
						} else {
							writer.print(SColor.
								toHexString(pane.getBackground()));							
						}
						writer.print("\"");
					} else {
						writer.print(" BGCOLOR=\"#");
						if (i == pane.getSelectedIndex()) {
							writer.print(SColor.
								toHexString(theme.getMenuSelectedBackground()));
						} else {
							writer.print(SColor.
										toHexString(theme.getMenuBackground()));
						}
						writer.print("\"");
					}
				}
				writer.print(" >");
				if (tabComponent != null) {
					// A foreground the renderer already set is kept. Otherwise the same fallback
					// order as the background applies.
					if (tabComponent.getForeground() == null) {
						if (pane.getForegroundAt(i) != null) {
							if (i == pane.getSelectedIndex()) {
								tabComponent.setForeground(SColor.
											toInverse(pane.getForegroundAt(i)));
							} else {
								tabComponent.setForeground(
													pane.getForegroundAt(i));
							}
						} else if (pane.getForeground() != null) {
							if (i == pane.getSelectedIndex()) {
								tabComponent.setForeground(SColor.
											toInverse(pane.getForeground()));
							} else {
								tabComponent.setForeground(pane.getForeground());
							}
						} else {
							if (i == pane.getSelectedIndex()) {
								tabComponent.setForeground(
									theme.getMenuSelectedForeground());
							} else {								
								tabComponent.setForeground(
									theme.getMenuForeground());
							}
						}
					}
					tabComponent.setEnabled(pane.isEnabledAt(i));
					tabComponent.paint(writer);
					// Clearing the foreground after painting keeps this color from counting as the
					// component's own on a later paint. It also clears a foreground the renderer
					// had set.
					tabComponent.setForeground(null);
				} else {
					writer.print(pane.getTitleAt(i));
				}
				writer.print("</TD>");
				// Vertical placements close the row after each tab and open a new one. The row
				// left open after the last tab is closed below the loop.
				if ((pane.getTabPlacement() == 4) ||
					(pane.getTabPlacement() == 32))
				{
					writer.println("</TR>");
					writer.print("<TR>");
				}
			}
		}
		// Horizontal strips with a nonzero width get a WIDTH=100% filler cell after the tabs. Its
		// color comes from the last tab's component, then the pane, then the theme's menu
		// background.
		if ((pane.getTabPlacement() == 1) ||
			(pane.getTabPlacement() == 8))
		{
			if ((pane.getSize() != null) && (pane.getSize().width != 0)) {
				writer.print("<TD WIDTH=100%");
				if ((tabComponent != null) && tabComponent.isOpaque()) {
					if (tabComponent.getBackground() != null) {
						writer.print(" BGCOLOR=\"#");
						writer.print(SColor.
							toHexString(tabComponent.getBackground()));
						writer.print("\"");
					} else if (pane.getBackground() != null) {
						writer.print(" BGCOLOR=\"#");
						writer.print(SColor.toHexString(pane.getBackground()));
						writer.print("\"");
					} else {
						writer.print(" BGCOLOR=\"#");
						writer.print(SColor.
									toHexString(theme.getMenuBackground()));
						writer.print("\"");
					}
				}
				writer.println(">&nbsp;</TD>");
			}
		}
		writer.println("</TR>");
		// Vertical strips with a nonzero height get a filler row below the tabs, colored the same
		// way.
		if ((pane.getTabPlacement() == 4) ||
			(pane.getTabPlacement() == 32))
		{
			if ((pane.getSize() != null) && (pane.getSize().height != 0)) {
				writer.print("<TR><TD HEIGHT=100%");
				if ((tabComponent != null) && tabComponent.isOpaque()) {
					if (tabComponent.getBackground() != null) {
						writer.print(" BGCOLOR=\"#");
						writer.print(SColor.
							toHexString(tabComponent.getBackground()));
						writer.print("\"");
					} else if (pane.getBackground() != null) {
						writer.print(" BGCOLOR=\"#");
						writer.print(SColor.toHexString(pane.getBackground()));
						writer.print("\"");
					} else {
						writer.print(" BGCOLOR=\"#");
						writer.print(SColor.
									toHexString(theme.getMenuBackground()));
						writer.print("\"");
					}
				}
				writer.println(" >&nbsp;</TD></TR>");
			}
		}
		writer.print("</TABLE>");
	}

	/**
	 * Each new link is appended to vector. The cached entry at position index therefore matches
	 * index only when indexes are first requested in ascending order from 0, as paintTabs does. A
	 * cached link keeps the title it was built with.
	 */
	protected SLink getLink(STabbedPane pane, int index) {
		if (vector.size() > index) return (SLink)vector.elementAt(index);
		SLink link = new SLink();
		// The component URL is captured once and its length remembered. setLength then trims the
		// buffer back to that prefix before each new suffix. With prefix P, index 2 and title
		// Home, the URL is P&2=Home.
		if (linkBuffer == null) {
			linkBuffer = new StringBuffer(pane.getComponentUrl());
			linkLength = linkBuffer.length();
		}
		linkBuffer.setLength(linkLength);
		linkBuffer.append("&"); linkBuffer.append(index);
		linkBuffer.append("="); 
		linkBuffer.append(pane.getTitleAt(index));
		link.setUrl(linkBuffer.toString());
		vector.addElement(link);
		return link;
	}

	protected Vector				vector = new Vector();
	protected StringBuffer			linkBuffer;
	protected int					linkLength;

}
