package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SToolBar;

import java.io.PrintWriter;

/**
 * WMLToolBarUI
 *
 */
public class WMLToolBarUI
    extends WMLContainerUI
{
  /**
   * Tool bars are not written in WML; nothing is painted.
   */
  public void update(PrintWriter out, SComponent c)
  {
    if (c.isVisible() == false) {
      return;
    }
    // The cast throws ClassCastException for any other component type, even though nothing is
    // written.
    SToolBar bar = (SToolBar) c;
  }
}
