/*
 * Reads configuration values from the container's JNDI environment entries through
 * EJBUtil.getEnvEntry. EnvironmentFactory picks this implementation when configuration.xml is
 * absent and the java:/comp/env lookup succeeds. Before each lookup, transformSep2LocalSep in the
 * base class rewrites the ";"-separated key with the separator from getImplSep. Naming failures
 * reach callers as NameNotFoundException.
 */
package ch.telvaro.common.applicationservice;

import ch.telvaro.common.exception.ApplicationException;
import ch.telvaro.common.util.EJBUtil;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ContextEnvServiceImp extends EnvironmentServiceImp
{
	/**
	 * Replaces EnvironmentConstants.SEP in keys, so "ejb;server;url" is looked up as
	 * "ejb.server.url".
	 */
	protected final static String IMPL_SEP = ".";

	public String getValueString(String aValueName) throws NameNotFoundException
	{
		// Names are translated to the "." separator of the container's entries, as in the other
		// implementations.
		String aValueName_local = transformSep2LocalSep(aValueName);
		String result = null;

		try
		{
			result = (String)EJBUtil.getEnvEntry(aValueName_local);
		}
		catch(NamingException ex)
		{
			// The NamingException becomes the NameNotFoundException declared by EnvironmentValues,
			// keeping the message and the nested stack trace as text.
			NameNotFoundException aEx = new NameNotFoundException(ex.getMessage());
			aEx.setStackTraceString(ApplicationException.getStackTrace(ex));
			throw aEx;
		}	  
		return result;
	}

	public Object getValue(String aValueName) throws NameNotFoundException
	{

		String aValueName_local = transformSep2LocalSep(aValueName);
		Object result = null;

		try
		{
			result = (String)EJBUtil.getEnvEntry(aValueName_local);
		}
		catch(NamingException ex)
		{
			NameNotFoundException aEx = new NameNotFoundException(ex.getMessage());
			aEx.setStackTraceString(ApplicationException.getStackTrace(ex));
			throw aEx;
		}
		return result;
	}

	public int getValueInteger(String aValueName) throws NameNotFoundException
	{
		String aValueName_local = transformSep2LocalSep(aValueName);
		int result = 0;

		try
		{
			// Non-numeric entry text makes Integer.parseInt throw NumberFormatException, which is
			// not caught here and reaches callers unwrapped.
			result = Integer.parseInt((String)EJBUtil.getEnvEntry(aValueName_local));
		}
		catch(NamingException ex)
		{
			NameNotFoundException aEx = new NameNotFoundException(ex.getMessage());
			aEx.setStackTraceString(ApplicationException.getStackTrace(ex));
			throw aEx;
		}
		
		return result;
	}

	public Context getInitialContext() throws Exception
	{
		return new InitialContext();
	}

	public Context getInitialContext(String aUrl) throws Exception
	{
		return new InitialContext();
	}

	public Context getInitialContext(String aUrl, String aJnidiFactoryName) throws Exception
	{
		return new InitialContext();
	}

	/**
	 * Called by transformSep2LocalSep in the base class to choose the target separator.
	 */
	protected String getImplSep()
	{
		return IMPL_SEP;
	}
}
