/*
 * Holds the settings of a bevel border: raised or lowered, its width and its highlight and shadow
 * colours, all fixed by the constructor. A background icon is null until it is set. The inherited
 * SBorder methods paint it through the look and feel's border UI.
 */
package ch.telvaro.kernel.jsp.swinglets.border;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SIcon;

/** A raised or lowered border of a width, in a highlight and a shadow colour. */
public class SBevelBorder extends SBorder {

	private boolean raised;
	private int width;
	private SColor highlight;
	private SColor shadow;
	private SIcon backgroundIcon;

	public SBevelBorder(boolean raised, int width, SColor highlight, SColor shadow) {
		this.raised = raised;
		this.width = width;
		this.highlight = highlight;
		this.shadow = shadow;
	}

	public boolean isRaised() {
		return raised;
	}

	public int getWidth() {
		return width;
	}

	public SColor getHighlightColor() {
		return highlight;
	}

	public SColor getShadowColor() {
		return shadow;
	}

	public SIcon getBackgroundIcon() {
		return backgroundIcon;
	}

	public void setBackgroundIcon(SIcon icon) {
		backgroundIcon = icon;
	}
}
