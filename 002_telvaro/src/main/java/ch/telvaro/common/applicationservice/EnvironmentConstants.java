/*
 * Shared key names written with the ";" separator, which each implementation rewrites to its own
 * separator before lookup.
 */
package ch.telvaro.common.applicationservice;

public interface EnvironmentConstants
{
	public final static String SEP = ";";
	public final static String EJB_SERVER_JNDIFACTORY = "ejb;server;jndiFactory";
	public final static String EJB_SERVER_URL = "ejb;server;url";
	public final static String EJB_SERVER_USER = "ejb;server;user";
	public final static String EJB_SERVER_PASSWORD = "ejb;server;password";
}
