/*
 * Inherits all behaviour from HTMLCharacterUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLCharacterUI;

public class JSCharacterUI extends HTMLCharacterUI {

}
