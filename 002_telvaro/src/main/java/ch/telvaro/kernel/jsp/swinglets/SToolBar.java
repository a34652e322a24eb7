package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.event.FormEvent;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Enumeration;

/**
 * A container for commonly used buttons or controls.
 */
public class SToolBar extends SContainer
{
	/**
	 * The placement of the tool bar.
	 */
	protected int toolBarPlacement = 1;

	/**
	 * The margin between the tool bar's border and its buttons.
	 */
	protected Dimension margin;
	
	/**
	 * Whether the border of the tool bar is painted.
	 */
	protected boolean borderPainted = true;
	
	/**
	 * Creates a new tool bar with the default placement.
	 */
	public SToolBar()
	{
		super();
	}

	/**
	 * this() runs first, so the default placement of 1 is then replaced by constraints, which is
	 * stored without checks.
	 */
	public SToolBar(int constraints)
	{
		this();
		this.toolBarPlacement = constraints;
	}

	static Class uiClass = null;
	public Class getUIClass()
	{
		if(uiClass == null)
		{
			uiClass = classForName("ch.telvaro.kernel.jsp.swinglets.SToolBar");
		}
		return uiClass;
	}

	/**
	 * Gets the placement of the tool bar
	 * @return the placement of the tool bar
	 */
	public int getToolBarPlacement(){return toolBarPlacement;}
	public SToolBar setToolBarPlacement(int toolBarPlacement)
	{
		int oldToolBarPlacement = this.toolBarPlacement;
		this.toolBarPlacement = toolBarPlacement;
		firePropertyChange("toolBarPlacement", oldToolBarPlacement, toolBarPlacement);
		return this;
	}

	/**
	 * Gets the margin between the tool bar's border and its buttons.
	 * @return the margin between the tool bar's border and its buttons
	 */
	public Dimension getMargin(){return margin;}
	public SToolBar setMargin(Dimension margin)
	{
		Dimension oldMargin = this.margin;
		this.margin = margin;
		firePropertyChange("margin", oldMargin, margin);
		return this;
	}

	/**
	 * Returns true if the tool bar paints its border
	 * @return true if the tool bar paints its border; false otherwise
	 */
	public boolean isBorderPainted(){return borderPainted;}
	public SToolBar setBorderPainted(boolean b)
	{
		boolean oldBorderPainted = borderPainted;
		borderPainted = b;
		firePropertyChange("borderPainted", oldBorderPainted, borderPainted);
		return this;
	}
	
	/**
	 * Form events are routed to child buttons by parameter name; all other events go to the
	 * superclass.
	 */
	protected void processEvent(AWTEvent evt)
	{
		if(evt instanceof FormEvent)
		{
			processFormEvent((FormEvent)evt);
		}
		else
		{
			super.processEvent(evt);
		}
	}

	/**
	 * Sends an action event to each child component named by a form parameter.
	 * Image button coordinates (".x"/".y") are reduced to the component name.
	 * @param evt the form event
	 */
	protected void processFormEvent(FormEvent evt)
	{
		for(Enumeration names = evt.getParameterNames(); names.hasMoreElements();)
		{
			String name = (String)names.nextElement();
			// Routing parameters name a source or target rather than a child, so they never
			// trigger an action.
			if(name.equals(SConstants.SOURCE_CONTAINER) || name.equals(SConstants.SOURCE_COMPONENT) || name.equals(SConstants.TARGET_COMPONENT))
			{
				continue;
			}
			// An image button submits both "name.x" and "name.y". Skipping ".y" and trimming ".x"
			// yields one action per click: "save.x" becomes "save" and "save.y" is ignored.
			if(name.indexOf(".y") > 0)
			{
				continue;
			}
			int index = name.indexOf(".x");
			if(index >= 0)
			{
				name = name.substring(0, index);
			}
			// Names with no matching child are ignored; a match receives ACTION_PERFORMED with the
			// trimmed name as its command.
			SComponent component = getComponent(name);
			if(component != null)
			{
				component.processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name));
			}
		}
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
