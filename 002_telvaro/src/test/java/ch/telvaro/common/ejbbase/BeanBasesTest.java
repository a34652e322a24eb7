/*
 * Exercises the EJB support base classes through small subclasses declared here: integer and
 * string primary keys, a JavaBean base whose objects refer to each other, and a session bean base
 * that looks up names. The session test binds entries into the component environment from
 * Naming.compEnv before the bean reads them, so that binding has to come first. The last test
 * builds its own naming context with the org.apache.naming java URL factory and expects the
 * delegate, running outside any container, to reach the home bound there.
 */
package ch.telvaro.common.ejbbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.Locale;

import javax.naming.Context;

import org.junit.Test;

import ch.telvaro.common.Naming;

/** The EJB and primary-key base classes as a caller's subclasses use them. */
public class BeanBasesTest {

	static class PersonPk extends AbstractIntPk {
		PersonPk(int id) {
			super(id);
		}
	}

	static class CompanyPk extends AbstractStringPk {
		CompanyPk(String id) {
			super(id);
		}
	}

	static class PayrollBean extends AbstractSessionEJB {
	}

	@Test
	public void primaryKeysCompareByTheirFields() {
		PersonPk a = new PersonPk(7);
		// toString ends with the bracketed field list, so an id of 7 prints as "[id=7;]" after
		// whatever prefix the base writes.
		assertTrue(a.toString(), a.toString().endsWith("[id=7;]"));
		assertEquals(new PersonPk(7), a);
		assertFalse(new PersonPk(8).equals(a));
		// setId changes the key in place, and both equality and hash follow the new value 8 rather
		// than the constructor's value.
		a.setId(8);
		assertEquals(new PersonPk(8), a);
		assertEquals(new PersonPk(8).hashCode(), a.hashCode());
		assertTrue(new CompanyPk("ICH").equals(new CompanyPk("ICH")));
		// "Aa" and "BB" have the same hash, and so have the two keys
		assertFalse(new CompanyPk("Aa").equals(new CompanyPk("BB")));
		// A plain Integer holding the same hash code is still unequal, so equals compares more
		// than the hash.
		assertFalse(a.equals(Integer.valueOf(a.hashCode())));
	}

	static class Employee extends ch.telvaro.common.util.AbstractJavaBean {
		Object employer;
	}

	@Test
	public void beansThatReferToEachOtherStillPrintAndCompare() {
		Employee anna = new Employee();
		Employee ben = new Employee();
		anna.employer = ben;
		ben.employer = anna;
		// Anna's employer Ben refers back to Anna, and the second visit to Anna prints "[...]"
		// instead of recursing, so toString stops after two levels.
		assertTrue(anna.toString(), anna.toString().endsWith("[employer=" + Employee.class.getName() + " [employer=" + Employee.class.getName() + " [...]]]"));
		assertEquals(anna.hashCode(), anna.hashCode());
		assertFalse(anna.equals(new Employee()));
	}

	@Test
	public void aSessionBeanLooksUpItsEnvironment() throws Exception {
		Context env = Naming.compEnv();
		env.createSubcontext("ejb").bind("CodesystemHome", EjbServicesTest.home());
		env.bind("maxRows", "100");
		PayrollBean bean = new PayrollBean();
		// A null session context is enough here because the lookups below go through the naming
		// environment.
		bean.setSessionContext(null);
		assertEquals("100", bean.getEnvironment().lookup("maxRows"));
		assertTrue(bean.lookupEnv("ejb/CodesystemHome", CodesystemHome.class) instanceof CodesystemHome);
		assertTrue(bean.lookupJndi("java:comp/env/ejb/CodesystemHome", CodesystemHome.class) instanceof CodesystemHome);
		try {
			// maxRows holds a String, so asking for it as CodesystemHome throws
			// ClassCastException.
			bean.lookupEnv("maxRows", CodesystemHome.class);
			org.junit.Assert.fail();
		} catch (ClassCastException e) {
			// narrow refuses an object of another type
		}
		assertTrue(bean.getCurrentTime().getTime() > 0);
	}

	@Test
	public void aDelegateUsesTheServerOfEnvProperties() throws Exception {
		// outside a container: env.properties names the naming factory and the server
		Context server = new org.apache.naming.java.javaURLContextFactory().getInitialContext(new Hashtable());
		server.createSubcontext("ejb").bind("Codesystem", EjbServicesTest.home());
		assertEquals("femminile", new EjbServicesTest.CodesystemDelegate().service().getCodesystem("Gender", Locale.ITALIAN).getCode("F").getValue());
	}
}
