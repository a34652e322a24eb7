package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.plaf.SFrameUI;

/**
 * The base dialog UI class.
 */
public class XMLDialogUI extends XMLFrameUI implements SFrameUI {

}
