/*
 * Renders a file chooser by returning early when it is hidden and otherwise casting it, writing
 * nothing to the output.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFileChooser;

import java.io.PrintWriter;

/**
 * UI of a FileChooser. Writes no WML output.
 *
 */
public class WMLFileChooserUI extends WMLComponentUI {
  
  public void update(PrintWriter out, SComponent c) {
  	if (! c.isVisible())
  		return;
  	SFileChooser fileChooser = (SFileChooser) c;
  	
  }
	
}
