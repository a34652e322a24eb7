/*
 * Writes a label's text as WML, wrapped in bold, italic, small or big tags chosen from its font
 * and in a link when it has one; the closing tags come in reverse order so the markup nests.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLabel;

import java.io.PrintWriter;

/**
 * This view presents read-only label in a given font.
 *
 */
public class WMLLabelUI extends WMLComponentUI {
    
	/**
	 * Update the UI.
	 */
	public void update(PrintWriter out, SComponent c) {
		
		
		
		if (! c.isVisible())
			return;
	
		SLabel label = (SLabel)c;
		
		if (label.getFont() != null) {
			if (label.getFont().isBold())
				out.print("<b>");
			if (label.getFont().isItalic())
				out.print("<i>");
			// The font size is compared against 10. For example, size 8 opens small and size 12
			// opens big, while exactly 10 opens neither unless the font's own small or big flag is
			// set.
			if (label.getFont().getSize() < 10 || label.getFont().isSmall())
				out.print("<small>");
			if (label.getFont().getSize() > 10 || label.getFont().isBig())
				out.print("<big>");
		}
		
		if (label.getLink() != null) {
			out.print("<a href=\"");
			out.print(WMLUtility.encodeURL(label, label.getLink().getUrl()));
			out.print("\">");
		}
		
		out.print(label.getText());
		
		if (label.getLink() != null) {
			out.println("</a>");
		}
		
		// These tests repeat the opening ones in reverse order, so each tag opened above is
		// closed.
		if (label.getFont() != null) {
			
			if (label.getFont().getSize() > 10 || label.getFont().isBig())
				out.print("</big>");
			if (label.getFont().getSize() < 10 || label.getFont().isSmall())
				out.print("</small>");
			if (label.getFont().isItalic())
				out.print("</i>");
			if (label.getFont().isBold())
				out.print("</b>");

		}
	
	
		
	}
	
}
