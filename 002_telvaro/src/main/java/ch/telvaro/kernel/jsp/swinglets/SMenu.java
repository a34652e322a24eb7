package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.event.FormEvent;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;

import java.awt.AWTEvent;
import java.util.Vector;

/** A menu item that opens a menu of items (and menus). */
public class SMenu extends SMenuItem {

	private Vector items = new Vector();

	public SMenu() {
	}

	public SMenu(String text) {
		super(text);
	}

	public Class getUIClass() {
		return SMenu.class;
	}

	public SMenu add(SMenuItem item) {
		items.addElement(item);
		item.setParentMenu(this);
		// The item takes this menu's look and feel, so items added after setLookAndFeel paint
		// alike.
		item.setLookAndFeel(getLookAndFeel());
		return this;
	}

	public SMenu remove(SMenuItem item) {
		items.removeElement(item);
		item.setParentMenu(null);
		return this;
	}

	public int getItemCount() {
		return items.size();
	}

	public SMenuItem getItem(int index) {
		return (SMenuItem) items.elementAt(index);
	}

	public int getComponentIndex(SComponent item) {
		return items.indexOf(item);
	}

	public SComponent setLookAndFeel(SLookAndFeel feel) {
		super.setLookAndFeel(feel);
		for (int i = 0; i < items.size(); i++) {
			getItem(i).setLookAndFeel(feel);
		}
		return this;
	}

	/** this menu or one of its items, searched into the menus below */
	public SComponent getComponent(String name) {
		// The search is depth first and the first match wins, so names should differ within the
		// menu.
		if (getName().equals(name)) {
			return this;
		}
		for (int i = 0; i < items.size(); i++) {
			SComponent c = getItem(i).getComponent(name);
			if (c != null) {
				return c;
			}
		}
		return null;
	}

	/** an item of this menu was chosen: a menu opens, another item fires its action */
	protected void processEvent(AWTEvent event) {
		if (event instanceof FormEvent) {
			// Only this menu is searched. Finding no item leaves the open menu as it is, unlike
			// the bar.
			SMenuItem item = SMenuBar.chosen((FormEvent) event, this);
			SMenuBar bar = getMenuBar();
			if (item instanceof SMenu) {
				if (bar != null) {
					bar.setSelectedMenu((SMenu) item);
				}
			} else if (item != null) {
				if (bar != null) {
					// The menu closes before the action runs.
					bar.setSelectedMenu(null);
				}
				item.processEvent(new java.awt.event.ActionEvent(item, java.awt.event.ActionEvent.ACTION_PERFORMED, item.getName()));
			}
		} else {
			super.processEvent(event);
		}
	}
}
