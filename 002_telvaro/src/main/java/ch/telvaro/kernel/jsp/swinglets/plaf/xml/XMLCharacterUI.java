/*
 * Paints an SCharacter by using its integer code as an index into a fixed table of markup strings.
 * getSpecialText and the static getSpecialCharacter do the same lookup for callers that need the
 * string rather than output.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SCharacter;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.plaf.SCharacterUI;

import java.io.PrintWriter;

/**
 * XMLCharacterUI
 *
 */
public class XMLCharacterUI
    extends XMLComponentUI implements SCharacterUI
{
  /**
   * Paint the character.
   */
  public void update(PrintWriter out, SComponent c) {
    if ( c.isVisible() == false ) {
      return;
    }

    SCharacter character = (SCharacter) c;
    // The code must lie between 0 and 7; any other value throws ArrayIndexOutOfBoundsException.
    // For example, code 2 writes "<BR>".
    out.print( characters[ character.getCharacter() ] );
  }

  public String getSpecialText( int character ) {
    return characters[ character ];
  }

  //
  // Static helper methods
  //
  /**
   * Show the character, not in the Interface of the object
   */
  public static String getSpecialCharacter( int character ) {
    // This is the same lookup as in update, with the same index range, available without an
    // instance.
    return characters[ character ];
  }

  //
  // Constants
  //

  protected static String[] characters = {
    "&nbsp;",
    "<P>",
    "<BR>",
    "\"",
    "&#38;",
    "'",
    "&#62;",
    "&#60;" };
}
