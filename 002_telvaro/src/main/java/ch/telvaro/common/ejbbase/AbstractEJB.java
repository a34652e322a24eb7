/*
 * Base for enterprise beans that caches a JNDI initial context and the java:comp/env subcontext in
 * transient fields, creating each lazily on first use. Lookup helpers read from one or the other
 * and may narrow the result with PortableRemoteObject. Tracing through log depends on a verbosity
 * flag fixed at class load.
 */
package ch.telvaro.common.ejbbase;

import ch.telvaro.common.util.StringUtil;

import java.sql.Timestamp;

import javax.ejb.EJBException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public abstract class AbstractEJB {

    /**
     * Read once from the SETVERBOSE system property; only a case-insensitive "true" turns it on,
     * so "TRUE" gives true while "yes" or an unset property give false.
     */
    protected static final boolean VERBOSE;
    /**
     * Transient, so after deserialization both contexts are null and are rebuilt on next access.
     */
    private transient Context namingContext;
    private transient Context environment;

    static {
        boolean val = false;
        String isVerbose = System.getProperty("SETVERBOSE");
        if (isVerbose != null && isVerbose.length() > 0) {
            if ("true".equalsIgnoreCase(isVerbose)) {
                val = true;
            }
        }
        VERBOSE = val;

    }

    /**
     * Resolves the environment lazily when nothing is cached yet.
     */
    public Context getEnvironment() {
        if (environment == null) setEnvironmentContext();
        return environment;
    }

    public void setEnvironment(Context environment) {
        this.environment = environment;
    }

    public void ejbActivate() {
        log("ejbActivate()");
    }

    public void ejbPassivate() {
        log("ejbPassivate()");
    }

    protected Timestamp getCurrentTime() {
        Timestamp result = null;

        try {
            result = new Timestamp(System.currentTimeMillis());
        } catch (Exception fe) {
            throw new RuntimeException(fe.getMessage());
        }
        return result;
    }

    /**
     * Looks up java:comp/env only when StringUtil.isEmpty reports no cached environment; a naming
     * failure becomes an unchecked EJBException.
     */
    protected void setEnvironmentContext() {
        try {
            if (StringUtil.isEmpty(environment))
                setEnvironment((Context) getNamingContext().lookup("java:comp/env"));
        } catch (NamingException nx) {
            throw new EJBException(nx);
        }
    }

    public Object lookupEnv(String name, Class classForNarrow) throws NamingException {
        Object theObject;
        theObject = getEnvironment().lookup(name);
        return PortableRemoteObject.narrow(theObject, classForNarrow);
    }

    /**
     * Prints the name and the found object on every call, whatever VERBOSE is.
     */
    public Object lookupJndi(String name) throws NamingException {
        System.out.println("" + this.getClass().getName() + " name: " + name);
        Object theObject;
        theObject = getNamingContext().lookup(name);
        System.out.println("" + this.getClass().getName() + " theObject: " + theObject);
        return theObject;
    }

    public Object lookupJndi(String name, Class classForNarrow) throws NamingException {
        System.out.println("" + this.getClass().getName() + " name: " + name);
        Object theObject;
        theObject = getNamingContext().lookup(name);
        System.out.println("" + this.getClass().getName() + " theObject: " + theObject);
        return PortableRemoteObject.narrow(theObject, classForNarrow);
    }

    protected void unsetEnvironmentContext() {
        setEnvironment(null);
    }

    protected void log(String aMethodeName) {
        log(aMethodeName, "");
    }

    protected void log(String aMethodeName, String value) {
        if (VERBOSE) {
            String className = this.getClass().getName();
            // Keeps the simple class name, so "a.b.Foo" becomes "Foo"; with no dot, lastIndexOf
            // gives -1 and the whole name stays.
            className = className.substring(className.lastIndexOf(".") + 1);
            System.out.println("" + className + " Methode: " + aMethodeName + " Message: " + value);
        }

    }

    public Context getNamingContext() throws NamingException {
        if (StringUtil.isEmpty(namingContext))
            namingContext = new InitialContext();
        return namingContext;
    }

}
