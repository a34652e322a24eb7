package ch.telvaro.kernel.jsp.swinglets.plaf;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLayoutManager;
import ch.telvaro.kernel.jsp.swinglets.SUIDefaults;
import ch.telvaro.kernel.jsp.swinglets.border.SBorder;

import java.io.Serializable;

/**
 * An abstract representation of a look and feel. One implementation of this
 * class per look and feel is shared among all components in the system. Final
 * implementations of this class render the interface for a specific look and
 * feel, such as Basic, Metal etc. To configure the default component look &
 * feels, subclasses should overwrite the initClassDefaults method.
 *
 * @see SUIDefaults
 * @see SColor
 */
public abstract class SLookAndFeel implements Serializable {

    /**
     * Identifies the default table cell renderer
     */
    public static final String TABLE_DEFAULT_CELL_RENDERER = "_TABLE_DCR";
    /**
     * Identifies the default table header renderer
     */
    public static final String TABLE_DEFAULT_HEADER_RENDERER = "_TABLE_DHR";
    /**
     * Identifies the default table footer renderer
     */
    public static final String TABLE_DEFAULT_FOOTER_RENDERER = "_TABLE_DFR";
    /**
     * Identifies the default tree cell renderer
     */
    public static final String TREE_DEFAULT_CELL_RENDERER = "_TREE_DCR";
    /**
     * Identifies the default tabbed pane cell renderer
     */
    public static final String TABBED_DEFAULT_CELL_RENDERER = "_TAB_DCR";
    /**
     * The look and feel defaults, created lazily
     */
    protected transient SUIDefaults defaults;

    /**
     * Returns the name of the look and feel
     */
    public abstract String getName();

    /**
     * Returns the name of the look and feel's content type
     */
    public abstract String getContentType();

    /**
     * Returns the name of the look and feel is a Writer look and feel
     */
    public abstract boolean isWriter();

    /**
     * Returns the component UI associated with the component
     */
    public abstract SComponentUI getUI(SComponent component);

    /**
     * Returns the layout UI associated with the component
     */
    public abstract SLayoutUI getLayoutUI(SLayoutManager manager);

    /**
     * Returns the border UI associated with the border
     */
    public abstract SBorderUI getBorderUI(SBorder border);

    /**
     * Returns the look and feel defaults. SUIDefaults is a collection of
     * component UI delegates, component default values, painting parameters,
     * etc. Configures the default component UI by overwriting the
     * initClassDefaults method.
     */
    public SUIDefaults getUIDefaults() {
        // Defaults are built lazily on first use; the field is transient, so after deserialization
        // it is null and gets rebuilt here.
        if (defaults == null) {
            defaults = new SUIDefaults();
			
            // initClassDefaults runs after the table is assigned to the field, so a reentrant
            // getUIDefaults call from within it sees the partly filled table instead of recursing.
            initClassDefaults(defaults);
        }
        return defaults;
    }

    /**
     * Creates and initializes look and feel specific class defaults and puts
     * them in table. Creates mappings between strings and component UI
     * delegates. Subclasses can override this method add or modify default UI
     * delegates.
     *
     * @param table
     */
    protected abstract void initClassDefaults(SUIDefaults table);

    /**
     * Returns the ID associated with this LookAndFeel.
     *
     * @see SLookAndFeel#getName
     */
    public String toString() {
        // toString relies on getName, so a subclass returning null from getName also makes
        // toString return null.
        return getName();
    }
}
