/*
 * Returns null for a null value and an SComponent value unchanged. Otherwise it returns this
 * shared label with the value's toString as its text, replacing the text from the previous call.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;

public class XMLDefaultTableCellRenderer extends SLabel
	implements STableCellRenderer {


  public SComponent getTableCellRendererComponent(STable table, Object value, int row, int column) {
  	if(value==null)
		  return null;
  	if(value instanceof SComponent){
  		return (SComponent)value;
  	}
  	setText(value.toString());

	return this;
  }


}
