/*
 * Renders an icon as up to three nested parts: a client-side image map built from its areas, a
 * link around the image when the icon has one, and an IMG tag when it has a URL. The map is named
 * after the icon plus "MAP", and the IMG's USEMAP refers back to that same name. Units follow the
 * sign of a value. A negative size is written as a percent of its absolute value, and a negative x
 * marks an area's coordinates as percentages.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SArea;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.plaf.SIconUI;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;

public class HTMLIconUI extends HTMLComponentUI implements SIconUI, Serializable
{
    public void update(PrintWriter out,SComponent c)
    {
      if(!c.isVisible()) return;
      SIcon icon=(SIcon)c;

      //-- is there a client side image map
      if (icon.getAreaCount()>0)
      { out.print("<MAP NAME=\"");out.print(icon.getName());out.println("MAP\" >");

        //-- send map areas
        Enumeration areas=icon.getAreas();
        while (areas.hasMoreElements())
        { SArea area = (SArea) areas.nextElement();

          //-- create one area element
          out.print("<AREA");
          out.print(" SHAPE=\"");out.print(area.getShape());out.print("\"");
          if (area.getLink()!=null)
          { out.print(" HREF=\"");
            // A link without a URL points to the icon's own component URL, which is written
            // unescaped.
            if (area.getLink().getUrl()!=null) out.print(htmlEscape(area.getLink().getUrl()));
            else out.print(icon.getComponentUrl());
            out.print("\"");
            // The four reserved target names are written as literals; any other target is escaped.
            if (area.getLink().getTarget()!=null)
            { if (area.getLink().getTarget().equals("_blank")) out.print(" target=\"_blank\"");
              else if (area.getLink().getTarget().equals("_self")) out.print(" target=\"_self\"");
              else if (area.getLink().getTarget().equals("_parent")) out.print(" target=\"_parent\"");
              else if (area.getLink().getTarget().equals("_top")) out.print(" target=\"_top\"");
              else {out.print(" target=\"");out.print(htmlEscape(area.getLink().getTarget()));out.print("\"");}
            }
          }
          if (area.getText()!=null)
          { out.print(" ALT=\"");
            out.print(htmlEscape(area.getText()));
            out.print("\"");
          }
          out.print(" COORDS=\"");
          // RECT writes the two corners: x=10, y=20, width=30, height=40 gives "10,20,40,60". With
          // a negative x, each value is printed as computed, sign included, followed by a percent
          // sign.
          if      (area.getShape() == "RECT")
          { if (area.getRectangle().x >=0 )
            { out.print(area.getRectangle().x);       out.print(",");
              out.print(area.getRectangle().y);       out.print(",");
              out.print(area.getRectangle().x + area.getRectangle().width); out.print(",");
              out.print(area.getRectangle().y + area.getRectangle().height);
            }
            else
            { out.print(area.getRectangle().x);       out.print("%,");
              out.print(area.getRectangle().y);       out.print("%,");
              out.print(area.getRectangle().x + area.getRectangle().width); out.print("%,");
              out.print(area.getRectangle().y + area.getRectangle().height); out.print("%");
            }
          }
          else if (area.getShape() == "CIRCLE")
          { if (area.getPoint().x >= 0)
            { out.print(area.getPoint().x); out.print(",");
              // A circle is written as centre x, centre y and radius; in the percent form only the
              // two centre values carry percent signs.
              out.print(area.getPoint().y); out.print(",");
              out.print(area.getRadius());
            }
            else
            { out.print(area.getPoint().x); out.print("%,");
              out.print(area.getPoint().y); out.print("%,");
              out.print(area.getRadius());
            }
          }
          else if (area.getShape() == "POLY")
          { for (int z=0; z<area.getPolygon().npoints; z++)
            { if (z>0) out.print(",");
              // Each polygon point adds an x,y pair after a separating comma, and the percent form
              // is chosen point by point from the sign of that point's x.
              if (area.getPolygon().xpoints[z] >= 0)
              { out.print(area.getPolygon().xpoints[z]); out.print(",");
                out.print(area.getPolygon().ypoints[z]);
              }
              else
              { out.print(area.getPolygon().xpoints[z]); out.print("%,");
                out.print(area.getPolygon().ypoints[z]); out.print("%");
              }
            }
          }
          // Closes the COORDS value and the AREA tag.
          out.println("\" >");
        }
        out.println("</MAP>");
      }

      //-- java script tool tip
      if(icon.getLink()!=null)
      { out.print("<A HREF=\"");
        if(icon.getLink().getUrl()!=null) out.print(htmlEscape(icon.getLink().getUrl()));
        else                              out.print(icon.getComponentUrl());
        out.print("\"");

        // The tooltip is used as the mouse-over status text of the link.
        HTMLUtility.setMouseOverStatusText(out,c.getToolTipText());

        // Here updateLinkScript writes nothing; a subclass can override it to add script
        // attributes to the A tag.
        updateLinkScript(out,c);
        if(icon.getLink().getTarget()!=null)
        { if(icon.getLink().getTarget().equals("_blank"))       out.print(" target=\"_blank\"");
          else if(icon.getLink().getTarget().equals("_self"))   out.print(" target=\"_self\"");
          else if(icon.getLink().getTarget().equals("_parent")) out.print(" target=\"_parent\"");
          else if(icon.getLink().getTarget().equals("_top"))    out.print(" target=\"_top\"");
          else { out.print(" target=\""); out.print(htmlEscape(icon.getLink().getTarget())); out.print("\""); }
        }
        out.print(">");
      }

      // Without an icon URL no IMG is written, but a link set on the icon still produces an A
      // element with nothing inside.
      if(icon.getUrl()!=null)
      { out.print("<IMG NAME=\"");out.print(icon.getName());out.print("\"");
        HTMLUtility.setSrc(out, icon);

        //-- no border is set
        if(icon.getBorder()==null) { out.print(" BORDER=0"); }

        // Positive sizes are pixels, negative sizes become percent, so a height of -50 is written
        // as HEIGHT=50%. A size of zero writes no attribute.
        if(icon.getSize().height>0){ out.print(" HEIGHT="); out.print(icon.getSize().height); }
        else if(icon.getSize().height < 0){ out.print(" HEIGHT="); out.print(0 - icon.getSize().height); out.print("%"); }

        if(icon.getSize().width>0) { out.print(" WIDTH="); out.print(icon.getSize().width); }
        else if(icon.getSize().width < 0) { out.print(" WIDTH="); out.print(0 - icon.getSize().width); out.print("%"); }

        if (icon.getAreaCount()>0)
        { out.print(" USEMAP=\"#");
          out.print(icon.getName());
          out.print("MAP\"");
        }

        //-- image event
        updateEvent(out, c);
        out.print(">");
      }
      // Closes the A that was opened under the same condition.
      if(icon.getLink()!=null) out.print("</A>");
    }



    /**
     * The Object overload casts to PrintWriter and forwards the call, so any other writer type
     * throws ClassCastException.
     */
    public void updateLinkScript(Object out, SComponent c) { updateLinkScript((PrintWriter)out, c); }
    public void updateLinkScript(PrintWriter out, SComponent c){ }

    private static String htmlEscape(Object value)
    {
      String s = String.valueOf(value);
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++)
      { char ch = s.charAt(i);
        switch (ch)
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
