/*
 * Renders a frame as a complete HTML page in four pieces. updateHeader writes the HTML element and
 * a HEAD with no-cache meta tags, an optional timed refresh, description, author, title and
 * script, then adds the menu bar's header output and the container's own header.
 * updateComponentHeader opens BODY with colors from the frame, or from the theme when unset.
 * update places the menu bar beside, above or below the container content in one table, and
 * updateComponentFooter closes BODY and HTML. Page settings travel as frame client properties
 * keyed by the public constants. The tags nest correctly only when the pieces are written in that
 * order.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFrame;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.STimer;
import ch.telvaro.kernel.jsp.swinglets.plaf.SFrameUI;

import java.io.PrintWriter;

public class HTMLFrameUI extends HTMLContainerUI implements SFrameUI
{
	/**
	 * These are client property keys, and the methods below cast their values. The timer must be
	 * an STimer, the colors SColor and the background an SIcon, or the cast throws
	 * ClassCastException. Description and author may be any object, since they are escaped through
	 * their string form.
	 */
	public final static String HTML_TIMER             = "HTML_TIMER";
	public final static String HTML_AUTHOR            = "HTML_AUTHOR";
	public final static String HTML_DESCRIPTION       = "HTML_DESCRIPTION";
	public final static String HTML_LINK_COLOR        = "HTML_LINK_COLOR";
	public final static String HTML_ACTIVE_LINK_COLOR = "HTML_ACTIVE_LINK_COLOR";
	public final static String HTML_BACKGROUND_ICON   = "HTML_BACKGROUND_ICON";



	public void updateHeader(PrintWriter out, SComponent c)
	{
		if(!c.isVisible()) return;
		SFrame frame = (SFrame)c;

		out.println("<HTML>");
		
		out.print("<HEAD> <!--");
		out.print(c.getLookAndFeel().getName());
		out.println(" RENDERER -->");

		out.println("<META NAME=\"GENERATOR\" CONTENT=\"Javelin Software\">");
		out.println(" <meta http-equiv=\"Expire\" content=\"now\"> ");
		out.println(" <meta http-equiv=\"pragma\" content=\"no-cache\"> ");

		STimer timer = (STimer)frame.getClientProperty(HTML_TIMER);

		if(timer!=null)
		{ out.print("<META HTTP-EQUIV=\"REFRESH\" CONTENT=\"");
		  // REFRESH takes seconds, so the timer's milliseconds are divided by 1000; for example,
		  // 5000 becomes 5.
		  out.print(timer.getMillis()/1000);
		  out.print("; URL=");
		  out.print(timer.getLink().getUrl());
		  out.println("\">");
		}

		if(frame.getClientProperty(HTML_DESCRIPTION)!=null) out.println("<META NAME=\"Description\" CONTENT=\"" + htmlEscape(frame.getClientProperty(HTML_DESCRIPTION)) + "\">");
		if(frame.getClientProperty(HTML_AUTHOR)!=null) out.println("<META NAME=\"Author\" CONTENT=\"" + htmlEscape(frame.getClientProperty(HTML_AUTHOR)) + "\">");
		if(frame.getTitle()!=null) out.println("<TITLE>" + htmlEscape(frame.getTitle()) + "</TITLE>");
  		updateScript(out,c);
		out.println("</HEAD>");

		// The menu bar's header output comes after HEAD is closed and before the header written by
		// the superclass.
		if(frame.getMenuBar()   !=null) frame.getMenuBar().paintHeader(out);

		super.updateHeader(out,c);
	}

	public void updateComponentHeader(PrintWriter out, SComponent c)
	{
		if(!c.isVisible()) return;
		
		SFrame frame = (SFrame)c;
		// The BODY tag stays open while the class, color, background and event attributes are
		// appended, and is closed only by the bracket printed last.
		out.print("<BODY ");
		
		Object cssClass = c.getClientProperty("CSS_CLASS");
		if(cssClass!=null)
		{
			out.print(" class=\"");
			out.print(cssClass);
			out.print("\"");
		}

		// Each color attribute prefers the frame's own value and otherwise falls back to a theme
		// color, so TEXT, BGCOLOR, LINK and VLINK are always written. For example, a frame with no
		// foreground gets the theme's system text color as TEXT.
		if(frame.getForeground()!=null) out.print(" TEXT=\"#" + SColor.toHexString(frame.getForeground()) + "\"");
		else                          out.print(" TEXT=\"#" + SColor.toHexString(getTheme().getSystemTextColor()) + "\"");
		if(frame.getBackground()!=null) out.print(" BGCOLOR=\"#" + SColor.toHexString(frame.getBackground()) + "\"");
		else                          out.print(" BGCOLOR=\"#" + SColor.toHexString(getTheme().getDesktopColor()) + "\"");

		if(frame.getClientProperty(HTML_LINK_COLOR)!=null) out.print(" LINK=\"#" + SColor.toHexString((SColor)frame.getClientProperty(HTML_LINK_COLOR)) + "\"");
		else                                               out.print(" LINK=\"#" + SColor.toHexString(getTheme().getAcceleratorForeground()) + "\"");
		// The HTML_ACTIVE_LINK_COLOR property is written as the VLINK attribute.
		if(frame.getClientProperty(HTML_ACTIVE_LINK_COLOR)!=null) out.print(" VLINK=\"#" + SColor.toHexString((SColor)frame.getClientProperty(HTML_ACTIVE_LINK_COLOR)) + "\"");
		else                                                       out.print(" VLINK=\"#" + SColor.toHexString(getTheme().getAcceleratorSelectedForeground()) + "\"");

		if(frame.getClientProperty(HTML_BACKGROUND_ICON)!=null) out.print(" BACKGROUND=\"" + htmlEscape(((SIcon)frame.getClientProperty(HTML_BACKGROUND_ICON)).getUrl()) + "\"");

		// Event attributes have to be written before the closing bracket so that they belong to
		// the BODY tag.
		updateEvent(out, c);
		out.println(">");
	}



	public void update(PrintWriter out,SComponent c)
	{
		if(!c.isVisible()) return;
		SFrame frame = (SFrame)c;

		// With a menu bar, menu and content share one borderless, full-width table. Without a menu
		// bar the content is written directly, with no wrapping table.
		if(frame.getMenuBar()!=null)
		{ out.print("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH=100% >");

		  // menu left of the content
		  if(frame.getMenuBar().getMenuPlacement() == 4)
		  { out.print("<TR><TD VALIGN=TOP WIDTH=1% >"); frame.getMenuBar().paint(out); out.print("</TD><TD VALIGN=TOP>"); super.update(out,c); out.print("</TD></TR>");
		  }
		  // menu right of the content
		  else if(frame.getMenuBar().getMenuPlacement() == 32)
		  { out.print("<TR><TD VALIGN=TOP WIDTH=1% >"); super.update(out,c); out.print("</TD><TD VALIGN=TOP>"); frame.getMenuBar().paint(out); out.print("</TD></TR>");
		  }
		  // menu above the content
		  else if(frame.getMenuBar().getMenuPlacement() == 1)
		  { out.print("<TR><TD ALIGN=LEFT>"); frame.getMenuBar().paint(out); out.print("</TD></TR><TR><TD ALIGN=LEFT>"); super.update(out,c); out.print("</TD></TR>");
		  }
		  // menu below the content
		  else if(frame.getMenuBar().getMenuPlacement() == 8)
		  { out.print("<TR><TD ALIGN=LEFT>"); super.update(out,c); out.print("</TD></TR><TR><TD ALIGN=LEFT>"); frame.getMenuBar().paint(out); out.print("</TD></TR>");
		  }

		  out.print("</TABLE>");
		}
		else super.update(out,c);
	}



	/**
	 * The closing tags are written without a visibility check.
	 */
	public void updateComponentFooter(PrintWriter out, SComponent c) { out.println("</BODY>"); out.println("</HTML>"); }

	/**
	 * String.valueOf turns null into the text "null". For example, a"b<c becomes a&quot;b&lt;c.
	 */
	private static String htmlEscape(Object value)
	{
		String s = String.valueOf(value);
		// The initial capacity is the input length, and the buffer grows whenever entities make
		// the output longer.
		StringBuffer sb = new StringBuffer(s.length());
		for(int i = 0; i < s.length(); i++)
		{ char ch = s.charAt(i);
		  switch(ch)
		  { case '&':  sb.append("&amp;");  break;
		    case '<':  sb.append("&lt;");   break;
		    case '>':  sb.append("&gt;");   break;
		    case '"':  sb.append("&quot;"); break;
		    // Both quote kinds are escaped, so the result fits inside double- or single-quoted
		    // attributes. Since & is replaced too, existing text such as &lt; comes out as
		    // &amp;lt;.
		    case '\'': sb.append("&#39;");  break;
		    default:   sb.append(ch);
		  }
		}
		return sb.toString();
	}
}
