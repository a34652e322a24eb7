package ch.telvaro.kernel.jsp.swinglets.event;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Scripted listener for Window events
 *
 * @see <a href="ScriptedActionListener.html">ScriptedActionListener</a>
 */
public class ScriptedWindowListener extends ScriptedListener implements WindowListener {

    /**
     * The name of the window opened property
     */
    public static final String WINDOW_OPENDED = "onload";
    /**
     * The name of the window closed property
     */
    public static final String WINDOW_CLOSED = "onunload";
    /**
     * The name of the window closing property
     */
    public static final String WINDOW_CLOSING = "onunloading";
    /**
     * The name of the window activated property
     */
    public static final String WINDOW_ACTIVATED = "onactivate";
    /**
     * The name of the window deactivated property
     */
    public static final String WINDOW_DEACTIVATED = "ondeactivate";
    /**
     * The name of the window iconified property
     */
    public static final String WINDOW_ICONIFIED = "oniconified";
    /**
     * The name of the window deiconified property
     */
    public static final String WINDOW_DEICONIFIED = "ondeiconified";

    /**
     * Creates a scripting listener
     */
    public ScriptedWindowListener(String contentType) {
        // The content type is handed to ScriptedListener unchanged; this class adds no checks of
        // its own.
        super(contentType);
    }

    /**
     * Returns the script to execute
     */
    public Object getWindowOpenedScript() {
        // Scripts live in the inherited map under the event names such as "onload", so every
        // getter and setter pair shares one key.
        return get(WINDOW_OPENDED);
    }

    /**
     * Sets the script to execute
     */
    public ScriptedWindowListener setWindowOpenedScript(Object windowOpenedScript) {
        // Putting a second script under the same key replaces the first, so each event holds at
        // most one script.
        put(WINDOW_OPENDED, windowOpenedScript);

        // Returning this lets calls be chained, for example
        // setWindowOpenedScript(a).setWindowClosingScript(b).
        return this;
    }


    /**
     * Returns the script to execute
     */
    public Object getWindowClosingScript() {
        return get(WINDOW_CLOSING);
    }

    /**
     * Sets the script to execute
     */
    public ScriptedWindowListener setWindowClosingScript(Object windowClosingScript) {
        // WINDOW_CLOSING is stored as "onunloading", a key distinct from "onunload" used for the
        // closed event.
        put(WINDOW_CLOSING, windowClosingScript);

        return this;
    }

    /**
     * Returns the script to execute
     */
    public Object getWindowClosedScript() {
        return get(WINDOW_CLOSED);
    }

    /**
     * Sets the script to execute
     */
    public ScriptedWindowListener setWindowClosedScript(Object windowClosedScript) {
        put(WINDOW_CLOSED, windowClosedScript);

        return this;
    }


    /**
     * Returns the script to execute
     */
    public Object getWindowIconifiedScript() {
        return get(WINDOW_ICONIFIED);
    }

    /**
     * Sets the script to execute
     */
    public ScriptedWindowListener setWindowIconifiedScript(Object windowIconifiedScript) {
        put(WINDOW_ICONIFIED, windowIconifiedScript);

        return this;
    }

    /**
     * Returns the script to execute
     */
    public Object getWindowDeiconifiedScript() {
        return get(WINDOW_DEICONIFIED);
    }

    /**
     * Sets the script to execute
     */
    public ScriptedWindowListener setWindowDeiconifiedScript(Object windowDeiconifiedScript) {
        put(WINDOW_DEICONIFIED, windowDeiconifiedScript);

        return this;
    }

    /**
     * Returns the script to execute
     */
    public Object getWindowActivatedScript() {
        return get(WINDOW_ACTIVATED);
    }

    /**
     * Sets the script to execute
     */
    public ScriptedWindowListener setWindowActivatedScript(Object windowActivatedScript) {
        put(WINDOW_ACTIVATED, windowActivatedScript);

        return this;
    }


    /**
     * Returns the script to execute
     */
    public Object getWindowDeactivatedScript() {
        return get(WINDOW_DEACTIVATED);
    }

    /**
     * Sets the script to execute
     */
    public ScriptedWindowListener setWindowDeactivatedScript(Object windowDeactivatedScript) {
        put(WINDOW_DEACTIVATED, windowDeactivatedScript);

        return this;
    }


    /**
     * The AWT callbacks are empty, so a window event never runs a stored script here; the scripts
     * are only data kept under the event names.
     */
    public void windowOpened(WindowEvent e) {}

    public void windowClosing(WindowEvent e) {}

    public void windowClosed(WindowEvent e) {}

    public void windowIconified(WindowEvent e) {}

    public void windowDeiconified(WindowEvent e) {}

    public void windowActivated(WindowEvent e) {}

    public void windowDeactivated(WindowEvent e) {}
}
