package ch.telvaro.common;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/** An in-JVM naming provider (Tomcat's), where a container would bind java:comp/env. */
public final class Naming {

	private Naming() {
	}

	/** java:comp/env, empty */
	public static Context compEnv() throws NamingException {
		// These properties are JVM-wide, so every later InitialContext in the test JVM uses this
		// provider.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.naming.java.javaURLContextFactory");
		System.setProperty(Context.URL_PKG_PREFIXES, "org.apache.naming");
		// Calling this twice in one JVM fails, since java:comp is then already bound.
		return new InitialContext().createSubcontext("java:comp").createSubcontext("env");
	}

	/** java:comp/env, also found as java:/comp/env, the name by which EnvironmentFactory detects a container */
	public static Context container() throws NamingException {
		Context env = compEnv();
		InitialContext ic = new InitialContext();
		ic.createSubcontext("java:");
		// The same env context is bound under both names, so a binding made through either one
		// shows in both.
		ic.createSubcontext("java:/comp").bind("env", env);
		return env;
	}
}
