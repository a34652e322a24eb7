package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.border.SBorder;
import ch.telvaro.kernel.jsp.swinglets.plaf.SComponentUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.AWTEventMulticaster;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * The root of all components: a name unique by default, its look and feel and the UI delegate
 * that paints it, its properties (each change fired to the property change listeners), scripts,
 * and the events that reach it through processEvent.
 */
public abstract class SComponent implements Serializable {

	/**
	 * Shared by all component classes and guarded by the class lock.
	 */
	private static int counter = 0;

	/** the url that sends an event to this component; built once, dropped with a new parent */
	protected String componentUrl;
	protected SFont font;
	protected SContainer parent;
	protected ActionListener actionListener;

	private String name;
	private transient SLookAndFeel lookAndFeel;
	private transient SComponentUI ui;
	private SBorder border;
	private SColor foreground;
	private SColor background;
	private Cursor cursor;
	private Locale locale;
	private int horizontalAlignment;
	private int verticalAlignment;
	private Dimension size = new Dimension(0, 0);
	private int tabIndex;
	private String toolTipText;
	private boolean enabled = true;
	private boolean visible = true;
	private boolean opaque;
	private Hashtable clientProperties;
	private Vector scripts = new Vector();
	private PropertyChangeSupport changeSupport;

	protected SComponent() {
		synchronized (SComponent.class) {
			// The simple class name and the shared counter, e.g. "SButton_3"; numbers are unique
			// across all classes, not consecutive within one.
			name = getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1) + "_" + (++counter);
		}
		// the delegate is made with the component, so a listening one (Swing) gets every property set from now on
		getUI();
	}

	/** the class under which the look and feel registers this component's UI delegate */
	public abstract Class getUIClass();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		String old = this.name;
		this.name = name;
		// The name is part of the cached url, so the url is rebuilt on next use.
		componentUrl = null;
		firePropertyChange("name", old, name);
	}

	public SContainer getParent() {
		return parent;
	}

	protected void setParent(SContainer parent) {
		this.parent = parent;
		componentUrl = null;
	}

	/** the root of the tree this component is in; a root is its own */
	public SContainer getTopLevelAncestor() {
		SComponent c = this;
		while (c.getParent() != null) {
			c = c.getParent();
		}
		// A root that is not a container gives null.
		return c instanceof SContainer ? (SContainer) c : null;
	}

	/** the nearest ancestor that is a clazz, or null */
	public SContainer getAncestorOfClass(Class clazz) {
		// Starts at the parent, so a component is never its own ancestor.
		for (SContainer c = getParent(); c != null; c = c.getParent()) {
			if (clazz.isInstance(c)) {
				return c;
			}
		}
		return null;
	}

	public SComponent getComponent(String name) {
		// Matches this component only, by its own name.
		return getName().equals(name) ? this : null;
	}

	/** the url of an event for this component: the top-level frame and this component's name */
	public String getComponentUrl() {
		if (componentUrl == null) {
			StringBuffer buf = new StringBuffer();
			SwingletManager sm = getSwingletManager();
			// The manager's url prefix is there only inside a request; since the result is cached,
			// a url built outside a request keeps lacking the prefix until the name or parent
			// changes.
			if (sm != null && sm.getUrl() != null) {
				buf.append(sm.getUrl()).append("/");
			}
			SContainer top = getTopLevelAncestor();
			// For example "?_SC=SFrame_1&_SO=SButton_3" after the prefix; names go in without
			// encoding.
			buf.append("?").append(SConstants.SOURCE_CONTAINER).append("=").append(top == null ? getName() : top.getName());
			buf.append("&").append(SConstants.SOURCE_COMPONENT).append("=").append(getName());
			componentUrl = buf.toString();
		}
		return componentUrl;
	}

	public SLookAndFeel getLookAndFeel() {
		if (lookAndFeel == null) {
			lookAndFeel = SUIManager.getLookAndFeel();
		}
		return lookAndFeel;
	}

	/** a new look and feel drops the UI delegate, which the next getUI makes anew */
	public SComponent setLookAndFeel(SLookAndFeel feel) {
		// Compared by identity; setting the same look and feel again keeps the delegate.
		if (feel != lookAndFeel) {
			lookAndFeel = feel;
			ui = null;
		}
		return this;
	}

	public SComponentUI getUI() {
		if (ui == null) {
			// The look and feel may give no delegate; the paint methods check for null.
			ui = getLookAndFeel().getUI(this);
		}
		return ui;
	}

	public void paintHeader(Object out) {
		if (getUI() != null) {
			getUI().updateHeader(out, this);
		}
	}

	/**
	 * The border wraps the UI: the border header comes before the UI header, and the border footer
	 * after the UI footer.
	 */
	public void paint(Object out) {
		paintComponentHeader(out);
		paintComponent(out);
		paintComponentFooter(out);
	}

	protected void paintComponentHeader(Object out) {
		if (getUI() == null) {
			return;
		}
		if (border != null) {
			border.paintHeader(out, this);
		}
		getUI().updateComponentHeader(out, this);
	}

	protected void paintComponent(Object out) {
		if (getUI() == null) {
			return;
		}
		// With a border, the border paints the body and update is not called here.
		if (border != null) {
			border.paint(out, this);
		} else {
			getUI().update(out, this);
		}
	}

	protected void paintComponentFooter(Object out) {
		if (getUI() == null) {
			return;
		}
		getUI().updateComponentFooter(out, this);
		if (border != null) {
			border.paintFooter(out, this);
		}
	}

	public SBorder getBorder() {
		return border;
	}

	public void setBorder(SBorder border) {
		SBorder old = this.border;
		this.border = border;
		firePropertyChange("border", old, border);
	}

	public SColor getForeground() {
		return foreground;
	}

	public void setForeground(SColor color) {
		SColor old = foreground;
		foreground = color;
		firePropertyChange("foreground", old, color);
	}

	public SColor getBackground() {
		return background;
	}

	public void setBackground(SColor color) {
		SColor old = background;
		background = color;
		firePropertyChange("background", old, color);
	}

	public SFont getFont() {
		return font;
	}

	public void setFont(SFont font) {
		SFont old = this.font;
		this.font = font;
		firePropertyChange("font", old, font);
	}

	public Cursor getCursor() {
		return cursor;
	}

	public Locale getLocale() {
		return locale;
	}

	public int getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public void setHorizontalAlignment(int alignment) {
		horizontalAlignment = alignment;
	}

	public int getVerticalAlignment() {
		return verticalAlignment;
	}

	public void setVerticalAlignment(int alignment) {
		verticalAlignment = alignment;
	}

	/** greater than 0: pixels, less than 0: percent, 0: unspecified */
	public Dimension getSize() {
		return size;
	}

	public void setSize(int width, int height) {
		Dimension old = size;
		// A new Dimension each time, so old and new differ when fired; changing the object that
		// getSize returns fires nothing.
		size = new Dimension(width, height);
		firePropertyChange("size", old, size);
	}

	public int getTabIndex() {
		return tabIndex;
	}

	public String getToolTipText() {
		return toolTipText;
	}

	public void setToolTipText(String text) {
		String old = toolTipText;
		toolTipText = text;
		firePropertyChange("toolTipText", old, text);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public SComponent setEnabled(boolean enabled) {
		boolean old = this.enabled;
		this.enabled = enabled;
		firePropertyChange("enabled", Boolean.valueOf(old), Boolean.valueOf(enabled));
		return this;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		boolean old = this.visible;
		this.visible = visible;
		// passed on even when unchanged: a component starts visible, while its Swing peer (a
		// window) starts hidden until the caller shows it
		firePropertyChange("visible", old == visible ? null : Boolean.valueOf(old), Boolean.valueOf(visible));
	}

	public boolean isOpaque() {
		return opaque;
	}

	public Object getClientProperty(Object key) {
		return clientProperties == null ? null : clientProperties.get(key);
	}

	/** a null value removes the property */
	public void putClientProperty(Object key, Object value) {
		// The table is created on the first call, even when the value is null.
		if (clientProperties == null) {
			clientProperties = new Hashtable();
		}
		if (value == null) {
			clientProperties.remove(key);
		} else {
			clientProperties.put(key, value);
		}
	}

	/** the manager of the current request, null outside one */
	public SwingletManager getSwingletManager() {
		return SwingletManager.getSwingletManager();
	}

	public int getScriptCount() {
		return scripts.size();
	}

	public Enumeration getScripts() {
		return scripts.elements();
	}

	public SComponent addScript(SScript script) {
		scripts.addElement(script);
		return this;
	}

	public SComponent removeScript(SScript script) {
		scripts.removeElement(script);
		return this;
	}

	public void addActionListener(ActionListener l) {
		// The multicaster chains listeners; adding null leaves the chain unchanged.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	/** an ActionEvent goes to the action listeners; other events are not this component's */
	protected void processEvent(AWTEvent e) {
		if (e instanceof ActionEvent) {
			processActionEvent((ActionEvent) e);
		}
	}

	public void processActionEvent(ActionEvent e) {
		if (actionListener != null) {
			actionListener.actionPerformed(e);
		}
	}

	/** the value a form sends for this component; components with a value override it */
	public SComponent setValueAsText(String value) {
		// The default ignores the value.
		return this;
	}

	public void addNotify() {
	}

	public void removeNotify() {
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		// Created on the first listener; property changes fired before then reach no one.
		if (changeSupport == null) {
			changeSupport = new PropertyChangeSupport(this);
		}
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		if (changeSupport != null) {
			changeSupport.removePropertyChangeListener(l);
		}
	}

	protected void firePropertyChange(String property, Object oldValue, Object newValue) {
		if (changeSupport != null) {
			// PropertyChangeSupport drops a change whose old and new values are equal and
			// non-null, which is why setVisible passes null as the old value.
			changeSupport.firePropertyChange(property, oldValue, newValue);
		}
	}
}
