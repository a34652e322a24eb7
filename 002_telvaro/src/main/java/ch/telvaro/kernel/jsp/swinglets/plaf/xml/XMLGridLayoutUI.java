/*
 * Renders a container's children as an HTML table grid, taking row and column counts from its
 * SGridLayout and filling cells left to right, then top to bottom. Cell spacing comes from the
 * layout gap, and every cell gets the same percentage width and height.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.SGridLayout;

import java.io.PrintWriter;

/**
 * GridLayout renderer.
 */
public class XMLGridLayoutUI extends XMLLayoutUI
{
  /**
   * Layout a panel component.
   * @param container <code>SContainer</code> container to be layouted.
   * @param outstream current <code>PrintWriter</code> out stream.
   */
  public void layoutContainer( SContainer container, PrintWriter outstream )
  {
    // An empty container writes nothing, not even an empty table.
    if( container.getComponentCount() == 0 )
      return;

    SGridLayout layou = (SGridLayout)container.getLayoutManager();

    int column_max = layou.getColumns();
    int row_max = layou.getRows();

    // A zero count is derived from the component count: 0 and 0 give 2 columns and (n+1)/2 rows,
    // so 5 components give 3 rows; 3 rows and no columns with 7 components give (7+3-1)/3 = 3
    // columns, a ceiling division.
    if( column_max == 0 && row_max == 0 )
    {
      // VALUE UNDIFINED... SET DEFAULT 2 COLUMNS
      column_max = 2;
      row_max = (container.getComponentCount()+1)/column_max;
    }
    else if( column_max == 0 && row_max > 0 )
    {
      column_max = (container.getComponentCount()+row_max-1)/row_max;
    }
    else if( column_max > 0 && row_max == 0 )
    {
      row_max = (container.getComponentCount()+column_max-1)/column_max;
    }

    outstream.print("<TABLE BORDER=0 CELLSPACING=");
    outstream.print(layou.getGap());
    outstream.print(" CELLPADDING=0");
    if( container.getSize() != null)
    {
      if( container.getSize().width > 0 )
      {
        outstream.print(" WIDTH=");
        outstream.print(container.getSize().width);
      }

      if( container.getSize().height > 0 )
      {
        outstream.print(" HEIGHT=");
        outstream.print(container.getSize().height);
      }
    }
    outstream.println(" >");

    // CELL SIZE IN PERCENT
    int size_x = 100 / column_max;
    // Like size_x above, this uses integer division, which truncates, so 3 rows or columns give
    // 33% each and the cells add up to less than 100.
    int size_y = 100 / row_max;

    int index = 0;
    SComponent component = null;
    // Both loops also stop when the components run out, so the last row may hold fewer cells.
    // Components beyond rows times columns are never painted.
    for( int j=0; (index<container.getComponentCount()) && j<row_max;j++)
    {
      outstream.print("<TR>");
      for( int i=0; (index<container.getComponentCount()) && i<column_max;i++)
      {
        outstream.print("<TD");

        component = container.getComponent(index++);

        XMLUtility.updateHorizontalAlignment(outstream, component, 4 );
        XMLUtility.updateVerticalAlignment(outstream, component, 16 );

        // A component's own background wins over the container's, and with neither set no BGCOLOR
        // is written.
        if( component.getBackground() != null )
        {
          outstream.print( " BGCOLOR=\"#"+ SColor.toHexString(component.getBackground())+"\"" );
        }
        else if( container.getBackground() != null )
        {
          outstream.print( " BGCOLOR=\"#"+ SColor.toHexString(container.getBackground())+"\"" );
        }

        outstream.print( " WIDTH=\"");
        outstream.print( size_x );
        outstream.print( "%\"");

        outstream.print( " HEIGHT=\"");
        outstream.print( size_y );
        outstream.print( "%\"");

        outstream.print( " >");

        component.paint(outstream);

        outstream.print("</TD>");
      }
      outstream.println("</TR>");
    }

    outstream.print("</TABLE>");
  }
}
