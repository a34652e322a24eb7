/*
 * Registers and unregisters text listeners on a text component UI by passing them to the inherited
 * addInternal and removeInternal.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import java.awt.event.TextListener;

public class XMLTextComponentUI 
extends XMLComponentUI {

  public void addTextListener (TextListener listener) {
    addInternal (listener);
  }

  public void removeTextListener (TextListener listener) {
    removeInternal (listener);
  }

}
