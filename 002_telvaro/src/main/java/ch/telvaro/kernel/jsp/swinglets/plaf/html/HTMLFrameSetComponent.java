/*
 * Stands in a container tree for another component. Script count, listing, adding and removing all
 * go to the wrapped component, so the scripts live there. getUI returns null, so this wrapper has
 * no renderer of its own.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.SScript;
import ch.telvaro.kernel.jsp.swinglets.plaf.SComponentUI;

import java.util.Enumeration;

public class HTMLFrameSetComponent extends SContainer {

    private SComponent component;

    public HTMLFrameSetComponent(final SComponent component) {
        this.component = component;
    }

    public SComponentUI getUI() {
        return null;
    }

    public int getScriptCount() {
        return component.getScriptCount();
    }

    public Enumeration getScripts() {
        return component.getScripts();
    }

    public SComponent addScript(final SScript script) {
        component.addScript(script);
        // Returns the wrapper rather than the wrapped component, so chained calls stay on the
        // wrapper.
        return this;
    }

    public SComponent removeScript(final SScript script) {
        component.removeScript(script);
        return this;
    }
}
