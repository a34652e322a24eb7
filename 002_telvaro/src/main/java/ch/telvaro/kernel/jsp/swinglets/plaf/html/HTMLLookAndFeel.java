/*
 * Maps each swinglet component, layout manager and border class to the HTML delegate class that
 * renders it, and builds those delegates on request. initClassDefaults fills an SUIDefaults table
 * with pairs of a component class key and a UI class value, and adds a few string keys for default
 * renderer classes. getUI, getLayoutUI and getBorderUI look a UI class up in the table returned by
 * getUIDefaults and create a fresh instance through its no-argument constructor. Every class is
 * resolved by name through loadClass, and the result is kept in a static field shared by all
 * instances, so later lookups reuse the cached Class object.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLayoutManager;
import ch.telvaro.kernel.jsp.swinglets.SUIDefaults;
import ch.telvaro.kernel.jsp.swinglets.border.SBorder;
import ch.telvaro.kernel.jsp.swinglets.plaf.SBorderUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.SComponentUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLayoutUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;

import java.util.Hashtable;

/**
 * Concrete SLookAndFeel whose name is "HTML" and whose output type is text/html.
 */
public class HTMLLookAndFeel extends SLookAndFeel {

	protected Hashtable defaults = new Hashtable();
	
	/**
	 * Each static Class field stays null until the first lookup that needs it, then holds the
	 * loaded class for the lifetime of this class. Component and UI fields come in pairs that
	 * mirror the key and value of one table entry. The null check and the assignment are not
	 * synchronized. Two threads doing the first lookup at once can both call loadClass, but
	 * Class.forName with the same loader returns the same Class object, so the cache still settles
	 * on one value.
	 */
	static Class htmlLookAndFeelClass;
	static Class sFileChooserClass;
	static Class htmlFileChooserUIClass;
	static Class sButtonClass;
	static Class htmlButtonUIClass;
	static Class sToggleButtonClass;
	static Class sCheckBoxClass;
	static Class htmlCheckBoxUIClass;
	static Class sComboBoxClass;
	static Class htmlComboBoxUIClass;
	static Class sListClass;
	static Class htmlListUIClass;
	static Class sFrameClass;
	static Class htmlFrameUIClass;
	static Class sInternalFrameClass;
	static Class htmlInternalFrameUIClass;
	static Class sDialogClass;
	static Class htmlDialogUIClass;
	static Class sIconClass;
	static Class htmlIconUIClass;
	static Class sLabelClass;
	static Class htmlLabelUIClass;
	static Class sPanelClass;
	static Class htmlPanelUIClass;
	static Class sSplitPaneClass;
	static Class htmlSplitPaneUIClass;
	static Class sTabbedPaneClass;
	static Class htmlTabbedPaneUIClass;
	static Class sTableClass;
	static Class htmlTableUIClass;
	static Class sTableHeaderClass;
	static Class htmlTableHeaderUIClass;
	static Class sTableFooterClass;
	static Class htmlTableFooterUIClass;
	static Class sTreeClass;
	static Class htmlTreeUIClass;
	static Class sTextFieldClass;
	static Class htmlTextFieldUIClass;
	static Class sPasswordFieldClass;
	static Class htmlPasswordFieldUIClass;
	static Class sTextAreaClass;
	static Class htmlTextAreaUIClass;
	static Class sCharacterClass;
	static Class htmlCharacterUIClass;
	static Class sFormClass;
	static Class htmlFormUIClass;
	static Class sRadioButtonClass;
	static Class htmlRadioButtonUIClass;
	static Class sButtonGroupClass;
	static Class htmlButtonGroupUIClass;
	static Class sToolBarClass;
	static Class htmlToolBarUIClass;
	static Class sSeparatorClass;
	static Class htmlSeparatorUIClass;
	static Class sMenuBarClass;
	static Class htmlMenuBarUIClass;
	static Class sMenuClass;
	static Class htmlMenuUIClass;
	static Class sMenuItemClass;
	static Class htmlMenuItemUIClass;
	static Class sHiddenClass;
	static Class htmlHiddenUIClass;
	static Class sServletClass;
	static Class htmlServletUIClass;
	static Class sObjectClass;
	static Class htmlObjectUIClass;
	static Class sIncludeClass;
	static Class htmlIncludeUIClass;

