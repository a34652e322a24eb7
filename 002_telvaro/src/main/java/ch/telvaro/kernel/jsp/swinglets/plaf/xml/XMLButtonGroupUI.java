package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SButtonGroup;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SRadioButton;

import java.io.PrintWriter;
import java.util.Enumeration;

/**
 * XMLButtonGroupUI
 *
 */
public class XMLButtonGroupUI
    extends XMLContainerUI
{
  /**
   * Paint the components in the container.
   */
  public void update(PrintWriter out, SComponent c) {
    if ( c.isVisible() == false ) {
      return;
    }

    SButtonGroup group = (SButtonGroup) c;

    // Write group start
    out.println( "<ButtonGroup>" );

    //
    // Update the attributes for the button group
    //
    super.update(out, c);


    // write all radio buttons of the group
    Enumeration enumer = group.getAllComponents();
    while (enumer.hasMoreElements()) {
      // Every member of the group must be an SRadioButton, or this throws ClassCastException.
      SRadioButton comp = (SRadioButton) enumer.nextElement();
      comp.paint(out);
    }
    // Write group end
    out.println( "</ButtonGroup>" );
  }
}
