/*
 * A locator failure carrying only a message; the Throwable constructor copies the cause's message
 * but not the cause.
 */
package ch.telvaro.common.ejbbase.servicelocater;

import ch.telvaro.common.exception.ApplicationException;

public class ServiceLocatorException extends ApplicationException {

	public ServiceLocatorException(Throwable e) {
		super(e.getMessage());
	}

	public ServiceLocatorException(String s) {
		super(s);
	}

}
