/*
 * Panel delegate for the JFC look and feel, with all behaviour inherited from JFCContainerUI.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.jfc;

public class JFCPanelUI extends JFCContainerUI {
}
