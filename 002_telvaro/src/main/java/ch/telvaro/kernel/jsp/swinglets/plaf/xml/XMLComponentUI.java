/*
 * Base for the XML UI classes. The Object-typed entry points cast their writer to PrintWriter and
 * call the PrintWriter overloads, which subclasses override to emit their own markup. The default
 * update writes a component's properties as one tag per property, and updateComponentHeader and
 * updateComponentFooter bracket it with Component tags, so a caller writes header, body and footer
 * in that order. Listeners passed to addListener go into a lazily created Vector shared by add and
 * remove. The look-and-feel class is loaded once and kept in a static field.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SwingletManager;
import ch.telvaro.kernel.jsp.swinglets.plaf.SComponentUI;
import ch.telvaro.kernel.jsp.swinglets.theme.STheme;

import java.io.PrintWriter;
import java.util.EventListener;
import java.util.Vector;

/**
 * The base UI class.
 * @see SComponentUI
 */

public abstract class XMLComponentUI
        implements SComponentUI {

    /**
     * The look and feel class associated with this UI.
     */
    public
    Class getLookAndFeel() {
        // The first call loads the class by name and stores it in the static field, so later calls
        // from any instance return the same Class without another lookup.
        return (xmlLookAndFeelClass == null) ?
                (xmlLookAndFeelClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.xml.XMLLookAndFeel")) :
                xmlLookAndFeelClass;
    }



    public static final String CSS_CLASS = "CSS_CLASS";

    static Class xmlLookAndFeelClass;

    public STheme getTheme() {
        SwingletManager sm = SwingletManager.getSwingletManager();
        // Falls back to the default theme when no SwingletManager is returned.
        return (sm == null) ? SwingletManager.getDefaultTheme() : sm.getTheme();
    }

    public void initFrameSets(SComponent component){

    }

    public void updateHeader(Object out, SComponent component)
    {
        // Passing anything other than a PrintWriter to these Object overloads fails with
        // ClassCastException at the cast.
        updateHeader((PrintWriter) out, component);
    }

    public void updateScript(Object out, SComponent component)
    {
        updateScript((PrintWriter) out, component);
    }

    public void updateComponentHeader(Object out, SComponent component)
    {
        updateComponentHeader((PrintWriter) out, component);
    }

    public void update(Object out, SComponent c)
    {
        // The cast call dispatches to the subclass's PrintWriter update, which is how this Object
        // entry point reaches, for example, the checkbox markup.
        update((PrintWriter) out, c);
    }

    public void updateComponentFooter(Object out, SComponent component)
    {
        updateComponentFooter((PrintWriter) out, component);
    }

    public void updateEvent(Object out, SComponent c)
    {
        updateEvent((PrintWriter) out, c);
    }

    /**
     * @see SComponentUI
     **/
    public void updateHeader(PrintWriter out, SComponent component)
    {

    }


    public void updateScript(PrintWriter out, SComponent component)
    {

    }





    /**
     * If this component is a Composit, the startTag is updated.
     * @see SComponentUI
     *
     */
    public void updateComponentHeader(PrintWriter out, SComponent component)
    {
        out.println("<Component>");
    }


    /**
     * The common tags for each swinglet are updated
     * @param out the textstream the code will be written to
     * @param c the swinglet whose properties will be written
     */
    public void update(PrintWriter out, SComponent c)
    {
        // An invisible component writes nothing at all, not even the trailing Component tag.
        if (!c.isVisible()) return;

        // Each optional property is written only when non-null, while enabled, opaque and tabindex
        // are written every time. The value follows the tag name inside the tag, so a name of "ok"
        // gives <name ok />.
        if (c.getCursor() != null) {

            out.print("<cursor ");
            out.print(c.getCursor().getType());
            out.println(" />");
        }

        if (c.getName() != null) {
            out.print("<name ");
            out.print(c.getName());
            out.println(" />");
        }

        out.print("<enabled ");
        out.print(c.isEnabled());
        out.println(" />");

        if (c.getBackground() != null) {
            out.print("<background ");
            // Colors are written as the integer returned by getRGB, not as a hex string.
            out.print(c.getBackground().getRGB());
            out.println(" />");
        }

        if (c.getForeground() != null) {
            out.print("<foreground ");
            out.print(c.getForeground().getRGB());
            out.println(" />");
        }

        out.print("<opaque ");
        out.print(c.isOpaque());
        out.println(" />");

        if (c.getFont() != null) {
            out.println("<font>");
            out.print("<fontName ");
            out.print(c.getFont().getName());
            out.println(" />");

            out.print("<fontSize ");
            out.print(c.getFont().getSize());
            out.println(" />");

            out.print("<fontStyle ");
            out.print(c.getFont().getStyle());
            out.println(" />");

            out.println("</font>");
        }

        // An alignment of 0 writes no tag. A value other than 4, 2 or 32 (vertical: 1, 16 or 8)
        // writes the tag with no value.
        if (c.getHorizontalAlignment() != 0) {
            out.print("<horiontalAlignment ");
            if (c.getHorizontalAlignment() == 4) out.print("left");
            else if (c.getHorizontalAlignment() == 2) out.print("center");
            else if (c.getHorizontalAlignment() == 32) out.print("right");

            out.println(" />");
        }

        if (c.getVerticalAlignment() != 0) {
            out.print("<verticalAlignment ");
            if (c.getVerticalAlignment() == 1) out.print("top");
            else if (c.getVerticalAlignment() == 16) out.print("middle");
            else if (c.getVerticalAlignment() == 8) out.print("bottom");
            out.println(" />");
        }

        if (c.getLocale() != null) {
            out.println("<locale>");
            out.print("<language ");
            out.print(c.getLocale().getLanguage());
            out.println(" />");

            out.print("<country ");
            out.print(c.getLocale().getCountry());
            out.println(" />");
            out.println("</locale>");
        }

        if (c.getSize() != null) {
            out.println("<size>");

            out.print("<width ");
            out.print(c.getSize().width);
            out.println(" />");

            out.print("<height ");
            out.print(c.getSize().height);
            out.println(" />");
            out.println("</size>");
        }

        if (c.getToolTipText() != null) {
            out.print("<tooltiptext ");
            out.print(c.getToolTipText());
            out.println(" />");
        }

        out.print("<tabindex ");
        out.print(c.getTabIndex());

        out.println(" />");

        if (c.getComponentUrl() != null) {
            out.print("<componentUrl ");
            out.print(c.getComponentUrl());
            out.println(" />");
        }

        out.println("<Component />");
    }

    /**
     * If this component is a Composit, the endTag is updated.
     * @see SComponentUI
     *
     */
    public void updateComponentFooter(PrintWriter out, SComponent component)
    {
        out.println("</Component>");
    }




    /**
     * The Event handlers are written to the output
     * @param out the textstream the code has to be written to
     * @param c the swinglet whose Listeners have to be written
     */
    public void updateEvent(PrintWriter out, SComponent c)
    {
    }

    /**
     * These callbacks, like addListeners and removeListeners, do nothing here; subclasses override
     * the ones they need.
     */
    public void update(SComponent c, int action, int index)
    {
    }

    public void update(SComponent c, int action, Object param)
    {
    }

    // Listeners
    protected Vector swingletListeners;

    public void addListener(EventListener eventListener)
    {
        addInternal(eventListener);
    }

    public void removeListener(EventListener eventListener)
    {
        removeInternal(eventListener);
    }

    public void addListeners(SComponent component)
    {
    }

    public void removeListeners(SComponent component)
    {
    }

    protected void addInternal(EventListener eventListener)
    {
        // The Vector is created on the first add, so the field stays null until a listener is
        // registered. The same listener added twice is stored twice.
        if (swingletListeners == null)
            swingletListeners = new Vector();
        swingletListeners.addElement(eventListener);
    }

    protected void removeInternal(EventListener eventListener)
    {
        // Removing before any add does nothing. Vector.removeElement drops only the first matching
        // entry, so one of two duplicates remains after a single removal.
        if (swingletListeners != null)
            swingletListeners.removeElement(eventListener);
    }




    static Class loadClass(String name)
    {
        try
        {
            // A missing class is rethrown as NoClassDefFoundError with the original message; being
            // an Error, callers of getLookAndFeel are not forced to catch it.
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
