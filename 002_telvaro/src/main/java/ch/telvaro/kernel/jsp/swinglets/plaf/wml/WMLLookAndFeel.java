/*
 * Maps each swinglet component, layout manager and border class to the WML class that renders it,
 * and creates those renderer objects on request. initClassDefaults fills the SUIDefaults table
 * with class-to-class pairs. Each Class object is loaded at most once per class loader and kept in
 * a static field. getUI, getLayoutUI and getBorderUI look up a key in getUIDefaults() and call
 * newInstance on the class found, so the table must be filled before any factory call can return
 * non-null. The name, content type and writer flag describe this look and feel to its caller.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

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
 * Holds no per-instance state in the mappings: the Class fields are static, so every instance
 * shares one set of resolved classes.
 */
public class WMLLookAndFeel extends SLookAndFeel {

	private Hashtable defaults = new Hashtable();


	/**
	 * This tells the SUIDefaults which Classes represent the
	 * different components.
	 * It has to be placed in the SUIDefaults.
	 */
	protected void initClassDefaults(SUIDefaults table) {

        // Each entry uses the same lazy pattern: if the static field is still null, classForName
        // loads the class and the assignment expression stores it and also yields it as the put
        // argument; otherwise the cached Class is reused. On a second call to initClassDefaults no
        // class lookup happens at all, only the puts.
        table.put(sFileChooserClass == null ? sFileChooserClass = classForName("ch.telvaro.kernel.jsp.swinglets.SFileChooser") : sFileChooserClass,
			wmlFileChooserUIClass == null ? wmlFileChooserUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLFileChooserUI") : wmlFileChooserUIClass);

		table.put(sButtonClass == null ? sButtonClass = classForName("ch.telvaro.kernel.jsp.swinglets.SButton") : sButtonClass,
			wmlButtonUIClass == null ? wmlButtonUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLButtonUI") : wmlButtonUIClass);

		// A toggle button is rendered by the check box UI, not by a UI of its own, so both
		// components get the same markup class.
		table.put(sToggleButtonClass == null ? sToggleButtonClass = classForName("ch.telvaro.kernel.jsp.swinglets.SToggleButton") : sToggleButtonClass,
			wmlCheckBoxUIClass == null ? wmlCheckBoxUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLCheckBoxUI") : wmlCheckBoxUIClass);

		// wmlCheckBoxUIClass was already filled by the toggle button entry just above, so this
		// branch normally takes the cached value instead of loading it again.
		table.put(sCheckBoxClass == null ? sCheckBoxClass = classForName("ch.telvaro.kernel.jsp.swinglets.SCheckBox") : sCheckBoxClass,
			wmlCheckBoxUIClass == null ? wmlCheckBoxUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLCheckBoxUI") : wmlCheckBoxUIClass);

		table.put(sComboBoxClass == null ? sComboBoxClass = classForName("ch.telvaro.kernel.jsp.swinglets.SComboBox") : sComboBoxClass,
			wmlComboBoxUIClass == null ? wmlComboBoxUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLComboBoxUI") : wmlComboBoxUIClass);

		table.put(sListClass == null ? sListClass = classForName("ch.telvaro.kernel.jsp.swinglets.SList") : sListClass,
			wmlListUIClass == null ? wmlListUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLListUI") : wmlListUIClass);

        table.put(sFrameClass == null ? sFrameClass = classForName("ch.telvaro.kernel.jsp.swinglets.SFrame") : sFrameClass,
			wmlFrameUIClass == null ? wmlFrameUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLFrameUI") : wmlFrameUIClass);

        table.put(sDialogClass == null ? sDialogClass = classForName("ch.telvaro.kernel.jsp.swinglets.SDialog") : sDialogClass,
			wmlDialogUIClass == null ? wmlDialogUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLDialogUI") : wmlDialogUIClass);

        table.put(sIconClass == null ? sIconClass = classForName("ch.telvaro.kernel.jsp.swinglets.SIcon") : sIconClass,
			wmlIconUIClass == null ? wmlIconUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLIconUI") : wmlIconUIClass);

        table.put(sLabelClass == null ? sLabelClass = classForName("ch.telvaro.kernel.jsp.swinglets.SLabel") : sLabelClass,
			wmlLabelUIClass == null ? wmlLabelUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLLabelUI") : wmlLabelUIClass);

        table.put(sPanelClass == null ? sPanelClass = classForName("ch.telvaro.kernel.jsp.swinglets.SPanel") : sPanelClass,
			wmlPanelUIClass == null ? wmlPanelUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLPanelUI") : wmlPanelUIClass);

        table.put(sSplitPaneClass == null ? sSplitPaneClass = classForName("ch.telvaro.kernel.jsp.swinglets.SSplitPane") : sSplitPaneClass,
			wmlSplitPaneUIClass == null ? wmlSplitPaneUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLSplitPaneUI") : wmlSplitPaneUIClass);

        table.put(sTabbedPaneClass == null ? sTabbedPaneClass = classForName("ch.telvaro.kernel.jsp.swinglets.STabbedPane") : sTabbedPaneClass,
			wmlTabbedPaneUIClass == null ? wmlTabbedPaneUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLTabbedPaneUI") : wmlTabbedPaneUIClass);

        table.put(sTableClass == null ? sTableClass = classForName("ch.telvaro.kernel.jsp.swinglets.STable") : sTableClass,
			wmlTableUIClass == null ? wmlTableUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLTableUI") : wmlTableUIClass);

        // The table header class lives in the table subpackage, unlike the other component
        // classes, so its name string differs in package as well as class name.
        table.put(sTableHeaderClass == null ? sTableHeaderClass = classForName("ch.telvaro.kernel.jsp.swinglets.table.STableHeader") : sTableHeaderClass,
			wmlTableHeaderUIClass == null ? wmlTableHeaderUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLTableHeaderUI") : wmlTableHeaderUIClass);

		table.put(sTreeClass == null ? sTreeClass = classForName("ch.telvaro.kernel.jsp.swinglets.STree") : sTreeClass,
			wmlTreeUIClass == null ? wmlTreeUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLTreeUI") : wmlTreeUIClass);

		table.put(sTextFieldClass == null ? sTextFieldClass = classForName("ch.telvaro.kernel.jsp.swinglets.STextField") : sTextFieldClass,
			wmlTextFieldUIClass == null ? wmlTextFieldUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLTextFieldUI") : wmlTextFieldUIClass);

		table.put(sPasswordFieldClass == null ? sPasswordFieldClass = classForName("ch.telvaro.kernel.jsp.swinglets.SPasswordField") : sPasswordFieldClass,
			wmlPasswordFieldUIClass == null ? wmlPasswordFieldUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLPasswordFieldUI") : wmlPasswordFieldUIClass);

		table.put(sTextAreaClass == null ? sTextAreaClass = classForName("ch.telvaro.kernel.jsp.swinglets.STextArea") : sTextAreaClass,
			wmlTextAreaUIClass == null ? wmlTextAreaUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLTextAreaUI") : wmlTextAreaUIClass);

		table.put(sCharacterClass == null ? sCharacterClass = classForName("ch.telvaro.kernel.jsp.swinglets.SCharacter") : sCharacterClass,
			wmlCharacterUIClass == null ? wmlCharacterUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLCharacterUI") : wmlCharacterUIClass);

        table.put(sFormClass == null ? sFormClass = classForName("ch.telvaro.kernel.jsp.swinglets.SForm") : sFormClass,
			wmlFormUIClass == null ? wmlFormUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLFormUI") : wmlFormUIClass);

        table.put(sRadioButtonClass == null ? sRadioButtonClass = classForName("ch.telvaro.kernel.jsp.swinglets.SRadioButton") : sRadioButtonClass,
			wmlRadioButtonUIClass == null ? wmlRadioButtonUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLRadioButtonUI") : wmlRadioButtonUIClass);

        table.put(sButtonGroupClass == null ? sButtonGroupClass = classForName("ch.telvaro.kernel.jsp.swinglets.SButtonGroup") : sButtonGroupClass,
			wmlButtonGroupUIClass == null ? wmlButtonGroupUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLButtonGroupUI") : wmlButtonGroupUIClass);

        table.put(sToolBarClass == null ? sToolBarClass = classForName("ch.telvaro.kernel.jsp.swinglets.SToolBar") : sToolBarClass,
			wmlToolBarUIClass == null ? wmlToolBarUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLToolBarUI") : wmlToolBarUIClass);

        table.put(sSeparatorClass == null ? sSeparatorClass = classForName("ch.telvaro.kernel.jsp.swinglets.SSeparator") : sSeparatorClass,
			wmlSeparatorUIClass == null ? wmlSeparatorUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLSeparatorUI") : wmlSeparatorUIClass);

        table.put(sMenuBarClass == null ? sMenuBarClass = classForName("ch.telvaro.kernel.jsp.swinglets.SMenuBar") : sMenuBarClass,
			wmlMenuBarUIClass == null ? wmlMenuBarUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLMenuBarUI") : wmlMenuBarUIClass);

        table.put(sMenuClass == null ? sMenuClass = classForName("ch.telvaro.kernel.jsp.swinglets.SMenu") : sMenuClass,
			wmlMenuUIClass == null ? wmlMenuUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLMenuUI") : wmlMenuUIClass);

        table.put(sMenuItemClass == null ? sMenuItemClass = classForName("ch.telvaro.kernel.jsp.swinglets.SMenuItem") : sMenuItemClass,
			wmlMenuItemUIClass == null ? wmlMenuItemUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLMenuItemUI") : wmlMenuItemUIClass);

        table.put(sHiddenClass == null ? sHiddenClass = classForName("ch.telvaro.kernel.jsp.swinglets.SHidden") : sHiddenClass,
			wmlHiddenUIClass == null ? wmlHiddenUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLHiddenUI") : wmlHiddenUIClass);

        table.put(sServletClass == null ? sServletClass = classForName("ch.telvaro.kernel.jsp.swinglets.SServlet") : sServletClass,
			wmlServletUIClass == null ? wmlServletUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLServletUI") : wmlServletUIClass);

        table.put(sObjectClass == null ? sObjectClass = classForName("ch.telvaro.kernel.jsp.swinglets.SObject") : sObjectClass,
			wmlObjectUIClass == null ? wmlObjectUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLObjectUI") : wmlObjectUIClass);




        // Layout managers are registered in the same table as components; getLayoutUI resolves
        // them through the key each layout manager reports from getUIClass.
        table.put(sFlowLayoutClass == null ? sFlowLayoutClass = classForName("ch.telvaro.kernel.jsp.swinglets.SFlowLayout") : sFlowLayoutClass,
			wmlFlowLayoutUIClass == null ? wmlFlowLayoutUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLFlowLayoutUI") : wmlFlowLayoutUIClass);

		table.put(sGridLayoutClass == null ? sGridLayoutClass = classForName("ch.telvaro.kernel.jsp.swinglets.SGridLayout") : sGridLayoutClass,
			wmlGridLayoutUIClass == null ? wmlGridLayoutUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLGridLayoutUI") : wmlGridLayoutUIClass);

		table.put(sBorderLayoutClass == null ? sBorderLayoutClass = classForName("ch.telvaro.kernel.jsp.swinglets.SBorderLayout") : sBorderLayoutClass,
			wmlBorderLayoutUIClass == null ? wmlBorderLayoutUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLBorderLayoutUI") : wmlBorderLayoutUIClass);



		// All four border types share one renderer class, WMLBorderUI, cached in the single
		// wmlBorderUIClass field; only the first border entry can trigger its load.
		table.put(sEmptyBorderClass == null ? sEmptyBorderClass = classForName("ch.telvaro.kernel.jsp.swinglets.border.SEmptyBorder") : sEmptyBorderClass,
			wmlBorderUIClass == null ? wmlBorderUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLBorderUI") : wmlBorderUIClass);

		table.put(sBevelBorderClass == null ? sBevelBorderClass = classForName("ch.telvaro.kernel.jsp.swinglets.border.SBevelBorder") : sBevelBorderClass,
			wmlBorderUIClass == null ? wmlBorderUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLBorderUI") : wmlBorderUIClass);

		table.put(sCompoundBorderClass == null ? sCompoundBorderClass = classForName("ch.telvaro.kernel.jsp.swinglets.border.SCompoundBorder") : sCompoundBorderClass,
			wmlBorderUIClass == null ? wmlBorderUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLBorderUI") : wmlBorderUIClass);

		table.put(sMatteBorderClass == null ? sMatteBorderClass = classForName("ch.telvaro.kernel.jsp.swinglets.border.SMatteBorder") : sMatteBorderClass,
			wmlBorderUIClass == null ? wmlBorderUIClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLBorderUI") : wmlBorderUIClass);



		// Renderer classes are stored under string keys instead of component classes, so they
		// cannot be reached by getUI; any code that fetches them must pass exactly these strings.
		table.put("_TABLE_DCR", wmlDefaultTableCellRendererClass == null ? wmlDefaultTableCellRendererClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLDefaultTableCellRenderer") : wmlDefaultTableCellRendererClass);
		table.put("_TABLE_DHR", wmlDefaultTableHeaderRendererClass == null ? wmlDefaultTableHeaderRendererClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLDefaultTableHeaderRenderer") : wmlDefaultTableHeaderRendererClass);

		// The tabbed pane cell renderer has its own key, separate from the two table renderer
		// keys, so tabs and tables can be rendered differently.
		table.put("_TAB_DCR", wmlDefaultTabbedCellRendererClass == null ? wmlDefaultTabbedCellRendererClass = classForName("ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLDefaultTabbedCellRenderer") : wmlDefaultTabbedCellRendererClass);
	}


	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, an Error, so
	 * initClassDefaults needs no throws clause. A missing class stops the fill at that entry: the
	 * puts made before it stay in the table, and the ones after it are never made.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}



	/**
	 * These static caches stay null until initClassDefaults first runs. They come in component and
	 * UI pairs, except where several keys share one UI class.
	 */
	static Class sFileChooserClass;
	static Class wmlFileChooserUIClass;

	static Class sButtonClass;
	static Class wmlButtonUIClass;

	static Class sToggleButtonClass;
	/**
	 * Shared by the toggle button and the check box entries, which is why no separate check box UI
	 * field follows sCheckBoxClass.
	 */
	static Class wmlCheckBoxUIClass;

	static Class sCheckBoxClass;
	static Class sComboBoxClass;
	static Class wmlComboBoxUIClass;

	static Class sListClass;
	static Class wmlListUIClass;

    static Class sFrameClass;
    static Class wmlFrameUIClass;

    static Class sDialogClass;
    static Class wmlDialogUIClass;

    static Class sIconClass;
    static Class wmlIconUIClass;

    static Class sLabelClass;
    static Class wmlLabelUIClass;

    static Class sPanelClass;
    static Class wmlPanelUIClass;

    static Class sSplitPaneClass;
    static Class wmlSplitPaneUIClass;

    static Class sTabbedPaneClass;
    static Class wmlTabbedPaneUIClass;

    static Class sTableClass;
    static Class wmlTableUIClass;

    static Class sTableHeaderClass;
    static Class wmlTableHeaderUIClass;

	static Class sTreeClass;
	static Class wmlTreeUIClass;

	static Class sTextFieldClass;
	static Class wmlTextFieldUIClass;

	static Class sPasswordFieldClass;
	static Class wmlPasswordFieldUIClass;

	static Class sTextAreaClass;
	static Class wmlTextAreaUIClass;

	static Class sCharacterClass;
	static Class wmlCharacterUIClass;

    static Class sFormClass;
    static Class wmlFormUIClass;

    static Class sRadioButtonClass;
    static Class wmlRadioButtonUIClass;

    static Class sButtonGroupClass;
    static Class wmlButtonGroupUIClass;

    static Class sToolBarClass;
    static Class wmlToolBarUIClass;

    static Class sSeparatorClass;
    static Class wmlSeparatorUIClass;

    static Class sMenuBarClass;
    static Class wmlMenuBarUIClass;

    static Class sMenuClass;
    static Class wmlMenuUIClass;

    static Class sMenuItemClass;
    static Class wmlMenuItemUIClass;

    static Class sHiddenClass;
    static Class wmlHiddenUIClass;

    static Class sServletClass;
    static Class wmlServletUIClass;

    static Class sObjectClass;
    static Class wmlObjectUIClass;



    static Class sFlowLayoutClass;
    static Class wmlFlowLayoutUIClass;

	static Class sGridLayoutClass;
	static Class wmlGridLayoutUIClass;
	static Class sBorderLayoutClass;
	static Class wmlBorderLayoutUIClass;





	static Class sEmptyBorderClass;
	/**
	 * The one UI class field used for all four border entries below.
	 */
	static Class wmlBorderUIClass;

	static Class sBevelBorderClass;

	static Class sCompoundBorderClass;

	static Class sMatteBorderClass;





	/**
	 * Renderer classes with no component class paired to them; they are reached only through the
	 * string keys.
	 */
	static Class wmlDefaultTableCellRendererClass;
	static Class wmlDefaultTableHeaderRendererClass;
	static Class wmlDefaultTabbedCellRendererClass;





	

	public String getName() {
		return "WML";
	}

	/**
	 * The standard MIME type for WML pages, which the caller can use as the response content type.
	 */
	public String getContentType() {
		return "text/vnd.wap.wml";
	}

	/**
	 * Returns true unconditionally for this look and feel.
	 */
	public boolean isWriter() {
		return true;
	}


	/**
	 * Builds a new UI object for a component on each call; nothing is cached per component, so two
	 * calls give two distinct instances.
	 */
	public SComponentUI getUI(SComponent c) {
		try {
			// The key is whatever the component reports from getUIClass; it must equal a key put
			// in initClassDefaults for a mapping to be found.
			Class ui =	getUIDefaults().getUIClass(c.getUIClass());

			// No mapping means null for the caller rather than an exception, so callers must check
			// the result.
			if (ui == null)
				return null;

			// newInstance needs an accessible no-argument constructor. If the class is not an
			// SComponentUI, the cast throws ClassCastException, which the catch below turns into a
			// null result.
			return (SComponentUI)ui.newInstance();
		} catch (Exception e) {
            // Any Exception is printed and mapped to null, so a caller cannot tell a failed
            // instantiation from a missing mapping. Errors such as ExceptionInInitializerError are
            // not caught and still propagate.
            e.printStackTrace();

			return null;
		}
	}

	/**
	 * Same lookup-and-instantiate steps as getUI, but keyed by the layout manager's getUIClass and
	 * cast to SLayoutUI.
	 */
	public SLayoutUI getLayoutUI(SLayoutManager lm) {
		try {
			Class ui =	getUIDefaults().getUIClass(lm.getUIClass());

			if (ui == null)
				return null;
			
			return (SLayoutUI)ui.newInstance();
		} catch (Exception e) {
            e.printStackTrace();
			// As in getUI, failure and absence both give null.
			return null;
		}
	}

	/**
	 * Creates a fresh border renderer per call, with the same null-on-failure rules as the other
	 * two factories.
	 */
	public SBorderUI getBorderUI(SBorder b) {
		try {
			// The key is the border's runtime class itself, not a key reported by the border. It
			// matches the four border classes registered in initClassDefaults, each of which maps
			// to WMLBorderUI.
			Class ui =	getUIDefaults().getUIClass(b.getClass());

			if (ui == null)
				return null;
			
			// A class registered for a border that is not an SBorderUI fails here with
			// ClassCastException, which is caught and gives null.
			return (SBorderUI)ui.newInstance();
		} catch (Exception e) {
            e.printStackTrace();
			return null;
		}
	}
}
