package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.SScript;
import ch.telvaro.kernel.jsp.swinglets.plaf.SComponentUI;

import java.util.Enumeration;

/**
 * The <code>XMLFrameSetComponent</code> component for the frame set, it wraps
 * a component and delegates its scripts to it.
 */

public class XMLFrameSetComponent extends SContainer
{
  /**
   * Every script call below is forwarded to this wrapped component, so the wrapper itself holds no
   * scripts.
   */
  private SComponent component;
  /**
   * Construct a wrapper for a component.
   * @param component <code>SComponent</code> the component to wrap.
   */
  public XMLFrameSetComponent( SComponent component )
  {
    this.component = component;
  }

  /**
   * Get the <code>XMLFrameSetComponent</code> user interface.
   * @return <code>SComponentUI</code> user interface for this component.
   */
  public SComponentUI getUI()
  {
    // No UI is returned, so this wrapper renders nothing of its own.
    return null;
  }

  /**
   * Get the number of scripts.
   * @return <code>int</code> the number of scripts.
   */
  public int getScriptCount()
  {
    return component.getScriptCount();
  }

  /**
   * Get the scripts of the wrapped component.
   * @return <code>Enumeration</code> the scripts.
   */
  public Enumeration getScripts()
  {
    return component.getScripts();
  }

  /**
   * Add a script to this frame.
   * @param script <code>SScript</code> the script to add to this frame.
   * @return <code>SComponent</code> the component itself (for method chain).
   */
  public SComponent addScript( SScript script )
  {
   // The script is stored on the wrapped component, but this wrapper is returned so that calls can
   // be chained on it.
   this.component.addScript(script);
   return this;
  }

  /**
   * Remove a script from this frame.
   * @param script <code>SScript</code> the script to remove from this frame.
   * @return <code>SComponent</code> the component itself (for method chain).
   */
  public SComponent removeScript( SScript script )
  {
    this.component.removeScript(script);
    return this;
  }
}
