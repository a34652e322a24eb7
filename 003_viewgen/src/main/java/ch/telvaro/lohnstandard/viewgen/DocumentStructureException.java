package ch.telvaro.lohnstandard.viewgen;

/**
 * represents an error because of missing or invalid document structure
 */
public class DocumentStructureException extends ApplicationException {
	public DocumentStructureException(String msg, Throwable e) {
		// Keeps both the message and the cause for the caller.
		super(msg, e);
	}
}
