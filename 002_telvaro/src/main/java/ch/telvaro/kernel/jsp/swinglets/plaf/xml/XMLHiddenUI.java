package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SHidden;

import java.io.PrintWriter;

/**
 * Hidden renderer.
 */
public class XMLHiddenUI extends XMLComponentUI
{
  /**
   * Paint the global part of the component.
   * @param outstream <code>PrintWriter</code> the current out stream.
   * @param component <code>SComponent</code> the component to paint.
   */
  public void update( PrintWriter outstream, SComponent component )
  {
    if( component.isVisible() == false )
      return;

    // Callers must pass an SHidden.
    SHidden hidden = (SHidden)component;

    outstream.print( "<INPUT TYPE=\"HIDDEN\"" );

    XMLUtility.setName(outstream, hidden);

    // A null value omits the VALUE attribute entirely.
    if( hidden.getValue() != null )
    {
      outstream.print(" VALUE=\"");
      outstream.print(encode(hidden.getValue()));
      outstream.print("\"");
    }

    updateEvent(outstream, component);
    outstream.println(" >" );
  }

  /**
   * Encode a value for use inside an attribute.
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
