/*
 * Static helpers that write into WML output: hidden inputs carrying the source container and
 * component names, single name, title and src attributes, and URLs encoded for use inside
 * attributes. Every writer method is static synchronized, so their calls are serialised on the
 * class.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SConstants;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.ServletManager;
import ch.telvaro.kernel.jsp.swinglets.SwingletManager;

import java.io.PrintWriter;

/**
 * WMLUtility
 *
 */
public class WMLUtility
{

  /**
   * Set Frame name
   */
  public static synchronized void setFrameName(PrintWriter out, SComponent c)
  {
    // add now some tag
    out.print("<input type=\"HIDDEN\"");
    out.print(" name=\"");
    out.print(SConstants.SOURCE_CONTAINER);
    out.print("\" value=\"");
    // The top-level ancestor's name is dereferenced directly, so the component must have an
    // ancestor when this is called.
    out.print(c.getTopLevelAncestor().getName());
    out.println("\" >");
  }

  /**
   * Set Component name
   */
  public static synchronized void setComponentName(PrintWriter out, SComponent c)
  {
    // add now some tag
    out.print("<input type=\"HIDDEN\"");
    out.print(" name=\"");
    out.print(SConstants.SOURCE_COMPONENT);
    out.print("\" value=\"");
    // The value is the component's own name, written without escaping.
    out.print(c.getName());
    out.println("\" >");
  }

  /**
   * Set name
   */
  public static synchronized void setName(PrintWriter out, SComponent c)
  {
    if (c.getName() != null) {
      // set name
      setTag(out, "name", c.getName());
    }
  }

  /**
   * Set title.
   */
  public static synchronized void setTitle(PrintWriter out, SComponent c)
  {
    // The title attribute reuses the component's name; it is skipped when the name is null.
    if (c.getName() != null) {
      // set title
      setTag(out, "title", c.getName());
    }
  }

  /**
   * Set Icon src.
   */
  public static synchronized void setSrc(PrintWriter out, SIcon c)
  {
    if (c.getUrl() != null) {
      // set url
      setTag(out, "src", c.getUrl());
    }
  }

  /**
   * Set specific tag.
   */
  public static synchronized void setTag(PrintWriter out,
                                         String tagname,
                                         int tagvalue)
  {
    // This int overload always writes; the leading and trailing spaces keep the attribute apart
    // from its neighbours. For example, setTag(out, "columns", 3) writes ` columns="3" `.
    out.print(" ");
    out.print(tagname);
    out.print("=\"");
    out.print(tagvalue);
    out.print("\" ");
  }

  /**
   * Set specific tag.
   */
  public static synchronized void setTag(PrintWriter out,
                                         String tagname,
                                         String tagvalue)
  {
    // A null value writes nothing, so callers can pass optional values directly.
    if (tagvalue == null)
      return;

    out.print(" ");
    out.print(tagname);
    out.print("=\"");
    out.print(tagvalue);
    out.print("\" ");
  }

  /**
   * Encode Url.
   */
  public static String encodeURL(SComponent comp, String url)
  {
    SwingletManager sm = comp.getSwingletManager();
    if (sm instanceof ServletManager) {
      // Need realy the response object.
      if (((ServletManager) sm).getResponse() != null) {
        // With a servlet response available, the URL first goes through the response's encodeURL,
        // which may add session information. Then each & is turned into &amp; so the URL is valid
        // in WML. For example, a?x=1&y=2 becomes a?x=1&amp;y=2.
        return ( (ServletManager) sm).getResponse().encodeURL(url).replace("&", "&amp;");
      }
    }
    // Without a ServletManager response, only the & escaping is applied.
    return url.replace("&", "&amp;");
  }
}
