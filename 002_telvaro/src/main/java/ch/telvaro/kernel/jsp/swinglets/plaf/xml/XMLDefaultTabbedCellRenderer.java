/*
 * Configures this single label from the tab at tabNum (font, icon, title, enabled state and link)
 * and returns itself. Each call therefore overwrites the previous tab's settings, and a result
 * must be used before the next call.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.STabbedPane;
import ch.telvaro.kernel.jsp.swinglets.tabbed.STabbedCellRenderer;

public class XMLDefaultTabbedCellRenderer extends SLabel
	implements STabbedCellRenderer {


  public SComponent getTabbedCellRendererComponent(STabbedPane tabbedPane, int tabNum, SLink compUrl) {
	setFont(tabbedPane.getFont());
	setIcon(tabbedPane.getIconAt(tabNum));
	setText(tabbedPane.getTitleAt(tabNum));
	setEnabled(tabbedPane.isEnabledAt(tabNum));
	setLink(compUrl);

	return this;
  }


}
