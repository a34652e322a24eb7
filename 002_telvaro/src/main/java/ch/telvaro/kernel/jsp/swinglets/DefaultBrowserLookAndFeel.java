/*
 * Picks a look and feel by class name from SUIManager: WML for WAP profiles, JavaScript when jsVer
 * is positive, plain HTML otherwise.
 */
package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;

public class DefaultBrowserLookAndFeel implements BrowserLookAndFeel
{
    public SLookAndFeel getLookAndFeel(BrowserProfile browserProfile) 
    {
        // WAP is tested first, so a WAP profile gets WML whatever its jsVer.
        if (browserProfile.isWAP)
        {
            return SUIManager.getLookAndFeel("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLLookAndFeel");
        }
        else if (browserProfile.jsVer > 0)
        {
            return SUIManager.getLookAndFeel("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSLookAndFeel");
        }
        else
        {
            return SUIManager.getLookAndFeel("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLLookAndFeel");
        }
    }
}
