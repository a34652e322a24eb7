/*
 * Maps each swinglet component, layout manager and border class to the UI class that writes it as
 * XML, and builds those UI objects on demand. initClassDefaults fills an SUIDefaults table keyed
 * mostly by swinglet class, and getUI, getLayoutUI and getBorderUI look a target's key up in that
 * table and create an instance of the class found there by reflection. The look and feel names
 * itself XML, reports the text/xml content type and declares itself a writer. Each lookup gives
 * null, never an exception, when nothing is mapped or creation fails.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SBorderLayout;
import ch.telvaro.kernel.jsp.swinglets.SButton;
import ch.telvaro.kernel.jsp.swinglets.SButtonGroup;
import ch.telvaro.kernel.jsp.swinglets.SCharacter;
import ch.telvaro.kernel.jsp.swinglets.SCheckBox;
import ch.telvaro.kernel.jsp.swinglets.SComboBox;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SDialog;
import ch.telvaro.kernel.jsp.swinglets.SFileChooser;
import ch.telvaro.kernel.jsp.swinglets.SFlowLayout;
import ch.telvaro.kernel.jsp.swinglets.SForm;
import ch.telvaro.kernel.jsp.swinglets.SFrame;
import ch.telvaro.kernel.jsp.swinglets.SGridLayout;
import ch.telvaro.kernel.jsp.swinglets.SHidden;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.SInclude;
import ch.telvaro.kernel.jsp.swinglets.SInternalFrame;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.SLayoutManager;
import ch.telvaro.kernel.jsp.swinglets.SList;
import ch.telvaro.kernel.jsp.swinglets.SMenu;
import ch.telvaro.kernel.jsp.swinglets.SMenuBar;
import ch.telvaro.kernel.jsp.swinglets.SMenuItem;
import ch.telvaro.kernel.jsp.swinglets.SObject;
import ch.telvaro.kernel.jsp.swinglets.SPanel;
import ch.telvaro.kernel.jsp.swinglets.SPasswordField;
import ch.telvaro.kernel.jsp.swinglets.SRadioButton;
import ch.telvaro.kernel.jsp.swinglets.SSeparator;
import ch.telvaro.kernel.jsp.swinglets.SServlet;
import ch.telvaro.kernel.jsp.swinglets.SSplitPane;
import ch.telvaro.kernel.jsp.swinglets.STabbedPane;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.STextArea;
import ch.telvaro.kernel.jsp.swinglets.STextField;
import ch.telvaro.kernel.jsp.swinglets.STree;
import ch.telvaro.kernel.jsp.swinglets.SToggleButton;
import ch.telvaro.kernel.jsp.swinglets.SToolBar;
import ch.telvaro.kernel.jsp.swinglets.SUIDefaults;
import ch.telvaro.kernel.jsp.swinglets.border.SBevelBorder;
import ch.telvaro.kernel.jsp.swinglets.border.SBorder;
import ch.telvaro.kernel.jsp.swinglets.border.SCompoundBorder;
import ch.telvaro.kernel.jsp.swinglets.border.SEmptyBorder;
import ch.telvaro.kernel.jsp.swinglets.border.SMatteBorder;
import ch.telvaro.kernel.jsp.swinglets.plaf.SBorderUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.SComponentUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLayoutUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;
import ch.telvaro.kernel.jsp.swinglets.table.STableFooter;
import ch.telvaro.kernel.jsp.swinglets.table.STableHeader;

import java.util.Hashtable;

public class XMLLookAndFeel extends SLookAndFeel {

    protected Hashtable defaults = new Hashtable();

    /**
     * Returns this class itself, so the look and feel reports its own type rather than its base
     * class.
     */
    public Class getLookAndFeel() {
        return ch.telvaro.kernel.jsp.swinglets.plaf.xml.XMLLookAndFeel.class;
    }

    /**
     * Fills the table that the three lookup methods read through getUIDefaults; a swinglet class
     * left out here makes its lookup return null.
     */
    protected void initClassDefaults(SUIDefaults table) {
        table.put(SFileChooser.class, XMLFileChooserUI.class);
        table.put(SButton.class, XMLButtonUI.class);
        // A toggle button reuses the plain button UI, so one UI class serves both component types.
        table.put(SToggleButton.class, XMLButtonUI.class);
        table.put(SCheckBox.class, XMLCheckBoxUI.class);
        table.put(SComboBox.class, XMLComboBoxUI.class);
        table.put(SList.class, XMLListUI.class);

        // containers
        table.put(SFrame.class, XMLFrameUI.class);
        table.put(SInternalFrame.class, XMLInternalFrameUI.class);
        table.put(SDialog.class, XMLDialogUI.class);

        // others
        table.put(SIcon.class, XMLIconUI.class);
        table.put(SLabel.class, XMLLabelUI.class);
        table.put(SPanel.class, XMLPanelUI.class);

        table.put(SSplitPane.class, XMLSplitPaneUI.class);
        table.put(STabbedPane.class, XMLTabbedPaneUI.class);

        // tables and trees
        table.put(STable.class, XMLTableUI.class);
        table.put(STableHeader.class, XMLTableHeaderUI.class);
        table.put(STableFooter.class, XMLTableFooterUI.class);
        table.put(STree.class, XMLTreeUI.class);

        // low-level components
        table.put(STextField.class, XMLTextFieldUI.class);
        table.put(SPasswordField.class, XMLPasswordFieldUI.class);
        table.put(STextArea.class, XMLTextAreaUI.class);
        table.put(SCharacter.class, XMLCharacterUI.class);
        table.put(SForm.class, XMLFormUI.class);
        table.put(SRadioButton.class, XMLRadioButtonUI.class);
        table.put(SButtonGroup.class, XMLButtonGroupUI.class);

        table.put(SToolBar.class, XMLToolBarUI.class);
        table.put(SSeparator.class, XMLSeparatorUI.class);
        table.put(SMenuBar.class, XMLMenuBarUI.class);
        table.put(SMenu.class, XMLMenuUI.class);
        table.put(SMenuItem.class, XMLMenuItemUI.class);

        table.put(SHidden.class, XMLHiddenUI.class);

        table.put(SServlet.class, XMLServletUI.class);
        table.put(SObject.class, XMLObjectUI.class);
        table.put(SInclude.class, XMLIncludeUI.class);

        // layout managers
        table.put(SFlowLayout.class, XMLFlowLayoutUI.class);
        table.put(SGridLayout.class, XMLGridLayoutUI.class);
        table.put(SBorderLayout.class, XMLBorderLayoutUI.class);

        table.put(SEmptyBorder.class, XMLEmptyBorderUI.class);
        table.put(SBevelBorder.class, XMLBevelBorderUI.class);
        table.put(SCompoundBorder.class, XMLCompoundBorderUI.class);
        table.put(SMatteBorder.class, XMLMatteBorderUI.class);

        // These entries use string keys instead of component classes and register default renderer
        // classes; none of the lookup methods shown here use them.
        table.put("_TABLE_DCR", XMLDefaultTableCellRenderer.class);
        table.put("_TABLE_DHR", XMLDefaultTableHeaderRenderer.class);
        table.put("_TABLE_DFR", XMLDefaultTableFooterRenderer.class);

        table.put("_TREE_DCR", XMLDefaultTreeCellRenderer.class);
        table.put("_TAB_DCR", XMLImageTabbedCellRenderer.class);
    }

    public String getName() {
        return "XML";
    }


    public String getContentType() {
        return "text/xml";
    }


    public boolean isWriter() {
        return true;
    }

    /**
     * Finds the UI class under the key the component supplies through getUIClass, not its runtime
     * class.
     */
    public SComponentUI getUI(SComponent target) {
        try {
            Class uiClass = getUIDefaults().getUIClass(target.getUIClass());
            if (uiClass == null) {
                return null;
            }
            // Creates a fresh UI object on each call, so the mapped class needs a no-argument
            // constructor that can be reached, and no two components share a UI instance.
            return (SComponentUI)uiClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Works like getUI, but for layout managers: the key comes from the layout's getUIClass and
     * the result is cast to SLayoutUI.
     */
    public SLayoutUI getLayoutUI(SLayoutManager target) {
        try {
            Class uiClass = getUIDefaults().getUIClass(target.getUIClass());
            if (uiClass == null) {
                return null;
            }
            return (SLayoutUI)uiClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public SBorderUI getBorderUI(SBorder target) {
        try {
            // Unlike the other two lookups, this keys on the border's runtime class. For example,
            // an SMatteBorder finds XMLMatteBorderUI, but a border subclass with no entry of its
            // own gets no mapping here and so yields null.
            Class uiClass = getUIDefaults().getUIClass(target.getClass());
            if (uiClass == null) {
                return null;
            }
            // A mapped class that is not an SBorderUI fails this cast, and the catch below turns
            // that into a null result.
            return (SBorderUI)uiClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
