package ch.telvaro.common.applicationservice;

import javax.naming.Context;

/**
 * Callers of these methods must be ready for a null context.
 */
public interface EnvironmentContext
{
	/** Asks for the initial context(does an internal lookup) **/
	public Context getInitialContext() throws Exception;

	/**
	 * Asks for the initial context(does an internal lookup), if aUrl does not
 	 * match the expected application server url the environment has to return
	 * null.
	 * @param	aUrl - the url as expected bei the applicaton server.
	 * @return  the initial context
	 */
	public Context getInitialContext(String aUrl) throws Exception;

	/**
	 * Asks for the initial context(does an internal lookup), if aUrl does not
 	 * match the expected application server url the environment has to return
	 * null.
	 * @param	aUrl - the url as expected bei the applicaton server.
	 * @param	aJnidiFactoryName - the explicit jndi factory name which shall be used
	 * @return 	the initial context
	 */
	public Context getInitialContext(String aUrl, String aJnidiFactoryName) throws Exception;
}
