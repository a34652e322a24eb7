/*
 * Renders a visible single-line text field as one HTML INPUT tag. Its size and length limit come
 * from the component, and the shared HTMLUtility helpers add the name, tab index, escaped value,
 * tooltip, event attributes and a disabled flag.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STextField;

public class HTMLTextFieldUI extends HTMLComponentUI {

   public HTMLTextFieldUI() {
      super();
   }

   public void update(java.io.PrintWriter out, SComponent aComponent) {

      if(!aComponent.isVisible())
         return;

      STextField textfield = (STextField)aComponent;
      out.print("<INPUT SIZE=\"");
         out.print(textfield.getColumns());
         out.println("\"");
      out.print(" MAXLENGTH=\"");
         out.print(textfield.getMaxLength());
         out.println("\"");

      // component name (is the first parameter)
      if(aComponent.isEnabled())
         HTMLUtility.setName(out, textfield);

      // if TABindex > 0 && enabled
      HTMLUtility.setTabIndex(out, aComponent);

      // set the value of the Text field
         HTMLUtility.setValue(out, textfield);

      // status text
      HTMLUtility.setMouseOverStatusText(out, aComponent.getToolTipText());

      // update special events
      updateEvent(out, aComponent);

      // disabled
      if(!aComponent.isEnabled()) {
         // A disabled field also got no NAME attribute above, so it is written without a name to
         // submit its value under.
         out.println(" DISABLED");
      }
   
      out.println(">");
   }
}
