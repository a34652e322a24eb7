/*
 * Wraps a component in a borderless three-by-three HTML table whose outer cells are sized by an
 * SEmptyBorder's insets, with the component in the centre cell. updateBorderHeader opens the table
 * and the centre cell; updateBorder passes to the next border in the chain or lets the component's
 * UI write its body; updateBorderFooter closes the table. The three must run in that order for the
 * markup to be balanced, and each acts only when the wrapped border is an SEmptyBorder.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFrame;
import ch.telvaro.kernel.jsp.swinglets.border.SEmptyBorder;

import java.io.PrintWriter;

public class XMLEmptyBorderUI extends XMLBorderUI {

	// Ctor
	public XMLEmptyBorderUI() {
	} // CTor

	/**
	 * @see SComponentUI
	 */
	public void updateBorderHeader(PrintWriter out, SComponent component) {

		if (component.getBorder() != null && component.getBorder().getBorder() instanceof SEmptyBorder) {

			SEmptyBorder b = (SEmptyBorder) component.getBorder().getBorder();

			out.print("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0");
			// A background icon takes precedence. Failing that, a colour is written only for
			// opaque components inside an SFrame, using the component's background or else the
			// theme's window background.
			if (b.getBackgroundIcon() != null)
				out.print(" BACKGROUND=\"" + b.getBackgroundIcon().getUrl() + "\"");
			else if ((component.getTopLevelAncestor() instanceof SFrame) && component.isOpaque()) {
				if (component.getBackground() != null)
					out.print(" BGCOLOR=\"#" + SColor.toHexString(component.getBackground()) + "\"");
				else
					out.print(" BGCOLOR=\"#" + SColor.toHexString(this.getTheme().getWindowBackground()) + "\"");
			}

			out.print(" >");
			// Preferred width height fixing.
			out.print("<TR><TD HEIGHT=\"");
			// Insets become cell sizes: top 5 and left 10 give a first-row cell of HEIGHT "5" and
			// a middle-row cell of WIDTH "10".
			out.print(b.getInsets().top);
			out.println("\"></TD><TD></TD><TD></TD></TR>");

			out.print("<TR><TD WIDTH=\"");
			out.print(b.getInsets().left);
			out.print("\"></TD><TD>");

		}
	}

	public void updateBorder(PrintWriter out, SComponent component) {

		if (component.getBorder() != null && component.getBorder().getBorder() instanceof SEmptyBorder) {

			if (component.getBorder().nextBorder()) {
				component.getBorder().paint(out, component);
			}
			else {
				component.getUI().update(out, component);
			}
		}

	}

	/**
	 * @see SComponentUI
	 */
	public void updateBorderFooter(PrintWriter out, SComponent component) {
		if (component.getBorder() != null && component.getBorder().getBorder() instanceof SEmptyBorder) {
			SEmptyBorder b = (SEmptyBorder) component.getBorder().getBorder();
			out.print("</TD>");

			// Preferred width height fixing.
			out.print("<TD WIDTH=\"");
			out.print(b.getInsets().right);
			out.println("\"></TD></TR>");
			out.print("<TR><TD></TD><TD></TD>");
			out.print("<TD HEIGHT=\"");
			out.print(b.getInsets().bottom);
			out.println("\"></TD></TR>");
			out.println("</TABLE>");

		}

	}

}
