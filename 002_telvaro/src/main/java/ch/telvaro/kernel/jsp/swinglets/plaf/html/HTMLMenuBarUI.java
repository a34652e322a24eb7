/*
 * Renders a menu bar as an HTML table that shows either the top-level menus or, when a menu is
 * selected, that menu's items preceded by a back item. Placements 1 and 8 lay the items out in one
 * row and placements 4 and 32 put one item per row, and the placement also decides whether the
 * size sets WIDTH or HEIGHT. The bar and its menus store an SLink to their own URL under HTML_LINK
 * as they are painted, and the back item later reads it to link one level up.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.SMenu;
import ch.telvaro.kernel.jsp.swinglets.SMenuBar;
import ch.telvaro.kernel.jsp.swinglets.SMenuItem;

import java.io.PrintWriter;

public class HTMLMenuBarUI extends HTMLContainerUI
{

	/**
	 * Client property key holding the SLink to a menu bar's or menu's own component URL.
	 */
	public static final String HTML_LINK = "_HTML_LINK";

	/**
	 * Prints HTML code for the menubar component
	 */

	public void update(PrintWriter out, SComponent c)
	{

		if (!c.isVisible())
			return;

		SMenuBar menuBar = (SMenuBar) c;

		paintMenuBar(out, menuBar);

	}

	public void paintMenuBar(PrintWriter out, SMenuBar menuBar)
	{

		if (!menuBar.isVisible())
			return;

		if ((menuBar.getMenuPlacement() != 1) && (menuBar.getMenuPlacement() != 8))
		{
			out.print("<TABLE BORDER=");
			if (menuBar.isBorderPainted())
			{
				out.print("1");
			}
			else
			{
				out.print("0");
			}

			out.print(" CELLSPACING=0 CELLPADDING=0");

		}
		else
		{
			out.print("<TABLE BORDER=");
			if (menuBar.isBorderPainted())
			{
				out.print("1");
			}
			else
			{
				out.print("0");
			}
			out.print(" CELLSPACING=0 CELLPADDING=0 ");
		}

		// horizontal placements
		if ((menuBar.getMenuPlacement() == 1) || (menuBar.getMenuPlacement() == 8))
		{
			// Only the axis the items run along is sized, so a width of -100 gives WIDTH="100%",
			// and a zero or missing size writes nothing.
			if ((menuBar.getSize() != null) && (menuBar.getSize().width != 0))
			{
				if (menuBar.getSize().width > 0)
				{
					out.print(" WIDTH=\"");
					out.print(menuBar.getSize().width);
					out.print("\"");
				}
				else if (menuBar.getSize().width < 0)
				{
					out.print(" WIDTH=\"");
					out.print(0 - menuBar.getSize().width);
					out.print("%\"");
				}
			}

		}
		// vertical placements
		if ((menuBar.getMenuPlacement() == 4) || (menuBar.getMenuPlacement() == 32))
		{
			if ((menuBar.getSize() != null) && (menuBar.getSize().height != 0))
			{
				if (menuBar.getSize().height > 0)
				{
					out.print(" HEIGHT=\"");
					out.print(menuBar.getSize().height);
					out.print("\"");
				}
				else if (menuBar.getSize().height < 0)
				{
					out.print(" HEIGHT=\"");
					out.print(0 - menuBar.getSize().height);
					out.print("%\"");
				}
			}
		}

		if (menuBar.isOpaque())
		{

			if (menuBar.getBackground() != null)
			{
				out.print(" BGCOLOR=\"#");
				out.print(SColor.toHexString(menuBar.getBackground()));
				out.print("\"");
			}
			else
			{
				out.print(" BGCOLOR=\"#");
				out.print(SColor.toHexString(getTheme().getMenuBackground()));
				out.print("\"");
			}
		}

		out.println(" >");
		out.println("<TR>");

		// The submenu view is used only when the selected item is an SMenu; a selected plain item
		// still shows the top menus.
		if (menuBar.isSelected() && menuBar.getMenuItem(menuBar.getSelectedIndex()) instanceof SMenu)
		{
			paintSubMenu(out, menuBar);
		}
		else
		{
			paintTopMenu(out, menuBar);
		}

		// A sized horizontal bar gets a trailing empty cell with WIDTH=100% that fills the space
		// the items leave.
		if ((menuBar.getMenuPlacement() == 1) || (menuBar.getMenuPlacement() == 8))
		{
			if ((menuBar.getSize() != null) && (menuBar.getSize().width != 0))
			{
				out.println("<TD WIDTH=100%>&nbsp;</TD>");
			}
		}

		out.println("</TR>");

		if ((menuBar.getMenuPlacement() == 4) || (menuBar.getMenuPlacement() == 32))
		{

			if ((menuBar.getSize() != null) && (menuBar.getSize().height != 0))
			{
				out.println("<TR><TD HEIGHT=100%>&nbsp;</TD></TR>");
			}

		}

		out.print("</TABLE>");

	}

	public void paintTopMenu(PrintWriter out, SMenuBar menuBar)
	{

		if (menuBar.getClientProperty(HTML_LINK) == null)
		{
			menuBar.putClientProperty(HTML_LINK, new SLink(menuBar.getComponentUrl()));
		}

		for (int i = 0; i < menuBar.getMenuCount(); i++)
		{

			menuBar.getMenuItem(i).paint(out);

			// In vertical placements each item ends its row and opens the next, so the last opened
			// row is closed by the closing TR in paintMenuBar.
			if ((menuBar.getMenuPlacement() == 4) || (menuBar.getMenuPlacement() == 32))
			{
				out.println("</TR>");
				out.println("<TR>");
			}

		}

	}

	public void paintSubMenu(PrintWriter out, SMenuBar menuBar)
	{

		SMenu menu = menuBar.getSelectedMenu();

		if (menu == null)
			return;

		if (menu.getClientProperty(HTML_LINK) == null)
		{
			menu.putClientProperty(HTML_LINK, new SLink(menu.getComponentUrl()));

		}

		// the back item leads to the parent menu, or to the menubar for a top level menu
		if (menu.getParentMenu() != null)
		{
			// The back item links to the SLink stored on the parent menu, or else on the menu's
			// parent; if none has been stored yet, the cast yields a null link.
			backItem.setLink((SLink) menu.getParentMenu().getClientProperty(HTML_LINK));
		}
		else if (menu != null)
		{
			backItem.setLink((SLink) menu.getParent().getClientProperty(HTML_LINK));
		}

		// Starting at -1 paints the back item before the menu's own items.
		for (int i = -1; i < menu.getItemCount(); i++)
		{

			if (i == -1)
			{
				backItem.paint(out);
			}
			else
			{
				menu.getItem(i).paint(out);
			}

			if ((menuBar.getMenuPlacement() == 4) || (menuBar.getMenuPlacement() == 32))
			{
				out.println("</TR>");
				out.println("<TR>");
			}

		}

	}

	/**
	 * One back item is shared by all submenu paints of this UI, and its link is reset before each
	 * use.
	 */
	private SMenuItem backItem = new SMenuItem("...");

}
