package ch.telvaro.kernel.jsp.swinglets.border;

import ch.telvaro.kernel.jsp.swinglets.SComponent;

import java.io.Serializable;

/**
 * A border around a component, painted by the border UI of the component's look and feel
 * (keyed by the border's class). A simple border is its own current border and has no next one.
 */
public abstract class SBorder implements Serializable {

	/** the border that paints now */
	public SBorder getBorder() {
		// A simple border's UI is looked up by its own class.
		return this;
	}

	/** moves to the next border of a chain; false when there is none */
	public boolean nextBorder() {
		return false;
	}

	public void paintHeader(Object out, SComponent c) {
		// The UI is keyed by getBorder(), so a subclass that overrides it decides which UI paints.
		c.getLookAndFeel().getBorderUI(getBorder()).updateBorderHeader(out, c);
	}

	public void paint(Object out, SComponent c) {
		c.getLookAndFeel().getBorderUI(getBorder()).updateBorder(out, c);
	}

	public void paintFooter(Object out, SComponent c) {
		c.getLookAndFeel().getBorderUI(getBorder()).updateBorderFooter(out, c);
	}
}
