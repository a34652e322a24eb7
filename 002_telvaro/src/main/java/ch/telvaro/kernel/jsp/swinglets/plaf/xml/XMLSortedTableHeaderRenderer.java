package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;

/**
 * This is an implementation of the TableCellRenderer, providing the tableHeaderRenderer for
 * the given Swinglet.
 */		  
public class XMLSortedTableHeaderRenderer extends SLabel implements STableCellRenderer {

	/**
	 * This is the methode from TableCellRenderer Interfaces to render the table header.  It puts the column name
	 * into the header and makes it to a link wich make the software to sort the table according to the cell.
	 *
	 * @param table this parameter contains the table Swinglet.
	 * @param value this parameter contains the object which must be put to the cell.
	 * @param row the row where the table item is located.
	 * @param column the column where the table item is located.
	 *
	 */
	public SComponent getTableCellRendererComponent(STable table, Object value, int row, int column) {
	    // Returns this shared label for every plain-value header cell, with a link that asks for
	    // sorting by that column.
	    if (value==null)
	    	return null;
	    if (value instanceof SComponent) {
			((SComponent)value).setName(""+column);
			return (SComponent)value;
	    }
		setName(""+column);
		setText(value.toString());
		setLink(getLink(table, column));
		return this;
    }		


	/**
	 * Returns the link to sort the table with the selected column. The same link object is reused for every column.
	 */
	protected SLink getLink(STable table, int column) {
		// The URL prefix is built when column 0 is rendered, or by whichever column is rendered
		// first if column 0 has not been.
		if (column==0 || linkBuffer==null) {
			table.getTopLevelAncestor();
			if (linkBuffer==null) {
				linkBuffer=new StringBuffer(table.getComponentUrl());
				linkBuffer.append("&");
				linkBuffer.append("_TYPE=H");
				linkBuffer.append("&");
				linkBuffer.append("_SOURCE_COLUMN");
				linkBuffer.append("=");
				linkLength=linkBuffer.length();
			}
		}
	    linkBuffer.setLength(linkLength);	
	    // Appends the column number to the cached prefix, e.g. prefix + "3" for column 3.
	    linkBuffer.append(column);
		link.setUrl(linkBuffer.toString());
		return link;
	}
	

	private SLink link=new SLink();
	private StringBuffer linkBuffer;	
	private int linkLength;
}
