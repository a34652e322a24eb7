/*
 * Raised by environment services when a key cannot be resolved; the message goes to
 * ApplicationException.
 */
package ch.telvaro.common.applicationservice;

import ch.telvaro.common.exception.ApplicationException;

public class NameNotFoundException extends ApplicationException
{
	public NameNotFoundException()
  	{
  	}

	public NameNotFoundException(String msg)
	{
	  super(msg);
	}
}
