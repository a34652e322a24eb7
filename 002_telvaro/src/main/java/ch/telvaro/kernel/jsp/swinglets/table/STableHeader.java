package ch.telvaro.kernel.jsp.swinglets.table;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;

/**
 * The column titles of a table; a click on a title reaches the action listeners as an
 * ActionEvent whose id is the column.
 */
public class STableHeader extends SComponent {

	private STable table;
	private STableCellRenderer renderer;
	/** the renderer came from the look and feel's defaults, not from a caller */
	private boolean defaultRenderer;

	public Class getUIClass() {
		return STableHeader.class;
	}

	public STable getTable() {
		return table;
	}

	public void setTable(STable table) {
		this.table = table;
	}

	/** the look and feel's default header renderer unless one was set */
	public STableCellRenderer getTableHeaderRenderer() {
		// Loaded lazily from the current look and feel's defaults and marked as default.
		if (renderer == null) {
			try {
				renderer = (STableCellRenderer) getLookAndFeel().getUIDefaults()
						.getTableCellRenderer(SLookAndFeel.TABLE_DEFAULT_HEADER_RENDERER).newInstance();
				defaultRenderer = true;
			} catch (Exception e) {
				// Any failure to load or instantiate becomes this exception, without the cause.
				throw new IllegalArgumentException("Cannot load the table header renderer");
			}
		}
		return renderer;
	}

	public void setTableHeaderRenderer(STableCellRenderer renderer) {
		// Setting null brings back the default renderer on the next get, and it is marked default
		// again.
		this.renderer = renderer;
		defaultRenderer = false;
	}

	public SComponent setLookAndFeel(SLookAndFeel feel) {
		// only the default renderer follows the look and feel; a caller's renderer stays
		if (feel != getLookAndFeel() && defaultRenderer) {
			renderer = null;
		}
		return super.setLookAndFeel(feel);
	}
}
