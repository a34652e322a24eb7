/*
 * Holds static helpers that the HTML renderers use to write tag attributes, hidden form fields,
 * alignment and styled text straight to the response writer. Attribute helpers print a leading
 * space, so callers can chain them between an opening tag name and its closing bracket. The
 * hidden-field helpers mark a form with the source frame, source component and target component
 * names. Alignment helpers prefer an explicit value and fall back to a default. updateText nests
 * font, color and alignment tags around a text body, and encodeURL passes URLs through the servlet
 * response when one exists.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SAbstractButton;
import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SConstants;
import ch.telvaro.kernel.jsp.swinglets.SFont;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.STextComponent;
import ch.telvaro.kernel.jsp.swinglets.SUtilities;
import ch.telvaro.kernel.jsp.swinglets.ServletManager;
import ch.telvaro.kernel.jsp.swinglets.SwingletManager;

public class HTMLUtility {

   /**
    * Writes a hidden field that names the component's top-level ancestor under SOURCE_CONTAINER; a
    * component without an ancestor adds no field.
    */
   public static synchronized void setFrameName(java.io.PrintWriter out, SComponent aComponent) {

      if(aComponent.getTopLevelAncestor() != null) { // never null ?
         out.print("<INPUT TYPE=\"HIDDEN\"");
         out.print(" NAME=\"");
         out.print(SConstants.SOURCE_CONTAINER);
         out.print("\" VALUE=\"");
         out.print(aComponent.getTopLevelAncestor().getName());
         out.println("\" >");
      }
   }

   /**
    * Hidden field carrying the component's own name under SOURCE_COMPONENT; a null component
    * writes nothing.
    */
   public static void setComponentName(java.io.PrintWriter out, SComponent aComponent) {

      if(aComponent != null) {
         out.print("<INPUT TYPE=\"HIDDEN\"");
         out.print(" NAME=\"");
         out.print(SConstants.SOURCE_COMPONENT);
         out.print("\" VALUE=\"");
         out.print(aComponent.getName());
         out.println("\" >");
      }
   }

   /**
    * Same pattern as setComponentName, but under TARGET_COMPONENT.
    */
   public static void setTargetName(java.io.PrintWriter out, SComponent aComponent) {

      if(aComponent != null) {
         out.print("<INPUT TYPE=\"HIDDEN\"");
         out.print(" NAME=\"");
         out.print(SConstants.TARGET_COMPONENT);
         out.print("\" VALUE=\"");
         out.print(aComponent.getName());
         out.println("\" >");
      }
   }

   /**
    * Always writes the attribute, since an int cannot be missing: setTag(out, "SIZE", 20) gives
    * SIZE="20" with a leading space.
    */
   public static void setTag(java.io.PrintWriter out, String name, int value) {

      out.print(" ");
      out.print(name);

      out.print("=\"");
      out.print(value);
      out.print("\"");
   }

   /**
    * A null value writes nothing at all; callers escape the value when needed, as setValue does
    * for text components.
    */
   public static void setTag(java.io.PrintWriter out, String name, String value) {

      if(value == null)
         return;

      out.print(" ");
      out.print(name);

      out.print("=\"");
      out.print(value);
      out.print("\"");
   }

   /**
    * Builds the same text as setTag and returns it instead of writing it.
    */
   public static String makeTag(String name, int value) {

      StringBuffer b = new StringBuffer(30);

      b.append(" ");
      b.append(name);
      b.append("=\"");
      b.append(value);
      b.append("\"");

      return b.toString();
   }

   /**
    * Unlike setTag, a null value is not skipped here; StringBuffer appends it as the text null.
    */
   public static String makeTag(String name, String value) {

      StringBuffer b = new StringBuffer(30);

      b.append(" ");
      b.append(name);
      b.append("=\"");
      b.append(value);
      b.append("\"");

      return b.toString();
   }

   /**
    * Components without a name get no NAME attribute.
    */
   public static void setName(java.io.PrintWriter out, SComponent c) {

      // if name tag is defined
      if(c.getName() != null) {
         setTag(out, "NAME", c.getName());
      }
   }

   /**
    * Button text goes into VALUE as given.
    */
   public static void setValue(java.io.PrintWriter out, SAbstractButton c) {

      if(c.getText() != null)
         setTag(out, "VALUE", c.getText());
   }

   /**
    * Text component content is escaped first, because a quote in it would otherwise end the
    * attribute early.
    */
   public static void setValue(java.io.PrintWriter out, STextComponent c) {

      if(c.getText() != null)
         setTag(out, "VALUE", escapeAttribute(c.getText()));
   }

   /**
    * Turns Tom "T" & Co into Tom &quot;T&quot; &amp; Co; the extra 16 in the capacity only
    * presizes the buffer for a few entities.
    */
   private static String escapeAttribute(String value) {

      StringBuffer b = new StringBuffer(value.length() + 16);
      for(int i = 0; i < value.length(); i++) {
         char ch = value.charAt(i);
         switch(ch) {
            case '&': b.append("&amp;"); break;
            case '<': b.append("&lt;"); break;
            case '>': b.append("&gt;"); break;
            case '"': b.append("&quot;"); break;
            case '\'': b.append("&#39;"); break;
            default: b.append(ch);
         }
      }
      return b.toString();
   }

   /**
    * SRC is written only when the icon has a URL.
    */
   public static void setSrc(java.io.PrintWriter out, SIcon c) {

      if(c.getUrl() != null)
         setTag(out, "SRC", c.getUrl());
   }

   /**
    * Writes an unquoted tabIndex only for positive indexes on enabled components, so index 0 or a
    * disabled component adds nothing.
    */
   public static void setTabIndex(java.io.PrintWriter out, SComponent aComponent) {
      if(aComponent.getTabIndex() > 0 && aComponent.isEnabled()) {
         out.print(" tabIndex=");
         out.print(aComponent.getTabIndex());
      }
   }

   /**
    * A null tooltip writes nothing; otherwise it becomes the title attribute.
    */
   public static void setMouseOverStatusText(java.io.PrintWriter out, String text) {

      if(text != null) {
         out.print(" title=\"");
         out.print(text);
         out.print("\"");
      }
   }

   // user preferences
   public static void updateHorizontalAlignment(java.io.PrintWriter out, SComponent component, int defaultValue) {
      // The component's own alignment is tried first and defaultValue is the fallback; a null
      // component uses defaultValue for both.
      if(component != null)
         updateHorizontalAlignment(out, component.getHorizontalAlignment(), defaultValue);
      else
         updateHorizontalAlignment(out, defaultValue, defaultValue);
   }

   public static void updateHorizontalAlignment(java.io.PrintWriter out, int orValue, SComponent component) {
      // Here the order flips: orValue wins, and the component's alignment is only the fallback.
      if(component != null)
         updateHorizontalAlignment(out, orValue, component.getHorizontalAlignment());
      else
         updateHorizontalAlignment(out, orValue, orValue);
   }

   // alignment values: 4 = left, 2 = center, 32 = right
   public static void updateHorizontalAlignment(java.io.PrintWriter out, int alignment, int defaultAlignment) {

      // An unknown alignment falls through to the default, and if both are unknown no ALIGN is
      // written; for example, alignment 0 with default 32 prints ALIGN=RIGHT.
      if(alignment == 4) {
         out.print(" ALIGN=LEFT");
      }
      else if(alignment == 2) {
         out.print(" ALIGN=CENTER");
      }
      else if(alignment == 32) {
         out.print(" ALIGN=RIGHT");
      }
      else if(defaultAlignment == 4) {
         out.print(" ALIGN=LEFT");
      }
      else if(defaultAlignment == 2) {
         out.print(" ALIGN=CENTER");
      }
      else if(defaultAlignment == 32) {
         out.print(" ALIGN=RIGHT");
      }
   }

   // vertical (for tables)
   public static void updateVerticalAlignment(java.io.PrintWriter out, SComponent component, int defaultValue) {
      // Vertical counterpart of the component-first horizontal overload, with defaultValue as the
      // fallback.
      if(component != null)
         updateVerticalAlignment(out, component.getVerticalAlignment(), defaultValue);
      else
         updateVerticalAlignment(out, defaultValue, defaultValue);
   }

   public static void updateVerticalAlignment(java.io.PrintWriter out, int orValue, SComponent component) {
      if(component != null)
         updateVerticalAlignment(out, orValue, component.getVerticalAlignment());
      else
         updateVerticalAlignment(out, orValue, orValue);
   }

   // alignment values: 1 = top, 16 = middle, 8 = bottom
   public static void updateVerticalAlignment(java.io.PrintWriter out, int alignment, int defaultAlignment) {

      // Same two-step choice as the horizontal case: 16 prints VALIGN=MIDDLE whatever the default
      // is, and 0 with default 8 prints VALIGN=BOTTOM.
      if(alignment == 1) {
         out.print(" VALIGN=TOP");
      }
      else if(alignment == 16) {
         out.print(" VALIGN=MIDDLE");
      }
      else if(alignment == 8) {
         out.print(" VALIGN=BOTTOM");
      }
      else if(defaultAlignment == 1) {
         out.print(" VALIGN=TOP");
      }
      else if(defaultAlignment == 16) {
         out.print(" VALIGN=MIDDLE");
      }
      else if(defaultAlignment == 8) {
         out.print(" VALIGN=BOTTOM");
      }
   }

   /** A proxy for any HYML component.
   ** This method adds font and forecolor to any HTML Component
    */
   public static void updateText(java.io.PrintWriter out, String text, SFont viewFont, SColor viewForeground, int horizontalAlignment) {

      // Do not create tags
      //
      if(text == null)
         return;

      // BEGIN TAGS -----------

      // order is important !!!

      if(viewFont != null) {

         // Each style flag opens its own tag here, and the matching close tag is written after the
         // body.
         if(viewFont.isStrike()) {
            out.print("<STRIKE>");
         }
         if(viewFont.isUnderlined()) {
            out.print("<U>");
         }
         if(viewFont.isHeading1()) {
            out.print("<H1>");
         }
         if(viewFont.isMonoSpaced()) {
            out.print("<TT>");
         }
         if(viewFont.isBig()) {
            out.print("<BIG>");
         }
         if(viewFont.isSmall()) {
            out.print("<SMALL>");
         }
         if(viewFont.isBold()) {
            out.print("<B>");
         }
         if(viewFont.isItalic()) {
            out.print("<I>");
         }
      }

      if((viewFont != null) || (viewForeground != null)) {
         // A FONT tag opens when either a font or a color is given and closes under the same
         // condition after the body.
         out.print("<FONT");
      }

      if(viewFont != null) {
         if(viewFont.getName() != null) {
            out.print(" FACE =\""+viewFont.getName()+"\"");
         }
         // Size 12 counts as the default and gets no SIZE; other sizes are mapped by
         // SUtilities.getSize and skipped when it returns null.
         if(viewFont.getSize() != 12) {
            String size = SUtilities.getSize(viewFont);
            if(size != null)
               out.print(" SIZE="+size);
         }
      }

      if(viewForeground != null) {
         out.print(" COLOR=\"#"+SColor.toHexString(viewForeground)+"\"");
      }

      if((viewFont != null) || (viewForeground != null)) {
         out.print(" >");
      }

      // contents (1)

      // if horizontal alignment is set (2 = center, 32 = right)...
      if(horizontalAlignment == 2) {
         // Only center and right get a wrapper; left (4) and any other value leave the text bare.
         out.print("<CENTER>");
      }
      else if(horizontalAlignment == 32) {
         out.print("<DIV ALIGN=RIGHT>");
      }

      // here is the body
      if(text != null)
         out.print(text);

      if(horizontalAlignment == 2) {
         out.print("</CENTER>");
      }
      else if(horizontalAlignment == 32) {
         out.print("</DIV>");
      }
      // END contents

      if((viewFont != null) || (viewForeground != null)) {
         out.print("</FONT>");
      }

      if(viewFont != null) {
         // order is important !!!
         if(viewFont.isBold())
            out.print("</B>");

         if(viewFont.isItalic())
            out.print("</I>");

         if(viewFont.isMonoSpaced())
            out.print("</TT>");

         if(viewFont.isBig())
            out.print("</BIG>");

         if(viewFont.isSmall())
            out.print("</SMALL>");

         if(viewFont.isHeading1())
            out.print("</H1>");

         if(viewFont.isUnderlined())
            out.print("</U>");

         if(viewFont.isStrike())
            out.print("</STRIKE>");
      }
   }

   /** Encodes the given URL with session identification, if a servlet response is available.
    */
   public static String encodeURL(SComponent c, String url) {
   
      // Only a ServletManager with a current response encodes the URL; any other manager, or one
      // with no response yet, returns the URL unchanged.
      SwingletManager sm = c.getSwingletManager();
      if(sm instanceof ServletManager) {
         if(((ServletManager)sm).getResponse() != null) {
            return ((ServletManager)sm).getResponse().encodeURL(url);
         }
      }
      return url;
   }
}
