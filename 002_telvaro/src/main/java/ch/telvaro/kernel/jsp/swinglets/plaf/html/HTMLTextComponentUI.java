/*
 * Lets callers register and unregister text listeners on a text component UI by handing them to
 * the inherited addInternal and removeInternal methods.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import java.awt.event.TextListener;

public class HTMLTextComponentUI extends HTMLComponentUI {

   public HTMLTextComponentUI() {
      super();
   }

   public void addTextListener(TextListener aListener) {
      addInternal(aListener);
   }

   public void removeTextListener(TextListener aListener) {
      removeInternal(aListener);
   }
}
