package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SwingletManager;
import ch.telvaro.kernel.jsp.swinglets.plaf.SBorderUI;
import ch.telvaro.kernel.jsp.swinglets.theme.STheme;

import java.io.PrintWriter;

/**
 * An HTML and JavaScript implementation for borders
 *
 * @see SBorderUI
 * @see ch.telvaro.kernel.jsp.swinglets.border.SAbstractBorder
 */
public abstract class HTMLBorderUI extends SBorderUI {

    /**
     * Returns the theme
     */
    public STheme getTheme() {
        // The theme is looked up on every call from the shared manager, so theme changes are seen
        // immediately.
        return SwingletManager.getSwingletManager().getTheme();
    }

    /**
     * Updates the header of the border
     *
     * @param out the writer
     * @param component the component
     */
    public void updateBorderHeader(Object out, SComponent component) {
        // The Object overloads cast to PrintWriter; any other writer type throws
        // ClassCastException.
        updateBorderHeader((PrintWriter) out, component);
    }

    /**
     * Updates the border
     *
     * @param out the writer
     * @param component the component
     */
    public void updateBorder(Object out, SComponent component) {
        updateBorder((PrintWriter) out, component);
    }

    /**
     * Updates the footer of the border
     *
     * @param out the writer
     * @param component the component
     */
    public void updateBorderFooter(Object out, SComponent component) {
        updateBorderFooter((PrintWriter) out, component);
    }

    /**
     * Updates the header of the border
     *
     * @param out the writer
     * @param component the component
     */
    public abstract void updateBorderHeader(PrintWriter out, SComponent component);

    /**
     * Updates the border
     *
     * @param out the writer
     * @param component the component
     */
    public abstract void updateBorder(PrintWriter out, SComponent component);

    /**
     * Updates the footer of the border
     *
     * @param out the writer
     * @param component the component
     */
    public abstract void updateBorderFooter(PrintWriter out, SComponent component);
}
