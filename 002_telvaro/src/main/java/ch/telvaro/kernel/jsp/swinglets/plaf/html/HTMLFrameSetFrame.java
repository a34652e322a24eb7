/*
 * A frame built by passing another frame to the SFrame constructor. Script count, listing, adding
 * and removing all go to the wrapped frame, and add and remove return this wrapper.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFrame;
import ch.telvaro.kernel.jsp.swinglets.SScript;

import java.util.Enumeration;

public class HTMLFrameSetFrame extends SFrame {

    private SFrame frame;

    public HTMLFrameSetFrame(final SFrame frame) {
        super(frame);
        // Kept because every script method forwards to it.
        this.frame = frame;
    }

    public int getScriptCount() {
        return frame.getScriptCount();
    }

    public Enumeration getScripts() {
        return frame.getScripts();
    }

    public SComponent addScript(final SScript script) {
        frame.addScript(script);
        return this;
    }

    public SComponent removeScript(final SScript script) {
        frame.removeScript(script);
        return this;
    }
}
