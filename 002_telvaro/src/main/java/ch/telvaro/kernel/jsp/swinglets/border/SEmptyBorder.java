/*
 * Holds the blank space around a component as Insets built from the constructor's widths, taken in
 * top, left, bottom, right order, plus a background icon that stays null until it is set.
 */
package ch.telvaro.kernel.jsp.swinglets.border;

import ch.telvaro.kernel.jsp.swinglets.SIcon;

import java.awt.Insets;

/** Space around a component, with an optional background image. */
public class SEmptyBorder extends SBorder {

	private Insets insets;
	private SIcon backgroundIcon;

	public SEmptyBorder(int top, int left, int bottom, int right) {
		insets = new Insets(top, left, bottom, right);
	}

	public Insets getInsets() {
		return insets;
	}

	public SIcon getBackgroundIcon() {
		return backgroundIcon;
	}

	public void setBackgroundIcon(SIcon icon) {
		backgroundIcon = icon;
	}
}
