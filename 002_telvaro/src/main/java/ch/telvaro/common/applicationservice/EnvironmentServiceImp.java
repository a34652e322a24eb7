package ch.telvaro.common.applicationservice;

import ch.telvaro.common.util.StringUtil;

import javax.naming.Context;

/**
 * Base for all environment sources; names arrive with EnvironmentConstants.SEP and each subclass
 * maps them through getImplSep.
 */
public abstract class EnvironmentServiceImp implements EnvironmentValues, EnvironmentContext
{
	public abstract String getValueString(String aValueName) throws NameNotFoundException;

	/**
	 * getValue - delivers the value to the key which is specified by aValueName as Object
	 * @param aValueName - the value name
 	 */
	public abstract Object getValue(String aValueName) throws NameNotFoundException;

	public abstract int getValueInteger(String aValueName) throws NameNotFoundException;

	/** Asks for the initial context(does an internal lookup) **/
	public abstract Context getInitialContext() throws Exception;

	/**
	 * Asks for the initial context(does an internal lookup), if aUrl does not
	 * match the expected application server url the environment has to return
	 * null.
	 * @param	aUrl - the url as expected bei the applicaton server.
	 * @return  the initial context
	 */
	public abstract Context getInitialContext(String aUrl) throws Exception;

	/**
	 * Asks for the initial context(does an internal lookup), if aUrl does not
	 * match the expected application server url the environment has to return
	 * null.
	 * @param	aUrl - the url as expected bei the applicaton server.
	 * @param	aJnidiFactoryName - the explicit jndi factory name which shall be used
	 * @return 	the initial context
	 */
	public abstract Context getInitialContext(String aUrl, String aJnidiFactoryName) throws Exception;

	/**
	 * Replaces every ";" with the subclass separator, e.g. "ejb;server;url" becomes
	 * "ejb/server/url" when the separator is "/".
	 */
	protected String transformSep2LocalSep(String aValueName)
	{
		String result = null;

		try
		{
			result = StringUtil.substituteAll(aValueName, EnvironmentConstants.SEP, getImplSep());
		}
		catch (Exception ex)
		{
			// Only the message of the substitution failure survives.
			throw new RuntimeException(ex.getMessage());
		}

		return result;
	}

	/**
	 * Separator that stands in for ";" in this implementation's own key format.
	 */
	protected abstract String getImplSep();
}
