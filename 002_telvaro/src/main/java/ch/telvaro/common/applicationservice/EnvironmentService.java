package ch.telvaro.common.applicationservice;

import javax.naming.Context;

/**
 * Facade that delegates every call to the implementation chosen by EnvironmentFactory.
 */
public class EnvironmentService implements EnvironmentValues, EnvironmentContext
{
	private static EnvironmentService current_;
	private EnvironmentServiceImp imp = null;

	/**
	* consructor - will init the implementation of the environmentservice
	*/
	public EnvironmentService(){
		initImplementation();
	}


	/**
	* returns the shared instance, creating it on first use
	*/
	public static EnvironmentService getInstance(){
		// Not synchronized, so concurrent first calls can create more than one instance.
		if (current_ == null)
		current_ = new EnvironmentService();
		return current_;
	}

	/**
	 * getValueString - delivers the value to the key which is specified by aValueName as String
	 * @param aValueName - the value name
 	 */
	public String getValueString(String aValueName) throws NameNotFoundException
	{
		// With no implementation an empty string is returned, whereas getValue returns null and
		// getValueInteger returns 0.
		String result = "";

		// Retries the factory on each call while no implementation was found, so a source that
		// appears later is picked up.
		if (imp == null)
		initImplementation();

		if(imp !=null)
		result = imp.getValueString(aValueName);

		return result;
	}

	/**
	 * getValue - delivers the value to the key which is specified by aValueName as Object
	 * @param aValueName - the value name
 	 */
	public Object getValue(String aValueName) throws NameNotFoundException
	{
		Object result = null;

		if (imp == null)
		initImplementation();

		if(imp !=null)
		result = imp.getValue(aValueName);

		return result;
	}

	/**
	 * getValueInteger - delivers the value to the key which is specified by aValueName as int
	 * @param aValueName - the value name
 	 */
	public int getValueInteger(String aValueName) throws NameNotFoundException
	{
		int result = 0;
		
		if (imp == null)
		initImplementation();

		if(imp !=null)
		result = imp.getValueInteger(aValueName);

		return result;
	}

	/** Asks for the initial context(does an internal lookup) **/
	public Context getInitialContext() throws Exception
	{
	  Context result = null;
	
	  if (imp == null)
		initImplementation();
	
	  if(imp !=null) 
	  	result = imp.getInitialContext();
	
	  return result;
	}

	/**
	 * Asks for the initial context(does an internal lookup), if aUrl does not
	 * match the expected application server url the environment has to return
	 * null.
	 * @param	aUrl - the url as expected bei the applicaton server.
	 * @return  the initial context
	 */
	public Context getInitialContext(String aUrl) throws Exception
	{
	  Context result = null;
	
	  if (imp == null)
		initImplementation();
	
	  if(imp !=null)
		result = imp.getInitialContext(aUrl);
	
	  return result;
	}

	/**
	 * Asks for the initial context(does an internal lookup), if aUrl does not
	 * match the expected application server url the environment has to return
	 * null.
	 * @param	aUrl - the url as expected bei the applicaton server.
	 * @param	aJindiFactoryName - the explicit jndi factory name which shall be used
	 * @return 	the initial context
	 */
	public Context getInitialContext(String aUrl, String aJindiFactoryName) throws Exception
	{
	  Context result = null;
	
	  if (imp == null)
		initImplementation();
	
	  if(imp !=null)
		result = imp.getInitialContext(aUrl, aJindiFactoryName);
	
	  return result;
	}


//	Implementation specific methods
	private void initImplementation()
	{
		// Factory failures are printed and swallowed, leaving imp null; callers then get the
		// defaults of each getter instead of an exception.
		try {
			EnvironmentFactory factory = new EnvironmentFactory();
			imp = factory.getImplementation();
		}
		catch(Exception ex){
			System.out.println(ex.getMessage());
		}
	}

}
