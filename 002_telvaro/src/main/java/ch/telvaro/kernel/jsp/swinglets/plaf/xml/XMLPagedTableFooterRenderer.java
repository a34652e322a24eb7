/*
 * Renders table footer cells as labels, turning a cell into a link when the footer holds a command
 * for its column. One renderer instance is reused for every cell: each call resets its name, text
 * and link. The link URL is assembled in a buffer that keeps a fixed prefix, and only the command
 * part is replaced per column.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;

public class XMLPagedTableFooterRenderer extends SLabel implements STableCellRenderer {

	/**
	 * Null values render nothing, and component values are returned themselves, only renamed to
	 * the column number.
	 */
	public SComponent getTableCellRendererComponent(STable table, Object value, int row, int column) {
	    if (value==null)
			return null;
	    if (value instanceof SComponent) {
			((SComponent)value).setName(""+column);
			return (SComponent)value;
	    }
		setName(""+column);
		setText(value.toString());
		// The link is cleared when there is no command, otherwise a link left by an earlier column
		// would carry over.
		String command=table.getTableFooter().getCommand(column);
		if (command!=null)
			setLink(getLink(table, column));
		else
			setLink(null);
		return this;
	}
	
	/**
	 * Returns the link carrying the footer command of the given column.  The same link object is reused for every column.
	 */
	protected SLink getLink(STable table, int column) {
		// The prefix is built once, from the component URL of the first table rendered, and is
		// reused for every later call.
		if (linkBuffer==null) {
			linkBuffer=new StringBuffer(table.getComponentUrl());
			linkBuffer.append("&");
			linkBuffer.append("_TYPE=F");
			linkBuffer.append("&");
			linkBuffer.append("_COMMAND");
			linkBuffer.append("=");
			linkLength=linkBuffer.length();
		}
	    // Cuts the buffer back to the prefix, e.g. prefix + "sum" becomes prefix + "avg" for the
	    // next column.
	    linkBuffer.setLength(linkLength);	
	    linkBuffer.append(table.getTableFooter().getCommand(column));
		link.setUrl(linkBuffer.toString());
		return link;
	}
	
	/**
	 * Shared link object, updated in place and returned on every call.
	 */
	private SLink link=new SLink();
	private StringBuffer linkBuffer;
	private int linkLength;	
}
