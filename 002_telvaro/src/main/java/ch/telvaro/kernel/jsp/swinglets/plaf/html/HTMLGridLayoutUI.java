/*
 * Writes a container's components as an HTML table, filling each row left to right from the
 * layout's row and column counts. The layout gap becomes the cell spacing, and every cell gets the
 * same percentage width and height.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.SGridLayout;

import java.io.PrintWriter;

public class HTMLGridLayoutUI extends HTMLLayoutUI
{
	public void layoutContainer(SContainer parent, PrintWriter out)
	{
		// An empty container writes no table at all.
		if(parent.getComponentCount()==0) return;

		SGridLayout gridLayout =(SGridLayout)parent.getLayoutManager();
		int         columns    = gridLayout.getColumns();
		int         rows       = gridLayout.getRows();
		SComponent  component  = null;

		// Missing counts are derived from the component count n. If both are zero, there are 2
		// columns and (n+1)/2 rows, so n=5 gives 3 rows. If only rows is set, columns is n/rows
		// rounded up: n=7 and rows=3 give (7+2)/3 = 3.
		if (columns == 0 && rows == 0) { columns = 2; rows    = (parent.getComponentCount() + 1) / columns; }
		else if (columns == 0 && rows > 0) columns = (parent.getComponentCount() + rows - 1) / rows;
		else if (columns > 0 && rows == 0) rows    = (parent.getComponentCount() + columns - 1) / columns;

		out.print("<TABLE BORDER=0 CELLSPACING=");
		out.print(gridLayout.getGap());
		out.print(" CELLPADDING=0");
		if(parent.getSize()!=null)
		{ if(parent.getSize().width > 0)  { out.print(" WIDTH="); out.print(parent.getSize().width); }
		  if(parent.getSize().height > 0) { out.print(" HEIGHT="); out.print(parent.getSize().height); }
		}
		out.println(" >");

	    // Integer percentages: 3 columns give 33% each, so the cells can add up to less than 100.
	    int  cWidth  = 100 / columns; // default cell width
	    int  cHeight = 100/ rows; // default cell height
		int  i       = 0;
		// The counter i runs across all rows, so the last row may hold fewer cells, and output
		// stops after rows × columns cells.
		for (int row = 0 ; i < parent.getComponentCount() && row < rows ; row++)
		{ out.print("<TR>");
		  for(int col = 0 ; i < parent.getComponentCount() && col < columns ; col++)
		  { out.print("<TD");
			component=parent.getComponent(i++);
		    HTMLUtility.updateHorizontalAlignment(out, component, 4);
		    HTMLUtility.updateVerticalAlignment(out,   component, 16);
			// A component's own background beats the parent's; when neither is set, no BGCOLOR is
			// written.
			if(component.getBackground()!=null) out.print(" BGCOLOR=\"#" + SColor.toHexString(component.getBackground()) + "\"");
			else if(parent.getBackground()!=null) out.print(" BGCOLOR=\"#" + SColor.toHexString(parent.getBackground()) + "\"");

			out.print(" WIDTH=\"");  out.print(cWidth);  out.print("%\"");
			out.print(" HEIGHT=\""); out.print(cHeight); out.print("%\"");
			out.print(" >");
            component.paint(out);
			out.print("</TD>");
          }
       out.println("</TR>");
       }
		out.print("</TABLE>");
    }

}
