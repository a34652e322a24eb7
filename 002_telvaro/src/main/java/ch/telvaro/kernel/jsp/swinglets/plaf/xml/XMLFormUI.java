package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SForm;

import java.io.PrintWriter;

/**
 * Form renderer.
 */
public class XMLFormUI extends XMLContainerUI
{
  /**
   * Paint the header part of the component.
   * @param outstream <code>PrintWriter</code> the current out stream.
   * @param component <code>SComponent</code> the component to paint.
   */
  public void updateComponentHeader( PrintWriter outstream, SComponent component )
  {
    if( component.isVisible() == false )
      return;

    // Callers must pass an SForm; any other visible component fails this cast.
    SForm form = (SForm)component;

    outstream.print("<FORM");
    XMLUtility.setName(outstream, form);
    outstream.print(" METHOD=\"");
    outstream.print(form.getMethod());
    outstream.print("\" ");

    // Without an action the form has no ACTION attribute, and the target is skipped as well.
    if( form.getAction() != null )
    {
      outstream.print(" ACTION=\"");
      outstream.print(form.getAction().getUrl());
      outstream.print( "\"" );

      if( form.getAction().getTarget() != null )
      {
        // The four reserved frame names are written literally; any other target is escaped,
        // because it is caller text inside a quoted attribute.
        if( form.getAction().getTarget().equals("_blank"))
          outstream.print( " target=\"_blank\"" );
        else if( form.getAction().getTarget().equals("_self"))
          outstream.print( " target=\"_self\"" );
        else if( form.getAction().getTarget().equals("_parent"))
          outstream.print( " target=\"_parent\"" );
        else if( form.getAction().getTarget().equals("_top"))
          outstream.print( " target=\"_top\"" );
        else
        {
          outstream.print( " target=\"" );
          outstream.print( encode(form.getAction().getTarget()) );
          outstream.print( "\"" );
        }
      }
    }
    updateEvent(outstream, component);
    outstream.println(" >");
  }

  /**
   * Paint the footer part of the component.
   * @param outstream <code>PrintWriter</code> the current out stream.
   * @param component <code>SComponent</code> the component to paint.
   */
    public void updateComponentFooter( PrintWriter outstream, SComponent component )
  {
    if( component.isVisible() == false )
      return;

    // The frame and component names are written just before the closing tag, so they end up inside
    // the form and are submitted with it.
    XMLUtility.setFrameName(outstream, component);
    XMLUtility.setComponentName(outstream, component);
    outstream.print("</FORM>");
  }

  /**
   * Encode a value for use inside an attribute.
   * @param value <code>Object</code> the value to encode.
   * @return <code>String</code> the encoded text.
   */
  private static String encode( Object value )
  {
    // A null value becomes the text "null" rather than an empty attribute.
    String text = String.valueOf(value);
    StringBuffer buffer = new StringBuffer(text.length());
    for( int i=0; i<text.length(); i++ )
    {
      char c = text.charAt(i);
      switch( c )
      {
        // Ampersand is replaced first in each pass over a character, so entities produced here are
        // never escaped twice; each character is handled once.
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
