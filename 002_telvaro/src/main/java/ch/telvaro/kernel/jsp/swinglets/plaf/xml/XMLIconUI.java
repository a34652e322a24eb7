/*
 * Writes an SIcon as HTML: first an optional client-side MAP built from its areas, then an
 * optional anchor around an IMG tag, with the anchor closed last. The map is named after the icon
 * name plus "MAP", and the IMG points to that same name through USEMAP only when areas exist.
 * Target and alt text go through the local encoder, while URLs and names are written as returned.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SArea;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.plaf.SIconUI;

import java.io.PrintWriter;
import java.util.Enumeration;

/**
 * Icon renderer.
 */
public class XMLIconUI extends XMLComponentUI implements SIconUI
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

    SIcon icon = (SIcon)component;

    if( icon.getAreaCount() > 0 )
    {
      // GENERATE THE AREA MAP
      outstream.print("<MAP NAME=\"");
      outstream.print(icon.getName());
      outstream.println("MAP\" >");

      // Each area becomes one AREA tag holding its shape, an optional link and alt text, and then
      // its coordinates.
      Enumeration elements = icon.getAreas();
      while(elements.hasMoreElements())
      {
        SArea area = (SArea)elements.nextElement();
        outstream.print("<AREA");
        outstream.print(" SHAPE=\"");
        outstream.print(area.getShape());
        outstream.print("\"");

        if( area.getLink() != null )
        {
          outstream.print(" HREF=\"");
          // A link without its own URL falls back to the icon's component URL, the same rule the
          // anchor below uses.
          if( area.getLink().getUrl() != null )
          {
            outstream.print(area.getLink().getUrl());
          }
          else
          {
            outstream.print(icon.getComponentUrl());
          }
          outstream.print("\"");

          if( area.getLink().getTarget() != null )
          {
            // The four reserved frame names are written literally, and any other target is
            // entity-encoded, so a"b becomes a&quot;b.
            if( area.getLink().getTarget().equals("_blank"))
              outstream.print( " target=\"_blank\"" );
            else if( area.getLink().getTarget().equals("_self"))
              outstream.print( " target=\"_self\"" );
            else if( area.getLink().getTarget().equals("_parent"))
              outstream.print( " target=\"_parent\"" );
            else if( area.getLink().getTarget().equals("_top"))
              outstream.print( " target=\"_top\"" );
            else
            {
              outstream.print( " target=\"" );
              outstream.print( encode(area.getLink().getTarget()) );
              outstream.print( "\"" );
            }
          }
        }

        if( area.getText() != null )
        {
          outstream.print(" ALT=\"");
          outstream.print(encode(area.getText()));
          outstream.print("\"");
        }

        outstream.print(" COORDS=\"");
        // A rectangle is written as left, top, right, bottom: x=10, y=20, width=30, height=40
        // gives "10,20,40,60".
        if( area.getShape() == "RECT" )
        {
          // The sign of x alone picks the format. When it is negative, the same values are written
          // with a percent sign after each one, and the minus sign is kept.
          if( area.getRectangle().x >= 0 )
          {
            outstream.print(area.getRectangle().x);
            outstream.print(",");
            outstream.print(area.getRectangle().y);
            outstream.print(",");
            outstream.print(area.getRectangle().x+area.getRectangle().width);
            outstream.print(",");
            outstream.print(area.getRectangle().y+area.getRectangle().height);
          }
          else
          {
            outstream.print(area.getRectangle().x);
            outstream.print("%,");
            outstream.print(area.getRectangle().y);
            outstream.print("%,");
            outstream.print(area.getRectangle().x+area.getRectangle().width);
            outstream.print("%,");
            outstream.print(area.getRectangle().y+area.getRectangle().height);
            outstream.print("%");
          }
        }
        else if( area.getShape() == "CIRCLE" )
        {
          // A circle is written as centre x, centre y and radius, and in the percent branch only
          // the two centre values get the suffix.
          if( area.getPoint().x >= 0 )
          {
            outstream.print(area.getPoint().x);
            outstream.print(",");
            outstream.print(area.getPoint().y);
            outstream.print(",");
            outstream.print(area.getRadius());
          }
          else
          {
            outstream.print(area.getPoint().x);
            outstream.print("%,");
            outstream.print(area.getPoint().y);
            outstream.print("%,");
            outstream.print(area.getRadius());
          }
        }
        else if( area.getShape() == "POLY" )
        {
          // Points are joined with commas into one flat list. Each point's own x sign decides its
          // suffix, so pixel and percent points can be mixed.
          for( int i=0;i<area.getPolygon().npoints;i++)
          {
            if( i > 0) outstream.print(",");
            if( area.getPolygon().xpoints[i] >= 0 )
            {
              outstream.print(area.getPolygon().xpoints[i]);
              outstream.print(",");
              outstream.print(area.getPolygon().ypoints[i]);
            }
            else
            {
              outstream.print(area.getPolygon().xpoints[i]);
              outstream.print("%,");
              outstream.print(area.getPolygon().ypoints[i]);
              outstream.print("%");
            }
          }
        }
        outstream.println("\" >");
      }
      outstream.println("</MAP>");
    }

    if( icon.getLink() != null )
    {
      outstream.print("<A HREF=\"");
      if( icon.getLink().getUrl() != null )
      {
        outstream.print(icon.getLink().getUrl());
      }
      else
      {
        outstream.print(icon.getComponentUrl());
      }
      outstream.print("\"");

      // The anchor's attributes are written in this order: href, status text from the tool tip,
      // the link-script hook, then target.
      XMLUtility.setMouseOverStatusText(outstream, component.getToolTipText());

      updateLinkScript(outstream, component);

      if( icon.getLink().getTarget() != null )
      {
        if( icon.getLink().getTarget().equals("_blank"))
          outstream.print( " target=\"_blank\"" );
        else if( icon.getLink().getTarget().equals("_self"))
          outstream.print( " target=\"_self\"" );
        else if( icon.getLink().getTarget().equals("_parent"))
          outstream.print( " target=\"_parent\"" );
        else if( icon.getLink().getTarget().equals("_top"))
          outstream.print( " target=\"_top\"" );
        else
        {
          outstream.print( " target=\"" );
          outstream.print( encode(icon.getLink().getTarget()) );
          outstream.print( "\"" );
        }
      }
      outstream.print(">");
    }

    // Without an image URL no IMG is written, but the MAP and the anchor tags still are.
    if( icon.getUrl() != null )
    {
      outstream.print("<IMG NAME=\"");
      outstream.print(icon.getName());
      outstream.print("\"");

      XMLUtility.setSrc( outstream, icon );

      // BORDER=0 is written only when the icon has no border object.
      if( icon.getBorder() == null )
        outstream.print(" BORDER=0");

      // A positive size is in pixels, a negative size is a percentage with its sign removed, and
      // zero leaves the attribute out, so height -50 gives HEIGHT=50%.
      if( icon.getSize().height > 0 )
      {
        outstream.print(" HEIGHT=");
        outstream.print(icon.getSize().height);
      }
      else if( icon.getSize().height < 0)
      {
        outstream.print(" HEIGHT=");
        outstream.print( 0 - icon.getSize().height);
        outstream.print("%");
      }

      if( icon.getSize().width > 0 )
      {
        outstream.print(" WIDTH=");
        outstream.print(icon.getSize().width);
      }
      else  if( icon.getSize().width < 0 )
      {
        outstream.print(" WIDTH=");
        outstream.print( 0 - icon.getSize().width);
        outstream.print("%");
      }

      if( icon.getAreaCount() > 0 )
      {
        outstream.print(" USEMAP=\"#");
        outstream.print(icon.getName());
        outstream.print("MAP\"");
      }

      updateEvent(outstream, component);
      outstream.print(">");
    }

    // The closing tag uses the same link test as the opening one, so the anchor stays balanced
    // even when no IMG was written.
    if( icon.getLink() != null )
      outstream.print("</A>");
  }

  /**
   * Renders the link part of the component.
   * @param object <code>Object</code> the current out stream.
   * @param component <code>SComponent</code> the component to paint.
   */
  public void updateLinkScript( Object object, SComponent component )
  {
    // The cast makes the compiler pick the PrintWriter overload, so a subclass that overrides that
    // overload also handles calls made with a plain Object. An argument that is not a PrintWriter
    // throws ClassCastException.
    updateLinkScript( (PrintWriter)object, component);
  }

  /**
   * Renders the link part of the component; renders nothing by default.
   * @param outstream <code>PrintWriter</code> the current out stream.
   * @param component <code>SComponent</code> the component to paint.
   */
  public void updateLinkScript( PrintWriter outstream, SComponent component )
  {

  }

  /**
   * Encode a value for use inside an attribute.
   * @param value <code>Object</code> the value to encode.
   * @return <code>String</code> the encoded text.
   */
  private static String encode( Object value )
  {
    // String.valueOf turns null into the text "null". The buffer is sized to the input and grows
    // as entities are added.
    String text = String.valueOf(value);
    StringBuffer buffer = new StringBuffer(text.length());
    for( int i=0; i<text.length(); i++ )
    {
      char c = text.charAt(i);
      // Only these five characters are replaced, and everything else, including non-ASCII text, is
      // copied unchanged, so it's becomes it&#39;s.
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
