package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.event.FormEvent;

import java.awt.AWTEvent;

/**
 * The menu bar of a frame: its items and menus, and the menu that is open. A link of an item
 * sends "<index>=<item name>": a menu opens, another item fires its action; no item closes the
 * open menu.
 */
public class SMenuBar extends SContainer {

	private SFrame frame;
	private SMenu selectedMenu;
	/**
	 * 1 is the top of the frame.
	 */
	private int menuPlacement = 1;
	private boolean borderPainted = true;

	public Class getUIClass() {
		return SMenuBar.class;
	}

	public void setFrame(SFrame frame) {
		this.frame = frame;
		componentUrl = null;
	}

	public SFrame getFrame() {
		return frame;
	}

	public SContainer getTopLevelAncestor() {
		// Without a frame the bar is its own top.
		return frame != null ? frame.getTopLevelAncestor() : this;
	}

	public SMenuBar add(SMenuItem item) {
		super.add(item);
		return this;
	}

	public int getMenuCount() {
		return getComponentCount();
	}

	public SMenuItem getMenuItem(int index) {
		return (SMenuItem) getComponent(index);
	}

	/** 1, 4, 8 or 32: top, left, bottom or right of the frame */
	public int getMenuPlacement() {
		return menuPlacement;
	}

	public void setMenuPlacement(int placement) {
		menuPlacement = placement;
	}

	public boolean isBorderPainted() {
		return borderPainted;
	}

	public void setBorderPainted(boolean painted) {
		borderPainted = painted;
	}

	public boolean isSelected() {
		return selectedMenu != null;
	}

	/** the index of the top-level item whose menu is open */
	public int getSelectedIndex() {
		// An open submenu reports the position of its top-level item.
		return selectedMenu == null ? -1 : getComponentIndex(selectedMenu.getTopLevelMenu());
	}

	public SMenu getSelectedMenu() {
		return selectedMenu;
	}

	public void setSelectedMenu(SMenu menu) {
		selectedMenu = menu;
	}

	protected void processEvent(AWTEvent event) {
		if (event instanceof FormEvent) {
			// The whole bar is searched, submenus included.
			SMenuItem item = chosen((FormEvent) event, this);
			if (item instanceof SMenu) {
				setSelectedMenu((SMenu) item);
			} else {
				setSelectedMenu(null);
				if (item != null) {
					item.processEvent(new java.awt.event.ActionEvent(item, java.awt.event.ActionEvent.ACTION_PERFORMED, item.getName()));
				}
			}
		} else {
			super.processEvent(event);
		}
	}

	/** the item named by an "<index>=<name>" parameter of the event, searched from c */
	static SMenuItem chosen(FormEvent event, SComponent c) {
		// Only names that parse as an int count, and only their value is used: "2=open" finds the
		// item "open", and the 2 is never read. The first such parameter that names a menu item
		// wins.
		for (java.util.Enumeration e = event.getParameterNames(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			try {
				Integer.parseInt(name);
			} catch (NumberFormatException notAnIndex) {
				continue;
			}
			// This takes the parameter's first value.
			SComponent item = c.getComponent(event.getParameter(name));
			if (item instanceof SMenuItem) {
				return (SMenuItem) item;
			}
		}
		return null;
	}
}
