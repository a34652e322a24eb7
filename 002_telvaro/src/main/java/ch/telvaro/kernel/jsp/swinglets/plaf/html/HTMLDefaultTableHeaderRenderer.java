/*
 * Produces the header component for a column and names it after the column index, so column 3
 * gives the name "3". An SComponent value is renamed and returned itself; any other non-null value
 * becomes this label's text; null gives null.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;

public class HTMLDefaultTableHeaderRenderer extends SLabel implements STableCellRenderer {

    public SComponent getTableCellRendererComponent(final STable table, final Object value, final int row, final int column) {
        if (value == null) {
            return null;
        }
        if (value instanceof SComponent) {
            ((SComponent)value).setName("" + column);
            return (SComponent)value;
        }
        // The shared label is renamed on each call, so it carries the index of the last column
        // rendered.
        setName("" + column);
        setText(value.toString());
        return this;
    }
}
