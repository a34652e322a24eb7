package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.SGridLayout;

import java.io.PrintWriter;

/**
 * Grid Layout for UICustomized Layout Manager.
 * Stacks component left to right in rows.
 *
 */
public class WMLGridLayoutUI extends WMLLayoutUI {
	

	public void layoutContainer(SContainer parent, PrintWriter out) {
		
		// An empty container prints nothing, not even the leading row separator.
		if (parent.getComponentCount() == 0)
			return;
				
		SGridLayout gridLayout = (SGridLayout) parent.getLayoutManager();
		int columns = gridLayout.getColumns();
		int rows = gridLayout.getRows();
		
		// With neither dimension set, the default is two columns. For example, 5 components give
		// (5+1)/2 = 3 rows.
		if (columns == 0 && rows == 0) {
			columns = 2;
			rows = (parent.getComponentCount() + 1) /columns;
		} else if (columns == 0 && rows > 0) {
			// Division rounds up so every component gets a cell. For example, 5 components in 3 rows
			// give (5+2)/3 = 2 columns, so 6 cells fit all 5 components.
			columns = (parent.getComponentCount() + rows - 1) / rows;
		} else if (columns > 0 && rows == 0) {
			rows = (parent.getComponentCount() + columns - 1)/columns;
		}

		int count = 0;
		// Both loops also stop once every component is painted, so a grid larger than the
		// component count leaves no empty cells.
		for (int row = 0; count < parent.getComponentCount() && row < rows; row++) {
          // Special character 2 starts each row, including the first one.
          out.print(WMLCharacterUI.getSpecialCharacter(2));
          for (int column = 0; count < parent.getComponentCount() && column < columns; column++) {
          	if (column > 0)
          		out.print(WMLCharacterUI.getSpecialCharacter(0));
          	parent.getComponent(count++).paint(out);	
          }
		}
	}
}
