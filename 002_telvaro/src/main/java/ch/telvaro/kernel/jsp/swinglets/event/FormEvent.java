package ch.telvaro.kernel.jsp.swinglets.event;

import java.awt.AWTEvent;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

/** A form post or a link click: the request's parameters, for the component that gets it. */
public class FormEvent extends AWTEvent {

	/**
	 * The id is above RESERVED_ID_MAX, so it does not clash with AWT's own event ids.
	 */
	public static final int FORM_SUBMITTED = RESERVED_ID_MAX + 1;

	private final Map parameters;
	private final String action;

	/** @param parameters name to String[] values, as the servlet request holds them */
	public FormEvent(Object source, Map parameters, String action) {
		super(source, FORM_SUBMITTED);
		this.parameters = parameters;
		this.action = action;
	}

	public String getParameter(String name) {
		String[] values = getParameterValues(name);
		// This takes the first value, while ServletManager reads its own parameters by the last.
		// An empty array counts as missing.
		return values == null || values.length == 0 ? null : values[0];
	}

	public String[] getParameterValues(String name) {
		// Values must be String[], or the cast throws a ClassCastException.
		return (String[]) parameters.get(name);
	}

	public Enumeration getParameterNames() {
		return Collections.enumeration(parameters.keySet());
	}

	/** the command of the ActionEvents that the event gives the components it reaches */
	public String getAction() {
		return action;
	}
}
