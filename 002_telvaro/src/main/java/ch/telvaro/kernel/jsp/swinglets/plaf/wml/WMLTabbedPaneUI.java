package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STabbedPane;

import java.io.PrintWriter;

/**
 * This view presents each tab of a tabbed pane as a WML card.
 *
 */
public class WMLTabbedPaneUI extends WMLContainerUI {
	
	/**
	 * Update the UI.
	 */
	public void update(PrintWriter out, SComponent c) {

		if (! c.isVisible())
			return;
		
		STabbedPane tabbedPane = (STabbedPane)c;

		// one card per tab
		for (int i = 0; i < tabbedPane.getTabCount(); i++) {
			out.print("<card");
			out.print(" id=\"");
			// Each card's id is its component's name, which the href="#name" links below rely on,
			// so tab components need unique names.
			out.print(tabbedPane.getComponentAt(i).getName());
			out.print("\"");
			out.print(" title=\"");
			out.print(tabbedPane.getTitleAt(i));
			out.print("\"");
			// newcontext makes the browser reset its context each time the card is entered.
			out.print(" newcontext=\"true\"");
			out.println(">");
			
			// every card links to all tabs
			for (int i2 = 0; i2 < tabbedPane.getTabCount(); i2++) {
				// Each tab name is used as the do type, and each card, including the current tab,
				// gets one do element per tab. For example, 3 tabs produce 9 do elements.
				out.print("<do type=\"");
				out.print(tabbedPane.getComponentAt(i2).getName());
				out.print("\" label=\"");
				out.print(tabbedPane.getTitleAt(i2));
				out.println("\">");
				out.print("<go href=\"#");
				out.print(tabbedPane.getComponentAt(i2).getName());
				out.println("\"/>");
				out.println("</do>");
			}
		
			
			out.println("<p>");
			tabbedPane.getComponentAt(i).paint(out);
					
			out.println();
			out.println("</p>");
			out.println("</card>");
		}
	
	}
		
}
