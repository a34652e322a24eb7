/*
 * Renders an SHidden as a hidden form input carrying its name, its escaped value and its event
 * attributes; an invisible component writes nothing.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SHidden;

import java.io.PrintWriter;

public class HTMLHiddenUI extends HTMLComponentUI
{
	public void update(PrintWriter out, SComponent c)
	{
		if(!c.isVisible()) return;
		SHidden hidden = (SHidden)c;


		out.print("<INPUT TYPE=\"HIDDEN\"");
		HTMLUtility.setName(out, hidden);
		// VALUE is left out for a null value, because htmlEscape would turn null into the text
		// "null".
		if(hidden.getValue()!=null) { out.print(" VALUE=\""); out.print(htmlEscape(hidden.getValue())); out.print("\""); }
		updateEvent(out, c);
		out.println(" >");
	}

	private static String htmlEscape(Object value)
	{
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for(int i = 0; i < s.length(); i++)
		{ char ch = s.charAt(i);
		  switch(ch)
		  { case '&':  sb.append("&amp;");  break;
		    case '<':  sb.append("&lt;");   break;
		    case '>':  sb.append("&gt;");   break;
		    case '"':  sb.append("&quot;"); break;
		    case '\'': sb.append("&#39;");  break;
		    default:   sb.append(ch);
		  }
		}
		return sb.toString();
	}
}
