/*
 * Creates code systems by fetching them from a remote service found through JNDI. The first call
 * reads the provider URL, JNDI name and home class from the environment, looks up the service and
 * keeps it in a field. Later calls reuse that service and only call getCodesystem. Naming failures
 * become runtime exceptions, and other failures become a CodeSystemException that carries the
 * message.
 */
package ch.telvaro.common.codesystem;

import ch.telvaro.common.applicationservice.EnvironmentService;
import ch.telvaro.common.ejbbase.servicelocater.EJBServiceLocator;
import ch.telvaro.common.exception.CodeSystemException;
import ch.telvaro.common.util.EJBUtil;

import java.util.Locale;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class EJBCodesystemFactory extends CodesystemFactory {

  private EJBServiceIF _service;
  
  protected EJBCodesystemFactory() {
    this._service = null;
  }
  
  public AbstractCodesystem createCodesystem(String codesystemIdentifier, Locale locale) throws CodeSystemException {
    AbstractCodesystem retVal = null;
    String url = null;
    try {
      // The lookup runs once per factory instance. CodesystemFactory.getInstance caches one
      // instance per class name, so every caller of that factory shares the same service.
      if( this._service == null ) {
        String jndiName = null;
        String homeClazzName = null;
        Class homeClazz = null;
        // Get provider URL, JNDI name and home class from the environment
        url = EnvironmentService.getInstance().getValueString("EJBProviderURL");
        jndiName = EnvironmentService.getInstance().getValueString("CodesystemServiceJndiName");
        homeClazzName = EnvironmentService.getInstance().getValueString("CodesystemServiceHomeClass");
        homeClazz = Class.forName(homeClazzName);
        // Get initial context
        Context ctx = null;
        try {
          // A URL containing "localContext" uses the default initial context; any other URL goes
          // to the WebLogic initial context factory.
          if( url.indexOf("localContext") != -1 ) {
            ctx = new InitialContext();
          }
          else {
            ctx = EJBUtil.getInitialContext("weblogic.jndi.WLInitialContextFactory", url); 
          }
          EJBServiceLocator locater = EJBServiceLocator.getInstance();
          this._service = (EJBServiceIF)locater.getRemote(ctx, jndiName, homeClazz);
        }
        finally {
          try {
            ctx.close();
          }
          catch(Exception ignore) {}
        }
      }
      retVal = this._service.getCodesystem(codesystemIdentifier, locale);
    }
    catch( NamingException ne ) {
      // url is assigned by the first environment read, so null here means that read itself failed
      // with the naming error.
      if( url != null ) {
        ne.printStackTrace();
        throw new RuntimeException("[ERROR] connection to /"+url+"/ failed");
      }
      else {
        throw new RuntimeException("[ERROR] NamingException: Problem during JNDI-lookup for \"EJBProviderURL\" in \"java:comp/env\"");
      }
    }
    catch (Exception e) {
      System.out.println(e.getMessage());
      throw new CodeSystemException(e.getMessage());
    }
    return retVal;
  }
}
