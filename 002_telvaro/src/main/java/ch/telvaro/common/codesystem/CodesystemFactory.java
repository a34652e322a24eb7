package ch.telvaro.common.codesystem;

import ch.telvaro.common.applicationservice.EnvironmentService;
import ch.telvaro.common.exception.CodeSystemException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

import javax.naming.NamingException;

/**
 * Allows to create AbstractCodesystem instances.
 */
public abstract class CodesystemFactory implements Serializable {
  
  /**
   * Store the instances per concrete factory class name, to
   * avoid instaniations to often.
   */
  private static HashMap factories = new HashMap();

  /**
   * Returns the factory instance according to the environment setting
   * "ConcreteCodesystemFactory". 
   * There are currently following factory types available:
   *  1. EJBCodesystemFactory which accesses the code system by using a EJB connection.
   *  2. RBCodesystemFactory which accesses the code system by using a ResourceBundle.
   */
  synchronized public static CodesystemFactory getInstance() throws CodeSystemException {
    // Factories are cached per class name, so a change of the configured name yields a fresh
    // instance while old ones stay in the map.
    CodesystemFactory result = null;
    String concreteCodesystemFactory = null;
    CodesystemFactory localFactory = null;
    try {
      concreteCodesystemFactory = EnvironmentService.getInstance().getValueString("ConcreteCodesystemFactory");
      localFactory = (CodesystemFactory)factories.get(concreteCodesystemFactory);
      if (localFactory == null) {
        // The named class needs a no-argument constructor reachable from here; the protected
        // constructors of the concrete factories in this package satisfy that.
        localFactory = (CodesystemFactory)Class.forName(concreteCodesystemFactory).newInstance();
        factories.put(concreteCodesystemFactory, localFactory);
      }
    }
    catch (Exception e) {
      // A failed environment lookup becomes an unchecked exception, while any other failure (class
      // missing, cast or instantiation) becomes ConcreteFactoryNotFound.
      if( e instanceof NamingException ) {
        throw new RuntimeException("[ERROR] NamingException: Problem during JNDI-lookup for \"ConcreteCodesystemFactory\" in \"java:comp/env\"");
      }
      else {
        throw new CodeSystemException("ConcreteFactoryNotFound", new Object[] {concreteCodesystemFactory}, null);
      }
    }
    result = localFactory;
    return result;
  }
  /**
   * Unlike getInstance, this builds a new factory on every call and does not cache it.
   */
  synchronized public static CodesystemFactory getXMLInstance() throws CodeSystemException {
    CodesystemFactory factory = null;
    
    try {
      String concreteCodesystemFactory = "ch.telvaro.common.codesystem.XMLCodesystemFactory";
      factory = (CodesystemFactory)Class.forName(concreteCodesystemFactory).newInstance();
    }
    catch (Exception e) {
      e.printStackTrace();
      // Non-naming failures are only printed, so this can return null and the caller then fails
      // with a NullPointerException.
      if( e instanceof NamingException ) {
        throw new RuntimeException("[ERROR] NamingException: Problem during JNDI-lookup for \"ConcreteCodesystemFactory\" in \"java:comp/env\"");
      }
    }
    return factory;
  }

  /**
   * Returns the runtime instance of the code system for the given id.
   * @param codesystemIdentifier the id of the code system.
   * @param locale the locale of the codes.
   * @return the runtime instance of the code system for the given id.
   * @throws CodeSystemException if no codes found for identifier.
   */
  abstract public AbstractCodesystem createCodesystem(String codesystemIdentifier, Locale locale) throws CodeSystemException;
    
}
