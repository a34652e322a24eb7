/*
 * Acts as one browser session against the example host. It remembers the session cookie from
 * Set-Cookie and sends it with each GET or form-encoded POST. It records the status, content type
 * and raw body of the last response for the tests to read, and find pulls values such as link
 * targets out of a page.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A browser session against the example host: its cookie, GET and form POST. */
public class Browser {

	private final String base;
	private final String agent;
	/**
	 * Holds only the name=value part of the last Set-Cookie, without its attributes.
	 */
	private String cookie;
	/** false: the browser keeps no cookie, the session goes in the URLs */
	public boolean cookies = true;
	public int status;
	public String contentType;

	public Browser(String base, String agent) {
		this.base = base;
		this.agent = agent;
	}

	public String get(String path) throws Exception {
		return request(path, null);
	}

	/** posts name=value pairs */
	public String post(String path, String... pairs) throws Exception {
		// Takes names and values alternately, so pairs needs an even length; each one is
		// URL-encoded as UTF-8, and the pairs are joined with &.
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
		}
		return request(path, body.toString());
	}

	/**
	 * Raw body of the last response, for binary replies such as images.
	 */
	public byte[] bytes;

	private String request(String path, String body) throws Exception {
		// Paths taken from HTML href attributes carry &amp;, which is turned back into & before
		// the URL is built.
		HttpURLConnection c = (HttpURLConnection) new URL(base + path.replace("&amp;", "&")).openConnection();
		c.setRequestProperty("User-Agent", agent);
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = c.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		status = c.getResponseCode();
		contentType = c.getContentType();
		String set = c.getHeaderField("Set-Cookie");
		if (set != null && cookies) {
			cookie = set.substring(0, set.indexOf(';'));
		}
		// Error responses are read from the error stream, which may be null; the loop checks for
		// this.
		InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; in != null && (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		this.bytes = bytes.toByteArray();
		return bytes.toString("UTF-8");
	}

	/** the value of the first match of group 1 */
	public static String find(String page, String regex) {
		Matcher m = Pattern.compile(regex).matcher(page);
		if (!m.find()) {
			throw new AssertionError(regex + " not in " + page);
		}
		return m.group(1);
	}
}
