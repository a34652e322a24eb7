/*
 * Inherits all behaviour from HTMLCompoundBorderUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLCompoundBorderUI;

public class JSCompoundBorderUI extends HTMLCompoundBorderUI {

}
