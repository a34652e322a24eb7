package ch.telvaro.kernel.jsp.swinglets.event;

import java.util.EventListener;
import java.util.Hashtable;

/**
 * Scripts that run in the browser on a component's events: event attribute ("onload", ...) to
 * script, enumerated pairwise by getEvents and getScripts.
 */
public abstract class ScriptedListener extends Hashtable implements EventListener {

	private final String contentType;

	public ScriptedListener(String contentType) {
		this.contentType = contentType;
	}

	public String getContentType() {
		return contentType;
	}

	public java.util.Enumeration getEvents() {
		// keys and elements of the same Hashtable run in the same order only while no entry is
		// added in between.
		return keys();
	}

	public java.util.Enumeration getScripts() {
		return elements();
	}
}
