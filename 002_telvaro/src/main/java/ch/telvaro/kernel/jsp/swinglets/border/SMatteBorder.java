package ch.telvaro.kernel.jsp.swinglets.border;

import ch.telvaro.kernel.jsp.swinglets.SColor;

/** A border of a colour (or the background image) and a width on each side. */
public class SMatteBorder extends SEmptyBorder {

	public int top;
	public int left;
	public int bottom;
	public int right;
	private SColor color;

	public SMatteBorder(int top, int left, int bottom, int right, SColor color) {
		super(top, left, bottom, right);
		// The fields start equal to the insets but are separate; changing them leaves getInsets as
		// it was.
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
		this.color = color;
	}

	public SColor getColor() {
		return color;
	}
}
