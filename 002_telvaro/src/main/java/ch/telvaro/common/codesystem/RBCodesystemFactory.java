/*
 * Creates resource-bundle code systems, reading the bundle base name from the
 * CodesystemResourceBase environment entry on every call.
 */
package ch.telvaro.common.codesystem;

import ch.telvaro.common.applicationservice.EnvironmentService;
import ch.telvaro.common.exception.CodeSystemException;

import java.util.Locale;

public class RBCodesystemFactory extends CodesystemFactory {

  protected RBCodesystemFactory() {
  }
  
  public AbstractCodesystem createCodesystem(String codesystemIdentifier, Locale locale) throws CodeSystemException {
    AbstractCodesystem retVal = null;
    String resourceName = null;
    try {
      resourceName = EnvironmentService.getInstance().getValueString("CodesystemResourceBase");
    }
    catch( Exception e ) {
      // Any failure here becomes a runtime exception, not only a naming failure, so no bundle
      // lookup starts without a base name.
      throw new RuntimeException("[ERROR] NamingException: Problem during JNDI-lookup for \"CodesystemResourceBase\" in \"java:comp/env\"");
    }
    retVal = new RBCodesystem(codesystemIdentifier, resourceName, locale);
    return retVal;
  }
}
