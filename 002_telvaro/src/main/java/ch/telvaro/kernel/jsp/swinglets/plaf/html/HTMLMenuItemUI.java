/*
 * Writes one menu item, or a menu, as a single HTML table cell. Background, foreground and font
 * are each resolved by the same chain: the item's own value, then its parent menu, then the menu
 * bar, then the theme. An enabled item is wrapped in an anchor that either follows its link or
 * sends the item back to its own component URL. A disabled item is written as plain text with no
 * anchor.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFont;
import ch.telvaro.kernel.jsp.swinglets.SMenu;
import ch.telvaro.kernel.jsp.swinglets.SMenuBar;
import ch.telvaro.kernel.jsp.swinglets.SMenuItem;
import ch.telvaro.kernel.jsp.swinglets.theme.STheme;

import java.io.PrintWriter;

public class HTMLMenuItemUI extends HTMLComponentUI {

  /**
   * Writes the menu item as a table cell.  Colors and font fall back to the parent menu, the menu bar and
   * finally the theme.
   */		  
	public void update(PrintWriter out, SComponent c) {
        // An invisible item writes nothing, not even an empty cell, so its row has one cell fewer.
        if (!c.isVisible())
        	return;
        	
		SMenuItem menuItem=(SMenuItem)c; 
		STheme theme=getTheme();
        // The parent menu and the menu bar may each be null, and each fallback step checks for
        // that before asking it.
        SMenu menu=menuItem.getParentMenu();
        SMenuBar menuBar=menuItem.getMenuBar();
        
	    SColor menuBackground=menuItem.getBackground();
	    if (menuBackground==null && menu!=null)
	    	menuBackground=menu.getBackground();
	    if (menuBackground==null && menuBar!=null)
	    	menuBackground=menuBar.getBackground();	    	
	    if (menuBackground==null)
	    	menuBackground=theme.getMenuBackground();
	    
	    SColor menuForeground=menuItem.getForeground();
	    if (menuForeground==null && menu!=null)
	    	menuForeground=menu.getForeground();
	    if (menuForeground==null && menuBar!=null)
	    	menuForeground=menuBar.getForeground();	    	
	    if (menuForeground==null)
	    	menuForeground=theme.getMenuForeground();
	    
	    SFont menuFont=menuItem.getFont();
	    if (menuFont==null && menu!=null)
	    	menuFont=menu.getFont();
	    if (menuFont==null && menuBar!=null)
	    	menuFont=menuBar.getFont();
	    if (menuFont==null)
	    	menuFont=theme.getMenuTextFont();

		out.print("<TD");
		// The colour is resolved even for a non-opaque item but is written only when the item is
		// opaque, so a transparent item shows the row's background.
		if (menuItem.isOpaque() && menuBackground!=null) {
			out.print(" BGCOLOR=\"#");
			out.print(SColor.toHexString(menuBackground));
			out.print("\"");
		} 
		out.print(" NOWRAP>");

		if (menuItem.isEnabled()) {
			// if Link property has been set, use it
			if (menuItem.getLink()!=null && menuItem.getLink().getUrl()!=null) {
				out.print("<A HREF=\"");
				out.print(menuItem.getLink().getUrl());
				out.print("\"");
				if (menuItem.getLink().getTarget()!=null) {
					out.print(" target=\"");
					out.print(menuItem.getLink().getTarget());
					out.print("\"");
				}
				out.print(" >");
			} 
			// otherwise, link back to the component url
			else {
				// Without a link URL, the anchor points back at the component and appends the
				// item's index and name as a query pair; for index 3 and name "save" the URL ends
				// in "&3=save". A link target is still honoured here.
				out.print("<A HREF=\"");
				out.print(menuItem.getComponentUrl());
				out.print("&");
				out.print(menuItem.getIndex());
				out.print("=");
				out.print(menuItem.getName());
				out.print("\"");
				if (menuItem.getLink()!=null && menuItem.getLink().getTarget()!=null) {
					out.print(" target=\"");
					out.print(menuItem.getLink().getTarget());
					out.print("\"");
				}
				out.print(" >");
			}
		}

	    // show icon
	    if (menuItem.getIcon()!=null) 
	    	menuItem.getIcon().paint(out);
	    HTMLUtility.updateText(out, menuItem.getText(), menuFont, menuForeground, menuItem.getHorizontalAlignment());
	    // The closing tag uses the same enabled test that opened the anchor, so the markup stays
	    // balanced for disabled items.
	    if (menuItem.isEnabled())
			out.print("</A>");
		out.println("</TD>");
	}
}
