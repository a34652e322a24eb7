/*
 * Environment service whose value getters return fixed values without any lookup, while the three
 * context methods delegate to EJBUtil.getInitialContext overloads. Keys would be mapped with "/"
 * as separator.
 */
package ch.telvaro.common.applicationservice;

import ch.telvaro.common.util.EJBUtil;

import javax.naming.Context;

public class XMLEjbJarEnvServiceImp extends EnvironmentServiceImp
{
	/**
	 * With this separator, "ejb;server;url" becomes "ejb/server/url".
	 */
	protected final static String IMPL_SEP = "/";

	public String getValueString(String aValueName)
	{
		return "Noch nicht implementiert";
	}

	public Object getValue(String aValueName)
	{
		return "Noch nicht implementiert";
	}

	public int getValueInteger(String aValueName)
	{
		return -1;
	}

	public Context getInitialContext() throws Exception
	{
		return EJBUtil.getInitialContext();
	}

	public Context getInitialContext(String aUrl) throws Exception
	{
		return EJBUtil.getInitialContext(aUrl);
	}

	public Context getInitialContext(String aUrl, String aJindiFactoryName) throws Exception
	{
		// EJBUtil receives the factory name first and the URL second, the reverse of this method's
		// parameter order.
		return EJBUtil.getInitialContext(aJindiFactoryName, aUrl);
	}

	protected String getImplSep()
	{
		return IMPL_SEP;
	}
}
