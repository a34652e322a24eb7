/*
 * Renders an SInternalFrame as nested HTML tables through three calls: updateComponentHeader, then
 * update, then updateComponentFooter. The header call refreshes the cached theme icons. For an
 * open frame it also writes the outer table and a title bar with minimize, maximize or restore and
 * close links, and it opens the content cell. Update then writes the children through the
 * container renderer, and the footer closes that cell and the table. An iconized frame gets no
 * header or footer markup, only a small table with the desktop icon link and its title. Update and
 * updateIcon read the icon and theme fields, so the header call must run before them.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.SInternalFrame;
import ch.telvaro.kernel.jsp.swinglets.theme.STheme;

import java.io.PrintWriter;

/**
 * XMLInternalFrameUI
 */
public class XMLInternalFrameUI extends XMLContainerUI {

	/**
	 * theme
	 */
	protected STheme theme;

	/**
	 * icon
	 */
	protected SIcon icon;
	/**
	 * Icon drawn for an iconized frame. Its tooltip holds the title of whichever frame was being
	 * rendered when the theme was last loaded.
	 */
	protected SIcon desktop;

	/**
	 * min
	 */
	protected SIcon min;

	/**
	 * max
	 */
	protected SIcon max;

	/**
	 * close
	 */
	protected SIcon close;

	/**
	 * bar
	 */
	protected SIcon bar;
	/**
	 * Shown in place of max while the frame is maximized.
	 */
	protected SIcon restore;
	protected SIcon point;

	protected StringBuffer linkBuffer;

	/**
	 * updateComponentHeader
	 *
	 * @param out PrintWriter
	 * @param c SComponent
	 */
	public void updateComponentHeader(PrintWriter out, SComponent c) {
		if (!c.isVisible())
			return;

		SInternalFrame internalFrame = (SInternalFrame) c;
		// Icons are reloaded only when no theme is cached yet or the manager returns a different
		// theme object, compared by identity. The lookups and tooltip settings therefore run once
		// per theme, not on every render.
		if (theme == null || theme != internalFrame.getSwingletManager().getTheme()) {
			theme = internalFrame.getSwingletManager().getTheme();

			icon = theme.getIcon("FRAMEICO");
			desktop = theme.getIcon("FRAMEDSK");
			desktop.setToolTipText(internalFrame.getTitle());

			min = theme.getIcon("FRAMEMIN");
			min.setToolTipText("Minimize");

			max = theme.getIcon("FRAMEMAX");
			max.setToolTipText("Maximize");

			restore = theme.getIcon("FRAMERES");
			restore.setToolTipText("Restore");

			close = theme.getIcon("FRAMECLO");
			close.setToolTipText("Close");

			bar = theme.getIcon("FRAMEBAR");

			point = theme.getIcon("1X1");
			point.setSize( -100, 20);
		}

		// Loading happens before this check, so an iconized frame, which gets no header markup,
		// still has desktop and theme ready for updateClosed.
		if (!internalFrame.isIconized())
			updateOpenedComponentHeader(out, internalFrame);
	}

	/**
	 * updateOpenedComponentHeader
	 *
	 * @param out PrintWriter
	 * @param internalFrame SInternalFrame
	 */
	protected void updateOpenedComponentHeader(PrintWriter out, SInternalFrame internalFrame) {
		out.print("<TABLE BORDER=1 CELLPADDING=0 CELLSPACING=0");
		// A maximized frame ignores its size. Otherwise the sign picks the unit: a positive value
		// is pixels, a negative one is percent, and zero writes no attribute. For example, width
		// 300 prints WIDTH="300" and width -50 prints WIDTH="50%". A null size collapses the table
		// to 1 by 1.
		if (internalFrame.isMaximized())
			out.print(" WIDTH=\"100%\" HEIGHT=\"100%\" ");
		else if (internalFrame.getSize() != null) {
			if (internalFrame.getSize().width > 0) {
				out.print(" WIDTH=\"");
				out.print(internalFrame.getSize().width);
				out.print("\"");
			} else if (internalFrame.getSize().width < 0) {
				out.print(" WIDTH=\"");
				out.print( (0 - internalFrame.getSize().width));
				out.print("%\"");
			}

			if (internalFrame.getSize().height > 0) {
				out.print(" HEIGHT=\"");
				out.print(internalFrame.getSize().height);
				out.print("\"");
			} else if (internalFrame.getSize().height < 0) {
				out.print(" HEIGHT=\"");
				out.print( (0 - internalFrame.getSize().height));
				out.print("%\"");
			}
		} else
			out.print(" WIDTH=\"1\" HEIGHT=\"1\" ");
		out.println(" >");

		out.print("<TR><TD>");
		out.print(
		  "<TABLE WIDTH=\"100%\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"1\" ");
		out.print(" BGCOLOR=\"#");
		out.print(SColor.toHexString(theme.getWindowTitleBackground()));
		out.print("\" >");
		out.print("<TR>");
		out.println("<TD>");
		icon.paint(out);
		out.println("</TD>");
		out.print("<TD NOWRAP>");
		XMLUtility.updateText(out, internalFrame.getTitle(),
		  theme.getWindowTitleFont(),
		  theme.getWindowTitleForeground(),
		  internalFrame.getHorizontalAlignment());
		out.println("</TD>");
		// This filler cell takes all remaining width, with the bar image as its background, which
		// pushes the control links to the right edge.
		out.print("<TD HEIGHT=\"1\" WIDTH=\"100%\" BACKGROUND=\"");
		out.print(bar.getUrl());
		out.print("\" >&nbsp;");
		out.println("</TD>");

		if (internalFrame.isIconizable()) {
			out.print("<TD >");
			updateIcon(out, internalFrame, min);
			out.print("</TD>");
		}

		// Only one of restore and max is shown, depending on the current state. The object passed
		// in later decides the _BUTTON value in updateIcon.
		if (internalFrame.isMaximizable()) {
			out.print("<TD>");
			if (internalFrame.isMaximized())
				updateIcon(out, internalFrame, restore);
			else
				updateIcon(out, internalFrame, max);
			out.print("</TD>");
		}

		if (internalFrame.isCloseable()) {
			out.print("<TD>");
			updateIcon(out, internalFrame, close);
			out.print("</TD>");
		}

		out.print("</TR>");
		out.println("</TABLE>");

		out.print("</TD></TR>");

		// This cell is left open: update writes the frame contents into it, and
		// updateOpenedContainerFooter closes it together with the row and table.
		out.print("<TR><TD");
		if (internalFrame.getBackground() != null)
			out.print(" BGCOLOR=\"#" + SColor.toHexString(internalFrame.getBackground()) + "\"");
		else
			out.print(" BGCOLOR=\"#" +
			  SColor.toHexString(getTheme().getWindowBackground()) + "\"");
		out.print(" >");
	}

