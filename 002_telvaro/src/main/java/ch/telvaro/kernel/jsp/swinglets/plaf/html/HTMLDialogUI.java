/*
 * Dialogs render exactly like frames and take all their behaviour from HTMLFrameUI.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.plaf.SFrameUI;

public class HTMLDialogUI extends HTMLFrameUI implements SFrameUI {
}
