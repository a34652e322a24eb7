/*
 * Works like the plain table renderer but also names the result after the column index, so column
 * 3 gives "3". An SComponent value is itself renamed, and null still returns null.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;

public class XMLDefaultTableFooterRenderer extends SLabel
	implements STableCellRenderer {


  public SComponent getTableCellRendererComponent(STable table, Object value, int row, int column) {
	if(value==null)
		return null;
	if(value instanceof SComponent){
		((SComponent)value).setName(column+"");
		return (SComponent)value;
	}
	setName(column+"");
	setText(value.toString());

	return this;
  }


}
