package ch.telvaro.kernel.jsp.swinglets;

import java.io.Serializable;

/** A link of a component: the url and the target frame (SFrame.NEW, SELF, PARENT, TOP or a name). */
public class SLink implements Serializable {
	private String url;
	/**
	 * Null means no target frame is given.
	 */
	private String target;

	/**
	 * Url and target stay null until they are set.
	 */
	public SLink() {
	}

	public SLink(String url) {
		this.url = url;
	}

	public SLink(String url, String target) {
		this.url = url;
		this.target = target;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
