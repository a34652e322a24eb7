/*
 * A frame that differs from SFrame only in the class that getUIClass reports; passing a frame to
 * the constructor makes it the parent through SFrame.
 */
package ch.telvaro.kernel.jsp.swinglets;

public class SDialog extends SFrame {

	public SDialog(SFrame frame) {
		super(frame);
	}

	public SDialog() {
	}

	public Class getUIClass() {
		return sDialogClass == null ? sDialogClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SDialog") : sDialogClass;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class sDialogClass;

}
