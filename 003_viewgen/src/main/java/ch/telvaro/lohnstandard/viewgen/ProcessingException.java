package ch.telvaro.lohnstandard.viewgen;

/**
 * represents an error during the render process
 */
public class ProcessingException extends ApplicationException {
	public ProcessingException(String msg) {
		super(msg);
	}

	/**
	 * Keeps the cause so the failing render step stays in the trace.
	 */
	public ProcessingException(String msg, Throwable e) {
		super(msg, e);
	}
}
