package ch.telvaro.kernel.jsp.swinglets;

/**
 * The request parameter names by which a page sends its events back: the frame the event comes
 * from, the component that gets it, the frame to paint in reply, and the name of a server image.
 */
public interface SConstants {
	/**
	 * These go into every component url as _SC=<frame name>&_SO=<component name>.
	 */
	String SOURCE_CONTAINER = "_SC";
	String SOURCE_COMPONENT = "_SO";
	String TARGET_COMPONENT = "_TC";
	String IMAGE_NAME = "_IMAGE";
}