	/**
	 * Layout manager classes and their HTML layout delegates, used by getLayoutUI.
	 */
	static Class sFlowLayoutClass;
	static Class htmlFlowLayoutUIClass;
	static Class sGridLayoutClass;
	static Class htmlGridLayoutUIClass;
	static Class sBorderLayoutClass;
	static Class htmlBorderLayoutUIClass;

	/**
	 * Border classes and their HTML border delegates, used by getBorderUI, which keys on the
	 * border's runtime class.
	 */
	static Class sEmptyBorderClass;
	static Class htmlEmptyBorderUIClass;
	static Class sBevelBorderClass;
	static Class htmlBevelBorderUIClass;
	static Class sCompoundBorderClass;
	static Class htmlCompoundBorderUIClass;
	static Class sMatteBorderClass;
	static Class htmlMatteBorderUIClass;

	/**
	 * Renderer classes with no component counterpart; initClassDefaults stores them under string
	 * keys.
	 */
	static Class htmlDefaultTableCellRendererClass;
	static Class htmlDefaultTableHeaderRendererClass;
	static Class htmlDefaultTableFooterRendererClass;
	
	static Class htmlDefaultTreeCellRendererClass;
	
	static Class htmlImageTabbedCellRendererClass;

	
	/**
	 * Returns this class object, found by name through loadClass on the first call and cached in
	 * htmlLookAndFeelClass afterwards.
	 */
	public Class getLookAndFeel() {
		return (htmlLookAndFeelClass == null) ? (htmlLookAndFeelClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLLookAndFeel")) : htmlLookAndFeelClass;
	}
	
	/**
	 * Registers the delegate class for each supported type by calling table.put(keyClass,
	 * uiClass). Each argument either loads and caches its class or reuses the cached one. If a
	 * named class cannot be found, loadClass throws NoClassDefFoundError, which ends the method,
	 * so the entries after that line are not added.
	 */
	protected void initClassDefaults(SUIDefaults table) {
		table.put((sFileChooserClass == null) ? (sFileChooserClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SFileChooser")) : sFileChooserClass, (htmlFileChooserUIClass == null) ? (htmlFileChooserUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLFileChooserUI")) : htmlFileChooserUIClass);
		table.put((sButtonClass == null) ? (sButtonClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SButton")) : sButtonClass, (htmlButtonUIClass == null) ? (htmlButtonUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLButtonUI")) : htmlButtonUIClass);
		// SToggleButton reuses HTMLButtonUI through the same cached htmlButtonUIClass field, so
		// SButton and SToggleButton map to the same Class object. Whichever of the two lines runs
		// first loads it.
		table.put((sToggleButtonClass == null) ? (sToggleButtonClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SToggleButton")) : sToggleButtonClass, (htmlButtonUIClass == null) ? (htmlButtonUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLButtonUI")) : htmlButtonUIClass);
		table.put((sCheckBoxClass == null) ? (sCheckBoxClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SCheckBox")) : sCheckBoxClass, (htmlCheckBoxUIClass == null) ? (htmlCheckBoxUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLCheckBoxUI")) : htmlCheckBoxUIClass);
		table.put((sComboBoxClass == null) ? (sComboBoxClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SComboBox")) : sComboBoxClass, (htmlComboBoxUIClass == null) ? (htmlComboBoxUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLComboBoxUI")) : htmlComboBoxUIClass);
		table.put((sListClass == null) ? (sListClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SList")) : sListClass, (htmlListUIClass == null) ? (htmlListUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLListUI")) : htmlListUIClass);
		table.put((sFrameClass == null) ? (sFrameClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SFrame")) : sFrameClass, (htmlFrameUIClass == null) ? (htmlFrameUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLFrameUI")) : htmlFrameUIClass);
		table.put((sInternalFrameClass == null) ? (sInternalFrameClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SInternalFrame")) : sInternalFrameClass, (htmlInternalFrameUIClass == null) ? (htmlInternalFrameUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLInternalFrameUI")) : htmlInternalFrameUIClass);
		table.put((sDialogClass == null) ? (sDialogClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SDialog")) : sDialogClass, (htmlDialogUIClass == null) ? (htmlDialogUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLDialogUI")) : htmlDialogUIClass);
		table.put((sIconClass == null) ? (sIconClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SIcon")) : sIconClass, (htmlIconUIClass == null) ? (htmlIconUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLIconUI")) : htmlIconUIClass);
		table.put((sLabelClass == null) ? (sLabelClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SLabel")) : sLabelClass, (htmlLabelUIClass == null) ? (htmlLabelUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLLabelUI")) : htmlLabelUIClass);
		table.put((sPanelClass == null) ? (sPanelClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SPanel")) : sPanelClass, (htmlPanelUIClass == null) ? (htmlPanelUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLPanelUI")) : htmlPanelUIClass);
		table.put((sSplitPaneClass == null) ? (sSplitPaneClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SSplitPane")) : sSplitPaneClass, (htmlSplitPaneUIClass == null) ? (htmlSplitPaneUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLSplitPaneUI")) : htmlSplitPaneUIClass);
		table.put((sTabbedPaneClass == null) ? (sTabbedPaneClass = loadClass("ch.telvaro.kernel.jsp.swinglets.STabbedPane")) : sTabbedPaneClass, (htmlTabbedPaneUIClass == null) ? (htmlTabbedPaneUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLTabbedPaneUI")) : htmlTabbedPaneUIClass);
		table.put((sTableClass == null) ? (sTableClass = loadClass("ch.telvaro.kernel.jsp.swinglets.STable")) : sTableClass, (htmlTableUIClass == null) ? (htmlTableUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLTableUI")) : htmlTableUIClass);
		// The table header and footer component classes come from the table subpackage, not the
		// main swinglets package.
		table.put((sTableHeaderClass == null) ? (sTableHeaderClass = loadClass("ch.telvaro.kernel.jsp.swinglets.table.STableHeader")) : sTableHeaderClass, (htmlTableHeaderUIClass == null) ? (htmlTableHeaderUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLTableHeaderUI")) : htmlTableHeaderUIClass);
		table.put((sTableFooterClass == null) ? (sTableFooterClass = loadClass("ch.telvaro.kernel.jsp.swinglets.table.STableFooter")) : sTableFooterClass, (htmlTableFooterUIClass == null) ? (htmlTableFooterUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLTableFooterUI")) : htmlTableFooterUIClass);
		table.put((sTreeClass == null) ? (sTreeClass = loadClass("ch.telvaro.kernel.jsp.swinglets.STree")) : sTreeClass, (htmlTreeUIClass == null) ? (htmlTreeUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLTreeUI")) : htmlTreeUIClass);
		table.put((sTextFieldClass == null) ? (sTextFieldClass = loadClass("ch.telvaro.kernel.jsp.swinglets.STextField")) : sTextFieldClass, (htmlTextFieldUIClass == null) ? (htmlTextFieldUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLTextFieldUI")) : htmlTextFieldUIClass);
		table.put((sPasswordFieldClass == null) ? (sPasswordFieldClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SPasswordField")) : sPasswordFieldClass, (htmlPasswordFieldUIClass == null) ? (htmlPasswordFieldUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLPasswordFieldUI")) : htmlPasswordFieldUIClass);
		table.put((sTextAreaClass == null) ? (sTextAreaClass = loadClass("ch.telvaro.kernel.jsp.swinglets.STextArea")) : sTextAreaClass, (htmlTextAreaUIClass == null) ? (htmlTextAreaUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLTextAreaUI")) : htmlTextAreaUIClass);
		table.put((sCharacterClass == null) ? (sCharacterClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SCharacter")) : sCharacterClass, (htmlCharacterUIClass == null) ? (htmlCharacterUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLCharacterUI")) : htmlCharacterUIClass);
		table.put((sFormClass == null) ? (sFormClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SForm")) : sFormClass, (htmlFormUIClass == null) ? (htmlFormUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLFormUI")) : htmlFormUIClass);
		table.put((sRadioButtonClass == null) ? (sRadioButtonClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SRadioButton")) : sRadioButtonClass, (htmlRadioButtonUIClass == null) ? (htmlRadioButtonUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLRadioButtonUI")) : htmlRadioButtonUIClass);
		table.put((sButtonGroupClass == null) ? (sButtonGroupClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SButtonGroup")) : sButtonGroupClass, (htmlButtonGroupUIClass == null) ? (htmlButtonGroupUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLButtonGroupUI")) : htmlButtonGroupUIClass);
		table.put((sToolBarClass == null) ? (sToolBarClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SToolBar")) : sToolBarClass, (htmlToolBarUIClass == null) ? (htmlToolBarUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLToolBarUI")) : htmlToolBarUIClass);
		table.put((sSeparatorClass == null) ? (sSeparatorClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SSeparator")) : sSeparatorClass, (htmlSeparatorUIClass == null) ? (htmlSeparatorUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLSeparatorUI")) : htmlSeparatorUIClass);
		table.put((sMenuBarClass == null) ? (sMenuBarClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SMenuBar")) : sMenuBarClass, (htmlMenuBarUIClass == null) ? (htmlMenuBarUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLMenuBarUI")) : htmlMenuBarUIClass);
		table.put((sMenuClass == null) ? (sMenuClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SMenu")) : sMenuClass, (htmlMenuUIClass == null) ? (htmlMenuUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLMenuUI")) : htmlMenuUIClass);
		table.put((sMenuItemClass == null) ? (sMenuItemClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SMenuItem")) : sMenuItemClass, (htmlMenuItemUIClass == null) ? (htmlMenuItemUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLMenuItemUI")) : htmlMenuItemUIClass);
		table.put((sHiddenClass == null) ? (sHiddenClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SHidden")) : sHiddenClass, (htmlHiddenUIClass == null) ? (htmlHiddenUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLHiddenUI")) : htmlHiddenUIClass);
		table.put((sServletClass == null) ? (sServletClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SServlet")) : sServletClass, (htmlServletUIClass == null) ? (htmlServletUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLServletUI")) : htmlServletUIClass);
		table.put((sObjectClass == null) ? (sObjectClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SObject")) : sObjectClass, (htmlObjectUIClass == null) ? (htmlObjectUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLObjectUI")) : htmlObjectUIClass);
		table.put((sIncludeClass == null) ? (sIncludeClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SInclude")) : sIncludeClass, (htmlIncludeUIClass == null) ? (htmlIncludeUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLIncludeUI")) : htmlIncludeUIClass);
		
		// Layout manager entries go into the same table as the component entries, so a single
		// getUIClass lookup serves both getUI and getLayoutUI.
		table.put((sFlowLayoutClass == null) ? (sFlowLayoutClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SFlowLayout")) : sFlowLayoutClass, (htmlFlowLayoutUIClass == null) ? (htmlFlowLayoutUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLFlowLayoutUI")) : htmlFlowLayoutUIClass);
		table.put((sGridLayoutClass == null) ? (sGridLayoutClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SGridLayout")) : sGridLayoutClass, (htmlGridLayoutUIClass == null) ? (htmlGridLayoutUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLGridLayoutUI")) : htmlGridLayoutUIClass);
		table.put((sBorderLayoutClass == null) ? (sBorderLayoutClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SBorderLayout")) : sBorderLayoutClass, (htmlBorderLayoutUIClass == null) ? (htmlBorderLayoutUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLBorderLayoutUI")) : htmlBorderLayoutUIClass);
		
		// These border keys are matched in getBorderUI against border.getClass(), not against a
		// getUIClass() value as components and layouts are.
		table.put((sEmptyBorderClass == null) ? (sEmptyBorderClass = loadClass("ch.telvaro.kernel.jsp.swinglets.border.SEmptyBorder")) : sEmptyBorderClass, (htmlEmptyBorderUIClass == null) ? (htmlEmptyBorderUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLEmptyBorderUI")) : htmlEmptyBorderUIClass);
		table.put((sBevelBorderClass == null) ? (sBevelBorderClass = loadClass("ch.telvaro.kernel.jsp.swinglets.border.SBevelBorder")) : sBevelBorderClass, (htmlBevelBorderUIClass == null) ? (htmlBevelBorderUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLBevelBorderUI")) : htmlBevelBorderUIClass);
		table.put((sCompoundBorderClass == null) ? (sCompoundBorderClass = loadClass("ch.telvaro.kernel.jsp.swinglets.border.SCompoundBorder")) : sCompoundBorderClass, (htmlCompoundBorderUIClass == null) ? (htmlCompoundBorderUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLCompoundBorderUI")) : htmlCompoundBorderUIClass);
		table.put((sMatteBorderClass == null) ? (sMatteBorderClass = loadClass("ch.telvaro.kernel.jsp.swinglets.border.SMatteBorder")) : sMatteBorderClass, (htmlMatteBorderUIClass == null) ? (htmlMatteBorderUIClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLMatteBorderUI")) : htmlMatteBorderUIClass);
		
		// The default table cell, header and footer renderer classes are stored under the string
		// keys "_TABLE_DCR", "_TABLE_DHR" and "_TABLE_DFR". Because the key is a String, these
		// entries sit apart from the class-keyed entries.
		table.put("_TABLE_DCR", (htmlDefaultTableCellRendererClass == null) ? (htmlDefaultTableCellRendererClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLDefaultTableCellRenderer")) : htmlDefaultTableCellRendererClass);
		table.put("_TABLE_DHR", (htmlDefaultTableHeaderRendererClass == null) ? (htmlDefaultTableHeaderRendererClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLDefaultTableHeaderRenderer")) : htmlDefaultTableHeaderRendererClass);
		table.put("_TABLE_DFR", (htmlDefaultTableFooterRendererClass == null) ? (htmlDefaultTableFooterRendererClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLDefaultTableFooterRenderer")) : htmlDefaultTableFooterRendererClass);

		// The default tree cell renderer class is stored under the string key "_TREE_DCR".
		table.put("_TREE_DCR", (htmlDefaultTreeCellRendererClass == null) ? (htmlDefaultTreeCellRendererClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLDefaultTreeCellRenderer")) : htmlDefaultTreeCellRendererClass);

		// The image tabbed cell renderer class is stored under "_TAB_DCR".
		table.put("_TAB_DCR", (htmlImageTabbedCellRendererClass == null) ? (htmlImageTabbedCellRendererClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLImageTabbedCellRenderer")) : htmlImageTabbedCellRendererClass);
	}
	
	/**
	 * Fixed identifier of this look-and-feel.
	 */
	public String getName() {
		return "HTML";
	}
	
	/**
	 * MIME type of the markup this look-and-feel produces.
	 */
	public String getContentType() {
		return "text/html";
	}
	
	/**
	 * Always reports true for this look-and-feel.
	 */
	public boolean isWriter() {
		return true;
	}
	
	/**
	 * Asks the component for its UI key with c.getUIClass() and resolves it through
	 * getUIDefaults().getUIClass. It then creates a new delegate on each call, with no caching.
	 * For example, an SButton whose key is the SButton class resolves to HTMLButtonUI and gets a
	 * new HTMLButtonUI. A missing mapping gives null. Any Exception, such as a failed
	 * instantiation or a ClassCastException when the mapped class is not an SComponentUI, is
	 * printed and also gives null. Errors are not caught.
	 */
	public SComponentUI getUI(SComponent c) {
		try {
			Class uiClass = getUIDefaults().getUIClass(c.getUIClass());
			if (uiClass == null)
				return null;
			// Class.newInstance needs an accessible no-argument constructor on the delegate class.
			// An unchecked exception thrown inside that constructor reaches the catch below.
			return (SComponentUI) uiClass.newInstance();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Works like getUI for layout managers. The key comes from the layout's getUIClass(), and the
	 * new instance is cast to SLayoutUI. A missing mapping or any Exception gives null, and the
	 * exception's stack trace is printed.
	 */
	public SLayoutUI getLayoutUI(SLayoutManager c) {
		try {
			Class uiClass = getUIDefaults().getUIClass(c.getUIClass());
			if (uiClass == null)
				return null;
			return (SLayoutUI) uiClass.newInstance();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Works like getUI, but the key is border.getClass(), so it matches only the exact runtime
	 * class registered in initClassDefaults. It returns a new SBorderUI, or null when there is no
	 * mapping or an Exception occurs. A null border causes a NullPointerException inside the try,
	 * which is caught and turns into a null result.
	 */
	public SBorderUI getBorderUI(SBorder border) {
		try {
			Class uiClass = getUIDefaults().getUIClass(border.getClass());
			if (uiClass == null)
				return null;
			return (SBorderUI) uiClass.newInstance();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Resolves a fully qualified class name with Class.forName, which uses the class loader of
	 * HTMLLookAndFeel and initializes the class. The checked ClassNotFoundException is rethrown as
	 * NoClassDefFoundError with the same message. Because that is an Error, the field initializers
	 * and puts that call this method need no throws clause. The error is also not caught by catch
	 * (Exception) handlers.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	
}
