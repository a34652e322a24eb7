/*
 * Writes an STextField as one self-closing WML input element of type text. An attribute is added
 * only for a property that is set: name, value, format, emptyok, size, maxlength and title. The
 * free-text values, namely the text and the tooltip, pass through escapeAttribute.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STextField;

import java.io.PrintWriter;

/**
 * WMLTextFieldUI
 *
 */
public class WMLTextFieldUI
    extends WMLTextComponentUI
{
  /**
   * Paint the text field.
   */
  public void update(PrintWriter out, SComponent c)
  {
    if (c.isVisible() == false) {
      return;
    }

    STextField text = (STextField) c;

    //
    // Print Textfield
    //
    out.print("<input");

    // text field name
    if (text.getName() != null) {
      out.print(" name=\"");
      out.print(text.getName());
      out.print("\"");
    }

    out.print(" type=\"text\"");

    // write text value
    if (text.getText() != null) {
      out.print(" value=\"");
      // The text is escaped so that quotes and markup characters cannot end the attribute early.
      out.print(escapeAttribute(text.getText()));
      out.print("\"");
    }

    // format of the text field
    Object val = text.getClientProperty( "wml.format" );
    if (val != null) {
      out.print(" format=\"");
      // The "wml.format" client property is written as-is through toString, without escaping.
      out.print(val.toString());
      out.print("\"");
    }

    val = text.getClientProperty( "wml.emptyok" );
    // Any non-null "wml.emptyok" value writes emptyok="true", whatever that value is.
    if (val != null) {
      out.print(" emptyok=\"true\"");
    }

    // Size
    if (text.getSize() != null && text.getSize().width >0){
      // Only the width of the size is used; a null size or a width of 0 or less writes no size
      // attribute.
      out.print(" size=\"");
      out.print(text.getSize().width);
      out.print("\"");
    }

    // Max length
    if (text.getMaxLength() > 0){
      // A max length of 0 or less writes no maxlength attribute.
      out.print(" maxlength=\"");
      out.print(text.getMaxLength());
      out.print("\"");
    }

    // Tool tip text
    if (text.getToolTipText() != null){
      out.print(" title=\"");
      out.print(escapeAttribute(text.getToolTipText()));
      out.print("\"");
    }

    out.println("/>");

  }

  /**
   * Write plain text as a WML attribute value.
   */
  private static String escapeAttribute(String s)
  {
    // Replaces the five XML special characters with entities and doubles each '$', which WML uses
    // to mark variable references. For example, a&$b becomes a&amp;$$b. The buffer starts at the
    // input length and grows for each expansion. The input must not be null, because s.length() is
    // called first; both callers check for null before calling.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        case '$': sb.append("$$"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }
}
