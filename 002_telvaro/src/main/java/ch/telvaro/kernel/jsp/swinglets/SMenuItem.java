/*
 * Represents one entry in a menu tree, linked upward to an optional parent menu and, at the top,
 * to a menu bar that is its container parent. The ancestry queries (menu bar, top-level menu,
 * top-level ancestor, index) walk up through parentMenu recursively until they reach an item with
 * no parent menu. getComponentUrl builds a request URL once from the manager URL, the top-level
 * container's name and the owning menu's or menu bar's name, then caches it. Painting is handed to
 * the UI object from getUI().
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.awt.event.ActionEvent;

public class SMenuItem extends SAbstractButton
{
	/**
	 * Set from outside through setParentMenu; null means the item sits directly in a menu bar,
	 * which getMenuBar then takes from getParent().
	 */
	protected SMenu parentMenu;
	protected SLink link;

	static Class sMenuItemClass;


	public SMenuItem()
	{
	}


	public SMenuItem(String text)
	{
		super(text);
	}


	public SMenuItem(String text, SLink link)
	{
		super(text);
		this.link = link;
	}


	public SMenuItem(SIcon icon)
	{
		super((String) null, icon);
	}


	public SMenuItem(String text, SIcon icon)
	{
		super(text, icon);
	}


	public Class getUIClass()
	{
		// Loads this class by name on the first call and keeps it in the static field; later calls
		// return the cached Class.
		return (sMenuItemClass == null) ? (sMenuItemClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SMenuItem")) : sMenuItemClass;
	}


	public SContainer getTopLevelAncestor()
	{
		// When no menu bar is reachable, the else branch returns that null.
		if (getMenuBar() != null)
			return getMenuBar().getTopLevelAncestor();
		else
			return getMenuBar();
	}


	public SLink getLink()
	{
		return link;
	}


	public SMenuItem setLink(SLink link)
	{
		this.link = link;
		return this;
	}


	public SMenuBar getMenuBar()
	{
		// Recurses up through the parent menus; the topmost item casts its container parent to
		// SMenuBar, so that parent must be a menu bar or null, or a ClassCastException follows.
		if (getParentMenu() != null)
			return getParentMenu().getMenuBar();
		else
			return (SMenuBar) getParent();
	}


	public SMenu getParentMenu()
	{
		return parentMenu;
	}


	public void setParentMenu(SMenu parentMenu)
	{
		this.parentMenu = parentMenu;
	}


	public SMenuItem getTopLevelMenu()
	{
		if (getParentMenu() != null)
			return getParentMenu().getTopLevelMenu();
		else
			return this;
	}


	public int getIndex()
	{
		// -1 marks an item without a parent menu; otherwise this is the position that the parent's
		// getComponentIndex reports.
		if (getParentMenu() != null)
			return getParentMenu().getComponentIndex(this);
		else
			return -1;
	}


	public SFont getFont()
	{
		// Falls back in this order: own font, container parent's font, parent menu's font; the
		// result is null only when all three are null.
		if (font == null && parent != null && parent.getFont() != null)
			return parent.getFont();
		else if (font == null && parentMenu != null && parentMenu.getFont() != null)
			return parentMenu.getFont();
		else
			return font;
	}


	public String getComponentUrl()
	{
		// Built once and then cached, so later changes to names or to the manager URL do not show
		// in the result.
		if (componentUrl == null)
		{
			StringBuffer buf = new StringBuffer();

			if (getSwingletManager().getUrl() != null)
			{
				buf.append(getSwingletManager().getUrl());
				buf.append("/");
			}

			// Example: manager URL /app, container main and menu file give
			// /app/?SOURCE_CONTAINER=main&SOURCE_COMPONENT=file, with each constant's value in
			// place of its name.
			buf.append("?");
			buf.append(SConstants.SOURCE_CONTAINER);
			buf.append("=");

			SContainer container = getTopLevelAncestor();

			// Without a top-level ancestor, the item's own name is used for the container.
			if (container == null)
				buf.append(getName());
			else
				buf.append(container.getName());

			buf.append("&");
			buf.append(SConstants.SOURCE_COMPONENT);
			buf.append("=");
			buf.append((parentMenu != null) ? parentMenu.getName() : getMenuBar().getName());
			componentUrl = buf.toString();
		}

		return componentUrl;
	}


	public void processActionEvent(ActionEvent event)
	{
		super.processActionEvent(event);
	}


	public void paintHeader(Object out)
	{
		getUI().updateHeader(out, this);
	}


	public void paint(Object out)
	{
		getUI().update(out, this);
	}


	/**
	 * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so getUIClass needs no
	 * throws clause.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
