/*
 * Writes a button as a Button element. The superclass writes its attributes first. Then a child
 * element is written for each property that is set: the text, the selected state and each icon
 * URL. Last comes the closing tag.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SAbstractButton;
import ch.telvaro.kernel.jsp.swinglets.SComponent;

import java.io.PrintWriter;

/**
 * XMLButtonUI
 *
 */

public class XMLButtonUI
    extends XMLComponentUI
{
  /**
   * Update the attributes.
   */
  public void update(PrintWriter out, SComponent c) {
    // An invisible button writes no element at all.
    if ( c.isVisible() == false ) {
      return;
    }

    SAbstractButton b = (SAbstractButton) c;

    // Write button start
    out.println( "<Button>" );

    //
    // Update the attributes for the button
    //
    super.update(out, c);

    if ( b.getText() != null ) {
      out.println( "<text " );
      // The text is written unescaped on its own line, between the "<text " and " />" lines.
      out.println( b.getText() );
      out.println( " />" );
    }

    // The selected state is written only when it is true, so the printed value is always "true"; a
    // missing element means not selected.
    if ( b.isSelected() ) {
      out.println( "<selected " );
      out.println( b.isSelected() );
      out.println( " />" );
    }

    if ( b.getIcon() != null ) {
      out.println( "<icon " );
      // Only the icon's URL is written, and the same pattern repeats for each of the other icons
      // below.
      out.println( b.getIcon().getUrl() );
      out.println( " />" );
    }

    if ( b.getPressedIcon() != null ) {
      out.println( "<pressedIcon " );
      out.println( b.getPressedIcon().getUrl() );
      out.println( " />" );
    }

    if ( b.getSelectedIcon() != null ) {
      out.println( "<selectedIcon " );
      out.println( b.getSelectedIcon().getUrl() );
      out.println( " />" );
    }

    if ( b.getRolloverIcon() != null ) {
      out.println( "<rolloverIcon " );
      out.println( b.getRolloverIcon().getUrl() );
      out.println( " />" );
    }

    if ( b.getRolloverSelectedIcon() != null ) {
      out.println( "<rolloverSelectedIcon " );
      out.println( b.getRolloverSelectedIcon().getUrl() );
      out.println( " />" );
    }

    // Write button end
    out.println( "</Button>" );
  }
}
