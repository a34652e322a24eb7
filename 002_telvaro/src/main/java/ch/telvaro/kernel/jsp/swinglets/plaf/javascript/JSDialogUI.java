/*
 * Reuses JSFrameUI's script and event updates unchanged and also declares SFrameUI.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.SFrameUI;

public class JSDialogUI extends JSFrameUI implements SFrameUI {
}
