package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFrame;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.STimer;
import ch.telvaro.kernel.jsp.swinglets.plaf.SFrameUI;

import java.io.PrintWriter;

/**
 * Frame renderer.
 */
public class XMLFrameUI extends XMLContainerUI implements SFrameUI
{
	/** TIMER key for the client property. */
  public static final String XML_TIMER = "XML_TIMER";

  /** AUTHOR key for the client property. */
  public static final String XML_AUTHOR = "XML_AUTHOR";

  /** DESCRIPTION key for the client property. */
  public static final String XML_DESCRIPTION = "XML_DESCRIPTION";

  /** LINK COLOR key for the client property. */
  public static final String XML_LINK_COLOR = "XML_LINK_COLOR";

  /** ACTIVE LINK COLOR key for the client property. */
  public static final String XML_ACTIVE_LINK_COLOR = "XML_ACTIVE_LINK_COLOR";

  /** BACKGROUND ICON key for the client property. */
  public static final String XML_BACKGROUND_ICON = "XML_BACKGROUND_ICON";

  /**
   * Renders the header part of the component.
   * @param outstream <code>PrintWriter</code> the current out stream.
   * @param component <code>SComponent</code> the component to paint.
   */
   public void updateHeader( PrintWriter outstream, SComponent component )
  {
    if( component.isVisible() == false )
      return;

    SFrame frame = (SFrame)component;

    outstream.println("<XML>");

    // The look and feel name is written as a comment in the generated head.
    outstream.print("<HEAD> <!--");
    outstream.print(component.getLookAndFeel().getName() );
    outstream.println(" RENDERER -->");
    outstream.println("<META NAME=\"GENERATOR\" CONTENT=\"Javelin Software\">");

    // These tags ask clients not to cache the page, so every request renders it afresh.
    outstream.println(" <meta http-equiv=\"Expire\" content=\"now\"> ");
    outstream.println(" <meta http-equiv=\"pragma\" content=\"no-cache\"> ");

	  // The timer is read from a client property, and a cast failure occurs if another type is
	  // stored under XML_TIMER.
	  STimer timer = (STimer)frame.getClientProperty(XML_TIMER);
	  if( timer != null )
	  {
	    outstream.print("<META HTTP-EQUIV=\"REFRESH\" CONTENT=\"");
	    // Milliseconds become whole seconds by truncation; for example 2500 ms refreshes after 2
	    // s, and anything under 1000 ms gives 0.
	    outstream.print(timer.getMillis()/1000);
	    outstream.print("; URL=");
	    // Without a timer link the URL stays empty and the page refreshes itself.
	    if( timer.getLink() != null )
	      outstream.print( timer.getLink().getUrl());
	    outstream.println("\">");
    }

    if( frame.getClientProperty(XML_DESCRIPTION) != null )
    {
      outstream.println("<META NAME=\"Description\" CONTENT=\"" +
                         encode(frame.getClientProperty(XML_DESCRIPTION))+"\">" );
    }

    if( frame.getClientProperty(XML_AUTHOR) != null )
    {
      outstream.println("<META NAME=\"Author\" CONTENT=\"" +
                         encode(frame.getClientProperty(XML_AUTHOR))+"\">" );
    }

    if( frame.getTitle() != null )
      outstream.println("<TITLE>" + encode(frame.getTitle())+"</TITLE>");

    // Scripts must be written before the head closes.
    updateScript( outstream, component );
    outstream.println("</HEAD>");

    // The menu bar header is written after the head and before the body header.
    if( frame.getMenuBar() != null )
    {
      frame.getMenuBar().paintHeader(outstream);
    }

    super.updateHeader( outstream, component );
 }

