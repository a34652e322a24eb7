package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.plaf.SIconUI;

import java.io.PrintWriter;

/**
 * This view presents an icon as a WML image, with an optional link.
 *
 * <p> A WML implementation of the SIconUI interface.
 *
 */
public class WMLIconUI extends WMLComponentUI implements SIconUI {
    
    
    /* (non-Javadoc)
	 * @see ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLComponentUI#updateLinkScript(java.lang.Object, ch.telvaro.kernel.jsp.swinglets.SComponent)
	 */
	public void updateLinkScript(Object out, SComponent c) {
		// This bridge casts the untyped writer, so passing anything that is not a PrintWriter
		// throws ClassCastException.
		updateLinkScript((PrintWriter) out,c);
	}

	/**
     * Paint the link script.
     */
    public void updateLinkScript(PrintWriter out, SComponent c) {
    	
	}
	
    
    /**
     * Update the UI.
     */
    public void update(PrintWriter out, SComponent c) {
    	
    
    	
    	if (! c.isVisible())
    		return;
    	
    	SIcon icon = (SIcon)c;
		
    	// The accept action comes before the img element and is written even when no image follows
    	// because the URL is null.
    	if (icon.getLink() != null) {
    		out.println("<do type=\"accept\">");
    		out.print("  <go href=\"");
    		out.print(WMLUtility.encodeURL(icon, icon.getLink().getUrl()));
    		out.println("\"/>");
    		out.println("</do>");
    		
    		updateLinkScript(out,c);
		}

		// Update the UI. 
		//If SIcon has an URL then use its name for the link
		if (icon.getUrl() != null) {
			out.print("<img");
			out.print(" id=\"");
			out.print(icon.getName());
			out.print("\"");
			
			WMLUtility.setSrc(out,icon);
			
			// The alt text comes from the tooltip if one is set, otherwise from the file name. The
			// final else is never reached, because this block runs only when the URL is non-null.
			if (icon.getToolTipText() != null) {
				out.print(" alt=\"");
				out.print(icon.getToolTipText());
				out.print("\"");
			
			
			} else if (icon.getUrl() != null) {
				out.print(" alt=\"");
				out.print(icon.getFileName());
				out.print("\"");
			} else {
				out.print(" alt=\"");
				out.print(icon.getName());
				out.print("\"");
			}
			
			// Both dimensions must be positive; otherwise the browser picks the size.
			if (icon.getSize().height > 0 && icon.getSize().width > 0) {
				out.print(" height=\"");
				out.print(icon.getSize().height);
				out.print("\"");
				out.print(" width=\"");
				out.print(icon.getSize().width);
				out.print("\"");
			}
			
			
			updateEvent(out,c);
			
			out.print("/>");
			
		}		
    }	
    
}
