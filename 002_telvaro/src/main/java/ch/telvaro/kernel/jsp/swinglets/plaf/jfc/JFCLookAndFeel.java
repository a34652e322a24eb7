/*
 * Maps swinglet frame, label, panel, flow-layout and border-layout classes to their JFC UI
 * delegate classes, and creates delegates on demand. The UI classes are registered in a defaults
 * table. getUI, getLayoutUI and getBorderUI look up a UI class in getUIDefaults() and instantiate
 * it reflectively through its no-argument constructor. Every Class object is loaded lazily into a
 * static field on first use and reused after that.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.jfc;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLayoutManager;
import ch.telvaro.kernel.jsp.swinglets.SUIDefaults;
import ch.telvaro.kernel.jsp.swinglets.border.SBorder;
import ch.telvaro.kernel.jsp.swinglets.plaf.SBorderUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.SComponentUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLayoutUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;

import java.util.Hashtable;

public class JFCLookAndFeel extends SLookAndFeel {

    private Hashtable defaults = new Hashtable();

    /**
     * Registers five component-to-delegate pairs. Each ternary loads its class through loadClass
     * only while the static field is still null, then reuses the cached value. If a class is
     * missing, NoClassDefFoundError escapes from this method.
     */
    protected void initClassDefaults(SUIDefaults table) {
        table.put(sFrameClass == null ? sFrameClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SFrame") : sFrameClass, jfcFrameUIClass == null ? jfcFrameUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.jfc.JFCFrameUI") : jfcFrameUIClass);
        table.put(sLabelClass == null ? sLabelClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SLabel") : sLabelClass, jfcLabelUIClass == null ? jfcLabelUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.jfc.JFCLabelUI") : jfcLabelUIClass);
        table.put(sPanelClass == null ? sPanelClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SPanel") : sPanelClass , jfcPanelUIClass == null ? jfcPanelUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.jfc.JFCPanelUI") : jfcPanelUIClass);
        table.put(sFlowLayoutClass == null ? sFlowLayoutClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SFlowLayout") : sFlowLayoutClass , jfcFlowLayoutUIClass == null ? jfcFlowLayoutUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.jfc.JFCFlowLayoutUI") : jfcFlowLayoutUIClass);
        table.put(sBorderLayoutClass == null ? sBorderLayoutClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SBorderLayout") : sBorderLayoutClass , jfcBorderLayoutUIClass == null ? jfcBorderLayoutUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.jfc.JFCBorderLayoutUI") : jfcBorderLayoutUIClass);
    }

    /**
     * Static lazy caches shared by all instances: each is null until initClassDefaults first loads
     * it.
     */
    static Class sFrameClass;
    static Class jfcFrameUIClass;
    static Class sLabelClass;
    static Class jfcLabelUIClass;
    static Class sPanelClass;
    static Class jfcPanelUIClass;
    static Class sFlowLayoutClass;
    static Class jfcFlowLayoutUIClass;
    static Class sBorderLayoutClass;
    static Class jfcBorderLayoutUIClass;

    public String getName() {
        return "JFC";
    }

    public String getContentType() {
        return "application/java";
    }

    public boolean isWriter() {
        return true;
    }

    /**
     * The lookup is keyed by component.getUIClass(), not by the component's own class. The new
     * delegate gets addListeners(component) before it is returned, so it is already bound to that
     * component. A missing mapping returns null. Any exception, such as a missing constructor, a
     * failed cast or an error while adding listeners, is printed and also returns null, so callers
     * must handle null.
     */
    public SComponentUI getUI(SComponent component) {
        Class c;
        SComponentUI componentUI = null;
        try {
            c = getUIDefaults().getUIClass(component.getUIClass());
            if (c == null) return null;
            componentUI = (SComponentUI)c.newInstance();
            componentUI.addListeners(component);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return componentUI;
    }

    /**
     * Same lookup as getUI, but the delegate gets no listeners. If the cast fails, layoutUI is
     * never assigned, so the exception is printed and null is returned.
     */
    public SLayoutUI getLayoutUI(SLayoutManager layoutManager) {
        Class c;
        SLayoutUI layoutUI = null;
        try {
            c = getUIDefaults().getUIClass(layoutManager.getUIClass());
            if (c == null) return null;
            layoutUI = (SLayoutUI)c.newInstance();

        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return layoutUI;
    }

    /**
     * The lookup is keyed by the border's runtime class. A border subclass therefore needs its own
     * mapping, or null is returned.
     */
    public SBorderUI getBorderUI(SBorder border) {
        Class c;
        SBorderUI borderUI = null;
        try {
            c = getUIDefaults().getUIClass(border.getClass());
            if (c == null) return null;
            borderUI = (SBorderUI)c.newInstance();

        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return borderUI;
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so the call can sit inside the
     * ternary expressions above without a try block.
     */
    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
