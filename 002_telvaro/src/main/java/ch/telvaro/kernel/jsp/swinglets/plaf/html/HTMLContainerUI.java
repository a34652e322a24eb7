/*
 * Renders a container by walking its children. The header pass asks every child for its header.
 * The body pass either paints the children in index order or hands the whole container to its
 * layout manager. An invisible container emits nothing for its children.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.plaf.SContainerUI;

import java.io.PrintWriter;

public class HTMLContainerUI extends HTMLComponentUI implements SContainerUI {

    public void updateHeader(final Object out, final SComponent c) {
        updateHeader((PrintWriter)out, c);
    }

    public void updateHeader(final PrintWriter out, final SComponent c) {
        if (!c.isVisible()) {
            return;
        }
        // The cast requires an SContainer; any other component type throws ClassCastException.
        SContainer container = (SContainer)c;
        for (int index = 0; index < container.getComponentCount(); ++index) {
            container.getComponent(index).paintHeader(out);
        }
    }

    public void update(final Object out, final SComponent c) {
        update((PrintWriter)out, c);
    }

    public void update(final PrintWriter out, final SComponent c) {
        if (!c.isVisible()) {
            return;
        }
        SContainer container = (SContainer)c;
        // Without a layout manager the children are painted one after another with no markup
        // around them; with one, the manager decides where they go.
        if (container.getLayoutManager() == null) {
            for (int index = 0; index < container.getComponentCount(); ++index) {
                container.getComponent(index).paint(out);
            }
        } else {
            container.getLayoutManager().layoutContainer(container, out);
        }
    }

    /**
     * Container change notifications are ignored.
     */
    public void update(final SComponent c, final int type, final int index) {
    }
}
