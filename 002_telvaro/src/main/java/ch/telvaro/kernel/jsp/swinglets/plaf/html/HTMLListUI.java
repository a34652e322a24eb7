/*
 * Renders a list as an HTML SELECT whose options are valued by element index and whose text is
 * HTML-escaped, marking selected indices and allowing multiple choice unless the selection mode is
 * 0.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SList;

import java.io.PrintWriter;

public class HTMLListUI extends HTMLComponentUI
{

	public HTMLListUI()
	{
		super();
	}

	/**
	 * Prints HTML code for the list
	 */

	public void update(PrintWriter out, SComponent c)
	{
		System.out.println("HTMLListUI.update()");
		if (!c.isVisible())
			return;

		SList list = (SList) c;

		out.print("<SELECT SIZE=\"");
		out.print(list.getVisibleRowCount());
		out.print("\"");

		// A disabled list gets no name and is marked DISABLED instead.
		if (c.isEnabled())
		{
			HTMLUtility.setName(out, list);
		}

		if (!c.isEnabled())
			out.print(" DISABLED");

		HTMLUtility.setMouseOverStatusText(out, c.getToolTipText());

		updateEvent(out, c);

		// any mode other than single selection allows multiple choices
		if (list.getSelectionMode() != 0)
		{
			out.println(" MULTIPLE >");
		}
		else
		{
			out.println(" >");
		}

		for (int i = 0; i < list.getElementCount(); i++)
		{

			// The option value is the index, not the element text, so the third element posts 2.
			out.print("<OPTION VALUE=\"");
			out.print(i);
			out.print("\"");

			if (list.isSelectedIndex(i))
			{
				out.println(" SELECTED >");
			}
			else
			{
				out.println(">");
			}

			out.println(escapeHtml(list.getElementAt(i).toString()));

		}

		out.println("</SELECT>");

	}

	/**
	 * Replaces the five HTML special characters with entities, so a<b becomes a&lt;b; null input
	 * gives null.
	 */
	private static String escapeHtml(String text)
	{
		if (text == null)
			return null;
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			switch (ch)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}
}
