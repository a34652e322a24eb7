/*
 * Inherits all behaviour from HTMLFlowLayoutUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLFlowLayoutUI;

public class JSFlowLayoutUI extends HTMLFlowLayoutUI {

}
