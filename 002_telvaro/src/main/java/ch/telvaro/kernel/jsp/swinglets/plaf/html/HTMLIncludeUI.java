/*
 * Writes an SInclude's string form into the page as is, inside PRE tags when it is preformatted;
 * an invisible include writes nothing.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SInclude;

import java.io.PrintWriter;

public class HTMLIncludeUI extends HTMLComponentUI
{
    public void update(PrintWriter out,SComponent c)
    {
      if(!c.isVisible()) return;
      SInclude include=(SInclude)c;

      if(include.isPreformatted()) out.println("<PRE>");
	  out.print(include.toString());
      if(include.isPreformatted()) out.println("</PRE>");
    }


}
