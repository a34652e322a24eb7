package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

/**
 * A panel is a container of components.
 * It is used as a sub-panel within frames.
 *
 */
public class WMLPanelUI extends WMLContainerUI {
		
}
