/*
 * Renders an SMenuBar as one HTML table whose items run in a row or a column depending on the menu
 * placement. The top-level items are painted when nothing is selected or the selection is not an
 * SMenu. When an SMenu is selected, its items replace them, preceded by a "..." back item that
 * links to the level above. Each level's link is cached in the _XML_LINK client property of the
 * menu bar or menu, created on its first paint. The back item reuses the parent's cached link.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.SMenu;
import ch.telvaro.kernel.jsp.swinglets.SMenuBar;
import ch.telvaro.kernel.jsp.swinglets.SMenuItem;

import java.io.PrintWriter;

/**
 *
 * XMLMenuBarUI
 */
public class XMLMenuBarUI extends XMLContainerUI {

	/**
	 * XML_LINK
	 */
	public static final String XML_LINK = "_XML_LINK";

	/**
	 * update
	 */
	public void update(PrintWriter out, SComponent c) {
		if (!c.isVisible())
			return;

		SMenuBar menuBar = (SMenuBar) c;
		paintMenuBar(out, menuBar);
	}

	/**
	 * paintMenuBar
	 */
	public void paintMenuBar(PrintWriter out, SMenuBar menuBar) {
		if (!menuBar.isVisible())
			return;

		// placements 1 and 8 lay the items out in a row, 4 and 32 in a column
		if ( (menuBar.getMenuPlacement() != 1) &&
		  (menuBar.getMenuPlacement() != 8)) {
			out.print("<TABLE BORDER=");
			if (menuBar.isBorderPainted())
				out.print("1");
			else
				out.print("0");
			out.print(" CELLSPACING=0 CELLPADDING=0");
		} else {
			out.print("<TABLE BORDER=");
			if (menuBar.isBorderPainted())
				out.print("1");
			else
				out.print("0");
			out.print(" CELLSPACING=0 CELLPADDING=0 ");
		}

		// Along a row a non-zero width is applied, and along a column a non-zero height. The sign
		// gives pixels or percent, so placement 1 with width -100 prints WIDTH="100%".
		if ( ( (menuBar.getMenuPlacement() == 1) ||
		  (menuBar.getMenuPlacement() == 8)) && (menuBar.getSize() != null) &&
		  (menuBar.getSize().width != 0)) {
			if (menuBar.getSize().width > 0) {
				out.print(" WIDTH=\"");
				out.print(menuBar.getSize().width);
				out.print("\"");
			} else if (menuBar.getSize().width < 0) {
				out.print(" WIDTH=\"");
				out.print( (0 - menuBar.getSize().width));
				out.print("%\"");
			}
		}

		if ( ( (menuBar.getMenuPlacement() == 4) ||
		  (menuBar.getMenuPlacement() == 32)) && (menuBar.getSize() != null) &&
		  (menuBar.getSize().height != 0)) {
			if (menuBar.getSize().height > 0) {
				out.print(" HEIGHT=\"");
				out.print(menuBar.getSize().height);
				out.print("\"");
			} else if (menuBar.getSize().height < 0) {
				out.print(" HEIGHT=\"");
				out.print( (0 - menuBar.getSize().height));
				out.print("%\"");
			}
		}

		if (menuBar.isOpaque()) {
			if (menuBar.getBackground() != null) {
				out.print(" BGCOLOR=\"#");
				out.print(SColor.toHexString(menuBar.getBackground()));
				out.print("\"");
			} else {
				out.print(" BGCOLOR=\"#");
				out.print(SColor.toHexString(getTheme().getMenuBackground()));
				out.print("\"");
			}
		}
		out.println(" >");

		out.println("<TR>");

		// isSelected() guards the index lookup, and a selected plain item still shows the top
		// level.
		if (menuBar.isSelected() &&
		  menuBar.getMenuItem(menuBar.getSelectedIndex()) instanceof SMenu)
			paintSubMenu(out, menuBar);
		else {
			paintTopMenu(out, menuBar);
		}

		// A filler cell takes up the extra width, so the items stay packed at the start of the
		// row. This only happens when a width was written above.
		if ( ( (menuBar.getMenuPlacement() == 1) ||
		  (menuBar.getMenuPlacement() == 8)) && (menuBar.getSize() != null) &&
		  (menuBar.getSize().width != 0))
			out.println("<TD WIDTH=100%>&nbsp;</TD>");

		out.println("</TR>");

		// For a column, a last filler row takes up the extra height in the same way.
		if ( ( (menuBar.getMenuPlacement() == 4) ||
		  (menuBar.getMenuPlacement() == 32)) && (menuBar.getSize() != null) &&
		  (menuBar.getSize().height != 0))
			out.println("<TR><TD HEIGHT=100%>&nbsp;</TD></TR>");

		out.print("</TABLE>");
	}

	/**
	 * paintTopMenu
	 */
	public void paintTopMenu(PrintWriter out, SMenuBar menuBar) {
		// The link is created once from the bar's component URL and kept, so a first-level menu's
		// back item can later point at it.
		if (menuBar.getClientProperty(XML_LINK) == null) {
			menuBar.putClientProperty(XML_LINK, new SLink(menuBar.getComponentUrl()));
		}

		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			menuBar.getMenuItem(i).paint(out);
			// In a column each item gets its own row, because TR is closed and reopened after it.
			// In a row all items share the single TR.
			if ( (menuBar.getMenuPlacement() == 4) ||
			  (menuBar.getMenuPlacement() == 32)) {
				out.println("</TR>");
				out.println("<TR>");
			}
		}
	}

	/**
	 * paintSubMenu
	 */
	public void paintSubMenu(PrintWriter out, SMenuBar menuBar) {
		SMenu menu = menuBar.getSelectedMenu();
		if (menu == null)
			return;
		if (menu.getClientProperty(XML_LINK) == null)
			menu.putClientProperty(XML_LINK, new SLink(menu.getComponentUrl()));

		// The back item takes the enclosing menu's cached link, or menu.getParent()'s when there
		// is no parent menu. That link exists only if the level above was painted earlier and
		// stored it; otherwise the lookup yields null.
		if (menu.getParentMenu() != null)
			backItem.setLink( (SLink) menu.getParentMenu().getClientProperty(XML_LINK));
		else if (menu != null)
			backItem.setLink( (SLink) menu.getParent().getClientProperty(XML_LINK));

		// index -1 paints the item leading back to the parent level
		for (int i = -1; i < menu.getItemCount(); i++) {
			if (i == -1)
				backItem.paint(out);
			else
				menu.getItem(i).paint(out);

			if ( (menuBar.getMenuPlacement() == 4) ||
			  (menuBar.getMenuPlacement() == 32)) {
				out.println("</TR>");
				out.println("<TR>");
			}
		}
	}

	/**
	 * backItem
	 */
	private SMenuItem backItem = new SMenuItem("...");
}
