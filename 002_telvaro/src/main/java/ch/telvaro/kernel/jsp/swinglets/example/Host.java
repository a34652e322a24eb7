package ch.telvaro.kernel.jsp.swinglets.example;

import ch.telvaro.kernel.jsp.swinglets.ImageServlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Serves the example in a Jetty servlet container on this machine:
 * http://127.0.0.1:&lt;port&gt;/form (default port 8080), the generated images under /image, and the
 * files of the web folder (default 002_telvaro/src/main/webapp: included pages, theme images).
 */
public class Host {

	public static Server start(int port) throws Exception {
		return start(port, "002_telvaro/src/main/webapp");
	}

	public static Server start(int port, String webFolder) throws Exception {
		Server server = new Server(new java.net.InetSocketAddress("127.0.0.1", port));
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/");
		// A relative web folder is resolved against the working directory at start, so the default
		// path only works when started from the folder that contains 002_telvaro.
		context.setResourceBase(new java.io.File(webFolder).getAbsolutePath());
		context.addServlet(DefaultServlet.class, "/");
		context.addServlet(FormServlet.class, "/form/*");
		context.addServlet(ImageServlet.class, "/image/*");
		server.setHandler(context);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		// Two arguments give port and web folder, one gives the port only, none uses 8080. A
		// non-numeric port throws NumberFormatException.
		Server server = args.length > 1 ? start(Integer.parseInt(args[0]), args[1])
				: start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Serving " + server.getURI() + "form");
		// Blocks until the server stops.
		server.join();
	}
}
