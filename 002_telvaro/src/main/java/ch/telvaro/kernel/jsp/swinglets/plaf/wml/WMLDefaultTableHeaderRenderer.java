package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFont;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;

/**
 * The default TableHeader renderer.
 * It can be a label or any other component given as value.
 * 
 */
public class WMLDefaultTableHeaderRenderer extends SLabel implements STableCellRenderer  {

		/**
		 * The header font is bold, size 8, so WMLLabelUI renders header text inside b and small
		 * tags.
		 */
		public WMLDefaultTableHeaderRenderer() {
	
		setFont(SFont.getFont("Arial,Helvetica",1,8));
		

	}
	
	/**
	 *  Use the type of value to determine whether the value itself is the
	 * header component or its text is shown in this label.
	 *
	 * @param table The table that the cell belongs to.
	 * @param value The value in the cell. Can be a SComponent or any other object.
	 * @param row Row of the table the cell is in.
	 * @param column Column of the table the cell is in.
	 */
	public SComponent getTableCellRendererComponent(STable table, Object value, int row, int column) {
		// A null value yields no header component at all, not an empty label.
		if (value == null) return null;

		// If the value is a SComponent, we just return it
		if (value instanceof SComponent) {
			((SComponent)value).setName(column+"");
			// The caller's component is returned as is and is renamed to the column index, so the
			// same component reused in two columns keeps only the last name.
			return (SComponent)value;
		} 
		
		// This single label is shared by every column; each call overwrites its name and text, so
		// the result must be painted before the next call.
		setName(column+"");
		setText(value.toString());
	
		return this;
	}
		
}
