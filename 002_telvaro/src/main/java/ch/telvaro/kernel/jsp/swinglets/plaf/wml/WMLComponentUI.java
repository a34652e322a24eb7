/*
 * Abstract base for WML delegates. The Object-typed SComponentUI entry points cast the writer to
 * PrintWriter and forward to PrintWriter overloads. Those overloads are empty here, so a subclass
 * overrides only the phases it outputs. Listeners are kept in a list created on the first add.
 * getLookAndFeel reports the WML look-and-feel class, loaded once and cached in a static field.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.plaf.SComponentUI;

import java.io.PrintWriter;
import java.util.EventListener;
import java.util.Vector;

public abstract class WMLComponentUI implements SComponentUI {

    public Class getLookAndFeel() {
        return wmlLookAndFeelClass == null ? wmlLookAndFeelClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLLookAndFeel") : wmlLookAndFeelClass;
    }


    /**
     * Delegates to <code>updateHeader(PrintWriter, SComponent)</code>.
     */
    public void updateHeader(Object out, SComponent c) {
        updateHeader((PrintWriter)out, c);
    }

    /**
     * Delegates to <code>updateScript(PrintWriter, SComponent)</code>.
     */
    public void updateScript(Object out, SComponent c) {
        updateScript((PrintWriter)out, c);
    }

    /**
     * Delegates to <code>updateComponentHeader(PrintWriter, SComponent)</code>.
     */
    public void updateComponentHeader(Object out, SComponent c) {
        updateComponentHeader((PrintWriter)out, c);
    }

    /**
     * Delegates to <code>update(PrintWriter, SComponent)</code>.
     */
    public void update(Object out, SComponent c) {
        // Any out that is not a PrintWriter throws ClassCastException in this and every other
        // forwarding method.
        update((PrintWriter)out, c);
    }

    /**
     * Delegates to <code>updateComponentFooter(PrintWriter, SComponent)</code>.
     */
    public void updateComponentFooter(Object out, SComponent c) {
        updateComponentFooter((PrintWriter)out, c);
    }

    /**
     * Delegates to <code>updateEvent(PrintWriter, SComponent)</code>.
     */
    public void updateEvent(Object out, SComponent c) {
        updateEvent((PrintWriter)out, c);
    }

    /**
     * The empty PrintWriter hooks below are the defaults. Because the forwarding methods dispatch
     * virtually, a subclass override of these is also reached through the Object entry points.
     */
    public void updateHeader(PrintWriter out, SComponent c) {
    }

    public void updateScript(PrintWriter out, SComponent c) {
    }

    public void updateComponentHeader(PrintWriter out, SComponent c) {
    }

    public void update(PrintWriter out, SComponent c) {
    }

    public void updateComponentFooter(PrintWriter out, SComponent c) {
    }

    public void updateEvent(PrintWriter out, SComponent c) {
    }

    /**
     * The size and constraint update hooks are ignored by WML delegates.
     */
    public void update(SComponent c, int preferred, int available) {
    }

    public void update(SComponent c, int minimum, Object constraints) {
    }

    /**
     * Duplicates are kept, since addElement does not check for them. removeListener drops only the
     * first matching entry.
     */
    public void addListener(EventListener listener) {
        addInternal(listener);
    }

    public void removeListener(EventListener listener) {
        removeInternal(listener);
    }

    /**
     * Component binding is a no-op here, so nothing is attached when the look and feel wires a
     * component to this delegate.
     */
    public void addListeners(SComponent c) {
    }

    public void removeListeners(SComponent c) {
    }

    protected void addInternal(EventListener listener) {
        // The list stays null until the first add, so a removal before any add does nothing.
        if ( swingletListeners == null )
              swingletListeners = new Vector();

        swingletListeners.addElement(listener);
    }

    protected void removeInternal(EventListener listener) {
        if ( swingletListeners != null )
              swingletListeners.removeElement(listener);
    }

    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Holds registered listeners in the order they were added; null until addInternal first runs.
     */
    protected Vector    swingletListeners;
    static Class wmlLookAndFeelClass;

}
