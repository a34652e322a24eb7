/*
 * Inherits all behaviour from HTMLMatteBorderUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLMatteBorderUI;

public class JSMatteBorderUI extends HTMLMatteBorderUI {

}
