/*
 * Presents a Swing TableModel as a component. It adds an optional header and footer,
 * per-look-and-feel cell renderers, and per-cell layout data such as spans, alignments and
 * background icons. That per-cell data sits in Hashtables created on the first set, keyed by
 * Point(row, column); in the horizontal alignments, row -1 stands for a whole column. Lookups
 * reuse one shared Point, so no key is allocated per read. Cell values that are SComponents follow
 * look-and-feel changes and take part in name lookups. Form events go by their _TYPE parameter to
 * the header or footer as ActionEvents.
 */
package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.event.FormEvent;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;
import ch.telvaro.kernel.jsp.swinglets.table.STableCellRenderer;
import ch.telvaro.kernel.jsp.swinglets.table.STableFooter;
import ch.telvaro.kernel.jsp.swinglets.table.STableHeader;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class STable extends SComponent {

    public STable(int numRows, int numColumns) {
        this(new DefaultTableModel(numRows, numColumns));
        // Fills every cell of the new DefaultTableModel with a Cell marker, which getValueAt
        // reports as null, so the table starts out looking empty.
        for (int row = 0; row < model.getRowCount(); row++) {
            for (int column = 0; column < model.getColumnCount(); column++) {
                model.setValueAt(new Cell(), row, column);
            }
        }
    }

    /**
     * Leaves the model null. Row and column counts are then 0, reads return null and writes are
     * ignored.
     */
    public STable() {
    }

    public STable(TableModel model) {
        this.model = model;
    }

    public Class getUIClass() {
        return uiClass == null ? (uiClass = classForName("ch.telvaro.kernel.jsp.swinglets.STable")) : uiClass;
    }

    public STable setModel(TableModel model) {
        TableModel oldModel = this.model;
        this.model = model;
        firePropertyChange("model", oldModel, model);
        return this;
    }

    public TableModel getModel() {
        return model;
    }

    public SComponent setLookAndFeel(SLookAndFeel lookAndFeel) {
        super.setLookAndFeel(lookAndFeel);
        // The header, the footer and each SComponent stored in a cell switch along with the table.
        if (tableHeader != null) tableHeader.setLookAndFeel(lookAndFeel);
        if (tableFooter != null) tableFooter.setLookAndFeel(lookAndFeel);
        for (int row = 0; row < getRowCount(); row++) {
            for (int column = 0; column < getColumnCount(); column++) {
                Object object = getValueAt(row, column);
                if (object != null && object instanceof SComponent)
                    ((SComponent) object).setLookAndFeel(lookAndFeel);
            }
        }

        return this;
    }

    public SComponent getComponent(String name) {
        // Matches this table's own name first. It then searches cell components row by row, left
        // to right, and returns the first nested match.
        if (getName().equals(name)) return this;
        Object object = null;
        SComponent component = null;
        for (int row = 0; row < getRowCount(); row++) {
            for (int column = 0; column < getColumnCount(); column++) {
                object = getValueAt(row, column);
                if (object != null && object instanceof SComponent) {
                    component = ((SComponent) object).getComponent(name);
                    if (component != null) return component;
                }
            }
        }
        return null;
    }

    public int getColumnCount() {
        if (model == null) return 0;
        return model.getColumnCount();
    }

    public STable setTableCellRenderer(STableCellRenderer tableCellRenderer) {
        // Keys the renderer by the current look and feel's class name, the same key that
        // getTableCellRenderer() uses.
        tableCellRenderers.put(getLookAndFeel().getClass().getName(), tableCellRenderer);
        return this;
    }

    public STable setTableCellRenderer(String lookAndFeel, STableCellRenderer tableCellRenderer) {
        tableCellRenderers.put(lookAndFeel, tableCellRenderer);
        return this;
    }

    public STableCellRenderer getTableCellRenderer() {
        return getTableCellRenderer(getLookAndFeel().getClass().getName());
    }

    public STableCellRenderer getTableCellRenderer(String lookAndFeel) {
        STableCellRenderer renderer = (STableCellRenderer) tableCellRenderers.get(lookAndFeel);
        // if renderer not found - create one

        if (renderer == null) {
            // The class always comes from the current look and feel's defaults, even when
            // lookAndFeel names another one. The new renderer is cached under the requested key.
            Class clazz = getLookAndFeel().getUIDefaults().getTableCellRenderer("_TABLE_DCR");
            if (clazz != null) try {
                renderer = (STableCellRenderer) clazz.newInstance();
            } catch (Exception e) {
                // Instantiation failures, including a failed cast, become
                // IllegalArgumentException.
                throw new IllegalArgumentException("Cannot load cell renderer for class " + clazz.getName());
            }

            // With no class in the defaults, null is returned and nothing is cached, so the lookup
            // runs again next time.
            if (renderer != null)
                tableCellRenderers.put(lookAndFeel, renderer);
        }

        return renderer;
    }

    public STableHeader getTableHeader() {
        return tableHeader;
    }

    public STableFooter getTableFooter() {
        return tableFooter;
    }

    public STable setTableHeader(STableHeader tableHeader) {
        // Passing the current header again returns early, with no detach, reattach or event.
        if (getTableHeader() == tableHeader) return this;

        // The old header is unlinked from this table before the new one is linked.
        if (getTableHeader() != null)
            getTableHeader().setTable(null);

        if (tableHeader != null) {
            tableHeader.setTable(this);
            // The new header takes on the table's current look and feel.
            tableHeader.setLookAndFeel(getLookAndFeel());
        }

        STableHeader oldTableHeader = this.tableHeader;
        this.tableHeader = tableHeader;
        firePropertyChange("tableHeader", oldTableHeader, tableHeader);
        return this;
    }

    public STable setTableFooter(STableFooter tableFooter) {
        if (getTableFooter() == tableFooter) return this;

        if (getTableFooter() != null)
            getTableFooter().setTable(null);

        if (tableFooter != null) {
            tableFooter.setTable(this);
            tableFooter.setLookAndFeel(getLookAndFeel());
        }

        // Unlike setTableHeader, this fires no property change.
        this.tableFooter = tableFooter;
        return this;
    }

    public STable setBackgroundIcon(SIcon backgroundIcon) {
        SIcon oldBackgroundIcon = this.backgroundIcon;
        this.backgroundIcon = backgroundIcon;
        firePropertyChange("backgroundIcon", oldBackgroundIcon, backgroundIcon);
        return this;
    }

    public SIcon getBackgroundIcon() {
        return backgroundIcon;
    }

    public int getRowCount() {
        if (model == null) return 0;
        return model.getRowCount();
    }

    public Object getValueAt(int row, int column) {
        if (model == null) return null;
        Object cell = model.getValueAt(row, column);
        // Cell markers placed by the rows-and-columns constructor read as empty.
        if (cell instanceof Cell)
            return null;

        return cell;
    }

    public STable setValueAt(Object value, int row, int column) {
        if (model == null) return this;
        // The value is written straight to the model, so it replaces a Cell marker and the cell
        // stops reading as empty.
        model.setValueAt(value, row, column);
        return this;
    }

    public int getHorizontalAlignmentAt(int column) {
        // Row -1 addresses the column's default.
        return getHorizontalAlignmentAt(-1, column);
    }

    public int getHorizontalAlignmentAt(int row, int column) {
        // With no alignment set anywhere, 0 is returned.
        if (horizontalAlignments == null) return 0;

        // Reuses the shared point as the lookup key. Point equality is by coordinates, so it still
        // finds entries stored under their own Point objects.
        point.setLocation(row, column);
        Integer i = (Integer) horizontalAlignments.get(point);

        // check the default column alignment, if no special alignment is set

        if (i == null && row != -1) {
            point.setLocation(-1, column);
            i = (Integer) horizontalAlignments.get(point);
        }

        if (i == null) return 0;

        return i.intValue();
    }

    public STable setHorizontalAlignmentAt(int alignment, int column) {
        setHorizontalAlignmentAt(alignment, -1, column);
        return this;
    }

    public STable setHorizontalAlignmentAt(int alignment, int row, int column) {
        if (horizontalAlignments == null)
            horizontalAlignments = new Hashtable();

        // Each entry gets its own Point, because the shared point moves on every lookup and a key
        // must not change once stored. Setting the same cell again replaces the earlier value.
        horizontalAlignments.put(new Point(row, column), new Integer(alignment));
        return this;
    }

    /**
     * Unlike horizontal alignment, there is no fallback to a column default: a missing entry gives
     * 0.
     */
    public int getVerticalAlignmentAt(int row, int column) {
        if (verticalAlignments == null) return 0;

        point.setLocation(row, column);
        Integer i = (Integer) verticalAlignments.get(point);

        if (i == null) return 0;

        return i.intValue();
    }

    public STable setVerticalAlignmentAt(int alignment, int row, int column) {
        if (verticalAlignments == null)
            verticalAlignments = new Hashtable();

        verticalAlignments.put(new Point(row, column), new Integer(alignment));
        return this;
    }

    public Dimension getCellSpanAt(int row, int column) {
        // Returns null when no span was set for that exact cell.
        if (cellSpans == null) return null;
        point.setLocation(row, column);
        return (Dimension) cellSpans.get(point);
    }

    public STable setCellSpanAt(Dimension dimension, int row, int column) {
        if (cellSpans == null)
            cellSpans = new Hashtable();

        cellSpans.put(new Point(row, column), dimension);
        return this;
    }

    public SIcon getBackgroundIconAt(int row, int column) {
        if (backgroundIcons == null) return null;
        point.setLocation(row, column);
        // Returns null when no icon was set for that exact cell.
        return (SIcon) backgroundIcons.get(point);
    }

    public STable setBackgroundIconAt(SIcon icon, int row, int column) {
        if (backgroundIcons == null)
            backgroundIcons = new Hashtable();

        backgroundIcons.put(new Point(row, column), icon);
        return this;
    }

    public STable setGridWidth(int gridWidth) {
        int oldGridWidth = this.gridWidth;
        this.gridWidth = gridWidth;
        firePropertyChange("gridWidth", oldGridWidth, gridWidth);
        return this;
    }

    public int getGridWidth() {
        return gridWidth;
    }

    public STable setIntercellSpacing(Dimension intercellSpacing) {
        Dimension oldIntercellSpacing = this.intercellSpacing;
        this.intercellSpacing = intercellSpacing;
        firePropertyChange("intercellSpacing", oldIntercellSpacing, intercellSpacing);
        return this;
    }

    public Dimension getIntercellSpacing() {
        return intercellSpacing;
    }

    public STable setIntercellPadding(Dimension intercellPadding) {
        Dimension oldIntercellPadding = this.intercellPadding;
        this.intercellPadding = intercellPadding;
        firePropertyChange("intercellPadding", oldIntercellPadding, intercellPadding);
        return this;
    }

    public Dimension getIntercellPadding() {
        return intercellPadding;
    }

    protected void processEvent(AWTEvent event) {
        if (event instanceof FormEvent) {
            // _TYPE tells which part sent the form: "H" routes to the header, "F" to the footer.
            String sourcetype = ((FormEvent)event).getParameter("_TYPE");
            String column = ((FormEvent)event).getParameter("_SOURCE_COLUMN");
            if (column != null && "H".equals(sourcetype) && getTableHeader() != null) {
                try {
                    // The parsed column index goes in as the ActionEvent id, with an empty
                    // command.
                    ActionEvent actionEvent = new ActionEvent(getTableHeader(), Integer.parseInt(column), "");
                    getTableHeader().processActionEvent(actionEvent);
                } catch (NumberFormatException nfe) {
                    // A non-numeric column is printed and otherwise ignored, and the footer check
                    // below still runs.
                    nfe.printStackTrace();
                }
            }
            String command = ((FormEvent)event).getParameter("_COMMAND");
            if (command != null && "F".equals(sourcetype) && getTableFooter() != null) {
                // The footer receives the submitted command string, with id 0.
                ActionEvent actionEvent = new ActionEvent(getTableFooter(), 0, command);
                getTableFooter().processActionEvent(actionEvent);
            }
        }
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // INNER CLASSES

    public class Cell {
        // default constructor
    }

    /**
     * Null after the no-argument constructor until setModel is called.
     */
    protected TableModel model;
    protected Hashtable tableCellRenderers = new Hashtable();
    protected STableHeader tableHeader;
    protected STableFooter tableFooter;
    /**
     * This table and the three below stay null until their first setter call, and each getter
     * treats null as no entry.
     */
    protected Hashtable cellSpans;
    protected Hashtable verticalAlignments;
    protected Hashtable horizontalAlignments;
    protected Hashtable backgroundIcons;
    /**
     * The grid width defaults to 1.
     */
    protected int gridWidth = 1;
    protected Dimension intercellSpacing;
    protected Dimension intercellPadding;
    protected SIcon backgroundIcon;
    protected Cell cell = new Cell();
    /**
     * Scratch key for lookups only, never stored in a table.
     */
    protected Point point = new Point();
    /**
     * Filled lazily by getUIClass and shared by all STable instances.
     */
    static Class uiClass;
}
