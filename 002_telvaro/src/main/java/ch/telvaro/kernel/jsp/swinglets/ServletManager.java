package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.event.FormEvent;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The manager of one servlet request: it becomes the current manager, keeps the frames in the
 * session, sends the request's event to the named frame and component as a FormEvent, and paints
 * the target frame in the look and feel chosen for the browser.
 */
public class ServletManager extends SwingletManager {

	/**
	 * The session attribute holding the frames is keyed by this class's name.
	 */
	private static final String FRAMES = ServletManager.class.getName();

	private final HttpServletRequest request;
	private final HttpServletResponse response;

	public ServletManager(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
		HttpSession session = request.getSession(true);
		// Lookup and creation happen under one lock, so two requests of a new session do not each
		// store a table of their own.
		synchronized (session) {
			values = (Hashtable) session.getAttribute(FRAMES);
			if (values == null) {
				values = new Hashtable();
				session.setAttribute(FRAMES, values);
			}
		}
		url = request.getContextPath() + request.getServletPath();
		imagePath = request.getContextPath() + "/images/";
		String folder = request.getServletContext().getRealPath("/");
		// getRealPath gives null when the application does not lie in a folder, and realPath is
		// then null.
		realPath = folder == null ? null : new File(folder).toURI().toString();
		userAgent = request.getHeader("User-Agent");
		// From here on this manager is the current one of this thread, until release.
		setSwingletManager(this);
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	/**
	 * Sends the request's event, if it names a frame of this session, to the component it names,
	 * and returns the frame to paint: TARGET_COMPONENT, else the source frame, else null.
	 */
	public SFrame dispatch() {
		// A missing parameter gives the key "null", so no frame should be registered under that
		// name.
		SFrame frame = (SFrame) getValue(String.valueOf(parameter(SConstants.SOURCE_CONTAINER)));
		if (frame != null) {
			String name = parameter(SConstants.SOURCE_COMPONENT);
			SComponent source = name == null ? null : frame.getComponent(name);
			if (source != null) {
				// no action command: a command would be taken as the value of check boxes and toggle buttons
				source.processEvent(new FormEvent(source, parameters(frame), null));
			}
		}
		// The target frame wins over the source frame. When neither is named, the result is null.
		SFrame target = (SFrame) getValue(String.valueOf(parameter(SConstants.TARGET_COMPONENT)));
		return target != null ? target : frame;
	}

	/**
	 * The parameter's last value: a form posted to the URL of a link has the link's value in the
	 * query string, which comes first, and its own in the body.
	 */
	private String parameter(String name) {
		String[] values = request.getParameterValues(name);
		return values == null ? null : values[values.length - 1];
	}

	/**
	 * The request's parameters, those of the frame's push buttons last: the request does not keep
	 * their order, and a pressed button's action reads the values of the other fields.
	 */
	private Map parameters(SFrame frame) {
		Map parameters = new LinkedHashMap();
		Map buttons = new LinkedHashMap();
		for (Iterator i = request.getParameterMap().entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry) i.next();
			(frame.getComponent((String) e.getKey()) instanceof SButton ? buttons : parameters).put(e.getKey(), e.getValue());
		}
		parameters.putAll(buttons);
		return parameters;
	}

	/** the look and feel for the browser of this request; a client that asks for text/xml gets XML */
	public SLookAndFeel getLookAndFeel() {
		String accept = request.getHeader("Accept");
		// Only an Accept header starting with text/xml gets XML: "application/xml" or "text/html,
		// text/xml" get the browser's look.
		if (accept != null && accept.startsWith("text/xml")) {
			return SUIManager.getLookAndFeel("ch.telvaro.kernel.jsp.swinglets.plaf.xml.XMLLookAndFeel");
		}
		return new DefaultBrowserLookAndFeel().getLookAndFeel(getBrowserProfile());
	}

	/** paints the frame as the response, in the browser's look and feel */
	public void paint(SFrame frame) throws IOException {
		SLookAndFeel laf = getLookAndFeel();
		frame.setLookAndFeel(laf);
		// The charset is set before getWriter, so the writer encodes UTF-8.
		response.setContentType(laf.getContentType() + "; charset=UTF-8");
		PrintWriter out = response.getWriter();
		frame.paint(out);
		// The writer is flushed, not closed; the container ends the response.
		out.flush();
	}

	/** ends the request: no current manager any more */
	public void release() {
		// This must run in a finally: a pooled thread would otherwise keep this manager for its
		// next request.
		setSwingletManager(null);
	}
}
