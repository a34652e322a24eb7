package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SServlet;

import java.io.PrintWriter;

/**
 * Writes only the SRC attribute; the enclosing tag is written by the caller.
 */
public class HTMLServletUI extends HTMLComponentUI
{
	  /**
	   * Writes the SRC attribute pointing to the servlet class.
	   */ 
	public void update(PrintWriter out, SComponent c) {
        if (!c.isVisible())
        	return;
        
        SServlet servlet=(SServlet)c;
        
		// The class name is made relative to the current directory with "./".
		out.print(" SRC=\"./"+servlet.getClassName()+"\"");
	}
}
