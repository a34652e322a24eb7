package ch.telvaro.kernel.jsp.swinglets.plaf;

/**
 * A pluggable look and feel interface for character edition. Any implementation
 * of this interface is shared among all characters that use the SCharacter
 * object and renders it. Subclasses can define specialized renderers.
 *
 * @see SComponentUI
 * @see ch.telvaro.kernel.jsp.swinglets.SCharacter
 */
public interface SCharacterUI extends SComponentUI {

    /**
     * Returns the text for the special character
     *
     * @param character the character
     */
    public String getSpecialText(int character);
}
