package ch.telvaro.lohnstandard.viewgen;

/**
 * represents an error while verifying the document signature
 */
public class SignatureException extends ApplicationException {
	public SignatureException(String msg) {
		super(msg);
	}

	/**
	 * Keeps the cause so the underlying verification error stays visible.
	 */
	public SignatureException(String msg, Throwable e) {
		super(msg, e);
	}
}
