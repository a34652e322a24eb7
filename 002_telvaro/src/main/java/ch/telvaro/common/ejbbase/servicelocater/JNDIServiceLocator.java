/*
 * Builds and caches JNDI InitialContexts per provider URL and supplies a process-wide default
 * context. Each getContext overload fills missing arguments from system properties (provider URL
 * and factory) and from the default security object. Each then reaches the synchronized
 * three-argument getContext, which creates a context only on the first request for a URL. The
 * default security object is an IJNDISecurity class named by the system property "<this
 * package>.security.default", loaded lazily by reflection. The no-arg getContext prefers the
 * context from EnvironmentService and falls back to the default URL-based one.
 */
package ch.telvaro.common.ejbbase.servicelocater;

import ch.telvaro.common.applicationservice.EnvironmentService;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class JNDIServiceLocator {

	private static final boolean VERBOSE = false;
	private static final void log(String msg) {
		if (VERBOSE)
			System.out.println("[JNDIServiceLocator]" + msg);
	}

	/**
	 * Maps provider URL to its open context; a null URL is a usable key. The synchronized static
	 * methods access it under the class lock.
	 */
	private static final HashMap jndiServerMap = new HashMap(2);
	/**
	 * Once resolved it stays set; removeContext does not reset it.
	 */
	private static Context defaultContext_ = null;

	private static String defaultSecurityImplName_;
	private static IJNDISecurity defaultSecurityImpl_ = null;

	private static JNDIServiceLocator instance_ = new JNDIServiceLocator();

	/**
	 * Runs when the class initializes instance_, so the security property must be set before this
	 * class is first used.
	 */
	private JNDIServiceLocator() {
		String packageName = this.getClass().getPackage().getName();
		defaultSecurityImplName_ = System.getProperty(packageName + ".security.default");
	}

	public static final JNDIServiceLocator getInstance() throws ServiceLocatorException {
		return instance_;
	}

	public static final String getDefaultJNDIFactory() {
		return System.getProperty(Context.INITIAL_CONTEXT_FACTORY);
	}

	public static final String getDefaultProviderURL() {
		return System.getProperty(Context.PROVIDER_URL);
	}

	/**
	 * Returns null when no class name is configured. Otherwise the class is loaded once,
	 * preferring a public getInstance() and falling back to the no-arg constructor. A class that
	 * does not implement IJNDISecurity leaves the field null, so null is returned and loading is
	 * tried again on the next call.
	 */
	public static IJNDISecurity getDefaultSecurity() throws ServiceLocatorException {
		if (defaultSecurityImplName_ == null)
			return null;

		// Security-Class noch nicht instanziiert, dies versuchen
		if (defaultSecurityImpl_ == null) {

			try {
				log("try to load security class: " + defaultSecurityImplName_);
				Class clazz = Class.forName(defaultSecurityImplName_);
				log("loaded class: " + clazz.getName());
				if (IJNDISecurity.class.isAssignableFrom(clazz)) {
					log("class complies to interface.");
					Method getInstanceMethod = null;
					try {
						// A missing getInstance is not an error; getInstanceMethod stays null,
						// which selects the constructor path.
						getInstanceMethod = clazz.getMethod("getInstance", null);
					} catch (NoSuchMethodException nsmEx) {
					}
					log("getInstance method: " + getInstanceMethod);
					Object obj;
					if (null != getInstanceMethod) {
						log("try to invoke getInstance() method...");
						// The class object is passed as receiver, which only works for a static
						// getInstance; any failure is wrapped below.
						obj = getInstanceMethod.invoke(clazz, null);
					} else {
						log("try to invoke default constructor...");
						obj = clazz.newInstance();
					}
					log("obj reference: " + obj);
					defaultSecurityImpl_ = (IJNDISecurity) obj;

				}
			} catch (Exception ex) {
				log("Exception: " + ex.getMessage());
				throw new ServiceLocatorException(ex);
			}
		}
		return defaultSecurityImpl_;
	}

	public static final Context getContext(String jndiServerURL) throws NamingException,
			ServiceLocatorException {
		log("getContext(" + jndiServerURL + ")");
		return getContext(jndiServerURL, getDefaultJNDIFactory(), getDefaultSecurity());
	}

	public static final Context getContext(String jndiServerURL, String jndiFactory)
			throws NamingException, ServiceLocatorException {
		return getContext(jndiServerURL, jndiFactory, getDefaultSecurity());
	}

	public static final synchronized Context getContext(String jndiServerURL, String jndiFactory,
			IJNDISecurity security) throws NamingException, ServiceLocatorException {
		Context jndiContext = null;
		// The first request for a URL fixes its factory and security. Later calls with other
		// values get the cached context unchanged.
		if (jndiServerMap.get(jndiServerURL) == null) {
			jndiContext = getInitialContext(jndiServerURL, jndiFactory, security);
			jndiServerMap.put(jndiServerURL, jndiContext);
		}
		return (Context) jndiServerMap.get(jndiServerURL);
	}

	public static final Context getContext(IJNDISecurity security) throws NamingException,
			ServiceLocatorException {
		return getContext(getDefaultProviderURL(), getDefaultJNDIFactory(), security);
	}

	public static final synchronized boolean hasContext(String jndiServerURL) {
		return jndiServerMap.containsKey(jndiServerURL);
	}

	/**
	 * After removal, close failures are ignored, and the next getContext for that URL builds a
	 * fresh context.
	 */
	public static final synchronized void removeContext(String jndiServerURL) {
		if (hasContext(jndiServerURL)) {
			Context jndi = (Context) jndiServerMap.remove(jndiServerURL);
			try {
				jndi.close();
			} catch (NamingException nEx) {
			}
			jndi = null;
		}
	}

	public static final Context getContext() throws ServiceLocatorException, NamingException {

		// Order of sources: EnvironmentService's initial context, then the cached context for the
		// default provider URL and factory.
		if (defaultContext_ == null) {
			try {
				defaultContext_ = EnvironmentService.getInstance().getInitialContext();
				if (defaultContext_==null) {
				   	defaultContext_ = getContext(getDefaultProviderURL(), getDefaultJNDIFactory(),
                                getDefaultSecurity());
				}
				
				if (defaultContext_ == null)
					throw new ServiceLocatorException(
							"Cannot get a Initial Context from EnvironmentService");
     		} catch (ServiceLocatorException ex) {
				// A ServiceLocatorException passes through unchanged.
				throw ex;
			} catch (Exception ex) {
				// Any other exception, including NamingException, keeps only its message.
				throw new ServiceLocatorException(ex.getMessage());
			}
		}
		return defaultContext_;
	}

	private static InitialContext getInitialContext(String jndiServerURL, String jndiFactory,
			IJNDISecurity security) throws NamingException, ServiceLocatorException {
		InitialContext ctx = null;
		// A copy of all system properties is used, so JNDI settings there apply unless overridden
		// below for a non-null URL or factory.
		Properties props = (Properties) System.getProperties().clone();
		if (jndiServerURL != null) {
			props.put(Context.PROVIDER_URL, jndiServerURL);
		}
		if (jndiFactory != null) {
			props.put(Context.INITIAL_CONTEXT_FACTORY, jndiFactory);
		}

		if (security != null) {
			// Principal and credentials must be non-null, since Properties rejects null values.
			props.put(Context.SECURITY_PRINCIPAL, security.getPrincipal());
			props.put(Context.SECURITY_CREDENTIALS, security.getCredentials());
		}
		ctx = new InitialContext(props);
		return ctx;
	}

	public static final String getServiceLocatorInfo() {
		return "JNDIServiceLocator, a locator for a remote JNDI service";
	}

}
