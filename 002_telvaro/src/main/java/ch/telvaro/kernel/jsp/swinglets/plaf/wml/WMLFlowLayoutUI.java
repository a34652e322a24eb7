package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.SFlowLayout;

import java.io.PrintWriter;

/**
 * Flow Layout for UICustomized Layout Manager.
 * Paints the components one after another, separated by the layout's gap.
 *
 */
public class WMLFlowLayoutUI extends WMLLayoutUI {
	
	
	public void layoutContainer(SContainer parent, PrintWriter out) {
		
		SFlowLayout flowLayout = (SFlowLayout) parent.getLayoutManager();
		for (int i = 0; i < parent.getComponentCount(); i++) {
          // The gap characters follow every component, including the last one.
          parent.getComponent(i).paint(out);
          
          // The gap counts how many of special character 0 are printed between components.
          for (int i2 = 0; i2 < flowLayout.getGap(); i2++)
          	out.print(WMLCharacterUI.getSpecialCharacter(0));
 
		}
	}
}
