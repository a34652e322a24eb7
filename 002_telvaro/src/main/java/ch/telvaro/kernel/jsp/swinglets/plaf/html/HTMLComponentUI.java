/*
 * Base HTML renderer whose hooks write nothing by default. Each Object-typed update method casts
 * its output to PrintWriter and forwards it to the PrintWriter overload with the same name.
 * Subclasses override those overloads to emit markup, and an output that is not a PrintWriter
 * fails with ClassCastException. The class also loads the look-and-feel class on first use and
 * caches it, takes the theme from the current SwingletManager, and keeps an optional list of event
 * listeners.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SwingletManager;
import ch.telvaro.kernel.jsp.swinglets.plaf.SComponentUI;
import ch.telvaro.kernel.jsp.swinglets.theme.STheme;

import java.io.PrintWriter;
import java.util.EventListener;
import java.util.Vector;

public abstract class HTMLComponentUI implements SComponentUI {

    public static final String CSS_CLASS = "CSS_CLASS";

    /**
     * Created by the first addInternal call and stays null while no listener has been added.
     */
    protected Vector swingletListeners;
    /**
     * Shared by all instances and filled on the first getLookAndFeel call.
     */
    static Class htmlLookAndFeelClass;

    public Class getLookAndFeel() {
        // Loads the class by name once and returns the cached Class after that; a missing class
        // surfaces as NoClassDefFoundError from classForName.
        return ((HTMLComponentUI.htmlLookAndFeelClass == null) ? (HTMLComponentUI.htmlLookAndFeelClass = HTMLComponentUI.classForName("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLLookAndFeel")) : HTMLComponentUI.htmlLookAndFeelClass);
    }

    public STheme getTheme() {
        SwingletManager sm;

        sm = SwingletManager.getSwingletManager();
        // Without a current manager the default theme is returned instead of the manager's theme.
        if (sm == null) {
            return SwingletManager.getDefaultTheme();
        } else {
            return sm.getTheme();
        }
    }

    public void initFrameSets(final SComponent c) {
    }

    /**
     * The Object overloads only cast and dispatch; the markup comes from the PrintWriter overloads
     * below.
     */
    public void updateHeader(final Object out, final SComponent c) {
        updateHeader((PrintWriter)out, c);
    }

    public void updateScript(final Object out, final SComponent c) {
        updateScript((PrintWriter)out, c);
    }

    public void updateComponentHeader(final Object out, final SComponent c) {
        updateComponentHeader((PrintWriter)out, c);
    }

    public void update(final Object out, final SComponent c) {
        update((PrintWriter)out, c);
    }

    public void updateComponentFooter(final Object out, final SComponent c) {
        updateComponentFooter((PrintWriter)out, c);
    }

    public void updateEvent(final Object out, final SComponent c) {
        updateEvent((PrintWriter)out, c);
    }

    /**
     * These hooks are empty, so a subclass that does not override one adds no output for that
     * phase.
     */
    public void updateHeader(final PrintWriter out, final SComponent c) {
    }

    public void updateScript(final PrintWriter out, final SComponent c) {
    }

    public void updateComponentHeader(final PrintWriter out, final SComponent c) {
    }

    public void update(final PrintWriter out, final SComponent c) {
    }

    public void updateComponentFooter(final PrintWriter out, final SComponent c) {
    }

    public void updateEvent(final PrintWriter out, final SComponent c) {
    }

    /**
     * Change notifications are ignored at this level.
     */
    public void update(final SComponent c, final int pdChange, final int index) {
    }

    public void update(final SComponent c, final int type, final Object value) {
    }

    public void addListener(final EventListener l) {
        addInternal(l);
    }

    public void removeListener(final EventListener l) {
        removeInternal(l);
    }

    public void addListeners(final SComponent component) {
    }

    public void removeListeners(final SComponent component) {
    }

    protected void addInternal(final EventListener l) {
        if (swingletListeners == null) {
            // addElement appends, so adding the same listener twice leaves two entries.
            swingletListeners = new Vector();
        }
        swingletListeners.addElement(l);
    }

    protected void removeInternal(final EventListener l) {
        // Removing before any add does nothing, and removeElement drops only the first matching
        // entry.
        if (swingletListeners != null) {
            swingletListeners.removeElement(l);
        }
    }

    static Class classForName(final String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error, so callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
