package ch.telvaro.kernel.jsp.swinglets.table;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STable;

/** The component that paints a table cell (row -1: a header or footer cell). */
public interface STableCellRenderer {
	/**
	 * value is the object shown at row and column.
	 */
	SComponent getTableCellRendererComponent(STable table, Object value, int row, int column);
}
