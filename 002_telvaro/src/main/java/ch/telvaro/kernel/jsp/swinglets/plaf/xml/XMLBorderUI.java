/*
 * Abstract base for XML borders. It adapts SBorderUI's Object-typed callbacks to PrintWriter
 * overloads that subclasses implement. It also supplies the theme that subclasses use for their
 * colour fallbacks.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SwingletManager;
import ch.telvaro.kernel.jsp.swinglets.plaf.SBorderUI;
import ch.telvaro.kernel.jsp.swinglets.theme.STheme;

import java.io.PrintWriter;

/**
 * XMLBorderUI
 *
 */
public abstract class XMLBorderUI
    extends SBorderUI
{

  /**
   * Get L&F Theme
   */
  public STheme getTheme()
  {
    // The theme comes from the static SwingletManager, not from the component being painted.
    return SwingletManager.getSwingletManager().getTheme();
  }

  public void updateBorderHeader( Object out, SComponent c )
  {
    // The cast throws ClassCastException if out is not a PrintWriter; the call then goes to the
    // abstract PrintWriter overload.
    updateBorderHeader( (PrintWriter) out, c );
  }

  public void updateBorder( Object out, SComponent c )
  {
    updateBorder( (PrintWriter) out, c );
  }

  public void updateBorderFooter( Object out, SComponent c )
  {
    updateBorderFooter( (PrintWriter) out, c );
  }

  /**
   * Paint the beginning of the border.
   */
  public abstract void updateBorderHeader( PrintWriter out, SComponent c );

  /**
   * Paint the border and/or component.
   */
  public abstract void updateBorder( PrintWriter out, SComponent c );

  /**
   * Paint the end of the border.
   */
  public abstract void updateBorderFooter( PrintWriter out, SComponent c );
}
