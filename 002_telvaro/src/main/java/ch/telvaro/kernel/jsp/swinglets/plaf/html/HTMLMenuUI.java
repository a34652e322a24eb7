/*
 * Menus render exactly like menu items and inherit the whole cell, colour and link logic.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

public class HTMLMenuUI extends HTMLMenuItemUI {
}
