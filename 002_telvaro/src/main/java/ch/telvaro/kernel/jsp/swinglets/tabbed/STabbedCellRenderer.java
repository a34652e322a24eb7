package ch.telvaro.kernel.jsp.swinglets.tabbed;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.STabbedPane;

/** The component that paints the tab at index, which links to link. */
public interface STabbedCellRenderer {
	/**
	 * index is the tab's position in pane; the returned component is painted for it.
	 */
	SComponent getTabbedCellRendererComponent(STabbedPane pane, int index, SLink link);
}
