package ch.telvaro.kernel.jsp.swinglets.border;

/**
 * An outside border around an inside one. getBorder is the border that paints now, from the
 * outside in; after the last one it is null and the component paints itself.
 */
public class SCompoundBorder extends SBorder {

	private SBorder[] borders;
	private int current;

	public SCompoundBorder(SBorder outside, SBorder inside) {
		borders = new SBorder[] { outside, inside };
	}

	public SBorder getBorder() {
		return current < borders.length ? borders[current] : null;
	}

	public boolean nextBorder() {
		if (current < borders.length) {
			current++;
		}
		return current < borders.length;
	}

	public void paintHeader(Object out, ch.telvaro.kernel.jsp.swinglets.SComponent c) {
		current = 0;
		c.getLookAndFeel().getBorderUI(this).updateBorderHeader(out, c);
	}

	public void paint(Object out, ch.telvaro.kernel.jsp.swinglets.SComponent c) {
		c.getLookAndFeel().getBorderUI(this).updateBorder(out, c);
	}

	public void paintFooter(Object out, ch.telvaro.kernel.jsp.swinglets.SComponent c) {
		c.getLookAndFeel().getBorderUI(this).updateBorderFooter(out, c);
	}
}
