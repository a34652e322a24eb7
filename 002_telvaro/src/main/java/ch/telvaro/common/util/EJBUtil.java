package ch.telvaro.common.util;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * JNDI access for the EJB side: initial contexts for a server and the bean environment
 * (java:comp/env).
 */
public final class EJBUtil {

	/** the JNDI factory used for a server url when the system sets none */
	private static final String DEFAULT_JNDI_FACTORY = "weblogic.jndi.WLInitialContextFactory";

	private EJBUtil() {
	}

	/** the default context of the container, jndi.properties or the system properties */
	public static Context getInitialContext() throws NamingException {
		return new InitialContext();
	}

	/** the context of the server at aUrl; a null or empty url gives the default context */
	public static Context getInitialContext(String aUrl) throws NamingException {
		if (StringUtil.isEmpty(aUrl)) {
			return getInitialContext();
		}
		// A factory set in the system properties takes precedence over the default.
		return getInitialContext(System.getProperty(Context.INITIAL_CONTEXT_FACTORY, DEFAULT_JNDI_FACTORY), aUrl);
	}

	/** the context that aJndiFactory gives for the server at aUrl */
	public static Context getInitialContext(String aJndiFactory, String aUrl) throws NamingException {
		Hashtable env = new Hashtable();
		// A null factory or url is left out, so InitialContext falls back to its own sources for
		// it.
		if (aJndiFactory != null) {
			env.put(Context.INITIAL_CONTEXT_FACTORY, aJndiFactory);
		}
		if (aUrl != null) {
			env.put(Context.PROVIDER_URL, aUrl);
		}
		return new InitialContext(env);
	}

	/** the entry aName of the bean environment java:comp/env */
	public static Object getEnvEntry(String aName) throws NamingException {
		// The name is appended as it is, with no check.
		return new InitialContext().lookup("java:comp/env/" + aName);
	}
}
