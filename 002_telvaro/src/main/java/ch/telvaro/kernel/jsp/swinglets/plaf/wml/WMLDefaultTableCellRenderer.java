/*
 * Table cell renderer that reuses one label. A null value yields null, an SComponent value is
 * returned as is, and any other value is shown through toString() in this label. Because the label
 * is shared, each result must be used before the next cell is rendered.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFont;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;

public class WMLDefaultTableCellRenderer extends SLabel implements STableCellRenderer {

    public WMLDefaultTableCellRenderer() {
        setFont(SFont.getFont("Arial,Helvetica", 0, 8));
    }

    public SComponent getTableCellRendererComponent(STable table, Object object, int row, int column) {
        if (object == null)
            return null;

        // A component stored in the table is passed through unchanged, so it keeps its own font
        // and rendering.
        if (object instanceof SComponent)
            return (SComponent)object;

        setText(object.toString());
        return this;
    }
}
