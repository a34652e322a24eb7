/*
 * Builds the table that tells the swinglet framework which JavaScript UI delegate class renders
 * each component, layout and border class. Registration happens in initClassDefaults, which puts
 * one pair into the supplied SUIDefaults for every supported type. It also puts five default
 * renderer classes under fixed string keys. Each Class object is resolved by name through
 * loadClass and stored in a static field, so later calls in the same class loader reuse it instead
 * of calling Class.forName again. If any named class cannot be found, the lookup ends in a
 * NoClassDefFoundError rather than a checked exception.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.SUIDefaults;
import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLLookAndFeel;

import java.util.Hashtable;

public class JSLookAndFeel extends HTMLLookAndFeel
{
	private Hashtable defaults = new Hashtable ();
	/**
	 * Cache for getLookAndFeel; stays null until that method first runs, then holds the loaded
	 * JSLookAndFeel class.
	 */
	static Class jsLookAndFeelClass;
	
	// SFileChooser
   static Class sFileChooserClass;
   /**
    * Each static Class field below starts null and is filled the first time initClassDefaults
    * evaluates its ternary. Because the fields are static, the cached values are shared by every
    * instance of this look and feel.
    */
   static Class jsFileChooserUIClass;

	// SButton
   static Class sButtonClass;
   /**
    * Used as the value for two entries, SButton and SToggleButton. Whichever put runs first loads
    * it; the second reuses the cached value.
    */
   static Class jsButtonUIClass;

   /**
    * Has no delegate field of its own; initClassDefaults pairs it with jsButtonUIClass.
    */
   static Class sToggleButtonClass;

   static Class sCheckBoxClass;
   /**
    * Check boxes get their own delegate rather than the button one used by SButton and
    * SToggleButton.
    */
   static Class jsCheckBoxUIClass;

	// SComboBox
   static Class sComboBoxClass;
   static Class jsComboBoxUIClass;
   
	// SList
   static Class sListClass;
   static Class jsListUIClass;
   
	// SFrame
   static Class sFrameClass;
   static Class jsFrameUIClass;
   
	// SInternalFrame
   static Class sInternalFrameClass;
   static Class jsInternalFrameUIClass;

	// SDialog
   static Class sDialogClass;
   static Class jsDialogUIClass;

	// SIcon
   static Class sIconClass;
   static Class jsIconUIClass;

	// SLabel
   static Class sLabelClass;
   static Class jsLabelUIClass;

	// SPanel
   static Class sPanelClass;
   static Class jsPanelUIClass;
   
	// SSplitPane
   static Class sSplitPaneClass;
   static Class jsSplitPaneUIClass;
   
	// STabbedPane
   static Class sTabbedPaneClass;
   static Class jsTabbedPaneUIClass;
   
	// STable
   static Class sTableClass;
   static Class jsTableUIClass;
   
	// STableHeader
   static Class sTableHeaderClass;
   /**
    * The header and footer component classes are loaded from the swinglets.table subpackage, but
    * their delegates come from this package like all the others.
    */
   static Class jsTableHeaderUIClass;

	// STableFooter
   static Class sTableFooterClass;
   static Class jsTableFooterUIClass;

	// STree
   static Class sTreeClass;
   static Class jsTreeUIClass;

	// STextField, SPasswordField and STextArea
   static Class sTextFieldClass;
   /**
    * The three text components below each map to a separate delegate, so a change to one text UI
    * does not affect the other two.
    */
   static Class jsTextFieldUIClass;

   static Class sPasswordFieldClass;
   static Class jsPasswordFieldUIClass;

   static Class sTextAreaClass;
   static Class jsTextAreaUIClass;
   
	// SCharacter
   static Class sCharacterClass;
   static Class jsCharacterUIClass;
 
	// SForm
   static Class sFormClass;
   static Class jsFormUIClass;

	// SRadioButton
   static Class sRadioButtonClass;
   static Class jsRadioButtonUIClass;

	// SButtonGroup
   static Class sButtonGroupClass;
   /**
    * A button group is registered here like a visible component, so it is looked up by its class
    * in the same table.
    */
   static Class jsButtonGroupUIClass;

	// SToolBar
   static Class sToolBarClass;
   static Class jsToolBarUIClass;

	// SSeparator
   static Class sSeparatorClass;
   static Class jsSeparatorUIClass;

	// SMenuBar
   static Class sMenuBarClass;
   static Class jsMenuBarUIClass;
   
	// SMenu
   static Class sMenuClass;
   static Class jsMenuUIClass;
   
	// SMenuItem
   static Class sMenuItemClass;
   static Class jsMenuItemUIClass;

	// SHidden
   static Class sHiddenClass;
   static Class jsHiddenUIClass;

	// SServlet
   static Class sServletClass;
   static Class jsServletUIClass;

	// SObject
   static Class sObjectClass;
   static Class jsObjectUIClass;

	// SInclude
   static Class sIncludeClass;
   static Class jsIncludeUIClass;

	// Layouts
   static Class sFlowLayoutClass;
   /**
    * Layout managers also receive delegates; they are keyed by layout class in the same table as
    * the components.
    */
   static Class jsFlowLayoutUIClass;

   static Class sGridLayoutClass;
   static Class jsGridLayoutUIClass;
   
   static Class sBorderLayoutClass;
   static Class jsBorderLayoutUIClass;
   
	// Borders
   static Class sEmptyBorderClass;
   /**
    * Border classes are loaded from the swinglets.border subpackage and mapped to delegates in
    * this package.
    */
   static Class jsEmptyBorderUIClass;

   static Class sBevelBorderClass;
   static Class jsBevelBorderUIClass;

   static Class sCompoundBorderClass;
   static Class jsCompoundBorderUIClass;

   static Class sMatteBorderClass;
   static Class jsMatteBorderUIClass;

	// Default renderers
   static Class jsDefaultTableCellRendererClass;
   /**
    * The renderer fields have no component-class partner; initClassDefaults stores them under
    * string keys instead.
    */
   static Class jsDefaultTableHeaderRendererClass;
   static Class jsDefaultTableFooterRendererClass;
   static Class jsDefaultTreeCellRendererClass;
   static Class jsImageTabbedCellRendererClass;

	public JSLookAndFeel ()
	{
		// Only the HTMLLookAndFeel constructor runs here. The JavaScript mappings are written only
		// when initClassDefaults is called with a defaults table.
		super ();
	}

   /**
    * Loads the class by its fixed name instead of using getClass(). As a result it returns
    * JSLookAndFeel even when called on a subclass instance. First call: the field is null, so
    * loadClass runs and the result is stored. Every later call returns the stored field.
    */
   public Class getLookAndFeel ()
   {
		return jsLookAndFeelClass == null ? (jsLookAndFeelClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSLookAndFeel")) : jsLookAndFeelClass;
	}

   /**
    * Registers every mapping in the fixed order written below, writing into the caller's table
    * rather than the unused local Hashtable. If a loadClass call fails, the NoClassDefFoundError
    * stops the method at that point. The pairs already put stay in the table, and none after the
    * failing one are added.
    */
   protected void initClassDefaults (SUIDefaults netSUIDefaults)
   {
      // Every statement follows this shape. The conditional expression assigns the loaded class
      // into its static field and also yields it as the argument. Java evaluates the key argument
      // before the value argument, so both are resolved before put is called. Once a field is
      // non-null, the same line skips loadClass.
      netSUIDefaults.put (sFileChooserClass == null ? (sFileChooserClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SFileChooser")) : sFileChooserClass,
		                    jsFileChooserUIClass == null ? (jsFileChooserUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSFileChooserUI")) : jsFileChooserUIClass);

      netSUIDefaults.put (sButtonClass == null ? (sButtonClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SButton")) : sButtonClass,
		                    jsButtonUIClass == null ? (jsButtonUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSButtonUI")) : jsButtonUIClass);

      netSUIDefaults.put (sToggleButtonClass == null ? (sToggleButtonClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SToggleButton")) : sToggleButtonClass,
		                    jsButtonUIClass == null ? (jsButtonUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSButtonUI")) : jsButtonUIClass);

      netSUIDefaults.put (sCheckBoxClass == null ? (sCheckBoxClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SCheckBox")) : sCheckBoxClass,
		                    jsCheckBoxUIClass == null ? (jsCheckBoxUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSCheckBoxUI")) : jsCheckBoxUIClass);
                        
      netSUIDefaults.put (sComboBoxClass == null ? (sComboBoxClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SComboBox")) : sComboBoxClass,
		                    jsComboBoxUIClass == null ? (jsComboBoxUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSComboBoxUI")) : jsComboBoxUIClass);

      netSUIDefaults.put (sListClass == null ? (sListClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SList")) : sListClass,
		                    jsListUIClass == null ? (jsListUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSListUI")) : jsListUIClass);

      netSUIDefaults.put (sFrameClass == null ? (sFrameClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SFrame")) : sFrameClass,
		                    jsFrameUIClass == null ? (jsFrameUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSFrameUI")) : jsFrameUIClass);

      // Internal frames get their own delegate, separate from the JSFrameUI used for top-level
      // frames.
      netSUIDefaults.put (sInternalFrameClass == null ? (sInternalFrameClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SInternalFrame")) : sInternalFrameClass,
		                    jsInternalFrameUIClass == null ? (jsInternalFrameUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSInternalFrameUI")) : jsInternalFrameUIClass);

      netSUIDefaults.put (sDialogClass == null ? (sDialogClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SDialog")) : sDialogClass,
		                    jsDialogUIClass == null ? (jsDialogUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSDialogUI")) : jsDialogUIClass);

      netSUIDefaults.put (sIconClass == null ? (sIconClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SIcon")) : sIconClass,
		                    jsIconUIClass == null ? (jsIconUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSIconUI")) : jsIconUIClass);

      netSUIDefaults.put (sLabelClass == null ? (sLabelClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SLabel")) : sLabelClass,
		                    jsLabelUIClass == null ? (jsLabelUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSLabelUI")) : jsLabelUIClass);

      netSUIDefaults.put (sPanelClass == null ? (sPanelClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SPanel")) : sPanelClass,
		                    jsPanelUIClass == null ? (jsPanelUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSPanelUI")) : jsPanelUIClass);

      netSUIDefaults.put (sSplitPaneClass == null ? (sSplitPaneClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SSplitPane")) : sSplitPaneClass,
		                    jsSplitPaneUIClass == null ? (jsSplitPaneUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSSplitPaneUI")) : jsSplitPaneUIClass);

      netSUIDefaults.put (sTabbedPaneClass == null ? (sTabbedPaneClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.STabbedPane")) : sTabbedPaneClass,
		                    jsTabbedPaneUIClass == null ? (jsTabbedPaneUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSTabbedPaneUI")) : jsTabbedPaneUIClass);

      netSUIDefaults.put (sTableClass == null ? (sTableClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.STable")) : sTableClass,
		                    jsTableUIClass == null ? (jsTableUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSTableUI")) : jsTableUIClass);

      // The key comes from the table subpackage while the value comes from the javascript package;
      // both names must stay in step with the real class locations.
      netSUIDefaults.put (sTableHeaderClass == null ? (sTableHeaderClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.table.STableHeader")) : sTableHeaderClass,
		                    jsTableHeaderUIClass == null ? (jsTableHeaderUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSTableHeaderUI")) : jsTableHeaderUIClass);
      netSUIDefaults.put (sTableFooterClass == null ? (sTableFooterClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.table.STableFooter")) : sTableFooterClass,
		                    jsTableFooterUIClass == null ? (jsTableFooterUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSTableFooterUI")) : jsTableFooterUIClass);

      netSUIDefaults.put (sTreeClass == null ? (sTreeClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.STree")) : sTreeClass,
		                    jsTreeUIClass == null ? (jsTreeUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSTreeUI")) : jsTreeUIClass);

      netSUIDefaults.put (sTextFieldClass == null ? (sTextFieldClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.STextField")) : sTextFieldClass,
		                    jsTextFieldUIClass == null ? (jsTextFieldUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSTextFieldUI")) : jsTextFieldUIClass);

      // The password field has a delegate distinct from the text field's, even though the two
      // pairs are written the same way.
      netSUIDefaults.put (sPasswordFieldClass == null ? (sPasswordFieldClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SPasswordField")) : sPasswordFieldClass,
		                    jsPasswordFieldUIClass == null ? (jsPasswordFieldUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSPasswordFieldUI")) : jsPasswordFieldUIClass);

      netSUIDefaults.put (sTextAreaClass == null ? (sTextAreaClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.STextArea")) : sTextAreaClass,
		                    jsTextAreaUIClass == null ? (jsTextAreaUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSTextAreaUI")) : jsTextAreaUIClass);

      netSUIDefaults.put (sCharacterClass == null ? (sCharacterClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SCharacter")) : sCharacterClass,
		                    jsCharacterUIClass == null ? (jsCharacterUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSCharacterUI")) : jsCharacterUIClass);

      netSUIDefaults.put (sFormClass == null ? (sFormClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SForm")) : sFormClass,
		                    jsFormUIClass == null ? (jsFormUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSFormUI")) : jsFormUIClass);

      netSUIDefaults.put (sRadioButtonClass == null ? (sRadioButtonClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SRadioButton")) : sRadioButtonClass,
		                    jsRadioButtonUIClass == null ? (jsRadioButtonUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSRadioButtonUI")) : jsRadioButtonUIClass);

      // The key class is loaded just like a component class, so JSButtonGroupUI must exist on the
      // class path for initialization to get past this line.
      netSUIDefaults.put (sButtonGroupClass == null ? (sButtonGroupClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SButtonGroup")) : sButtonGroupClass,
		                    jsButtonGroupUIClass == null ? (jsButtonGroupUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSButtonGroupUI")) : jsButtonGroupUIClass);

      netSUIDefaults.put (sToolBarClass == null ? (sToolBarClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SToolBar")) : sToolBarClass,
		                    jsToolBarUIClass == null ? (jsToolBarUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSToolBarUI")) : jsToolBarUIClass);

      netSUIDefaults.put (sSeparatorClass == null ? (sSeparatorClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SSeparator")) : sSeparatorClass,
		                    jsSeparatorUIClass == null ? (jsSeparatorUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSSeparatorUI")) : jsSeparatorUIClass);

      netSUIDefaults.put (sMenuBarClass == null ? (sMenuBarClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SMenuBar")) : sMenuBarClass,
		                    jsMenuBarUIClass == null ? (jsMenuBarUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSMenuBarUI")) : jsMenuBarUIClass);

      netSUIDefaults.put (sMenuClass == null ? (sMenuClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SMenu")) : sMenuClass,
		                    jsMenuUIClass == null ? (jsMenuUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSMenuUI")) : jsMenuUIClass);

      netSUIDefaults.put (sMenuItemClass == null ? (sMenuItemClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SMenuItem")) : sMenuItemClass,
		                    jsMenuItemUIClass == null ? (jsMenuItemUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSMenuItemUI")) : jsMenuItemUIClass);

      netSUIDefaults.put (sHiddenClass == null ? (sHiddenClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SHidden")) : sHiddenClass,
		                    jsHiddenUIClass == null ? (jsHiddenUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSHiddenUI")) : jsHiddenUIClass);

      // SServlet, SObject and SInclude are treated like any other component type: one class key
      // and one delegate value each.
      netSUIDefaults.put (sServletClass == null ? (sServletClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SServlet")) : sServletClass,
		                    jsServletUIClass == null ? (jsServletUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSServletUI")) : jsServletUIClass);

      netSUIDefaults.put (sObjectClass == null ? (sObjectClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SObject")) : sObjectClass,
		                    jsObjectUIClass == null ? (jsObjectUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSObjectUI")) : jsObjectUIClass);

      netSUIDefaults.put (sIncludeClass == null ? (sIncludeClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SInclude")) : sIncludeClass,
		                    jsIncludeUIClass == null ? (jsIncludeUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSIncludeUI")) : jsIncludeUIClass);

      // Layout classes are resolved from the top-level swinglets package, unlike borders, which
      // come from the border subpackage.
      netSUIDefaults.put (sFlowLayoutClass == null ? (sFlowLayoutClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SFlowLayout")) : sFlowLayoutClass,
		                    jsFlowLayoutUIClass == null ? (jsFlowLayoutUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSFlowLayoutUI")) : jsFlowLayoutUIClass);

      netSUIDefaults.put (sGridLayoutClass == null ? (sGridLayoutClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SGridLayout")) : sGridLayoutClass,
		                    jsGridLayoutUIClass == null ? (jsGridLayoutUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSGridLayoutUI")) : jsGridLayoutUIClass);

      netSUIDefaults.put (sBorderLayoutClass == null ? (sBorderLayoutClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.SBorderLayout")) : sBorderLayoutClass,
		                    jsBorderLayoutUIClass == null ? (jsBorderLayoutUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSBorderLayoutUI")) : jsBorderLayoutUIClass);

      // The four border mappings follow; the keys come from the swinglets.border package.
      netSUIDefaults.put (sEmptyBorderClass == null ? (sEmptyBorderClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.border.SEmptyBorder")) : sEmptyBorderClass,
		                    jsEmptyBorderUIClass == null ? (jsEmptyBorderUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSEmptyBorderUI")) : jsEmptyBorderUIClass);

      netSUIDefaults.put (sBevelBorderClass == null ? (sBevelBorderClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.border.SBevelBorder")) : sBevelBorderClass,
		                    jsBevelBorderUIClass == null ? (jsBevelBorderUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSBevelBorderUI")) : jsBevelBorderUIClass);

      netSUIDefaults.put (sCompoundBorderClass == null ? (sCompoundBorderClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.border.SCompoundBorder")) : sCompoundBorderClass,
		                    jsCompoundBorderUIClass == null ? (jsCompoundBorderUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSCompoundBorderUI")) : jsCompoundBorderUIClass);

      netSUIDefaults.put (sMatteBorderClass == null ? (sMatteBorderClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.border.SMatteBorder")) : sMatteBorderClass,
		                    jsMatteBorderUIClass == null ? (jsMatteBorderUIClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSMatteBorderUI")) : jsMatteBorderUIClass);
      // From here the keys are plain strings instead of Class objects, so they live alongside the
      // class keys in the same table. A lookup must use exactly the same string, for example
      // "_TABLE_DCR" for the default table cell renderer.
      netSUIDefaults.put ("_TABLE_DCR", jsDefaultTableCellRendererClass == null ? (jsDefaultTableCellRendererClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSDefaultTableCellRenderer")) : jsDefaultTableCellRendererClass);
      // The header renderer key differs from the cell renderer key only in the middle letter, DHR
      // versus DCR.
      netSUIDefaults.put ("_TABLE_DHR", jsDefaultTableHeaderRendererClass == null ? (jsDefaultTableHeaderRendererClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSDefaultTableHeaderRenderer")) : jsDefaultTableHeaderRendererClass);
      // The footer renderer follows the same pattern, using "_TABLE_DFR".
      netSUIDefaults.put ("_TABLE_DFR", jsDefaultTableFooterRendererClass == null ? (jsDefaultTableFooterRendererClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSDefaultTableFooterRenderer")) : jsDefaultTableFooterRendererClass);
      // The tree renderer uses the "_TREE_" prefix rather than "_TABLE_", so its key cannot
      // collide with the three table keys.
      netSUIDefaults.put ("_TREE_DCR", jsDefaultTreeCellRendererClass == null ? (jsDefaultTreeCellRendererClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSDefaultTreeCellRenderer")) : jsDefaultTreeCellRendererClass);
      // The tabbed-pane default renderer is the image-based renderer class. It is the last entry,
      // so it is only reached if all earlier lookups succeeded.
      netSUIDefaults.put ("_TAB_DCR", jsImageTabbedCellRendererClass == null ? (jsImageTabbedCellRendererClass = loadClass ("ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSImageTabbedCellRenderer")) : jsImageTabbedCellRendererClass);
	}

	/**
	 * Returns a constant display name, the same for every instance; a subclass that does not
	 * override it reports "Javascript" as well.
	 */
	public String getName()
	{
		return "Javascript";
	}

	/**
	 * Package-private helper used by every lazy field initializer in this class. Class.forName
	 * with one argument uses the class loader that defined JSLookAndFeel and initializes the class
	 * it finds.
	 */
	static Class loadClass (String className)
	{
		try
		{
			// Succeeds only if the fully qualified name matches a class visible to this class's
			// loader. A typo in any name above surfaces here at runtime, not at compile time.
			return Class.forName (className);
		}
		catch (ClassNotFoundException e)
		{
			// Turns the checked ClassNotFoundException into an Error, so the initializer
			// expressions need no try block or throws clause. Only the exception's message, which
			// usually holds the missing name, is carried over.
			throw new NoClassDefFoundError (e.getMessage ());
		}
	}
}
