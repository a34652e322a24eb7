package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SServlet;

import java.io.PrintWriter;

/**
 * A server-side include of the servlet class, as a SERVLET tag.
 */
public class HTMLServletUI extends HTMLComponentUI
{
	  /**
	   * Writes the SERVLET tag naming the servlet class.
	   */ 
	public void update(PrintWriter out, SComponent c) {
        if (!c.isVisible())
        	return;
        
        SServlet servlet=(SServlet)c;
        
		// The class name goes in as given; string concatenation turns a null name into "null".
		out.print("<SERVLET CODE=\""+servlet.getClassName()+"\"></SERVLET>");
	}
}
