package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SList;

import java.io.PrintWriter;

/**
 * This view presents a list as a WML select element.
 *
 */
public class WMLListUI extends WMLComponentUI {
    
	/**
	 * Update the UI.
	 */
	public void update(PrintWriter out, SComponent c) {
		
		if (! c.isVisible())
			return;
		
		SList list = (SList)c;
		
		
		
		out.print("<select ");
		
		// A disabled list gets no name, so its selection is never submitted.
		if (c.isEnabled()) {
			WMLUtility.setName(out,list);
			WMLUtility.setTitle(out,list);
		}
		
		
		// When the list is enabled and WMLUtility.setTitle also writes a title, the tag can carry
		// two title attributes.
		if (list.getToolTipText() != null) {
			out.print(" title=\"");
			out.print(list.getToolTipText());
			out.print("\"");
		}
		
		

			updateEvent(out,c);

			// selection mode 0 is single selection
			if (list.getSelectionMode() == 0) {
				// ivalue is the one-based index of the selected option; with no selection (index -1) the
				// attribute is left out.
				if (list.getSelectedIndex() >= 0) {	
				out.print(" ivalue=\"");
				out.print(list.getSelectedIndex() + 1);
				out.print("\"");
				}
				out.println(" >");
			} else {
				int[] indices = list.getSelectedIndices();
				if (indices.length > 0) {
					out.print(" ivalue=\"");
					// Multiple one-based selections are joined with semicolons. For example,
					// indices 0 and 2 give ivalue="1;3".
					for (int i = 0; i < indices.length; i++) {
						out.print(indices[i] + 1);
						if (i < indices.length-1)
							out.print(";");
					}
					out.print("\" ");	
				}
				out.println(" multiple=\"true\" >");
			}
		
		for (int i = 0; i < list.getElementCount(); i++) {
			out.print("<option value=\"");
			out.print(i);
			out.print("\">");
			// A null element throws NullPointerException.
			out.println(list.getElementAt(i).toString());
			out.println("</option>");
		}
		out.println("</select>");
		
	}
	
}
