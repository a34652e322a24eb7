package ch.telvaro.common.applicationservice;

import ch.telvaro.common.fileutil.FileUtil;

import java.io.File;
import java.io.InputStream;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * The class EnvironmentFactory searches for an available
 * implementation of EnvironmentServiceImp and delivers this
 * implementation to the caller. The following order is used in searching
 * the implementation:<br>
 * 1. The resource configuration.xml (XML implementation).
 * 2. If 1. fails, the JNDI environment java:/comp/env (context implementation).
 * 3. If 2. fails, the file env.properties (properties implementation).
 * If all fail a RuntimeException is thrown.
 */

public class EnvironmentFactory
{


  public EnvironmentFactory()
  {
  }

  /**
   * Tries configuration.xml on the class path, then java:/comp/env, then env.properties; the first
   * source found wins, so a stray configuration.xml hides the other two.
   */
  EnvironmentServiceImp getImplementation()
  {

  	String resName = "configuration.xml";
  	InputStream configFile = getClass().getClassLoader().getResourceAsStream(resName);

	EnvironmentServiceImp result;
	
	if (configFile != null){
  		System.out.println(resName + " found - using XML implementation");
		result = new XMLEnvServiceImp(configFile);
	} else {//try the JNDI environment, then a properties file
	  	try
	  	{
	  		// Any failure of the JNDI lookup, including a missing naming provider, falls through
	  		// to the properties file.
	  		Context ctx = (Context)(new InitialContext().lookup("java:/comp/env"));
	  		if (ctx != null){
	  			result = new ContextEnvServiceImp();
	  		} else {
	  			throw new Exception();
	  		}
	  	}
	  	catch (Exception ex)
	  	{
  			try {
  				
	  			// A null result here becomes a NullPointerException that the catch below turns
	  			// into the same RuntimeException as a missing file.
	  			File temp = FileUtil.searchFile("env.properties");
  			
	  			if (temp.exists()){
					PropertiesEnvServiceImp localRes = new PropertiesEnvServiceImp();
					localRes.load(temp);
					result = localRes;
	  			} else {
	  				throw new Exception();
	  			}  			
	  	
  			} catch (Exception e){
			  	// The cause of the failure is dropped; only this message reaches the caller.
			  	throw new RuntimeException("no enviroment service implementation available");
			}
	  	}
	}
	return result;

  }

}
