/*
 * Paints the children one after another and follows each child, the last one included, with as
 * many copies of HTMLCharacterUI special character 0 as the layout's gap. A gap of 2 with three
 * children prints six copies.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.SFlowLayout;

import java.io.PrintWriter;

public class HTMLFlowLayoutUI extends HTMLLayoutUI {

    public void layoutContainer(final SContainer parent, final PrintWriter out) {
        // The cast requires the container's layout manager to be an SFlowLayout.
        SFlowLayout flowLayout = (SFlowLayout)parent.getLayoutManager();
        for (int index = 0; index < parent.getComponentCount(); ++index) {
            parent.getComponent(index).paint(out);
            for (int gap = 0; gap < flowLayout.getGap(); gap++) {
                out.print(HTMLCharacterUI.getSpecialCharacter(0));
            }
        }
    }
}
