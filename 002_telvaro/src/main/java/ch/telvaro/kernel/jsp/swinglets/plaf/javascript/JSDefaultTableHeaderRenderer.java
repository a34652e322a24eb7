/*
 * Inherits all behaviour from HTMLDefaultTableHeaderRenderer and adds nothing for the JavaScript
 * variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLDefaultTableHeaderRenderer;

public class JSDefaultTableHeaderRenderer extends HTMLDefaultTableHeaderRenderer {

}
