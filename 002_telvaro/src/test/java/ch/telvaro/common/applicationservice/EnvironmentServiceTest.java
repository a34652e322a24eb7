/*
 * Checks that EnvironmentService reads names from env.properties outside a container, and from
 * java:comp/env once Naming.container() has bound it.
 */
package ch.telvaro.common.applicationservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.naming.Context;

import org.junit.Test;

import ch.telvaro.common.Naming;

/** Configuration values by name: env.properties, or java:comp/env inside a container. */
public class EnvironmentServiceTest {

	@Test
	public void valuesFromEnvPropertiesAndFromTheContainer() throws Exception {
		// This service is built before the naming context exists, so it reads the properties file,
		// where a missing name gives null.
		EnvironmentService fromFile = new EnvironmentService();
		assertEquals("Lohnausweis", fromFile.getValueString("app;name"));
		assertEquals("Lohnausweis", fromFile.getValue("app;name"));
		assertEquals(12, fromFile.getValueInteger("app;maxUsers"));
		assertNull(fromFile.getValueString("app;missing"));

		Context env = Naming.container();
		// Names are bound with dots while lookups use semicolons, so "app;name" finds the bound
		// "app.name", and getValueInteger returns 30 for the string "30".
		env.bind("app.name", "Lohnausweis im Container");
		env.bind("app.maxUsers", "30");
		EnvironmentService fromContainer = new EnvironmentService();
		assertEquals("Lohnausweis im Container", fromContainer.getValueString("app;name"));
		assertEquals(30, fromContainer.getValueInteger("app;maxUsers"));
		try {
			// Inside the container, a missing name throws NameNotFoundException instead of
			// returning null.
			fromContainer.getValueString("app;missing");
			org.junit.Assert.fail();
		} catch (NameNotFoundException e) {
			// a name the container does not hold
		}
	}
}
