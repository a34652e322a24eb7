package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.theme.STheme;

import java.util.Hashtable;
import java.util.Map;

/**
 * The manager of the current request: its theme, browser profile and urls, and the registry of
 * the named frames (SFrame registers itself with putValue). Null outside a request.
 */
public class SwingletManager {

	/**
	 * There is one manager per thread, so concurrent requests on different threads never see each
	 * other's.
	 */
	private static final ThreadLocal current = new ThreadLocal();

	/**
	 * One theme serves all managers; getTheme always returns it.
	 */
	private static final STheme defaultTheme = new STheme();

	/**
	 * ServletManager replaces this table with the one kept in the session.
	 */
	protected Map values = new Hashtable();
	protected String url;
	protected String imagePath = "";
	protected String realPath;
	protected String userAgent;

	public static SwingletManager getSwingletManager() {
		return (SwingletManager) current.get();
	}

	/** makes this the manager of the calling thread's request; null ends it */
	protected static void setSwingletManager(SwingletManager manager) {
		if (manager == null) {
			// remove drops the thread's entry instead of holding a null.
			current.remove();
		} else {
			current.set(manager);
		}
	}

	public static STheme getDefaultTheme() {
		return defaultTheme;
	}

	public STheme getTheme() {
		return defaultTheme;
	}

	public BrowserProfile getBrowserProfile() {
		// The profile is worked out from User-Agent on each call.
		return BrowserProfile.getProfile(userAgent);
	}

	/** the url of the servlet that serves the pages */
	public String getUrl() {
		return url;
	}

	/** the prefix of the theme's and the icons' image files */
	public String getImagePath() {
		return imagePath;
	}

	/** the url of the web application's folder, for included files */
	public String getRealPath() {
		return realPath;
	}

	public void putValue(String name, Object value) {
		values.put(name, value);
	}

	public Object getValue(String name) {
		return values.get(name);
	}
}
