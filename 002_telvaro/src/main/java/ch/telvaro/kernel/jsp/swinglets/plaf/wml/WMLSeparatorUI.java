package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

/**
 * UI of a separator; uses the default component rendering.
 *
 */
public class WMLSeparatorUI extends WMLComponentUI {
	
}
