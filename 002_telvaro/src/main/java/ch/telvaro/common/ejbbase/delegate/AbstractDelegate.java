/*
 * Base for delegates: each subclass names a JNDI name and home interface class, and all share one
 * process-wide EJB service locator.
 */
package ch.telvaro.common.ejbbase.delegate;

import ch.telvaro.common.ejbbase.servicelocater.EJBServiceLocator;

public abstract class AbstractDelegate {

    public AbstractDelegate() {
    }
    
    protected abstract String getJndiName();

    protected abstract Class getHomeClass();

    protected EJBServiceLocator getEJBServiceLocator() {
        return EJBServiceLocator.getInstance();
    }

}   // AbstractDelegate
