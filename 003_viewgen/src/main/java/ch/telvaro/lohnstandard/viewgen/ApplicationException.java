package ch.telvaro.lohnstandard.viewgen;

/**
 * base class of all checked viewgen errors
 */
public class ApplicationException extends Exception {
	public ApplicationException(String msg) {
		super(msg);
	}

	/**
	 * Keeps the cause so the underlying failure shows in the stack trace.
	 */
	public ApplicationException(String msg, Throwable e) {
		super(msg, e);
	}
}
