/*
 * Writes a password field as one WML input element of type password, adding name, format, emptyok,
 * size, maxlength and title attributes only when the field supplies them.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SPasswordField;

import java.io.PrintWriter;

/**
 * UI class of a password field.
 * 
 */
public class WMLPasswordFieldUI extends WMLComponentUI {
   
    /**
     * Update the UI.
     */  
    public void update(PrintWriter out, SComponent c) {
    	if (! c.isVisible())
    		return;

    	SPasswordField field = (SPasswordField)c;
    	
		out.print("<input");
		
		if (field.getName() != null) {
			out.print(" name=\"");
			out.print(field.getName());
			out.print("\""); 
		}
		out.print(" type=\"password\"");
		
		// Client properties drive optional attributes. Any non-null wml.format value is printed
		// through toString. Any non-null wml.emptyok, whatever its value, yields emptyok true.
		Object format = field.getClientProperty("wml.format");
		if (format != null) {
			out.print(" format=\""+format.toString()+"\"");
		}
		format = field.getClientProperty("wml.emptyok");
		if (format != null) {
			out.print(" emptyok=\"true\"");
		}
	
		// A width of zero or less leaves size out.
		if (field.getSize() != null && field.getSize().width > 0) {
			out.print(" size=\"");
			out.print(field.getSize().width);
			out.print("\"");
		}
		 
		if (field.getMaxLength() > 0) {
			out.print(" maxlength=\"");
			out.print(field.getMaxLength());
			out.print("\"");
		}
		if (field.getToolTipText() != null) {
			out.print(" title=\"");
			out.print(field.getToolTipText());
			out.print("\"");
		}
		
		out.println("/>");

	}
}
