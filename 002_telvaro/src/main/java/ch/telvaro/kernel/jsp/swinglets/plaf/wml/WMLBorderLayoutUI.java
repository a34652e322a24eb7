/*
 * Writes a border-layout container as WML lines. North goes on its own line, then West, Center and
 * East share one line, separated by non-breaking spaces when the gap is positive, and South comes
 * last. The breaks and spaces come from WMLCharacterUI's special-character table.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SBorderLayout;
import ch.telvaro.kernel.jsp.swinglets.SContainer;

import java.io.PrintWriter;

public class WMLBorderLayoutUI extends WMLLayoutUI {

    public WMLBorderLayoutUI() {
    }

  public void layoutContainer(SContainer parent, PrintWriter out) {
        // An empty container writes nothing, not even the leading break.
        if (parent.getComponentCount() == 0)
            return;

        // Assumes the parent's layout manager is an SBorderLayout; any other manager throws
        // ClassCastException here.
        SBorderLayout borderLayout = (SBorderLayout)parent.getLayoutManager();

        // index 0 is a non-breaking space, index 2 a line break
        final String SPECIAL_PROPERTY_SPACE      = WMLCharacterUI.getSpecialCharacter(0);
        final String SPECIAL_PROPERTY_BREAK      = WMLCharacterUI.getSpecialCharacter(2);

        out.print(SPECIAL_PROPERTY_BREAK);

        if (borderLayout.getComponent("North") != null) {
            borderLayout.getComponent("North").paint(out);
            out.print(SPECIAL_PROPERTY_BREAK);
        }

        if (borderLayout.getComponent("West") != null)
            borderLayout.getComponent("West").paint(out);

        // The spaces depend only on the gap, not on which regions exist. For example, gap 3 with
        // only Center present writes space, Center, space.
        if (borderLayout.getGap()>0)
            out.print(SPECIAL_PROPERTY_SPACE);

        if (borderLayout.getComponent("Center") != null)
            borderLayout.getComponent("Center").paint(out);

        if (borderLayout.getGap()>0)
            out.print(SPECIAL_PROPERTY_SPACE);

        if (borderLayout.getComponent("East") != null)
            borderLayout.getComponent("East").paint(out);

        // The middle row gets its closing break only when at least one of its three regions
        // exists, so an empty middle row adds no blank line.
        if ( (borderLayout.getComponent("West") != null) || (borderLayout.getComponent("Center") != null) || (borderLayout.getComponent("East") != null))
            out.print(SPECIAL_PROPERTY_BREAK);

        if (borderLayout.getComponent("South") != null) {
            borderLayout.getComponent("South").paint(out);
            out.print(SPECIAL_PROPERTY_BREAK);
        }
    }
}