  /**
   * Rendering the header part of the component.
   * @param outstream <code>PrintWriter</code> the current out stream.
   * @param component <code>SComponent</code> the component to paint.
   */
  public void updateComponentHeader( PrintWriter outstream, SComponent component )
  {
    if( component.isVisible() == false )
      return;

    SFrame frame = (SFrame)component;

    outstream.print("<BODY ");

	  // The CSS class comes from the "CSS_CLASS" client property and is escaped because it is
	  // arbitrary text.
	  Object cssClass = component.getClientProperty("CSS_CLASS");
	  if( cssClass != null )
    {
      outstream.print(" class=\"");
      outstream.print(encode(cssClass));
      outstream.print("\"");
    }

    // Each colour falls back to a theme colour, so TEXT, BGCOLOR, LINK and VLINK are always
    // present in the output.
    if( frame.getForeground() != null )
      outstream.print( " TEXT=\"#"+ SColor.toHexString(frame.getForeground())+"\"" );
	  else
      outstream.print( " TEXT=\"#"+ SColor.toHexString(getTheme().getSystemTextColor())+"\"" );

    if( frame.getBackground() != null )
      outstream.print( " BGCOLOR=\"#"+ SColor.toHexString(frame.getBackground())+"\"" );
	  else
      outstream.print( " BGCOLOR=\"#"+ SColor.toHexString(getTheme().getDesktopColor())+"\"" );

	  if( frame.getClientProperty(XML_LINK_COLOR) != null )
      outstream.print( " LINK=\"#"+ SColor.toHexString((SColor)frame.getClientProperty(XML_LINK_COLOR))+"\"" );
	  else
      outstream.print( " LINK=\"#"+ SColor.toHexString(getTheme().getAcceleratorForeground())+"\"" );

	  if( frame.getClientProperty(XML_ACTIVE_LINK_COLOR) != null )
      outstream.print( " VLINK=\"#"+ SColor.toHexString((SColor)frame.getClientProperty(XML_ACTIVE_LINK_COLOR))+"\"" );
    else
      outstream.print( " VLINK=\"#"+ SColor.toHexString(getTheme().getAcceleratorSelectedForeground())+"\"" );

	  if( frame.getClientProperty(XML_BACKGROUND_ICON) != null )
      outstream.print( " BACKGROUND=\""+((SIcon)frame.getClientProperty(XML_BACKGROUND_ICON)).getUrl()+"\"" );

    updateEvent(outstream, component);
    outstream.println(">");
  }


  /**
   * Paint the global part of the component.
   * @param outstream <code>PrintWriter</code> the current out stream.
   * @param component <code>SComponent</code> the component to paint.
   */
   public void update( PrintWriter outstream, SComponent component )
  {
    if( component.isVisible() == false )
      return;

    SFrame frame = (SFrame)component;

    if( frame.getMenuBar() != null )
    {
      outstream.print("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH=100% >");

      // Placement 4 puts the menu in a narrow left column, 32 in a right column, 1 in a row above
      // and 8 in a row below.
      if( frame.getMenuBar().getMenuPlacement() == 4 )
      {
        // MENU COLUMN BEFORE THE CONTENT
        outstream.print("<TR><TD VALIGN=TOP WIDTH=1% >");
        frame.getMenuBar().paint(outstream);
        outstream.print("</TD><TD VALIGN=TOP>");
        super.update(outstream, component);
        outstream.print("</TD></TR>");
      }
      else if( frame.getMenuBar().getMenuPlacement() == 32)
      {
        // MENU COLUMN AFTER THE CONTENT
        outstream.print("<TR><TD VALIGN=TOP WIDTH=1% >");
        super.update(outstream, component);
        outstream.print("</TD><TD VALIGN=TOP>");
        frame.getMenuBar().paint(outstream);
        outstream.print("</TD></TR>");
      }
      else if( frame.getMenuBar().getMenuPlacement() == 1)
      {
        // MENU ROW ABOVE THE CONTENT
        outstream.print("<TR><TD ALIGN=LEFT>");
        frame.getMenuBar().paint(outstream);
        outstream.print("</TD></TR><TR><TD ALIGN=LEFT>");
        super.update(outstream, component);
        outstream.print("</TD></TR>");
      }
      else if( frame.getMenuBar().getMenuPlacement() == 8)
      {
        // MENU ROW BELOW THE CONTENT
        outstream.print("<TR><TD ALIGN=LEFT>");
        super.update(outstream, component);
        outstream.print("</TD></TR><TR><TD ALIGN=LEFT>");
        frame.getMenuBar().paint(outstream);
        outstream.print("</TD></TR>");
      }

      // For any other placement value the table is empty, and neither the menu nor the content is
      // rendered.
      outstream.print("</TABLE>");
    }
    else
      super.update( outstream, component );
  }
  
  /**
   * Paint the footer part of the component.
   * @param outstream <code>PrintWriter</code> the current out stream.
   * @param component <code>SComponent</code> the component to paint.
   */
  public void updateComponentFooter( PrintWriter outstream, SComponent component )
  {
    // Unlike the other update methods, this writes the closing tags even when the frame is
    // invisible.
    outstream.println("</BODY>");
    outstream.println("</XML>");
  }

  /**
   * Encode a value for use inside an attribute or text.
   * @param value <code>Object</code> the value to encode.
   * @return <code>String</code> the encoded text.
   */
  private static String encode( Object value )
  {
    String text = String.valueOf(value);
    StringBuffer buffer = new StringBuffer(text.length());
    for( int i=0; i<text.length(); i++ )
    {
      char c = text.charAt(i);
      switch( c )
      {
        case '&': buffer.append("&amp;"); break;
        case '<': buffer.append("&lt;"); break;
        case '>': buffer.append("&gt;"); break;
        case '"': buffer.append("&quot;"); break;
        case '\'': buffer.append("&#39;"); break;
        default: buffer.append(c);
      }
    }
    return buffer.toString();
  }
}
