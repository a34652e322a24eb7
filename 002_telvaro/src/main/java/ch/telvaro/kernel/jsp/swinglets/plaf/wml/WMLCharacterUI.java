/*
 * Writes a special-character component as one entry of a fixed table of WML fragments, indexed by
 * the component's character code. The same table is exposed statically, so other delegates such as
 * WMLBorderLayoutUI can emit breaks and spaces.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SCharacter;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.plaf.SCharacterUI;

import java.io.PrintWriter;

public class WMLCharacterUI extends WMLComponentUI implements SCharacterUI {

  public void update(PrintWriter out, SComponent c) {
        if (!((SComponent)c).isVisible()) return;

        SCharacter character = (SCharacter)c;
        // The code must lie between 0 and 7, the table's bounds; any other value throws
        // ArrayIndexOutOfBoundsException.
        out.print(characters[character.getCharacter()]);
    }

    public String getSpecialText(int index) {
        return characters[index];
    }

    protected static String[] characters = {
           "&#160;",
           "<p>",
           "<br/>",
           "&#34;",
           "&#38;#38;",
           "&#39;",
           "&#62;",
           "&#38;#60;"
    };

    public static String getSpecialCharacter(int index) {
        return characters[index];
    }

}
