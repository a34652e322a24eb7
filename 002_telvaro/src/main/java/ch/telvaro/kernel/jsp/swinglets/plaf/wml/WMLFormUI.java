package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

/**
 * Form is a root container within a frame to tell the browser
 * where the data is send to.
 */
public class WMLFormUI extends WMLContainerUI {
	
}
