/*
 * Inherits all behaviour from HTMLBevelBorderUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLBevelBorderUI;

public class JSBevelBorderUI extends HTMLBevelBorderUI {

}
