package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.event.FormEvent;

import java.awt.AWTEvent;
import java.awt.event.WindowListener;

/**
 * Represents an internal frame, which is placed on SDesktopPane.
 * SInternalFrame is the primary container for frames inside of a SDesktopPane and
 * will be used as the basic internal frame type for a SDesktopPane.
 * Unlike a SFrame an SInternalFrame must be added to a SDesktopPane.
 * 
 *
 */
public class SInternalFrame extends SContainer 
{
	// mask properties of JInternalFrame
    protected boolean closeable = true, closed;
    /**
     * Defaults: closeable, iconizable and maximizable start true. resizable, closed, iconized and
     * maximized start false.
     */
    protected boolean resizable;
    protected boolean iconizable = true, iconized;
    protected boolean maximizable = true, maximized;

	// properties holding component objects
    protected SIcon frameIcon;
    protected String title;
    protected String desktopTitle;
	protected SIcon desktopIcon;

	static Class uiClass;

	/**
	 * Returns the baseclass of the corresponding UI factory.
	 * 
	 * @return the baseclass of the corresponding UI factory
	 */
	public Class getUIClass()
	{
		// The UI class is resolved by name once and cached in a static field.
		return uiClass==null ? (uiClass = classForName("ch.telvaro.kernel.jsp.swinglets.SInternalFrame")) : uiClass;
	}

	/**
	 * Makes the frame closeable/non-closeable. By default a frame is 
	 * closeable. if the frame is closeable this property is set to true, 
     * otherwise to false.
	 * 
	 * @param b true to make this component closeable
	 */
	public SInternalFrame setCloseable( boolean b )
	{
        boolean oldCloseable = closeable;
        closeable = b;
        firePropertyChange( "closeable", oldCloseable, b );
		return this;
	}

	/**
	 * Returns true if this frame is closeable, false otherwise.
	 * 
	 * @return true if this frame is closeable.
	 */
	public boolean isCloseable()
	{
		return closeable;
	}
	
	/**
	 * Returns true if this frame is closed, false otherwise.
	 * 
	 * @return true if this frame is closed.
	 */
	public boolean isClosed()
	{
		return closed;
	}

	/**
     * Sets a frame to closed/not closed.
     *
	 * @param b true if this frame is to be closed, false otherwise.
	 */
	public SInternalFrame setClosed(boolean b)
	{
        boolean oldClosed = closed;
        closed = b;
        // Only records the flag and fires the change. Visibility is not altered here.
        firePropertyChange( "closed", oldClosed, b );
        return this;
	}

	/**
	 * Makes the frame resizable/non-resizeable. 
	 * By default a frame is non-resizable. If the frame is resizable this 
     * property is set to true, otherwise to false.
	 * 
	 * @param b true to make this component resizeable
	 */
	public SInternalFrame setResizable( boolean b )
	{
        boolean oldResizable = resizable;
        resizable = b;
        firePropertyChange( "resizable", oldResizable, b );
		return this;
	}

	/**
	 * Returns true if this frame is resizable, false otherwise.
	 * A maximized frame is never resizable.
	 * 
	 * @return true if this frame is resizable.
	 */
	public boolean isResizable()
	{
		// The maximized state overrides the stored flag. The resizable value is kept and applies
		// again once maximized is cleared.
		return maximized ? false : resizable;
	}

	/**
	 * Makes the frame iconizable/non-iconizeable.
	 * By default a frame is iconizable. if the frame is iconizable this property is set to true, 
     * otherwise to false.
	 * 
	 * @param b true to make this component iconizable
	 */
	public SInternalFrame setIconizable( boolean b )
	{
        boolean oldIconizable = iconizable;
        iconizable = b;
        firePropertyChange( "iconizable", oldIconizable, b );
		return this;
	}

	/**
	 * Returns true if this frame is iconizable, false otherwise.
	 * 
	 * @return true if this frame is iconizable.
	 */
	public boolean isIconizable()
	{
		return iconizable;
	}

	/**
	 * Returns true if this frame is iconized, false otherwise.
	 * 
	 * @return true if this frame is iconized.
	 */
	public boolean isIconized()
	{
		return iconized;
	}

    /**
     * Subsequent calls to isIconized will return the given state.
     * 
     * @param b
     */
     public SInternalFrame setIconized( boolean b )
    {
        boolean oldIconized = iconized;
        iconized = b;
        // Records the state and notifies listeners. Nothing else changes here, e.g. maximized
        // stays as it was.
        firePropertyChange( "iconized", oldIconized, b );
        return this;
    }

	/**
	 * Makes the frame maximizable/non-maximizeable. 
     * By default, a frame is maximizable.
     * If the frame is maximizable this property is set to true, otherwise to false.
	 * 
	 * @param b true to make this component maximizable
	 */
	public SInternalFrame setMaximizable(boolean b)
	{
        boolean oldMaximizable = maximizable;
        maximizable = b;
        firePropertyChange( "maximizable", oldMaximizable, b );
		return this;
	}

