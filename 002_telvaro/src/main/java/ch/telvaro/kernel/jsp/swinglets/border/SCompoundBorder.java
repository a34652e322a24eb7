package ch.telvaro.kernel.jsp.swinglets.border;

/**
 * An outside border around an inside one. getBorder is the border that paints now: the headers
 * open from the outside in, the bodies walk inwards with nextBorder (after the last one it is null
 * and the component paints itself), and the footers close from the inside out.
 */
public class SCompoundBorder extends SBorder {

	private SBorder[] borders;
	/**
	 * 0 is the outside, 1 the inside, and 2 past both, where getBorder is null.
	 */
	private int current;

	public SCompoundBorder(SBorder outside, SBorder inside) {
		borders = new SBorder[] { outside, inside };
	}

	public SBorder getBorder() {
		return current < borders.length ? borders[current] : null;
	}

	public boolean nextBorder() {
		// This stops at the end: further calls stay there and return false.
		if (current < borders.length) {
			current++;
		}
		return current < borders.length;
	}

	public void paintHeader(Object out, ch.telvaro.kernel.jsp.swinglets.SComponent c) {
		for (current = 0; current < borders.length; current++) {
			// The UI is looked up for this compound border and reads current through getBorder;
			// headers go outside first.
			c.getLookAndFeel().getBorderUI(this).updateBorderHeader(out, c);
		}
		// Resetting to 0 makes the body start at the outside border.
		current = 0;
	}

	public void paint(Object out, ch.telvaro.kernel.jsp.swinglets.SComponent c) {
		c.getLookAndFeel().getBorderUI(this).updateBorder(out, c);
	}

	public void paintFooter(Object out, ch.telvaro.kernel.jsp.swinglets.SComponent c) {
		// Inside first: headers run 0, 1 and footers 1, 0, so the nesting closes.
		for (current = borders.length - 1; current >= 0; current--) {
			c.getLookAndFeel().getBorderUI(this).updateBorderFooter(out, c);
		}
		current = 0;
	}
}
