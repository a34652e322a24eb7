/*
 * Session delegates get a new remote bean by asking the shared locator for the home at the
 * subclass's JNDI name, then calling that home's no-arg create.
 */
package ch.telvaro.common.ejbbase.delegate;

import ch.telvaro.common.ejbbase.servicelocater.EJBServiceLocator;

public abstract class AbstractSessionDelegate extends AbstractDelegate {

    public AbstractSessionDelegate() {
    }

    protected Object getImplInstanz() {
        Object result = null;
        try {
            EJBServiceLocator locater = getEJBServiceLocator();
            result = locater.getRemote(getJndiName(), getHomeClass());
        } catch (Exception e) {
            // Any failure during lookup or create becomes an unchecked RuntimeException that keeps
            // only the message, not the cause.
            throw new RuntimeException(e.getMessage());
        }
        return result;
    }

}   // AbstractSessionDelegate
