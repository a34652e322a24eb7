package ch.telvaro.kernel.jsp.swinglets.table;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;

/**
 * The footer of a table: a label per column, and per column the command (for example a paging
 * command) that a click sends to the action listeners; null for a column without one.
 */
public class STableFooter extends SComponent {

	private STable table;
	private STableCellRenderer renderer;
	/** the renderer came from the look and feel's defaults, not from a caller */
	private boolean defaultRenderer;
	/**
	 * Empty arrays by default, so the label count is 0 and every command is null until labels are
	 * given.
	 */
	private Object[] labels = new Object[0];
	private String[] commands = new String[0];

	public STableFooter() {
	}

	/**
	 * Both arrays are kept as passed; a null labels array makes getLabelCount throw
	 * NullPointerException.
	 */
	public STableFooter(Object[] labels, String[] commands) {
		this.labels = labels;
		this.commands = commands;
	}

	public Class getUIClass() {
		return STableFooter.class;
	}

	public STable getTable() {
		return table;
	}

	public void setTable(STable table) {
		this.table = table;
	}

	public int getLabelCount() {
		return labels.length;
	}

	public Object getLabel(int column) {
		// A column beyond the labels throws ArrayIndexOutOfBoundsException, unlike getCommand.
		return labels[column];
	}

	public String getCommand(int column) {
		// commands may be shorter than labels; columns past its end have no command.
		return column < commands.length ? commands[column] : null;
	}

	/** the look and feel's default footer renderer unless one was set */
	public STableCellRenderer getTableFooterRenderer() {
		if (renderer == null) {
			try {
				// Loaded lazily from the current look and feel, so a reset after a look and feel
				// change picks up the new default.
				renderer = (STableCellRenderer) getLookAndFeel().getUIDefaults()
						.getTableCellRenderer(SLookAndFeel.TABLE_DEFAULT_FOOTER_RENDERER).newInstance();
				defaultRenderer = true;
			} catch (Exception e) {
				// Any failure to load or instantiate becomes this exception, without the cause.
				throw new IllegalArgumentException("Cannot load the table footer renderer");
			}
		}
		return renderer;
	}

	public void setTableFooterRenderer(STableCellRenderer renderer) {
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
