/*
 * Renders a container by painting its children. updateHeader lets every child paint its header.
 * update paints the children's bodies in order when there is no layout manager, and otherwise
 * hands the whole container to the manager's layoutContainer.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.plaf.SContainerUI;

import java.io.PrintWriter;

public class WMLContainerUI extends WMLComponentUI implements SContainerUI {

  public void updateHeader(Object out, SComponent c) {
        updateHeader((PrintWriter)out, c);
  }

  public void updateHeader(PrintWriter out, SComponent c) {
    SContainer container = (SContainer)c;

    // Headers are visited without any visibility check, unlike update, which returns early for an
    // invisible container.
    for (int i=0; i<container.getComponentCount(); i++) {
       container.getComponent(i).paintHeader(out);
    }
  }

  public void update(Object out, SComponent c) {
        update((PrintWriter)out, c);
  }

  public void update(PrintWriter out, SComponent c) {
        if (!((SComponent)c).isVisible()) return;

        SContainer container = (SContainer)c;

        if (container.getLayoutManager() == null) {
                for (int i=0; i<container.getComponentCount(); i++)
                container.getComponent(i).paint(out);
    }
    else
        container.getLayoutManager().layoutContainer(container, out);
  }

  /**
   * The tab-placement update hook is a no-op for WML.
   */
  public void update(SComponent c, int index, int tabPlacement)
  {
  }

}
