/*
 * Sets up one shared label from the pane's font and the icon, title and enabled state of tab
 * index, adds the given link, and returns that same label for every tab.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.STabbedPane;
import ch.telvaro.kernel.jsp.swinglets.tabbed.STabbedCellRenderer;

public class HTMLDefaultTabbedCellRenderer extends SLabel implements STabbedCellRenderer {

    public SComponent getTabbedCellRendererComponent(final STabbedPane tabbedPane, final int index, final SLink link) {
        setFont(tabbedPane.getFont());
        setIcon(tabbedPane.getIconAt(index));
        setText(tabbedPane.getTitleAt(index));
        setEnabled(tabbedPane.isEnabledAt(index));
        setLink(link);
        // The same instance comes back on each call, so the next tab overwrites this tab's
        // settings.
        return this;
    }
}
