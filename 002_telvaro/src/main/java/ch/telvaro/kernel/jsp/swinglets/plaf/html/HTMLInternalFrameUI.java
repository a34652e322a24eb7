/*
 * Renders an internal frame as HTML in three calls: updateComponentHeader opens an outer table
 * with a title bar and leaves a body cell open, update writes either the frame's contents or, when
 * iconized, a desktop icon with its title, and updateComponentFooter closes the cell and table.
 * The header caches the theme and its frame icons in fields, reloading them only when the
 * manager's theme is a different object, so update and updateClosed depend on the header having
 * run first. Title bar buttons are links back to the frame's component URL carrying a button
 * identifier.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.SInternalFrame;
import ch.telvaro.kernel.jsp.swinglets.theme.STheme;

import java.io.PrintWriter;

public class HTMLInternalFrameUI extends HTMLContainerUI
{

	/**
	 * Theme the cached icons were taken from; it is compared by reference, not equals, to decide
	 * whether to reload them.
	 */
	protected STheme theme; // last theme used
	protected SIcon icon, desktop;
	/**
	 * Title bar button icons; updateIcon tells them apart by identity, so it must be passed these
	 * same instances.
	 */
	protected SIcon min, max, close, bar, restore, point;

	protected StringBuffer linkBuffer;

	public void updateComponentHeader(PrintWriter out, SComponent c)
	{

		if (!c.isVisible()) { return; }

		SInternalFrame internalFrame = (SInternalFrame) c;

		// On the first call, or after the theme object changes, every icon is fetched anew and
		// given the frame's look and feel and its tooltip.
		if (theme == null || theme != internalFrame.getSwingletManager().getTheme())
		{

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
			point.setSize(-100, 20);

			icon.setLookAndFeel(internalFrame.getLookAndFeel());
			desktop.setLookAndFeel(internalFrame.getLookAndFeel());
			min.setLookAndFeel(internalFrame.getLookAndFeel());
			max.setLookAndFeel(internalFrame.getLookAndFeel());
			restore.setLookAndFeel(internalFrame.getLookAndFeel());
			close.setLookAndFeel(internalFrame.getLookAndFeel());
			point.setLookAndFeel(internalFrame.getLookAndFeel());

		}

		// An iconized frame gets no header because update draws it through updateClosed instead,
		// and the footer skips it too, so no table is left open.
		if (!internalFrame.isIconized())
		{
			updateOpenedComponentHeader(out, internalFrame);
		}

	}

	/**
	 * Opens the outer table, writes a full-width title row of icon, title, stretched bar image and
	 * the buttons the frame allows, then opens the body cell that updateOpenedContainerFooter
	 * closes.
	 */
	protected void updateOpenedComponentHeader(PrintWriter out, SInternalFrame internalFrame)
	{

		out.print("<TABLE BORDER=1 CELLPADDING=0 CELLSPACING=0");

		if (internalFrame.isMaximized())
		{
			out.print(" WIDTH=\"100%\" HEIGHT=\"100%\" ");
		}
		else
		{
			// Positive sizes are pixels and negative ones percentages, so a width of -50 becomes
			// WIDTH="50%"; zero writes no attribute, and a missing size writes WIDTH and HEIGHT of
			// 1.
			if (internalFrame.getSize() != null)
			{
				if (internalFrame.getSize().width > 0)
				{
					out.print(" WIDTH=\"");
					out.print(internalFrame.getSize().width);
					out.print("\"");
				}
				else if (internalFrame.getSize().width < 0)
				{
					out.print(" WIDTH=\"");
					out.print(0 - internalFrame.getSize().width);
					out.print("%\"");
				}
				if (internalFrame.getSize().height > 0)
				{
					out.print(" HEIGHT=\"");
					out.print(internalFrame.getSize().height);
					out.print("\"");
				}
				else if (internalFrame.getSize().height < 0)
				{
					out.print(" HEIGHT=\"");
					out.print(0 - internalFrame.getSize().height);
					out.print("%\"");
				}
			}
			else
			{
				out.print(" WIDTH=\"1\" HEIGHT=\"1\" ");
			}
		}

		out.println(" >");

		out.print("<TR><TD>");

		out.print("<TABLE WIDTH=\"100%\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"1\" ");
		out.print(" BGCOLOR=\"#");
		out.print(SColor.toHexString(theme.getWindowTitleBackground()));
		out.print("\" >");

		out.print("<TR>");

		out.println("<TD>");

		icon.paint(out);

		out.println("</TD>");
		out.print("<TD NOWRAP>");

		HTMLUtility.updateText(out, internalFrame.getTitle(), theme.getWindowTitleFont(), theme.getWindowTitleForeground(),
				internalFrame.getHorizontalAlignment());

		out.println("</TD>");
		// This cell takes all leftover width and tiles the bar icon's URL as its background
		// between the title and the buttons.
		out.print("<TD HEIGHT=\"1\" WIDTH=\"100%\" BACKGROUND=\"");

		out.print(bar.getUrl());

		out.print("\" >&nbsp;");

		out.println("</TD>");

		if (internalFrame.isIconizable())
		{
			out.print("<TD >");
			updateIcon(out, internalFrame, min);
			out.print("</TD>");
		}

		if (internalFrame.isMaximizable())
		{
			out.print("<TD>");
			// A maximized frame shows the restore button in place of maximize.
			if (internalFrame.isMaximized())
			{
				updateIcon(out, internalFrame, restore);
			}
			else
			{
				updateIcon(out, internalFrame, max);
			}
			out.print("</TD>");
		}

		if (internalFrame.isCloseable())
		{
			out.print("<TD>");
			updateIcon(out, internalFrame, close);
			out.print("</TD>");

		}

		out.print("</TR>");

		out.println("</TABLE>");
		out.print("</TD></TR>");

		out.print("<TR><TD");

		// The body cell is left open; its background is the frame's own colour, or else the theme
		// window background.
		if (internalFrame.getBackground() != null)
		{
			out.print(" BGCOLOR=\"#" + SColor.toHexString(internalFrame.getBackground()) + "\"");
		}
		else
		{
			out.print(" BGCOLOR=\"#" + SColor.toHexString(getTheme().getWindowBackground()) + "\"");
		}

		out.print(" >");

	}

	public void update(PrintWriter out, SComponent c)
	{

		if (!c.isVisible())
			return;

		SInternalFrame internalFrame = (SInternalFrame) c;

		if (internalFrame.isIconized())
		{
			updateClosed(out, internalFrame);
		}
		else
		{
			updateOpened(out, internalFrame);
		}

	}

	/**
	 * Draws an iconized frame as the desktop icon link above a caption, using the desktop title
	 * when set and the frame title otherwise.
	 */
	protected void updateClosed(PrintWriter out, SInternalFrame internalFrame)
	{

		out.print("<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 >");
		out.print("<TR><TD>");
		updateIcon(out, internalFrame, desktop);
		out.print("</TD></TR><TR><TD>");
		HTMLUtility.updateText(out,
				(internalFrame.getDesktopTitle() != null) ? internalFrame.getDesktopTitle() : internalFrame.getTitle(), theme.getControlTextFont(),
				theme.getControlTextColor(), internalFrame.getHorizontalAlignment());
		out.println("</TD></TR></TABLE>");

	}

	protected void updateOpened(PrintWriter out, SInternalFrame internalFrame)
	{
		updateContents(out, internalFrame);
	}

	public void updateComponentFooter(PrintWriter out, SComponent c)
	{

		if (!c.isVisible()) { return; }

		SInternalFrame internalFrame = (SInternalFrame) c;

		if (!internalFrame.isIconized())
		{
			updateOpenedContainerFooter(out, internalFrame);
		}

	}

	public void updateOpenedContainerFooter(PrintWriter out, SInternalFrame internalFrame)
	{
		out.println("</TD></TR></TABLE>");
	}

	/**
	 * Wraps the icon in a link to the frame's component URL plus a _BUTTON parameter, so the
	 * minimize icon yields a link ending in &_BUTTON=FRAMEMIN; an icon matching none of the cached
	 * fields gets an empty value.
	 */
	public void updateIcon(PrintWriter out, SInternalFrame internalFrame, SIcon icon)
	{

		out.print("<A HREF=\"");

		out.print(internalFrame.getComponentUrl());

		out.print("&_BUTTON=");
		if (icon == min)
		{
			out.print("FRAMEMIN");
		}
		else if (icon == max)
		{
			out.print("FRAMEMAX");
		}
		else if (icon == close)
		{
			out.print("FRAMECLO");
		}
		else if (icon == restore)
		{
			out.print("FRAMERES");
		}
		else if (icon == desktop)
		{
			out.print("FRAMEDSK");
		}
		out.println("\" >");

		icon.paint(out);
		out.println("</A>");

	}

	protected void updateContents(PrintWriter out, SInternalFrame internalFrame)
	{
		super.update(out, internalFrame);
	}

}
