/*
 * Keeps an ordered list of tab pages beside the container's own child list, and tracks the
 * selected page by index. Each page pairs a child component with its title, icon, tip, colors and
 * enabled flag. Adding goes through insertTab, which registers the component with the container
 * and then places its page. Removal drops both the page and the child, then shifts the selection
 * so it stays within range. Renderers are cached per look-and-feel class name and made on first
 * use from the look and feel's defaults. A form submission selects a tab through a parameter name
 * that starts with the tab's index.
 */
package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.event.FormEvent;
import ch.telvaro.kernel.jsp.swinglets.tabbed.STabbedCellRenderer;

import java.awt.AWTEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class STabbedPane extends SContainer {
    /**
     * Starts false; it changes only through setBorderPainted, which fires a property change.
     */
    protected boolean borderPainted;
    /**
     * Orientation for tabbed pane
     */
    protected int tabPlacement;
    /**
     * Store information for pages
     */
    protected Vector pages = new Vector();
    /**
     * -1 means no tab is selected. insertTab moves it to 0 when the first page arrives, and
     * removeTabAt pulls it back to the last page or to -1.
     */
    protected int selectedIndex = -1;
    /**
     * Maps a look-and-feel class name, or any key given to setTabbedCellRenderer, to the renderer
     * used under that key.
     */
    protected Hashtable tabbedCellRenderers = new Hashtable();
    /**
     * Filled lazily by getUIClass. Because it is static, all STabbedPane instances share it.
     */
    static Class uiClass;

    public STabbedPane() {
        // Delegates with tab placement 1.
        this(1);
    }

    public STabbedPane(int tabPlacement) {
        setTabPlacement(tabPlacement);
        // Replaces the vector made by the field initializer with an empty one of initial capacity
        // 1.
        pages = new Vector(1);
    }

    public Class getUIClass() {
        // Loads the class on the first call and keeps it in the static field. A missing class
        // surfaces as NoClassDefFoundError from classForName.
        return uiClass == null ? (uiClass = classForName("ch.telvaro.kernel.jsp.swinglets.STabbedPane")) : uiClass;
    }

    public int getTabPlacement() {
        return tabPlacement;
    }

    public STabbedPane setTabPlacement(int tabPlacement) {
        this.tabPlacement = tabPlacement;
        return this;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public STabbedPane setSelectedIndex(int selectedIndex) {
        int oldIndex = this.selectedIndex;
        // The index is stored as given, without a range check, and listeners receive both the old
        // and the new value.
        this.selectedIndex = selectedIndex;
        firePropertyChange("selectedIndex", oldIndex, selectedIndex);
        return this;
    }

    public SComponent getSelectedComponent() {
        int index = getSelectedIndex();
        if (index == -1)
            return null;
        // getComponentAt throws ArrayIndexOutOfBoundsException if the stored index lies outside
        // the page vector.
        return getComponentAt(index);
    }

    public STabbedPane setSelectedComponent(SComponent component) {
        int index = indexOfComponent(component);
        // A component held by no page leaves the selection unchanged.
        if (index != -1)
            setSelectedIndex(index);
        return this;
    }

    public void insertTab(String title, SIcon icon, SComponent component, String tip, int index) {
        // Calls the container's add rather than this class's override. That override goes through
        // addTab back into insertTab and would recurse without end.
        super.add(component);
        // A null title is stored as the empty string, and indexOfTab relies on this when asked for
        // a null title.
        SPage page = new SPage(title != null ? title : "", icon, component, tip);
        // The field is assigned directly, so no selectedIndex property change fires for the first
        // tab.
        if (selectedIndex < 0)
            selectedIndex = 0;
        // An index at or past the end appends: with two pages, index 5 places the new page at
        // position 2.
        if (index >= pages.size())
            pages.addElement(page);
        else
            pages.insertElementAt(page, index);
    }

    public void addTab(String title, SIcon icon, SComponent component, String tip) {
        insertTab(title, icon, component, tip, pages.size());
    }

    public void addTab(String title, SIcon icon, SComponent component) {
        insertTab(title, icon, component, null, pages.size());
    }

    public void addTab(String title, SComponent component) {
        insertTab(title, null, component, null, pages.size());
    }

    public SContainer add(SComponent component) {
        // The component's name becomes the tab title, and a null name ends up as an empty title.
        addTab(component.getName(), component);
        return this;
    }

    public SContainer add(String title, SComponent component) {
        addTab(title, component);
        return this;
    }

    public SContainer add(SComponent component, int index) {
        insertTab(component.getName(), null, component, null, index);
        return this;
    }

    /**
     * If a tab before the selection is removed, the selection moves down by one so it still points
     * at the same page. Removing the selected tab itself keeps the index, which then points at the
     * next page. When the last tab was selected, the selection moves to the new last tab, or to -1
     * if no tabs remain.
     */
    public void removeTabAt(int index) {
        if (getSelectedIndex() > index)
            setSelectedIndex(getSelectedIndex() - 1);
        // Goes to the container's remove, because this class's remove(SComponent) would look up
        // the index again and re-enter removeTabAt.
        super.remove(((SPage) pages.elementAt(index)).getComponent());
        pages.removeElementAt(index);
        if (getSelectedIndex() >= pages.size())
            setSelectedIndex(pages.size() - 1);
    }

    public void remove(SComponent component) {
        int index = indexOfComponent(component);
        // Components found in no page are ignored.
        if (index >= 0) removeTabAt(index);
    }

    public void removeAll() {
        // Resets the selection to -1 and fires its change, then empties the pages and the
        // container's children.
        setSelectedIndex(-1);
        pages.removeAllElements();
        super.removeAll();
    }

    public int getTabCount() {
        return pages.size();
    }

    public String getTitleAt(int index) {
        // This indexed accessor and those below it throw ArrayIndexOutOfBoundsException for an
        // index outside 0..getTabCount()-1.
        return ((SPage) pages.elementAt(index)).getTitle();
    }

    public STabbedPane setTitleAt(int index, String title) {
        ((SPage) pages.elementAt(index)).setTitle(title);
        return this;
    }

    public SIcon getIconAt(int index) {
        return ((SPage) pages.elementAt(index)).getIcon();
    }

    public STabbedPane setIconAt(int index, SIcon icon) {
        ((SPage) pages.elementAt(index)).setIcon(icon);
        return this;
    }

    public SColor getBackgroundAt(int index) {
        return ((SPage) pages.elementAt(index)).getBackground();
    }

    public STabbedPane setBackgroundAt(int index, SColor background) {
        ((SPage) pages.elementAt(index)).setBackground(background);
        return this;
    }

    public SColor getForegroundAt(int index) {
        return ((SPage) pages.elementAt(index)).getForeground();
    }

    public STabbedPane setForegroundAt(int index, SColor foreground) {
        ((SPage) pages.elementAt(index)).setForeground(foreground);
        return this;
    }

    public boolean isEnabledAt(int index) {
        return ((SPage) pages.elementAt(index)).isEnabled();
    }

    public STabbedPane setEnabledAt(int index, boolean enabled) {
        ((SPage) pages.elementAt(index)).setEnabled(enabled);
        return this;
    }

    public SComponent getComponentAt(int index) {
        return ((SPage) pages.elementAt(index)).getComponent();
    }

    /**
     * Only the page's component reference changes. The container's child list, filled by super.add
     * in insertTab, still holds the previous component.
     */
    public STabbedPane setComponentAt(int index, SComponent component) {
        ((SPage) pages.elementAt(index)).setComponent(component);
        return this;
    }

    public int indexOfTab(String title) {
        for (int i = 0; i < getTabCount(); i++) {
            // A null title is compared as the empty string, so it finds tabs created with a null
            // title.
            if (getTitleAt(i).equals(title != null ? title : ""))
                return i;
        }
        return -1;
    }

    public int indexOfTab(SIcon icon) {
        for (int i = 0; i < getTabCount(); i++) {
            SIcon tabIcon = getIconAt(i);
            // The identity test comes first, so a null icon finds the first tab that has no icon;
            // otherwise equals decides.
            if (tabIcon == icon || (tabIcon != null && tabIcon.equals(icon)))
                return i;
        }
        return -1;
    }

    public int indexOfComponent(SComponent component) {
        for (int i = 0; i < getTabCount(); i++) {
            // Returns the first page whose component equals the argument.
            if (getComponentAt(i).equals(component))
                return i;
        }
        return -1;
    }

    public boolean isBorderPainted() {
        return borderPainted;
    }

    public STabbedPane setBorderPainted(boolean borderPainted) {
        boolean oldBorderPainted = this.borderPainted;
        this.borderPainted = borderPainted;
        firePropertyChange("borderPainted", oldBorderPainted, borderPainted);
        return this;
    }

    public STabbedPane setTabbedCellRenderer(STabbedCellRenderer tabbedCellRenderer) {
        // Keys the renderer by the current look and feel's class name. A getTabbedCellRenderer()
        // call finds it only while that look and feel is set.
        tabbedCellRenderers.put(getLookAndFeel().getClass().getName(), tabbedCellRenderer);
        return this;
    }

    public STabbedPane setTabbedCellRenderer(String lookAndFeel, STabbedCellRenderer tabbedCellRenderer) {
        tabbedCellRenderers.put(lookAndFeel, tabbedCellRenderer);
        return this;
    }

    public STabbedCellRenderer getTabbedCellRenderer() {
        return getTabbedCellRenderer(getLookAndFeel().getClass().getName());
    }

    public STabbedCellRenderer getTabbedCellRenderer(String lookAndFeel) {
        // A cached renderer is returned as is, without checking which look and feel is active now.
        STabbedCellRenderer renderer = (STabbedCellRenderer) tabbedCellRenderers.get(lookAndFeel);
        // if renderer not found - create one

        if (renderer == null) {
            // The class always comes from the current look and feel's defaults, even when
            // lookAndFeel names another one. The new renderer is then cached under the requested
            // key.
            Class clazz = getLookAndFeel().getUIDefaults().getTabbedCellRenderer("_TAB_DCR");
            if (clazz != null) try {
                renderer = (STabbedCellRenderer) clazz.newInstance();
            } catch (Exception e) {
                // Any failure to instantiate becomes IllegalArgumentException, including a class
                // that is not an STabbedCellRenderer, since the cast sits inside the try.
                throw new IllegalArgumentException("Cannot load cell renderer for class " + clazz.getName());
            }

            // When the defaults give no class, null is returned and nothing is cached, so the
            // lookup repeats on the next call.
            if (renderer != null)
                tabbedCellRenderers.put(lookAndFeel, renderer);
        }

        return renderer;
    }

    protected void processEvent(AWTEvent event) {
        // Events of any other type are ignored.
        if (event instanceof FormEvent) processFormEvent((FormEvent) event);
    }

    protected void processFormEvent(FormEvent event) {
        Enumeration names = event.getParameterNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            // Only names that start with a digit select a tab; the text before the first '.' is
            // the index. So "2.x" selects tab 2 and "3" selects tab 3. If several names qualify,
            // the last one enumerated wins. A name like "2a" makes parseInt throw
            // NumberFormatException.
            if (Character.isDigit(name.charAt(0))) {
                int index;
                if ((index = name.indexOf('.')) >= 0)
                    setSelectedIndex(Integer.parseInt(name.substring(0, index)));
                else
                    setSelectedIndex(Integer.parseInt(name));
            }
        }
    }

    /**
     * Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError, so
     * getUIClass can call this inside an expression.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // INNER CLASSES

    public class SPage {
        /**
         * Per-tab data kept in the pages vector. As an inner class, each page also holds a
         * reference to its enclosing pane.
         */
        protected String title;
        protected SIcon icon;
        protected SComponent component;
        protected String tip;
        /**
         * The foreground and background colors stay null until set through setForegroundAt or
         * setBackgroundAt.
         */
        protected SColor foreground;
        protected SColor background;

        public SPage(String title, SIcon icon, SComponent component, String tip) {
            this.title = title;
            this.icon = icon;
            this.component = component;
            this.tip = tip;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public SIcon getIcon() {
            return icon;
        }

        public void setIcon(SIcon icon) {
            this.icon = icon;
        }

        public SComponent getComponent() {
            return component;
        }

        public void setComponent(SComponent component) {
            this.component = component;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public SColor getForeground() {
            return foreground;
        }

        public void setForeground(SColor foreground) {
            this.foreground = foreground;
        }

        public SColor getBackground() {
            return background;
        }

        public void setBackground(SColor background) {
            this.background = background;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Pages start enabled, and setEnabledAt is the only pane method that changes this flag.
         */
        protected boolean enabled = true;
    }
}
