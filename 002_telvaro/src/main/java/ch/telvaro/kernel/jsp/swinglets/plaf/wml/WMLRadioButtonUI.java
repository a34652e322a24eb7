package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SRadioButton;

import java.io.PrintWriter;

/**
 * A radio button, written as a WML option whose value is its index in the group.
 */
public class WMLRadioButtonUI extends WMLComponentUI {
	 
/**
 * Update the UI.
 */
public void update(PrintWriter out, SComponent c) {

	if (! c.isVisible())
		return;

	SRadioButton radio = (SRadioButton)c;
	out.print("<option value=\""); 
	
	// The value is the radio's index in its group; without a group the value is empty, so the
	// options are indistinguishable.
	if (radio.getGroup() != null) {
			out.print(radio.getGroup().getComponentIndex(radio));
	}			
	
		
	
	out.print("\">"); 
	if (radio.getText() != null) {
		
		out.print(radio.getText());
	}	
	
	out.println("</option>");	
	
}		

}
