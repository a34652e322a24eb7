package ch.telvaro.kernel.jsp.swinglets.event;

import java.util.EventListener;

/** Told when an SForm was posted, after its components took their values. */
public interface FormListener extends EventListener {
	void formSubmitted(FormEvent event);
}
