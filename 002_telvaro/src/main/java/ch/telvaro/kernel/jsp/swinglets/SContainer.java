/*
 * Keeps an ordered list of child components in a tree of containers, and keeps the children, the
 * optional layout manager and the UI delegate in step. Each add gives the child this container's
 * look and feel and parent link, stores it, calls its addNotify and then reports COMPONENT_ADDED
 * to the UI. Each removal reports to the UI first and then detaches the child from the layout
 * manager and from its parent. A valid flag is cleared by every add and remove and set again by
 * validate, which paint runs before writing header, component header, body and footer.
 */
package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.plaf.SContainerUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;

import java.awt.event.ContainerListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public abstract class SContainer extends SComponent implements Serializable {

	// the components in this container
	protected Vector components = new Vector();

	// the parent component container of this container
	protected SComponent parent;

	// the layout manager for this container
	protected SLayoutManager layoutManager;
	/**
	 * Cleared by every add and remove, and set by validate, so the layout manager is asked to
	 * invalidate the layout once per change.
	 */
	protected boolean valid;

	/**
	 * Looks the class up by name on the first call and caches it in the static sContainerClass,
	 * which addChildren also reads.
	 */
	public Class getUIClass() {
		return sContainerClass == null ? sContainerClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SContainer") : sContainerClass;
	}

	/**
	 * Sets the look and feel of this container, then passes it on to the layout manager
	 * and to all components of this container.
	 */
	public SComponent setLookAndFeel(SLookAndFeel feel) {
		super.setLookAndFeel(feel);
		// The layout manager gets the value read back from getLookAndFeel, while each child gets
		// the argument itself.
		if (layoutManager != null) {
			layoutManager.setLookAndFeel(getLookAndFeel());
		}
		for (int i = 0; i < components.size(); i++) {
			getComponent(i).setLookAndFeel(feel);
		}
		return this;
	}

	public SLayoutManager getLayoutManager() {
		return layoutManager;
	}

	/**
	 * Sets the layout manager of this container. The new layout manager is given
	 * the current look and feel of this container.
	 */
	public SContainer setLayoutManager(SLayoutManager lm) {
		// Setting the same manager again returns at once, so no look and feel call and no property
		// change event happen.
		if (layoutManager == lm) return this;
		if (lm != null) {
			lm.setLookAndFeel(getLookAndFeel());
		}
		SLayoutManager old = layoutManager;
		layoutManager = lm;
		firePropertyChange("layoutManager", old, lm);
		return this;
	}

	public void validate() {
		// Repeated calls, for example from each paint, do nothing until the next add or remove
		// clears the flag.
		if (layoutManager == null || valid) return;
		layoutManager.invalidateLayout(this);
		valid = true;
	}

	public boolean isEnabled() {
		// Only the first child's state is reported, so an empty container reads as disabled even
		// after setEnabled(true).
		if (components.size() > 0) {
			return getComponent(0).isEnabled();
		} else {
			return false;
		}
	}

	public SComponent setEnabled(boolean e) {
		for (int i = 0; i < components.size(); i++) {
			getComponent(i).setEnabled(e);
		}
		super.setEnabled(e);
		return this;
	}

	public int getComponentCount() {
		return components.size();
	}

	/**
	 * The method returns the sub component with that name or null if there is no such component. Containers are searched recursively.
	 */
	public SComponent getComponent(String name) {
		// This container matches first; otherwise the children are searched in list order and the
		// first match wins, so a duplicate name inside an earlier child hides a later one.
		if (getName().equals(name)) {
			return this;
		} else {

			SComponent component = null;
			for (int i = 0; i < components.size(); i++) {
				if ((component = getComponent(i).getComponent(name)) != null) {
					return component;
				}
			}

			return null;

		}
	}

	public SComponent getComponent(int n) {
		return (SComponent) components.elementAt(n);
	}

	public int getComponentIndex(SComponent c){
	  return components.indexOf(c);	
	}
	
	public SComponent[] getComponents() {
		// The array is new on every call, so changing it does not change the container's list.
		SComponent[] array = new SComponent[components.size()];
		for (int i = 0; i < components.size(); i++) {
			array[i] = getComponent(i);
		}
		return array;
	}

	public Enumeration getAllComponents() {
		// Flattens the subtree in preorder, without this container: for children [A, B] where A
		// holds [C], the order is A, C, B.
		Vector v = new Vector();
		addChildren(this, v);
		return v.elements();
	}

	protected void addChildren(SContainer container, Vector v) {
		SComponent[] c = container.getComponents();
		for (int i = 0; i < c.length; i++) {
			SComponent component = c[i];
			v.addElement(component);
			// Walks only the superclasses of the child's class, not the class itself, looking for
			// SContainer.
			Class superclass = component.getClass().getSuperclass();
			while (superclass != null) {
				if (superclass.equals(sContainerClass == null ? sContainerClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SContainer") : sContainerClass)) {
					addChildren((SContainer) component, v);
					break;
				}
				superclass = superclass.getSuperclass();
			}
		}
	}

	public SContainer add(SComponent component) {
		// The child gets look and feel and parent before it is stored, addNotify runs once it is
		// in the list, and the UI is told last with -1 for an append.
		valid = false;
		component.setLookAndFeel(getLookAndFeel());
		component.setParent(this);
		components.addElement(component);
		component.addNotify();
		getUI().update(component, SContainerUI.COMPONENT_ADDED, -1);
		return this;
	}

	public SContainer add(SComponent component, int index) {
		valid = false;
		component.setLookAndFeel(getLookAndFeel());
		component.setParent(this);
		// An index at or past the end appends, but the UI still gets the index that was passed in.
		if (index >= components.size()) {
			components.addElement(component);
		}
		else {
			components.insertElementAt(component, index);
		}
		component.addNotify();
		((SContainerUI) getUI()).update(component, SContainerUI.COMPONENT_ADDED, index);
		return this;
	}

	public SContainer add(SComponent component, Object constraint) {
		// The check comes before any change, so a failed call leaves both the container and the
		// child untouched.
		if (layoutManager == null) {
			throw new IllegalStateException("Cannot add a component with no LayoutManager.");
		}
		valid = false;
		component.setLookAndFeel(getLookAndFeel());
		component.setParent(this);
		components.addElement(component);
		layoutManager.addComponent(component, constraint);
		component.addNotify();
		((SContainerUI) getUI()).update(component, SContainerUI.COMPONENT_ADDED, constraint);
		return this;
	}

	public void remove(int index) {
		// The UI is told while the child is still at its index, and the child leaves the list
		// last.
		valid = false;
		((SContainerUI) getUI()).update(getComponent(index), SContainerUI.COMPONENT_REMOVED, index);
		if (layoutManager != null) {
			layoutManager.removeComponent(getComponent(index));
		}
		getComponent(index).removeNotify();
		getComponent(index).setParent(null);
		components.removeElementAt(index);
	}

	public void remove(SComponent component) {
		valid = false;
		((SContainerUI) getUI()).update(component, SContainerUI.COMPONENT_REMOVED, -1);
		if (layoutManager != null) {
			layoutManager.removeComponent(component);
		}
		component.removeNotify();
		component.setParent(null);
		components.removeElement(component);
	}

	public void removeAll() {
		valid = false;
		// Children are detached in list order while the list is intact, and the list is emptied in
		// one step at the end.
		for (int i = 0; i < components.size(); i++) {
			((SContainerUI) getUI()).update(getComponent(i), SContainerUI.COMPONENT_REMOVED, -1);
			if (layoutManager != null) {
				layoutManager.removeComponent(getComponent(i));
			}
			getComponent(i).removeNotify();
			getComponent(i).setParent(null);
		}
		components.removeAllElements();
	}

	public void addNotify() {
		// Children are notified before the container itself; removeNotify keeps the same order.
		for (int i = 0; i < components.size(); i++) {
			getComponent(i).addNotify();
		}
		super.addNotify();
	}

	public void removeNotify() {
		for (int i = 0; i < components.size(); i++) {
			getComponent(i).removeNotify();
		}
		super.removeNotify();
	}

	public SContainer addContainerListener(ContainerListener c) {
		// Container listeners are held by the UI delegate, not by the container.
		getUI().addListener(c);
		return this;
	}

	public SContainer removeContainerListener(ContainerListener c) {
		getUI().removeListener(c);
		return this;
	}

	public void paint(Object appendable) {
		if (layoutManager != null) {
			validate();
		}
		paintHeader(appendable);
		paintComponentHeader(appendable);
		paintComponent(appendable);
		paintComponentFooter(appendable);
	}

	static Class loadClass(String className) {
		try {
			// Turns a missing class into the unchecked NoClassDefFoundError, so getUIClass needs
			// no throws clause.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class sContainerClass;
}
