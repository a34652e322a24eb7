/*
 * Contract that picks the SLookAndFeel for a browser from its parsed BrowserProfile.
 */
package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;

import java.io.Serializable;

public interface BrowserLookAndFeel extends Serializable
{
    public SLookAndFeel getLookAndFeel(BrowserProfile browserProfile);
}
