package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.SScript;
import ch.telvaro.kernel.jsp.swinglets.ServletManager;
import ch.telvaro.kernel.jsp.swinglets.SwingletManager;
import ch.telvaro.kernel.jsp.swinglets.event.ScriptedListener;
import ch.telvaro.kernel.jsp.swinglets.plaf.SComponentUI;

import java.awt.event.FocusListener;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

/**
* A collection of utilities functions related to the JavaScript.<br><br>
*/
public class JSUtility {

    /**
    * Summary:<blockquote><pre>updateScript</pre></blockquote><br>
    *
    * Inserts any script information.<br><br>
    *
    * @param out the document output stream.
    */
    public static void updateScript(PrintWriter out, SContainer container) {

        // Update script informations
        updateScript(out, (SComponent) container);

        // Update script informations of the children if relevant
        SComponentUI ui = null;
        // The component count is read again on each pass, so the loop follows the container's size
        // at the moment of each check.
        for(int i = 0; i < container.getComponentCount(); i++) {
            ui = container.getComponent(i).getUI();
            // Children without a UI are skipped, and their scripts are not written.
            if(ui != null) ui.updateScript(out, container.getComponent(i));
        }
    }


    /**
    * Summary:<blockquote><pre>updateScript</pre></blockquote><br>
    *
    * Inserts any script information.<br><br>
    *
    * @param out the document output stream.
    */
    public static void updateScript(PrintWriter out, SComponent component) {

        // Check script existence
        if(!(component.getScriptCount() != 0)) return;

        // Reached only when getScriptCount() is non-zero, so an empty component writes nothing at
        // all.
        Enumeration scripts = component.getScripts();
        SScript sscript = null;

        // Write out each JavaScript script
        while(scripts.hasMoreElements()) {
            // Scripts whose content type is not exactly "text/JavaScript" are skipped, with case
            // counted; a null content type throws NullPointerException, so the later null check on
            // it never fails.
            sscript = (SScript) scripts.nextElement();

            // Check content type
            if(!sscript.getContentType().equals("text/JavaScript")) continue;

            // Tag <SCRIPT> .. </SCRIPT>
            if(sscript.getScript() != null || sscript.getUrl() != null) {

                // Start tag
                out.print("<SCRIPT");

                // Content type
                if(sscript.getContentType() != null) {
                // The attribute is written as given, without escaping; a double quote inside the
                // value ends the attribute early.
                out.print(" TYPE=\"");
                out.print(sscript.getContentType());
                out.print("\"");
                }

                // Source URL
                if(sscript.getUrl() != null) {
                // When a URL is present the inline script text is left out, so SRC wins over the
                // body.
                out.print(" SRC=\"");
                out.print(sscript.getUrl());
                out.print("\"");
                }

                // Deferred execution
                if(sscript.isDeferred()) out.print(" DEFER=true");

                // End tag
                out.println(" >");

                // Script
                if(sscript.getUrl() == null && sscript.getScript() != null)
                    out.println(sscript.getScript());

                // Closing tag
                out.println("</SCRIPT>");
            }

            // Tag <NOSCRIPT> .. </NOSCRIPT>
            if(sscript.getNoScript() != null) {
                // A NOSCRIPT block is written even when the script has neither a body nor a URL.
                out.println("<NOSCRIPT>");
                out.println(sscript.getNoScript());
                out.println("</NOSCRIPT>");
            }
        } // end while
    }


    /**
    * Summary:<blockquote><pre>updateEvents</pre></blockquote><br>
    *
    * Inserts any script events information based on the component listeners.<br><br>
    *
    * @param out the document output stream.
    * @param component the component containing the listeners.
    * @param listeners the listeners list.
    */
    public static void updateEvents(PrintWriter out, SComponent component, Vector listeners) {

        // Check if component status
        if(!component.isVisible()) return;

        // Check if listeners defined
        if(listeners == null) return;

        // Create HTML Handlers
        boolean focusFlag = false;
        // An empty list skips the handlers, but the tooltip focus handler below can still be
        // written.
        if (!listeners.isEmpty()) {
            EventListener listener = null;

            for (int i = 0; i < listeners.size(); i++) {
                listener = (EventListener) listeners.elementAt(i);
                // A listener that is not a ScriptedListener is skipped, and the remaining handlers
                // and the tooltip handler are still written.
                if ( !(listener instanceof ScriptedListener) ) continue;
                
                // special case of focus listener
                if(listener instanceof FocusListener) {
                    // a focus event has already been set
                    focusFlag = true;
                }

                // Events and scripts are read as pairs; the script enumeration needs at least as
                // many elements as the event one, or nextElement throws NoSuchElementException.
                Enumeration events = ((ScriptedListener) listener).getEvents();
                Enumeration afunc = ((ScriptedListener) listener).getScripts();

                while (events.hasMoreElements()) {
                    out.print(" ");
                    out.print(events.nextElement());
                    out.print("=\"");
                    out.print(afunc.nextElement());
                    out.print("\" ");
                }
            }
        }

        // If no focus event set and tooltip text exists, set up a basic focus
        // to display the tooltip text
        if(!focusFlag && component.getToolTipText() != null) {
            // Escape the text for the single-quoted JavaScript string inside the attribute
            String toolTip = component.getToolTipText().replace("\\", "\\\\").replace("'", "\\'").replace("\"", "&quot;");
            // Backslash, single quote and double quote are escaped in that order, so the new
            // backslashes are not doubled; for example it's becomes it\'s.
            out.print(" onFocus=\"window.status='");
            out.print(toolTip);
            out.print("';return true\"");
            out.print(" onBlur=\"window.status=window.defaultStatus;return true\"");
        }
    }


    /**
    * Summary:<blockquote><pre>encodeURL</pre></blockquote><br>
    *
    * The encodeURL method enables better session tracking of the user within the web application, for further
    * informations please refer to the Javax Servlet API.<br><br>
    *
    * @param component the component containing the InnerFrameSet.
    * @param url the URL.
    */
    public static String encodeURL(SComponent component, String url) {
        // Only a ServletManager with a response rewrites the URL; any other manager gets the URL
        // back unchanged.
        SwingletManager manager = component.getSwingletManager();

        if(manager instanceof ServletManager && ((ServletManager) manager).getResponse() != null) {
            // Encode the URL provided
            return((ServletManager) manager).getResponse().encodeURL(url);
        } else
            return(url);
    }
}
