/*
 * Menu UI that renders exactly like a menu item.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

public class XMLMenuUI extends XMLMenuItemUI {
}
