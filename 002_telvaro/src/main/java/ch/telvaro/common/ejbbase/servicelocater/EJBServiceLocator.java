/*
 * Locates EJB homes through JNDI, caches them, and creates remote session objects from them by
 * calling a no-arg create through reflection. Every getHome overload ends in the context-based
 * one. It keys its cache by the context's provider URL plus the JNDI name, so the same name on
 * different servers is cached separately. Every getRemote overload resolves a home that way and
 * then calls getRemote(EJBHome). The static getId and getService pair turns an EJB handle into a
 * string and back, so a session reference can be stored and reopened later.
 */
package ch.telvaro.common.ejbbase.servicelocater;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Hashtable;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class EJBServiceLocator {

	private static EJBServiceLocator instance_ = null;

	/**
	 * Shared by all instances and keyed as providerURL@jndiName; each access synchronizes on the
	 * map itself.
	 */
	private static HashMap homeCache = new HashMap();

	protected EJBServiceLocator() {
		super();
	}

	public static EJBServiceLocator getInstance() {
		if (instance_ == null)
			instance_ = new EJBServiceLocator();

		return instance_;
	}

	public static javax.ejb.EJBObject getService(String idStr) throws ServiceLocatorException {
		// A null id yields null, not an exception; any decoding or reconnect failure is wrapped in
		// ServiceLocatorException.
		if (idStr == null) {
			return null;
		}

		try {
			// ISO-8859-1 maps every byte 1:1, so the serialized handle survives the String round trip
			byte[] bb = new String(idStr).getBytes(StandardCharsets.ISO_8859_1);
			InputStream io = new ByteArrayInputStream(bb);
			ObjectInputStream so = new ObjectInputStream(io);
			// The string must be one produced by getId; the deserialized handle lets the container
			// restore the EJB object it refers to.
			javax.ejb.Handle sessionhandle = (javax.ejb.Handle) so.readObject();
			return (javax.ejb.EJBObject) sessionhandle.getEJBObject();
		} catch (Exception ex) {
			throw new ServiceLocatorException(ex);
		}

	}

	/**
	 * Inverse of getService: the serialized handle bytes become a string that getService can turn
	 * back into the same bytes.
	 */
	public static String getId(javax.ejb.EJBObject session) throws ServiceLocatorException {

		try {
			javax.ejb.Handle sessionhandle = session.getHandle();
			ByteArrayOutputStream fo = new ByteArrayOutputStream();
			ObjectOutputStream so = new ObjectOutputStream(fo);

			so.writeObject(sessionhandle);
			so.flush();
			so.close();
			return new String(fo.toByteArray(), StandardCharsets.ISO_8859_1);
		} catch (java.rmi.RemoteException ex) {
			throw new ServiceLocatorException(ex);
		} catch (java.io.IOException ex) {
			throw new ServiceLocatorException(ex);
		}
	}

	public EJBHome getHome(String jndiName, Class homeClazz) throws ServiceLocatorException {
		try {
			JNDIServiceLocator.getInstance();
			Context c = (Context) JNDIServiceLocator.getContext();
			return (EJBHome) getHome(c, jndiName, homeClazz);
		} catch (NamingException ex) {
			throw new ServiceLocatorException(ex);
		}
	}

	public EJBHome getHome(Class homeClazz) throws ServiceLocatorException {
		if (homeClazz == null) {
			throw new NullPointerException("homeClazz must not be null");
		}

		// The home class's fully qualified name doubles as the JNDI name, e.g. com.x.FooHome is
		// looked up under "com.x.FooHome".
		String jndiName = homeClazz.getName();
		return (EJBHome) getHome(jndiName, homeClazz);
	}

	public EJBHome getHome(Context context, Class homeClazz) throws NamingException,
			ServiceLocatorException {
		if (homeClazz == null) {
			throw new NullPointerException("homeClazz must not be null");
		}

		String jndiName = homeClazz.getName();
		return (EJBHome) getHome(context, jndiName, homeClazz);
	}

	public EJBHome getHome(Context context, String jndiName, Class homeClazz)
			throws NamingException {
		EJBHome result = null;
		Hashtable env = context.getEnvironment();
		String val = (String) env.get(Context.PROVIDER_URL);
		// If the context has no PROVIDER_URL, val is null and the key becomes "null@" plus the
		// name.
		String key = val + "@" + jndiName;

		// The lock covers only the get and the put, not the lookup. Two threads missing at the
		// same moment may both look up, and the later put replaces the earlier entry.
		synchronized (homeCache) {
			result = (EJBHome) homeCache.get(key);
		}
		if (result == null) {
			Object objref = context.lookup(jndiName);
			// narrow casts the looked-up reference to the requested home interface in an RMI-IIOP
			// compatible way.
			result = (EJBHome) PortableRemoteObject.narrow(objref, homeClazz);
			synchronized (homeCache) {
				homeCache.put(key, result);
			}
		}

		return result;
	}

	public EJBObject getRemote(Class homeClazz) throws ServiceLocatorException {
		return getRemote(getHome(homeClazz));
	}

	public EJBObject getRemote(Context context, Class homeClazz) throws NamingException,
			ServiceLocatorException {
		return getRemote(getHome(context, homeClazz));
	}

	public EJBObject getRemote(Context context, String jndiName, Class homeClazz)
			throws NamingException, ServiceLocatorException {
		return getRemote(getHome(context, jndiName, homeClazz));
	}

	public EJBObject getRemote(String jndiName, Class homeClazz) throws NamingException,
			ServiceLocatorException {
		return getRemote(getHome(jndiName, homeClazz));
	}

	public EJBObject getRemote(EJBHome ejbHome) throws ServiceLocatorException {
		javax.ejb.EJBObject remote = null;
		try {
			// Null parameter types select the public no-arg create on the home's runtime class.
			// This suits stateless session homes and stateful ones that declare such a create.
			java.lang.reflect.Method createMethod = ejbHome.getClass().getMethod("create",
					null);
			remote = (javax.ejb.EJBObject) createMethod.invoke(ejbHome, null);
		} catch (InvocationTargetException itex) {
			// The exception thrown by create itself, not the reflection wrapper, supplies the
			// message.
			throw new ServiceLocatorException(itex.getTargetException());
		} catch (NoSuchMethodException nsmex) {
			throw new ServiceLocatorException("no create() method found for remote interface of "
							+ ejbHome.getClass().getName()
							+ ". Maybe it is not a Session EJB or a Stateful Session EJB without no-arg create method?");
		} catch (IllegalAccessException iaex) {
			throw new ServiceLocatorException(iaex);
		}
		return remote;
	}

	public String getServiceLocatorInfo() {
		return "ServiceLocator für EJB, für die telvaRo kernel platform";
	}
}  // EJBServiceLocator
