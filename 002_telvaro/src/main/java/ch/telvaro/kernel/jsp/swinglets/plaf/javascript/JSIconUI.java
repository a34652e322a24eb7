/*
 * Writes JavaScript image-rollover handlers for an icon, and passes script and event updates on to
 * JSUtility. updateLinkScript emits an onMouseOver attribute that points the icon's image at its
 * rollover icon and each paired target at its paired image. It then emits an onMouseOut attribute
 * that points every one of them back at its own URL. Each single swap is one statement written by
 * setIconSrc.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLIconUI;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

public class JSIconUI extends HTMLIconUI implements JSComponentUI {

	/**
	 * Writes nothing when source is null. Otherwise it writes one statement, for example "
	 * document.logo.src='/img/b.gif';" for an icon named logo whose source URL is /img/b.gif.
	 */
	public void setIconSrc(PrintWriter out, SIcon icon, SIcon source) {
		if (source == null)
			return;
		out.print(" document.");
		out.print(icon.getName());
		out.print(".src='");
		out.print(source.getUrl());
		out.print("';");
	}

	/**
	 * updates the state of the components with the returned java script
	 */
	public void updateScript(PrintWriter out, SComponent c) {
		JSUtility.updateScript(out, c);
	}

	/**
	 * updates the events if the events happend
	 */
	public void updateEvent(PrintWriter out, SComponent c) {
		JSUtility.updateEvents(out, c, swingletListeners);
	}

	public void updateLinkScript(PrintWriter out, SComponent c) {
		if (!c.isVisible())
			return;

		SIcon icon = (SIcon) c;

		Vector v = icon.getRolloverTargetPairs();

		// Returns with no output when there is nothing to swap, so no empty handler attributes are
		// written.
		if ((icon.getRolloverIcon() == null) && (v == null)) {
			return;
		}

		out.print(" onMouseOver=\"if(document.images){");

		setIconSrc(out, icon, icon.getRolloverIcon());

		if (v != null) {
			for (Enumeration e = v.elements(); e.hasMoreElements();) {
				// Each pair is a two-element array holding the target icon first and its rollover
				// icon second.
				Object[] p = (Object[]) e.nextElement();
				SIcon targeticon = (SIcon) p[0];
				SIcon rollovericon = (SIcon) p[1];
				setIconSrc(out, targeticon, rollovericon);
			}
		}

		out.print("}\"");
		out.print(" onMouseOut=\"if(document.images){");

		// Passing the icon as its own source resets its image to its normal URL.
		setIconSrc(out, icon, icon);

		if (v != null) {
			for (Enumeration e = v.elements(); e.hasMoreElements();) {
				Object[] p = (Object[]) e.nextElement();
				SIcon targeticon = (SIcon) p[0];
				setIconSrc(out, targeticon, targeticon);
			}
		}

		out.print("}\"");
	}

}
