package ch.telvaro.kernel.jsp.swinglets;

import java.awt.event.ActionEvent;

/**
 * An implementation of a two-state button.
 */
public class SToggleButton extends SAbstractButton
{
	static Class uiClass = null;
	public Class getUIClass()
	{
		if(uiClass == null)
		{
			uiClass = classForName("ch.telvaro.kernel.jsp.swinglets.SToggleButton");
		}
		return uiClass;
	}

	
	/**
	 * Creates a toggle button with the specified text and selection state.
	 * @param text the string displayed on the toggle button
	 * @param selected if true, the toggle button is initially selected; the default is unselected
	 */
	public SToggleButton(String text, boolean selected)
	{
		super(text);
		// Selection is applied through the normal setter after the text is set.
		setSelected(selected);
	}

	/**
	 * Creates an unselected toggle button with the specified text.
	 * @param text  the string displayed on the toggle button
	 */
	public SToggleButton(String text){this(text, false);}

	/**
	 * Creates a toggle button with no text and the specified selection state.
	 * @param selected if true, the toggle button is initially selected; the default is unselected
	 */
	public SToggleButton(boolean selected){this("", selected);}

	/**
	 * Creates an unselected toggle button with no text
	 */
	public SToggleButton(){this(false);}

	public void processActionEvent(ActionEvent event)
	{
		// The state is toggled before the superclass call, so whatever runs there already sees the
		// new selection.
		setValueAsText(event.getActionCommand());
		super.processActionEvent(event);
	}

	/**
	 * Toggles the selection state if the given text matches this button's name.
	 */
	public SComponent setValueAsText(String valueAsText)
	{
		// Only an exact match with the button's name toggles; null or other text leaves the state
		// as it is. Each matching call flips the state, so the same value sent twice restores it.
		if(valueAsText != null && valueAsText.equals(getName()))
		{
			setSelected(!isSelected());
		}
		return this;
	}

	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
