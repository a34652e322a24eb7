/*
 * Writes a split pane as an HTML table. With orientation 1, the top and bottom components sit in
 * stacked rows; otherwise the left and right components sit side by side. An optional divider cell
 * between them is as thick as the divider size. The divider location, a fraction, sets each side's
 * share of the height or width as a percentage. The divider images and a 1x1 spacer image come
 * from the current theme and are cached in fields until the theme object changes.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.SSplitPane;
import ch.telvaro.kernel.jsp.swinglets.theme.STheme;

import java.io.PrintWriter;

import javax.swing.SwingConstants;

public class HTMLSplitPaneUI extends HTMLContainerUI {

	/**
	 * The theme the cached icons were loaded from, compared by identity to detect a theme change.
	 */
	protected STheme theme;
	protected SIcon horizontalDivider;
	protected SIcon verticalDivider;
	/**
	 * Spacer image shared by every render; its size is reset before each divider paint, so between
	 * renders it keeps the last size set.
	 */
	protected SIcon point;

	/**
	 * Writes the split pane as a table with one cell per side and an optional divider cell.
	 */
	public void update(PrintWriter out, SComponent c) {
		c.getTopLevelAncestor();
		paintSplitPane(out, c);
	}
	
	public void paintSplitPane(PrintWriter out, SComponent c) {
        if (!c.isVisible())
        	return;

		SSplitPane splitPane=(SSplitPane)c;
		out.print("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0");
		// A positive width or height is written in pixels. A negative one is written as a
		// percentage computed as 1 minus the value, so -49 gives 50%. Zero writes nothing.
		if (splitPane.getSize()!=null) {
			if (splitPane.getSize().width>0) {
				out.print(" WIDTH=");
				out.print(splitPane.getSize().width);
			} else if (splitPane.getSize().width<0) {
				out.print(" WIDTH=");
	            out.print(1-splitPane.getSize().width);
	            out.print("%");
			}
			if (splitPane.getSize().height>0) {
				out.print(" HEIGHT=");
				out.print(splitPane.getSize().height);
			} else if (splitPane.getSize().height<0) {
				out.print(" HEIGHT=");
	            out.print(1-splitPane.getSize().height);
	            out.print("%");
			}
		}
		// Only an opaque pane gets a background: its own colour, or else the theme's window
		// background.
		if (splitPane.isOpaque()) {
		    if (splitPane.getBackground()!=null)
				out.print(" BGCOLOR=\"#"+SColor.toHexString(splitPane.getBackground())+"\"");
		    else {
				out.print(" BGCOLOR=\"#"+SColor.toHexString(getTheme().getWindowBackground())+"\"");
	    	}
    	}
		out.println(" >");
		
		// set cached icons if theme has changed
		if (theme==null || theme!=getTheme()) {
			theme=getTheme();
			horizontalDivider=theme.getIcon("HOR_DIV");
			verticalDivider=theme.getIcon("VER_DIV");
			point=theme.getIcon("1X1");
		}
		
		// orientation 1 stacks top and bottom component
		if (splitPane.getOrientation()==1) {
			out.print("<TR>");
				out.print("<TD ");
			    HTMLUtility.updateHorizontalAlignment(out, splitPane.getTopComponent(), SwingConstants.LEFT);
			    HTMLUtility.updateVerticalAlignment(out, splitPane.getTopComponent(), SwingConstants.TOP);
	        	if (splitPane.getTopComponent()!=null && splitPane.getTopComponent().isOpaque() && splitPane.getTopComponent().getBackground()!=null) 
	              out.print(" BGCOLOR=\"#"+SColor.toHexString(splitPane.getTopComponent().getBackground())+"\"");
				out.print(" HEIGHT=\"");
		        // The first side takes the location as a percentage, one point less when a divider
		        // is shown. With location 0.25 it gets 24.0% with a divider and 25.0% without one.
		        out.print(splitPane.getDividerLocation()*100.0-(splitPane.getDividerSize()==0 ? 0 : 1));
		        out.print("%\" >");
		        if (splitPane.getTopComponent()!=null) {
			        splitPane.getTopComponent().paint(out);
		        }
				out.println("</TD>");
				// A divider is written only for a positive divider size. Its thickness is that
				// size, and its background is the theme's horizontal divider image.
				if (splitPane.getDividerSize()>0) {
					out.println("</TR><TR><TD HEIGHT=");
					out.print(splitPane.getDividerSize());
					out.print(" BACKGROUND=\"");
					out.print(horizontalDivider.getUrl());
					out.print("\">");
					point.setSize(-100, splitPane.getDividerSize());
					point.paint(out);
					out.println("</TD>");
				}
			out.print("</TR><TR>");				
				out.print("<TD");
			    HTMLUtility.updateHorizontalAlignment(out, splitPane.getBottomComponent(), SwingConstants.LEFT);
			    HTMLUtility.updateVerticalAlignment(out, splitPane.getBottomComponent(), SwingConstants.TOP);
			    if (splitPane.getBottomComponent()!=null && splitPane.getBottomComponent().isOpaque() && splitPane.getBottomComponent().getBackground()!=null) 
	              out.print(" BGCOLOR=\"#"+SColor.toHexString(splitPane.getBottomComponent().getBackground())+"\"");
				out.print(" HEIGHT=\"");
		        // The second side takes the rest of the percentage with no deduction, so location
		        // 0.25 gives 75.0%.
		        out.print((1.0-splitPane.getDividerLocation())*100.0);
		        out.print("%\" >");
		        if (splitPane.getBottomComponent()!=null) {
			        splitPane.getBottomComponent().paint(out);
		        }
			out.print("</TD></TR>");
		} else {
			out.print("<TR>");
				out.print("<TD ");
			    HTMLUtility.updateHorizontalAlignment(out, splitPane.getLeftComponent(), SwingConstants.RIGHT);
			    HTMLUtility.updateVerticalAlignment(out, splitPane.getLeftComponent(), SwingConstants.TOP);
			    if (splitPane.getLeftComponent()!=null && splitPane.getLeftComponent().isOpaque() && splitPane.getLeftComponent().getBackground()!=null) 
	              out.print(" BGCOLOR=\"#"+SColor.toHexString(splitPane.getLeftComponent().getBackground())+"\"");
				out.print(" WIDTH=\"");
		        out.print(splitPane.getDividerLocation()*100.0-(splitPane.getDividerSize()==0 ? 0 : 1));
		        out.print("%\" >");
		        if (splitPane.getLeftComponent()!=null) {
			        splitPane.getLeftComponent().paint(out);
		        }
				out.println("</TD>");
				if (splitPane.getDividerSize()>0) {
					out.print("<TD WIDTH=");
					out.print(splitPane.getDividerSize());
					out.print(" BACKGROUND=\"");
					out.print(verticalDivider.getUrl());
					out.print("\" >");
					point.setSize(splitPane.getDividerSize(), -100);
					point.paint(out);
					out.print("</TD>");
				}
				out.print("<TD ");
			    HTMLUtility.updateHorizontalAlignment(out, splitPane.getRightComponent(), SwingConstants.RIGHT);
			    HTMLUtility.updateVerticalAlignment(out, splitPane.getRightComponent(), SwingConstants.TOP);
			    if (splitPane.getRightComponent()!=null && splitPane.getRightComponent().isOpaque() && splitPane.getRightComponent().getBackground()!=null) 
	              out.print(" BGCOLOR=\"#"+SColor.toHexString(splitPane.getRightComponent().getBackground())+"\"");
				out.print(" WIDTH=\"");
		        // Unlike the other shares, the right width is truncated to an int, so location
		        // 0.25 prints 75 rather than 75.0.
		        out.print((int)((1.0-splitPane.getDividerLocation())*100.0));
		        out.print("%\" >");
		        if (splitPane.getRightComponent()!=null) {
			        splitPane.getRightComponent().paint(out);
		        }
			out.print("</TD>");
	        out.println("</TR>");
		}
		out.println("</TABLE>");
	}		

	/**
	 * Formats the location as a size pair. A value above 1.0 is taken as pixels, so 200.0 gives
	 * "200,*"; otherwise it is taken as a fraction, so 0.3 gives "30%,*%".
	 */
	protected String getDividerString(SSplitPane split) {
		if (split.getDividerLocation()>1.0)
			return new StringBuffer().append("").append((int)split.getDividerLocation()).append(",*").toString();
		else
			return new StringBuffer().append("").append((int)(split.getDividerLocation()*100.0)).append("%,*%").toString();
	}
}
