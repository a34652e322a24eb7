/*
 * Turns a table value into a component. A null value gives null, an SComponent value is returned
 * as it is, and any other value becomes the text of this one reused label.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;

public class HTMLDefaultTableCellRenderer extends SLabel implements STableCellRenderer {

    public SComponent getTableCellRendererComponent(final STable table, final Object value, final int row, final int column) {
        if (value == null) {
            return null;
        }
        if (value instanceof SComponent) {
            return (SComponent)value;
        }
        // The text is the value's toString, and the same label serves every cell.
        setText(value.toString());
        return this;
    }
}
