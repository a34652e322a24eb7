package ch.telvaro.lohnstandard.viewgen;

/**
 * represents an error in the configuration (properties, schemas, modules)
 */
public class ConfigurationException extends ApplicationException {
	public ConfigurationException(String msg) {
		super(msg);
	}

	/**
	 * Keeps the cause so the underlying failure shows in the stack trace.
	 */
	public ConfigurationException(String msg, Throwable e) {
		super(msg, e);
	}
}
