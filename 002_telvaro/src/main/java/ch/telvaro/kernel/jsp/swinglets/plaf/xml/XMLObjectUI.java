/*
 * Renders an object component as an HTML OBJECT element. Each optional attribute is written only
 * when its value is set, and the size only when both dimensions are positive. Event attributes
 * come last, before the start tag closes. Each entry of the component's parameter table then
 * becomes a PARAM child.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SObject;

import java.io.PrintWriter;
import java.util.Enumeration;

public class XMLObjectUI extends XMLComponentUI
{
  /**
   * Writes the OBJECT tag with its attributes and parameters.
   */		  
	public void update(PrintWriter out, SComponent c) 
	{
        if (!c.isVisible())
        	return;
        	
        SObject object=(SObject)c;
        
		// setName follows the fixed attributes, so the element carries the component's name.
		out.print("<OBJECT BORDER=0 ");
		XMLUtility.setName(out, object);
	    if (object.getClassId()!=null)
	    	XMLUtility.setTag(out, "classid", object.getClassId());
	    if (object.getCodeBase()!=null)
	    	XMLUtility.setTag(out, "codebase", object.getCodeBase());
	    if (object.getCodeType()!=null)
	    	XMLUtility.setTag(out, "codetype", object.getCodeType());
	    if (object.getData()!=null)
	    	XMLUtility.setTag(out, "data", object.getData());
	    if (object.getDataType()!=null)
	    	XMLUtility.setTag(out, "type", object.getDataType());
	    if (object.getArchive()!=null)
	    	XMLUtility.setTag(out, "archive", object.getArchive());
	    if (object.getStandbyMessage()!=null)
	    	XMLUtility.setTag(out, "standby", object.getStandbyMessage());
	    if (object.isDeclaredOnly())
            out.print(" declare");
	    // A zero or negative height or width drops both attributes, leaving the browser's default
	    // size.
	    if (object.getSize().height>0 && object.getSize().width>0) {
		    out.print(" HEIGHT=");
		    out.print(object.getSize().height);
		    out.print(" WIDTH=");
		    out.print(object.getSize().width);
	    }
    	// Must run before the closing " >" because it writes attributes into the still-open start
    	// tag.
    	updateEvent(out, c);
	    out.println(" >");
    	// Keys come in the enumeration's order, and key and value are printed as they are, with no
    	// escaping.
    	if (object.getParamCount()>0) {
    		for (Enumeration keys=object.getParamKeys(); keys.hasMoreElements();) {
    			String key=keys.nextElement().toString();
			    out.print(" <PARAM NAME=\"");
			    out.print(key);
			    out.print("\" VALUE=\"");
			    out.print(object.getParam(key));
			    out.println("\" >");
    		}
    	}
	    out.println("</OBJECT>");
	}	
}
