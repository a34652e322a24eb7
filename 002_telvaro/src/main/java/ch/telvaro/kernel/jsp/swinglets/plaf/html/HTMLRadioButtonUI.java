/*
 * Writes a radio input with an optional caption placed before or after it by text alignment. An
 * enabled button in a group takes the group's name, and its index in the group as its value. The
 * browser therefore treats the group as one choice and submits the index of the chosen button.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SRadioButton;

import java.io.PrintWriter;

public class HTMLRadioButtonUI extends HTMLComponentUI {

	public void update(PrintWriter out, SComponent c) {
        if (!c.isVisible())
        	return;
        
        SRadioButton radio=(SRadioButton)c;
        
	    // caption before the button for text alignment 4
	    if (radio.getTextAlignment()==4)
	  	  HTMLUtility.updateText(out, radio.getText(), radio.getFont(), radio.getForeground(), radio.getHorizontalAlignment());
			    
		// With a text alignment other than 4 or 32, no caption is written at all.
		out.print("<INPUT TYPE=\"RADIO\"");
		if (radio.getGroup()!=null && radio.isEnabled()) {
			HTMLUtility.setName(out, radio.getGroup());
	        out.print(" VALUE=\"");
	        out.print(radio.getGroup().getComponentIndex(radio));	
	        out.print("\"");
		}
		HTMLUtility.setMouseOverStatusText(out, c.getToolTipText());
	    updateEvent(out, c);
		// If not enabled, disable the input
		if (!c.isEnabled())
			out.print(" DISABLED");
	    HTMLUtility.setTabIndex(out, c);
		if (radio.isSelected())
			out.println(" CHECKED >");
		else
			out.println(" >");

		// caption after the button for text alignment 32
		if (radio.getTextAlignment()==32)
			HTMLUtility.updateText(out, radio.getText(), radio.getFont(), radio.getForeground(), radio.getHorizontalAlignment());
	}
}
