/*
 * Renders tabs with a single shared label whose text is set to the requested tab's title. The same
 * instance is returned for every index, so each result must be used before the next tab is
 * requested.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFont;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.STabbedPane;
import ch.telvaro.kernel.jsp.swinglets.tabbed.STabbedCellRenderer;

public class WMLDefaultTabbedCellRenderer extends SLabel implements STabbedCellRenderer {

    public WMLDefaultTabbedCellRenderer() {
        // The font is set once in the constructor: the family list shown, style 0, size 8.
        setFont(SFont.getFont("Arial,Helvetica", 0, 8));
    }
        public SComponent getTabbedCellRendererComponent(STabbedPane tabbedPane, int index, SLink tabLink) {
            setText(tabbedPane.getTitleAt(index));
            return this;
        }
}
