package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SCharacter;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.plaf.SCharacterUI;

import java.io.PrintWriter;

/**
 * An HTML and JavaScript implementation for special character.
 *
 * @see HTMLComponentUI
 * @see ch.telvaro.kernel.jsp.swinglets.SCharacter
 */
public class HTMLCharacterUI extends HTMLComponentUI implements SCharacterUI {

    /**
     * Updates the component by printing the HTML text of its special character
     *
     * @param out the writer
     * @param c the component
     */
    public void update(PrintWriter out, SComponent c) {
        if (!c.isVisible()) {
            return;
        }

        SCharacter character = (SCharacter) c;

        // The character code indexes the table directly; codes outside 0 to 7 throw
        // ArrayIndexOutOfBoundsException.
        out.print(characters[character.getCharacter()]);
    }

    /**
     * Returns the text for the special character
     *
     * @param character the character code
     */
    public String getSpecialText(int character) {
        return characters[character];
    }

    /**
     * Returns the character for special character
     */
    public static String getSpecialCharacter(int character) {
        return characters[character];
    }
    // HTML text of the special characters, indexed by character code
    protected static String[] characters = new String[]{"&nbsp;", "<P>", "<BR>", "\"", "&#38;", "'", "&#62;", "&#60;"};
}
