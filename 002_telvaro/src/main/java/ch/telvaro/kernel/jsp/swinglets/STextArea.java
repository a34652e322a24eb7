/*
 * Text component that also keeps a row and column count. The counts default to 10 rows by 30
 * columns when the caller gives none, and a property change fires when either changes.
 */
package ch.telvaro.kernel.jsp.swinglets;

public class STextArea extends STextComponent {
    protected int rows;
    protected int columns;
    static Class uiClass;

    public STextArea(String text, int rows, int columns) {
        super(text);
        this.rows = rows;
        this.columns = columns;
    }

    public STextArea(String text) {
        // Keeps the given text with the default 10 by 30 size.
        this(text, 10, 30);
    }

    public STextArea(int rows, int columns) {
        this(null, rows, columns);
    }

    public STextArea() {
        // Starts with null text and the default size.
        this(null, 10, 30);
    }

    public Class getUIClass() {
        // Caches this class in its own static field, separate from the one in STextComponent.
        return uiClass == null ? (uiClass = classForName("ch.telvaro.kernel.jsp.swinglets.STextArea")) : uiClass;
    }

    public int getRows() {
        return rows;
    }

    public STextArea setRows(int rows) {
        int oldRows = this.rows;
        this.rows = rows;
        firePropertyChange("rows", oldRows, rows);
        return this;
    }

    public int getColumns() {
        return columns;
    }

    public STextArea setColumns(int columns) {
        int oldColumns = this.columns;
        this.columns = columns;
        firePropertyChange("columns", oldColumns, columns);
        return this;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
