package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.plaf.SFrameUI;

/**
 * UI for dialog windows; renders like a frame.
 */
public class WMLDialogUI extends WMLFrameUI implements SFrameUI {
	
}
