/*
 * Inherits all behaviour from HTMLSortedTableHeaderRenderer and adds nothing for the JavaScript
 * variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLSortedTableHeaderRenderer;

public class JSSortedTableHeaderRenderer extends HTMLSortedTableHeaderRenderer {

}
