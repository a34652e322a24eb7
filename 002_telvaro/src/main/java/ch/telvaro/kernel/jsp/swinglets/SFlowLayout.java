/*
 * A layout manager that stores an alignment value and a gap and keeps no list of components, so
 * adding or removing components changes nothing in it.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.io.Serializable;

public class SFlowLayout extends SLayoutManager implements Serializable {

	public SFlowLayout() {
		// The no-argument form uses alignment 4 and gap 1; the single-argument form uses a gap of
		// 0.
		this(4, 1);
	}

	public SFlowLayout(int align) {
		this(align, 0);
	}

	public SFlowLayout(int align, int g) {
		alignment = align;
		gap = g;
	}

	public Class getUIClass() {
		return sFlowLayoutClass == null ? sFlowLayoutClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SFlowLayout") : sFlowLayoutClass;
	}

	// a flow layout keeps no per-component state
	public void addComponent(SComponent comp, Object c) {
	}

	public void removeComponent(SComponent comp) {
	}

	public int getAlignment() {
		return alignment;
	}

	public int getGap() {
		return gap;
	}

	private int gap;
	private int alignment;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class sFlowLayoutClass;

}