	/**
	 * Returns true if this frame is maximizable, false otherwise.
	 * 
	 * @return true if this frame is maximizable.
	 */
	public boolean isMaximizable()
	{
		return maximizable;
	}

	/**
	 * Returns true if this frame is maximized, false otherwise.
	 * 
	 * @return true if this frame is maximized.
	 */
	public boolean isMaximized()
	{
		return maximized;
	}

    /**
     * Subsequent calls to isMaximized will return the given state.
     * 
     * @param b
     */
	public SInternalFrame setMaximized( boolean b )
    {
        boolean oldMaximized = maximized;
        maximized = b;
        // Does not touch iconized, so a frame may report being both iconized and maximized.
        firePropertyChange( "maximized", oldMaximized, b );
        return this;
    }
    

	/**
	 * Sets the frame icon, displayed in the frame's title bar.
	 * 
	 * @param icon the frame's title icon
	 */
	public SInternalFrame setFrameIcon(SIcon icon)
	{
        SIcon oldFrameIcon = frameIcon;
        frameIcon = icon;
        firePropertyChange( "frameIcon", oldFrameIcon, icon );
		return this;
	}

	/**
	 * Returns the frame icon or null if no frame icon has been assigned.
	 * 
	 * @return the frame's title icon
	 */
	public SIcon getFrameIcon()
	{
		return this.frameIcon;
	}

	/**
	 * Sets the frame title, displayed in the frames title bar.
	 * 
	 * @param title the frame title
	 */
	public SInternalFrame setTitle( String title )
	{
        String oldTitle = this.title;
		this.title = title;
        firePropertyChange( "title", oldTitle, title );
		return this;
	}

	/**
	 * Returns the frame title or null if no frame title has been assigned.
	 * 
	 * @return the frame title
	 */
	public String getTitle()
	{
		return this.title;
	}

	/**
     * Sets the frame icon, displayed as "desktop icon" when the frame is minimized.
     * @param icon the desktop icon
	 */
	public SInternalFrame setDesktopIcon(SIcon icon)
	{
        SIcon oldDesktopIcon = desktopIcon;
        desktopIcon = icon;
        firePropertyChange( "desktopIcon", oldDesktopIcon, icon );
		return this;
	}

	/**
     * Returns the desktop icon.
	 * 
	 */
	public SIcon getDesktopIcon()
	{
		return this.desktopIcon;
	}

	/**
     * Returns the desktop title.
	 * 
     * @return desktop title
	 */
	public String getDesktopTitle()
	{
		return this.desktopTitle;
	}

	/**
	 * Sets the frame's desktop title.
	 * 
	 * @param title the frame desktop title
	 */
	public SInternalFrame setDesktopTitle(String title)
	{
        String oldDesktopTitle = desktopTitle;
        desktopTitle = title;
        firePropertyChange( "desktopTitle", oldDesktopTitle, title );
		return this;
	}

	protected void processEvent( AWTEvent event ) 
	{
		if( event instanceof FormEvent )
		{
			// The button that caused the event is named by the _BUTTON parameter. Unknown or
			// missing values are ignored.
			String type = ((FormEvent)event).getParameter( "_BUTTON" );
			if( "FRAMEMIN".equals( type ) )
			{
				// Minimize sets iconized, and FRAMEDSK below clears it again.
				setIconized( true );
			}
			else
			if( "FRAMEMAX".equals( type ) )
			{
				setMaximized( true );
			}
			else
			if( "FRAMERES".equals( type ) )
			{
				// Restore only clears maximized. iconized is left as it is.
				setMaximized( false );
			}
			else
			if( "FRAMEDSK".equals( type ) )
			{
				setIconized( false );
			}
			else
			if( "FRAMECLO".equals( type ) )
			{
				// Close hides the frame. The closed property is not set here.
				setVisible( false );
			}
		}
	}

    /**
     * Adds the specified window listener to receive window events from this frame.
     *
     * @param l the window listener
     */
    public synchronized SInternalFrame addWindowListener( WindowListener l )
    {
    	// Listeners are handed to the UI object. This frame keeps no list of its own.
    	getUI().addListener( l );
		return this;
    }

	/**
	 * Removes the specified window listener.
	 */
    public synchronized SInternalFrame removeWindowListener( WindowListener l )
    {
    	getUI().removeListener( l );
		return this;
    }

	static Class classForName( String name )
	{
		try
		{
			return Class.forName( name );			
		}
		catch( ClassNotFoundException e )
		{
			// The checked exception becomes an Error, so getUIClass needs no throws clause.
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}

}
