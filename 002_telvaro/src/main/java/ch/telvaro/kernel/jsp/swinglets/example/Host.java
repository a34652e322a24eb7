package ch.telvaro.kernel.jsp.swinglets.example;

import ch.telvaro.kernel.jsp.swinglets.ImageServlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Serves the example in a Jetty servlet container on this machine:
 * http://127.0.0.1:&lt;port&gt;/form (default port 8080), the generated images under /image.
 */
public class Host {

	public static Server start(int port) throws Exception {
		Server server = new Server(new java.net.InetSocketAddress("127.0.0.1", port));
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/");
		context.addServlet(FormServlet.class, "/form");
		context.addServlet(ImageServlet.class, "/image");
		server.setHandler(context);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Serving " + server.getURI() + "form");
		server.join();
	}
}
