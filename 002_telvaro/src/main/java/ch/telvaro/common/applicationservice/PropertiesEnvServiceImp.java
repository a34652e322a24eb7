package ch.telvaro.common.applicationservice;

import ch.telvaro.common.util.EJBUtil;
import ch.telvaro.common.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.naming.Context;

/**
 * Reads values from a Properties table, normally filled from env.properties by the factory.
 */
public class PropertiesEnvServiceImp extends EnvironmentServiceImp implements EnvironmentContext
{
	protected final static String IMPL_SEP = ".";
	private Properties properties_ = null;


	public PropertiesEnvServiceImp(){
		properties_ = new Properties();
	}

	/**
	 * getValueString - delivers the value to the key which is specified by aValueName as String
	 * @param aValueName - the value as defined in env.preoperties
	 */
	public String getValueString(String aValueName) throws NameNotFoundException
	{
		// Empty or null names are rejected with IllegalArgumentException, not
		// NameNotFoundException.
		if (aValueName == null || aValueName.length() == 0)
		{
			throw new IllegalArgumentException("[ERR] Invalid parameter(aValueName)");
		}
		if (properties_ == null)
		{
			throw new IllegalArgumentException("[ERR] Invalid value(this.properties_)");
		}
		String localValueName = transformSep2LocalSep(aValueName);
		// A missing key returns null rather than throwing.
		String result = properties_.getProperty(localValueName);

		return result;
	}

	/**
	 * getValue - delivers the value to the key which is specified by aValueName as Object
	 * @param aValueName - the value as defined in env.preoperties
	 */
	public Object getValue(String aValueName) throws NameNotFoundException
	{
		if (aValueName == null || aValueName.length() == 0)
		{
			throw new IllegalArgumentException("[ERR] Invalid parameter(aValueName)");
		}
		if (properties_ == null)
		{
			throw new IllegalArgumentException("[ERR] Invalid value(this.properties_)");
		}
		String localValueName = transformSep2LocalSep(aValueName);
		Object result = properties_.getProperty(localValueName);

		return result;
	}

	/**
	 * getValueInteger - delivers the value to the key which is specified by aValueName as int
	 * @param aValueName - the value as defined in env.preoperties
	 */
	public int getValueInteger(String aValueName) throws NameNotFoundException
	{
		if (aValueName == null || aValueName.length() == 0)
		{
			throw new IllegalArgumentException("[ERR] Invalid parameter(aValueName)");
		}
		if (properties_ == null)
		{
			throw new IllegalArgumentException("[ERR] Invalid value(this.properties_)");
		}
		String localValueName = transformSep2LocalSep(aValueName);
		// A missing key gives parseInt a null and throws NumberFormatException, as does a
		// non-numeric value.
		int result = Integer.parseInt(properties_.getProperty(localValueName));

		return result;
	}

	/**
	 * getInitialContext() - Asks for the initial context(does an internal lookup)
	 * @return  the working InitialContext
	 */
	public Context getInitialContext() throws Exception
	{
		// Looked up with the converted key, as the getters do, so "ejb.server.jndiFactory" in the
		// file overrides the default.
		String jndiFactoryName = properties_.getProperty(transformSep2LocalSep(EnvironmentConstants.EJB_SERVER_JNDIFACTORY) ,
		"weblogic.jndi.WLInitialContextFactory");	//the default

		String serverUrl = properties_.getProperty(transformSep2LocalSep(EnvironmentConstants.EJB_SERVER_URL) ,
		"t3://localhost:7001");	//the default

		// Both values reach the checks in the two-argument overload, which reject empty ones.
		return getInitialContext(serverUrl, jndiFactoryName);
	}

	/**
	 * getInitialContext(String aUrl) - Asks for the initial context,
	 * @return  the working InitialContext
	 */
	public Context getInitialContext(String aUrl) throws Exception
	{
		String jndiFactoryName = properties_.getProperty(transformSep2LocalSep(EnvironmentConstants.EJB_SERVER_JNDIFACTORY) ,
		"weblogic.jndi.WLInitialContextFactory");	//the default

		return getInitialContext(aUrl, jndiFactoryName);
	}

	/**
	 * Supplies jndi initial context by using the passsed aUrl.
	 @param aUrl - the url of the jm server(weblogic); must not be empty
	 @param aJndiFactoryName - the class name of the jndi factory; must not be empty
	 */
	public Context getInitialContext(String aUrl, String aJndiFactoryName) throws Exception
	{
	
		if(StringUtil.isEmpty(aUrl))
		{
			throw new IllegalArgumentException("[ERR] Invalid parameter Server url: (aUrl)");
		}
	
		if (StringUtil.isEmpty(aJndiFactoryName))
		{
			throw new IllegalArgumentException("[ERR] Invalid parameter JNDI-Factory-Name: (aJndiFactoryName)");
		}
	
		return EJBUtil.getInitialContext(aJndiFactoryName, aUrl);
	}

	/**
	 * load(String) - loads the key and values of the named file.
	 * @param fileName - the name of the properties file
	 */
	void load(String fileName) throws FileNotFoundException, IOException
	{
		properties_.load(new FileInputStream(fileName));
	}

	/**
	 * loads the file supplied as param and extends
	 * the already loaded vlaues with the load values.
	 * on collision (duplicate key, previous key will
	 * be overwritten.
	 * @param aFile - the file object with the key and
	 * values to be loaded.
	 */
	void load(File aFile) throws FileNotFoundException, IOException
	{
		// Entries with a key already present replace the earlier value.
		properties_.load(new FileInputStream(aFile));
	}

	/**
	 * load(Properties) - copies all entries of the supplied properties.
	 * @param properties - the key and values to be added
	 */
	void load(Properties properties)
	{
		// Copies entries one by one; both keys and values must be Strings or the casts fail.
		String value = null;
		for (Enumeration e = properties.keys(); e.hasMoreElements();)
		{
			String key = (String) e.nextElement();
			value = (String) properties.get(key);
			properties_.put(key, value);
		}
	}

	protected String getImplSep()
	{
		return IMPL_SEP;
	}
}
