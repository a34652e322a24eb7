/*
 * Renders a text area as an HTML TEXTAREA. The rows and columns are written as attributes,
 * followed by the name, tab index, status text and event attributes. The text is written
 * HTML-escaped as the element body. A disabled area gets no name and a DISABLED flag.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STextArea;

import java.io.PrintWriter;

public class XMLTextAreaUI 
extends XMLTextComponentUI {

  public void update (PrintWriter out, SComponent c) {

    if (!c.isVisible()) return;

    STextArea  textArea = (STextArea)c;

    out.print ("<TEXTAREA ROWS=\"");
    out.print (textArea.getRows());
    out.print("\"");

    out.print (" COLS=\"");
    out.print (textArea.getColumns());
    out.println("\"");

    // The name is written only when the area is enabled.
    if (c.isEnabled()) XMLUtility.setName (out, textArea);
    XMLUtility.setTabIndex (out, c);
    XMLUtility.setMouseOverStatusText (out, c.getToolTipText());

    updateEvent (out, c);

    if (!c.isEnabled()) {
      out.println (" DISABLED");
    }

    out.println (" >");

    if (textArea.getText() != null){
      printEscaped (out, textArea.getText());
    }

    out.println ("</TEXTAREA>");
  }

  /**
   * Replaces &, <, > and " with their HTML entities and copies every other character unchanged, so
   * a<b becomes a&lt;b.
   */
  private static void printEscaped (PrintWriter out, String text) {
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      switch (ch) {
        case '&': out.print ("&amp;"); break;
        case '<': out.print ("&lt;"); break;
        case '>': out.print ("&gt;"); break;
        case '"': out.print ("&quot;"); break;
        default: out.print (ch);
      }
    }
  }

}
