/*
 * Inherits all behaviour from HTMLInternalFrameUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLInternalFrameUI;

public class JSInternalFrameUI extends HTMLInternalFrameUI {

}
