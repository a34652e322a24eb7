package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFrame;
import ch.telvaro.kernel.jsp.swinglets.SScript;

import java.util.Enumeration;

/**
 * The <code>XMLFrameSetFrame</code> frame for the frame set, it wraps a frame
 * and delegates its scripts to it.
 */
public class XMLFrameSetFrame extends SFrame
{
  private SFrame frame;
  /**
   * Construct a wrapper for a frame.
   * @param frame <code>SFrame</code> the frame we wrap.
   */
  public XMLFrameSetFrame( SFrame frame )
  {
    // The wrapped frame is passed to the superclass constructor and is also kept here for script
    // forwarding.
    super(frame);
    this.frame = frame;
  }

  /**
   * Get the number of scripts.
   * @return <code>int</code> the number of scripts.
   */
  public int getScriptCount()
  {
    return frame.getScriptCount();
  }

  /**
   * Get the scripts of the wrapped frame.
   * @return <code>Enumeration</code> the scripts.
   */
  public Enumeration getScripts()
  {
    return frame.getScripts();
  }

  /**
   * Add a script to this frame.
   * @param script <code>SScript</code> the script to add to this frame.
   * @return <code>SComponent</code> the component itself (for method chain).
   */
  public SComponent addScript( SScript script )
  {
    // The script goes to the wrapped frame, while the chain continues on this wrapper.
    frame.addScript( script );
    return this;
  }

  /**
   * Remove a script from this frame.
   * @param script <code>SScript</code> the script to remove from this frame.
   * @return <code>SComponent</code> the component itself (for method chain).
   */
  public SComponent removeScript( SScript script )
  {
  	frame.removeScript( script );
  	return this;
  }
}
