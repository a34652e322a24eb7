/*
 * A container with two child slots, component1 and component2, that are read and written under
 * left/right or top/bottom names, plus orientation, divider size, divider location and an
 * expandable flag. Each slot setter removes the old child from the container, stores the new one,
 * fires a change under the name it was called by, and then adds the new child, so the container's
 * children follow the slots. The left and top setters share component1, and right and bottom share
 * component2, whatever the orientation. The scalar setters fire the old and new values and return
 * this.
 */
package ch.telvaro.kernel.jsp.swinglets;

public class SSplitPane extends SContainer
{
	/**
	 * Orientation codes; setOrientation accepts any int without checking it.
	 */
	public static final int VERTICAL_SPLIT = 0;
	public static final int HORIZONTAL_SPLIT = 1;
	
	public static final String LEFT = "left";
	public static final String RIGHT = "right";
	public static final String TOP = "top";
	public static final String BOTTOM = "bottom";

	protected int orientation;
	protected SComponent component1;
	protected SComponent component2;
	protected boolean expandable = true;
	/**
	 * Kept within the closed range 0 to 1 by setDividerLocation, and starts at 0.5.
	 */
	protected double dividerLocation = 0.5;
	protected int dividerSize = 8;

	static Class sSplitPaneClass;


	public SSplitPane()
	{
		this(HORIZONTAL_SPLIT);
	}


	public SSplitPane(int orientation)
	{
		this(orientation, null, null);
	}


	/**
	 * Assigns the slots directly, so no property change fires during construction, unlike with the
	 * setters.
	 */
	public SSplitPane(int orientation, SComponent component1, SComponent component2)
	{
		this.orientation = orientation;
		this.component1 = component1;
		this.component2 = component2;

		// A null child leaves its slot empty, as in the setters.
		if (component1 != null)
			super.add(component1);
		if (component2 != null)
			super.add(component2);
	}


	public Class getUIClass()
	{
		return (sSplitPaneClass == null) ? (sSplitPaneClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SSplitPane")) : sSplitPaneClass;
	}


	public SSplitPane setOrientation(int orientation)
	{
		int oldOrientation = this.orientation;

		this.orientation = orientation;
		firePropertyChange("orientation", oldOrientation, orientation);
		return this;
	}


	public int getOrientation()
	{
		return orientation;
	}


	public SSplitPane setLeftComponent(SComponent leftComponent)
	{
		// super.remove goes past this class's remove override, which only clears slot fields, so
		// the old child is taken out of the container itself.
		if (component1 != null)
			super.remove(component1);

		SComponent oldComponent = component1;
		component1 = leftComponent;
		// The event fires while the new child is already in the slot but not yet added to the
		// container.
		firePropertyChange("leftComponent", oldComponent, leftComponent);

		if (component1 != null)
			super.add(component1);

		return this;
	}

	
	public SComponent getLeftComponent()
	{
		return component1;
	}


	public SSplitPane setRightComponent(SComponent rightComponent)
	{
		if (component2 != null)
			super.remove(component2);

		SComponent oldComponent = component2;
		component2 = rightComponent;
		firePropertyChange("rightComponent", oldComponent, rightComponent);

		if (component2 != null)
			super.add(component2);

		return this;
	}


	public SComponent getRightComponent()
	{
		return component2;
	}


	/**
	 * Uses the same slot as setLeftComponent but fires under topComponent, so setting top after
	 * left replaces the left child.
	 */
	public SSplitPane setTopComponent(SComponent topComponent)
	{
		if (component1 != null)
			super.remove(component1);

		SComponent oldComponent = component1;
		component1 = topComponent;
		firePropertyChange("topComponent", oldComponent, topComponent);

		if (component1 != null)
			super.add(component1);

		return this;
	}


	public SComponent getTopComponent()
	{
		return component1;
	}


	/**
	 * Uses the same slot as setRightComponent, so a bottom child replaces any right child.
	 */
	public SSplitPane setBottomComponent(SComponent bottomComponent)
	{
		if (component2 != null)
			super.remove(component2);

		SComponent oldComponent = component2;
		component2 = bottomComponent;
		firePropertyChange("bottomComponent", oldComponent, bottomComponent);

		if (component2 != null)
			super.add(component2);

		return this;
	}


	public SComponent getBottomComponent()
	{
		return component2;
	}


	public SSplitPane setDividerSize(int dividerSize)
	{
		int oldDividerSize = this.dividerSize;

		this.dividerSize = dividerSize;
		firePropertyChange("dividerSize", oldDividerSize, dividerSize);
		return this;
	}


	public int getDividerSize()
	{
		return dividerSize;
	}


	public boolean isExpandable()
	{
		return expandable;
	}


	public SSplitPane setExpandable(boolean expandable)
	{
		boolean oldExpandable = this.expandable;

		this.expandable = expandable;
		firePropertyChange("expandable", oldExpandable, expandable);
		return this;
	}


	public SSplitPane setDividerLocation(double dividerLocation)
	{
		// The bounds are inclusive: 0 and 1 pass, while 1.2 or -0.1 throw IllegalArgumentException
		// and keep the old value.
		if (dividerLocation < 0 || dividerLocation > 1)
			throw new IllegalArgumentException("Value must be 0>==<1");

		double oldDividerLocation = this.dividerLocation;

		this.dividerLocation = dividerLocation;
		firePropertyChange("dividerLocation", oldDividerLocation, dividerLocation);
		return this;
	}


	public double getDividerLocation()
	{
		return dividerLocation;
	}


	/**
	 * Clears whichever slot holds the component, compared by identity; it fires no event and does
	 * not call super.remove, and a component found in neither slot is ignored.
	 */
	public void remove(SComponent component)
	{
		if (component == component1)
			component1 = null;
		else if (component == component2)
			component2 = null;
	}


	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError for getUIClass.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
