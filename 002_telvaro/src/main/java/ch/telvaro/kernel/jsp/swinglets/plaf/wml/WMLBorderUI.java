/*
 * Border delegate for WML that draws no decoration: header and footer write nothing, and the body
 * just paints the component through its own UI.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.plaf.SBorderUI;

import java.io.PrintWriter;

public class WMLBorderUI extends SBorderUI {

  public void updateBorderHeader(Object out, SComponent c) {
  }

  public void updateBorder(Object out, SComponent c) {
        // Throws ClassCastException if out is not a PrintWriter.
        updateBorder((PrintWriter)out, c);
  }

  public void updateBorder(PrintWriter out, SComponent c) {
    c.getUI().update(out, c);
  }

  public void updateBorderFooter(Object out, SComponent c) {
  }

}
