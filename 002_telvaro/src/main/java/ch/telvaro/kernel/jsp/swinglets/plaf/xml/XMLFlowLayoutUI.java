package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.SFlowLayout;

import java.io.PrintWriter;

/**
 * FlowLayout renderer.
 */
public class XMLFlowLayoutUI extends XMLLayoutUI
{
  /**
   * Layout a panel component.
   * @param container <code>SContainer</code> container to be layouted.
   * @param outstream current <code>PrintWriter</code> out stream.
   */
  public void layoutContainer( SContainer container, PrintWriter outstream )
  {
    // The container must use an SFlowLayout, or this cast throws ClassCastException.
    SFlowLayout layou = (SFlowLayout)container.getLayoutManager();

    for(int i=0;i<container.getComponentCount();i++)
    {
      container.getComponent(i).paint(outstream);
      // After every child, including the last, the gap count of special character 0 is printed as
      // spacing, so a gap of 0 adds nothing.
      for(int j=0;j<layou.getGap();j++)
        outstream.print(XMLCharacterUI.getSpecialCharacter(0));
    }
  }
}
