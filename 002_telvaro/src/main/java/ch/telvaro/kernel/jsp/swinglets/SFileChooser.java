/*
 * A text field that differs from STextField only in the class returned by getUIClass, which is
 * looked up once and then cached.
 */
package ch.telvaro.kernel.jsp.swinglets;

public class SFileChooser extends STextField {

	public SFileChooser(String value, int visibleCharacters) {
		super(value, visibleCharacters);
	}

	public SFileChooser(int visibleCharacters) {
		super(visibleCharacters);
	}

	/**
	 * Without an explicit width, the field is 30 visible characters wide.
	 */
	public SFileChooser(String value) {
		super(value, 30);
	}

	public SFileChooser() {
		super(30);
	}

	public Class getUIClass() {
		return sFileChooserClass == null ? sFileChooserClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SFileChooser") : sFileChooserClass;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class sFileChooserClass;

}
