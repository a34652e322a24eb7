package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.plaf.SLayoutUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;

import java.io.Serializable;

/** Lays out a container's components through the layout UI of its look and feel. */
public abstract class SLayoutManager implements Serializable {

	/**
	 * Transient, so after deserialization both are looked up again through SUIManager.
	 */
	private transient SLookAndFeel lookAndFeel;
	private transient SLayoutUI layoutUI;

	/** the class under which the look and feel registers the layout UI */
	public abstract Class getUIClass();

	public abstract void addComponent(SComponent component, Object constraint);

	public abstract void removeComponent(SComponent component);

	public void invalidateLayout(SContainer container) {
	}

	public SLookAndFeel getLookAndFeel() {
		if (lookAndFeel == null) {
			lookAndFeel = SUIManager.getLookAndFeel();
		}
		return lookAndFeel;
	}

	public void setLookAndFeel(SLookAndFeel feel) {
		if (feel != lookAndFeel) {
			// A different look and feel drops the cached UI, which the next getLayoutUI makes
			// anew.
			lookAndFeel = feel;
			layoutUI = null;
		}
	}

	public SLayoutUI getLayoutUI() {
		if (layoutUI == null) {
			layoutUI = getLookAndFeel().getLayoutUI(this);
		}
		return layoutUI;
	}

	public void layoutContainer(SContainer container, Object out) {
		// The look and feel must provide a layout UI for this class, or this call fails with a
		// null.
		getLayoutUI().layoutContainer(container, out);
	}
}
