/*
 * Imitates an EJB container for the code system service. Dynamic proxies play the home and its
 * remote, and the in-JVM naming holds the env settings and both home bindings, which are bound
 * once before any test. The tests reach the remote through Codesystems, the two service locators,
 * a ServiceLocatorBase subclass and a session delegate. created counts create() calls, so a test
 * can see when a remote was made.
 */
package ch.telvaro.common.ejbbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

import javax.ejb.EJBHome;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import ch.telvaro.common.Naming;
import ch.telvaro.common.codesystem.AbstractCodesystem;
import ch.telvaro.common.codesystem.Code;
import ch.telvaro.common.codesystem.Codesystems;
import ch.telvaro.common.ejbbase.delegate.AbstractSessionDelegate;
import ch.telvaro.common.ejbbase.servicelocater.EJBServiceLocator;
import ch.telvaro.common.ejbbase.servicelocater.JNDIServiceLocator;
import ch.telvaro.common.exception.ApplicationException;

/**
 * Homes looked up and narrowed, remotes created, inside a container: the in-JVM naming holds
 * java:comp/env and a home object, as the EJB server would (the server itself is not rebuilt).
 */
public class EjbServicesTest {

	/**
	 * Shared by both bound homes, because every home that home() builds increments this one static
	 * counter.
	 */
	static int created;

	/** the server side: a home whose create() gives a remote serving the "Gender" code system */
	static EJBHome home() {
		final ClassLoader loader = EjbServicesTest.class.getClassLoader();
		final InvocationHandler remote = new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Exception {
				// Object methods such as toString and hashCode run on the handler itself, so they
				// never reach the service branch below.
				if (m.getDeclaringClass() == Object.class) {
					return m.invoke(this, args);
				}
				if (m.getName().equals("getCodesystem")) {
					// An empty anonymous subclass, built anew on each call from the requested name
					// and locale and filled with Italian texts whatever locale is asked for.
					AbstractCodesystem cs = new AbstractCodesystem((String) args[0], (Locale) args[1]) {
					};
					cs.setCodes(new Code[] { new Code("M", "maschile", "1"), new Code("F", "femminile", "2") });
					return cs;
				}
				// Any other remote method fails with UnsupportedOperationException naming the
				// method.
				throw new UnsupportedOperationException(m.getName());
			}
		};
		return (EJBHome) Proxy.newProxyInstance(loader, new Class[] { CodesystemHome.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Exception {
				if (m.getDeclaringClass() == Object.class) {
					return m.invoke(this, args);
				}
				if (m.getName().equals("create")) {
					// Each create() gives a new remote proxy, and all of these proxies share the
					// one handler above.
					created++;
					return Proxy.newProxyInstance(loader, new Class[] { CodesystemRemote.class }, remote);
				}
				throw new UnsupportedOperationException(m.getName());
			}
		});
	}

	@BeforeClass
	public static void container() throws Exception {
		Context env = Naming.container();
		// These env entries name the factory class, provider URL, service JNDI name and home
		// interface. codesThroughTheCodesystemService reaches the proxy remote through them.
		env.bind("ConcreteCodesystemFactory", "ch.telvaro.common.codesystem.EJBCodesystemFactory");
		env.bind("EJBProviderURL", "localContext");
		env.bind("CodesystemServiceJndiName", "ejb/Codesystem");
		env.bind("CodesystemServiceHomeClass", CodesystemHome.class.getName());
		InitialContext ic = new InitialContext();
		ic.createSubcontext("ejb").bind("Codesystem", home());
		// A second, separate home bound under the interface's class name, which
		// serviceLocatorsFindNarrowAndCreate tells apart from the ejb/Codesystem home.
		ic.bind(CodesystemHome.class.getName(), home());
	}

	@Test
	public void codesThroughTheCodesystemService() throws Exception {
		AbstractCodesystem gender = Codesystems.getInstance(Locale.ITALIAN).getCodesystem("Gender");
		assertEquals("maschile", gender.getCode("M").getValue());
		// getCodeKey maps a third Code value back to its key: "2" gives "F".
		assertEquals("F", gender.getCodeKey("2"));
	}

	@Test
	public void serviceLocatorsFindNarrowAndCreate() throws Exception {
		EJBServiceLocator locator = EJBServiceLocator.getInstance();
		EJBHome home = locator.getHome("ejb/Codesystem", CodesystemHome.class);
		assertTrue(home instanceof CodesystemHome);
		// The home found by name is cached, so a second lookup returns the same object, while the
		// lookup by class alone returns another instance.
		assertSame(home, locator.getHome("ejb/Codesystem", CodesystemHome.class));
		assertNotSame(home, locator.getHome(CodesystemHome.class));
		int before = created;
		// getRemote calls create() on the home exactly once, which raises created by one.
		assertTrue(locator.getRemote(CodesystemHome.class) instanceof CodesystemRemote);
		assertEquals(before + 1, created);

		Context ctx = JNDIServiceLocator.getContext();
		assertSame(ctx, JNDIServiceLocator.getContext());
		assertTrue(ctx.lookup("ejb/Codesystem") instanceof CodesystemHome);
		// A named context built with the given factory class is kept under "local" until
		// removeContext drops it.
		assertTrue(JNDIServiceLocator.getContext("local", "org.apache.naming.java.javaURLContextFactory").lookup("ejb") instanceof Context);
		assertTrue(JNDIServiceLocator.hasContext("local"));
		JNDIServiceLocator.removeContext("local");
		assertTrue(!JNDIServiceLocator.hasContext("local"));
	}

	static class Services extends ServiceLocatorBase {
		/**
		 * Key under which the constructor registers the home interface.
		 */
		static final Integer CODESYSTEM = Integer.valueOf(1);

		Services() throws ApplicationException {
			addService(CODESYSTEM, CodesystemHome.class);
		}
	}

	static class CodesystemDelegate extends AbstractSessionDelegate {
		protected String getJndiName() {
			return "ejb/Codesystem";
		}

		protected Class getHomeClass() {
			return CodesystemHome.class;
		}

		CodesystemRemote service() {
			// Casts the result of getImplInstanz to the remote type; aCallersLocatorAndDelegate
			// calls the code system service through it.
			return (CodesystemRemote) getImplInstanz();
		}
	}

	@Test
	public void aCallersLocatorAndDelegate() throws Exception {
		Services services = new Services();
		assertTrue(services.getHome(Services.CODESYSTEM) instanceof CodesystemHome);
		// Returns the key under which the interface is registered, and getHome finds the home
		// through that key.
		Integer permission = services.addPermisionService(CodesystemHome.class);
		assertTrue(services.getHome(permission) instanceof CodesystemHome);
		// Either registering String.class or the later lookup must throw ApplicationException; the
		// test passes whichever call throws.
		try {
			services.addPermisionService(String.class);
			services.getHome(permission);
			fail();
		} catch (ApplicationException e) {
			// java.lang.String is not bound
		}
		assertEquals("femminile", new CodesystemDelegate().service().getCodesystem("Gender", Locale.ITALIAN).getCode("F").getValue());
	}
}