	/**
	 * update
	 *
	 * @param out PrintWriter
	 * @param c SComponent
	 */
	public void update(PrintWriter out, SComponent c) {
		if (!c.isVisible())
			return;

		SInternalFrame internalFrame = (SInternalFrame) c;

		// An iconized frame renders only its desktop icon and title. Otherwise the children go
		// through updateContents into the cell the header opened.
		if (internalFrame.isIconized())
			updateClosed(out, internalFrame);
		else {
			updateOpened(out, internalFrame);
		}
	}

	/**
	 * updateClosed
	 *
	 * @param out PrintWriter
	 * @param internalFrame SInternalFrame
	 */
	protected void updateClosed(PrintWriter out, SInternalFrame internalFrame) {
		out.print("<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 >");

		out.print("<TR><TD>");

		updateIcon(out, internalFrame, desktop);

		out.print("</TD></TR><TR><TD>");

		// The desktop title takes precedence, and the frame title is used when it is null.
		XMLUtility.updateText(out,
		  (internalFrame.getDesktopTitle() != null) ? internalFrame.getDesktopTitle() :
		  internalFrame.
		  getTitle(),
		  theme.getControlTextFont(),
		  theme.getControlTextColor(),
		  internalFrame.getHorizontalAlignment());

		out.println("</TD></TR></TABLE>");
	}

	/**
	 * updateOpened
	 *
	 * @param out PrintWriter
	 * @param internalFrame SInternalFrame
	 */
	protected void updateOpened(PrintWriter out, SInternalFrame internalFrame) {
		updateContents(out, internalFrame);
	}

	/**
	 * updateComponentFooter
	 *
	 * @param out PrintWriter
	 * @param c SComponent
	 */
	public void updateComponentFooter(PrintWriter out, SComponent c) {
		if (!c.isVisible())
			return;

		SInternalFrame internalFrame = (SInternalFrame) c;
		// Mirrors the header: only an open frame had its cell and table opened, so only then are
		// they closed.
		if (!internalFrame.isIconized()) {
			updateOpenedContainerFooter(out, internalFrame);
		}
	}

	/**
	 * updateOpenedContainerFooter
	 *
	 * @param out PrintWriter
	 * @param internalFrame SInternalFrame
	 */
	public void updateOpenedContainerFooter(PrintWriter out,
	  SInternalFrame internalFrame) {
		out.println("</TD></TR></TABLE>");
	}

	/**
	 * updateIcon
	 *
	 * @param out PrintWriter
	 * @param internalFrame SInternalFrame
	 * @param icon SIcon
	 */
	public void updateIcon(PrintWriter out, SInternalFrame internalFrame,
	  SIcon icon) {
		// The link points at the frame's own component URL plus a _BUTTON parameter naming the
		// control. The icon is matched by identity against the cached fields, so passing the
		// cached close icon yields &_BUTTON=FRAMECLO, while any other icon leaves the value empty.
		out.print("<A HREF=\"");
		out.print(internalFrame.getComponentUrl());
		out.print("&_BUTTON=");
		if (icon == min)
			out.print("FRAMEMIN");
		else if (icon == max)
			out.print("FRAMEMAX");
		else if (icon == close)
			out.print("FRAMECLO");
		else if (icon == restore)
			out.print("FRAMERES");
		else if (icon == desktop)
			out.print("FRAMEDSK");

		out.println("\" >");

		icon.paint(out);
		out.println("</A>");
	}

	/**
	 * updateContents
	 *
	 * @param out PrintWriter
	 * @param internalFrame SInternalFrame
	 */
	protected void updateContents(PrintWriter out, SInternalFrame internalFrame) {
		// Delegates to the container renderer, which writes the frame's children.
		super.update(out, internalFrame);
	}
}
