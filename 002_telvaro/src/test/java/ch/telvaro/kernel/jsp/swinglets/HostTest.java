package ch.telvaro.kernel.jsp.swinglets;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import ch.telvaro.kernel.jsp.swinglets.example.Host;

/** The example host on a free loopback port for the tests of a class; base is its url. */
public abstract class HostTest {

	/**
	 * Shared by all tests of a class. The server is started once before them and stopped once
	 * after.
	 */
	static Server server;
	static String base;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port, so base must be built from the port actually
		// bound.
		server = Host.start(0);
		base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}
}
