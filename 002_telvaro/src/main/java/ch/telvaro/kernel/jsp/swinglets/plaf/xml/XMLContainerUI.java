/*
 * Writes a container by delegating to its children. The header pass calls paintHeader on each
 * child in index order. The body pass either paints each child or, when a layout manager is set,
 * hands the container and the writer to the layout manager.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.plaf.SContainerUI;

import java.io.PrintWriter;

public class XMLContainerUI extends XMLComponentUI implements SContainerUI {

    public void updateHeader(Object out, SComponent c)
    {
        updateHeader((PrintWriter) out, c);
    }

    public void updateHeader(PrintWriter out, SComponent c)
    {
        SContainer container = (SContainer) c;
        // Unlike update, this loop runs even when the container is invisible.
        for (int i = 0; i < container.getComponentCount(); i++)
            container.getComponent(i).paintHeader(out);

    }

    public void update(Object out, SComponent c)
    {
        update((PrintWriter) out, c);
    }

    public void update(PrintWriter out, SComponent c)
    {
        if (!c.isVisible()) return;
        SContainer container = (SContainer) c;
        if (container.getLayoutManager() == null) {
            for (int i = 0; i < container.getComponentCount(); i++)
                container.getComponent(i).paint(out);
        }
        else {
            container.getLayoutManager().layoutContainer(container, out);
        }
    }

    public void update(SComponent c, int action, int index) {
    }

}
