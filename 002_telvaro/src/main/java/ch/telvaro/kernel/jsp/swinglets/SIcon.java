package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.event.FormEvent;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * An SIcon is an icon displayed in an HTML page. An SIcon can be hyperlinked.
 * An SIcon may contain more than one SArea objects, which are defining the link's
 * hotspots.
 * 
 * <p>
 * The following example displays an icon in an HTML page taken from the document root
 * of the web server:
 * </p>
 * <pre>
 *
 *
 *      new SIcon("myImage.gif");
 *
 *
 * </pre>
 * 
 * @see SArea
 *
 */
public class SIcon extends SComponent implements Serializable
{
	/**
	 * url is derived from file on demand and cached. setFile clears it so the next getUrl rebuilds
	 * it from the new file.
	 */
	protected String imageName, file, url;
	protected SLink link;
	/**
	 * Created lazily on the first addArea or getAreas call. Null means no area was ever added.
	 */
	protected Vector areas;
	protected SIcon rolloverIcon;
    /**
     * Each element is an Object[2] holding {target, rollover}. The field stays null until the
     * first addRolloverTarget call.
     */
    protected Vector targetPairs;
	
	static Class uiClass;
	
	/**
	 * Creates an empty SIcon.
	 */
	public SIcon() 
	{
	}

	/**
	 * Creates an SIcon that shows an SImage instance.
	 * 
	 * @param image the image to be shown in the icon.
	 * 
	 * @see SImage
	 */
	public SIcon( SImage image )
	{
		// The URL points at the image manager with the image name as the query value, e.g. base +
		// "/?" + SConstants.IMAGE_NAME + "=SImage3". The image is registered under that same name
		// so the request finds it.
		this.url=ImageManager.getManager().getUrl().toExternalForm()+"/?"+SConstants.IMAGE_NAME+"="+image.getName();
		setSize( image.getWidth(), image.getHeight() );
		ImageManager.getManager().put( image.getName(), image );
		this.imageName = image.getName();
	}
	
	/**
	 * Creates an SIcon instance that displays an image at the specified dimension.
	 * 
	 * @param image the image to be shown in the icon.
	 * @param width width in pixels
	 * @param height height in pixels
	 * 
	 * @see SImage
	 */
	public SIcon( SImage image, int width, int height )
	{
		// the image is registered under the name of this icon
		this.url=ImageManager.getManager().getUrl().toExternalForm()+"/?"+SConstants.IMAGE_NAME+"="+getName();
		// Uses the given size, not the image's own size.
		setSize( width, height );
		ImageManager.getManager().put( getName(), image );
		this.imageName = getName();
	}
	
	/**
	 * Creates an icon displaying an image located at file.
	 * 
	 * @param file the URL to the image.
	 * 
	 */
	public SIcon( String file )
	{
		// Delegates with no link.
		this( file, (SLink)null );
	}

	/**
	 * Creates an SIcon displaying an image located at file and assigns 
	 * the given SLink to the icon.
	 * 
	 * @param file the URL to the file to be displayed.
	 * @param link the SLink to follow when the icon is clicked on.
	 * 
	 */
	public SIcon( String file, SLink link )
	{
		setFile( file );
		setLink( link );
	}

	/**
	 * Creates an SIcon displaying an image located at file. 
	 * The icon will be of size width x height.
	 * 
	 * @param file
	 * @param width width in pixels
	 * @param height height in pixels
	 * 
	 */
	public SIcon( String file, int width, int height )
	{
		this( file, width, height, null );
	}

	/**
	 * Creates an SIcon displaying an image located at file. 
	 * The icon will be of size width x height.
	 * The SLink link will be assigned to the icon.
	 *  
	 * @param file
	 * @param width width in pixels
	 * @param height height in pixels
	 * @param link the SLink to follow when the icon is clicked on
	 * 
	 */
	public SIcon( String file, int width, int height, SLink link )
	{
		setFile( file );
		setSize( width, height );
		// Assigned directly, unlike in the (String, SLink) constructor, so no "link" property
		// change is fired here.
		this.link = link;
	}


	public Class getUIClass()
	{
		// The class is resolved once by name and cached in a static field shared by all SIcon
		// instances.
		return uiClass==null ? (uiClass = classForName("ch.telvaro.kernel.jsp.swinglets.SIcon")) : uiClass;
	}
	
	/**
	 * Returns the URL of this icon.
	 * If the url has not yet been set, it assembles the url from the image file
	 * and the SwingletManager's image path.
	 *
	 * @return the URL of the icon image
	 */
	public String getUrl()
	{
		// Built only when a file is set and no URL is cached. The image path is prefixed with no
		// separator added, e.g. path "img/" and file "a.gif" give "img/a.gif".
		if( file!=null && url==null ) url = getSwingletManager().getImagePath()+file;
		return url;
	}

    /**
     * Sets this SIcon to an image at the given location.
     *
     * @param url an absolute URL location
     * @return this SIcon
     */
    public SIcon setUrl( String url )
    {
        // remove image if set
        imageName = null;
        // Clearing imageName detaches the icon from any image registered with ImageManager. The
        // file field is left as it is.
        String oldValue = this.url;
        this.url = url;
        firePropertyChange( "url", oldValue, url );
        return this;
    }

    /**
	 * Gets the source file of this SIcon.
	 *
	 * @return the source file of the icon image
	 */
	public String getFile()
	{
		return file;
	}

	/**
	 * Sets the URL to file.
	 * 
	 * @param file the file name of the icon image
	 * 
	 */
	public SIcon setFile( String file )
	{
		// Dropping the cached URL makes the next getUrl rebuild it from the new file.
		this.url = null;
        // remove image if set
        imageName = null;
		String oldValue = this.file;
		this.file = file;
		firePropertyChange( "file", oldValue, file );
		return this;
	}

	/**
	 * Returns the file name without the path of the file name.
	 * E.g. for 'images/button1.gif' returns 'button1'.
	 * Returns null if no file name exists.
	 * 
	 * @return file name
	 */
	public String getFileName()
	{
		if( url != null )
		{
			int slash = url.lastIndexOf( '/' );
			if( slash < 0 ) slash = 0;
			int dot = url.lastIndexOf( '.' );
			if( dot <= slash )
				return url.substring( slash+1 );
			else
				return url.substring( slash+1, dot );
		}
		else
		{
			return null;
		}
	}

	/**
	 * Sets the displayed image to the image passed in with image.
	 *
	 * @param image the image to display
	 */
	public SIcon setImage( SImage image )
	{
		setSize( image.getWidth(), image.getHeight() );
		// Unregisters the image previously shown by this icon before the new one is registered.
		if( imageName != null ) ImageManager.getManager().put( imageName, null );
		ImageManager.getManager().put( image.getName(), image );
		imageName = image.getName();
		String u = ImageManager.getManager().getUrl().toExternalForm()+"/?"+SConstants.IMAGE_NAME+"="+image.getName();
        // Arguments are evaluated left to right, so the old url is passed before the assignment
        // stores the new one.
        firePropertyChange( "url", url, url=u );
		return this;
	}

	/**
	 * Sets an SLink for this SIcon, which is followed when the icon is clicked on.
	 * 
	 * @param link the SLink to follow when the icon is clicked on
	 */
	public SIcon setLink( SLink link )
	{
		SLink oldLink = this.link;
		this.link = link;
		firePropertyChange( "link", oldLink, link );
		return this;
	}

	public SLink getLink()
	{
		return link;
	}

	public SIcon getRolloverIcon()
	{
		return rolloverIcon;
	}

	public SIcon setRolloverIcon( SIcon icon )
	{
		SIcon oldValue = this.rolloverIcon;
		this.rolloverIcon = icon;
		firePropertyChange( "rolloverIcon", oldValue, icon );
		return this;
	}
    
    /**
     * Returns a Vector with pairs (Object[]) of target/rollover icons.
     * If no RolloverTargets are defined null is returned.
     * 
     * @return the target/rollover icons
     */
    public Vector getRolloverTargetPairs()
    {
        return targetPairs;
    }

	/**
     * Adds a rollover target image to the icon.
     * The pair is stored and can be read with getRolloverTargetPairs().
	 * 
     * @param target image to be replaced on rollover
     * @param rollover image to replace on rollover
	 */
	public SIcon addRolloverTarget( SIcon target, SIcon rollover )
	{
        if(targetPairs==null) targetPairs = new Vector();
        // Duplicates are not checked, so adding the same pair twice stores it twice.
        targetPairs.addElement( new Object[]{ target, rollover } );
		return this;
	}

	/**
	 * Adds an SArea to the icon and defines a hotspot on the hyper-linked icon.
	 * 
	 * @param area defining a hotspot on the icon
	 */
	public void addArea( SArea area )
	{
		// Areas keep insertion order, and the same area may be added more than once.
		if( areas==null ) areas=new Vector();
		areas.addElement( area );
	}

	/**
	 * Removes an SArea from the icon.
	 * 
	 * @param area the area to be removed from this icon
	 */
	public void removeArea( SArea area )
	{
		if( areas==null ) return;
		// Removes only the first occurrence. It does nothing if the area was never added.
		areas.removeElement( area );
	}

	/**
	 * Returns the number of SArea objects.
	 * 
	 * @return the number of areas
	 */
	public int getAreaCount()
	{
		if( areas==null ) return 0;
		return areas.size();
	}

	/**
	 * Returns an enumeration of the SAreas 
	 * of this SIcon instance.
	 * 
	 * @return enumeration of the areas added
	 */
	public Enumeration getAreas()
	{
		// Creates the vector so callers always get an enumeration, which is empty when no area was
		// added.
		if( areas==null ) areas = new Vector();
		return areas.elements();
	}

	/**
	 * Removes all SArea objects added to the icon.
	 * 
	 */
	public void removeAllAreas()
	{
		if( areas==null ) return;
		areas.removeAllElements();
	}

	/**
	 * Returns the SImage instance for this icon.
	 * 
	 * @return the SImage instance
	 * 
	 * @see SImage
	 */
	public SImage getImage()
	{
	    // Images are looked up under imageName first, then under this component's name.
	    SImage i = imageName!=null ? ImageManager.getManager().get( imageName ) : null;
	    if( i==null ) i = ImageManager.getManager().get( getName() );
        if( i==null )
        {
            try
            {
                // On a miss the image is loaded from the image path plus url and cached. If
                // loading fails, the trace is printed and null is returned.
                i = new SImage( getSwingletManager().getImagePath()+url );
                ImageManager.getManager().put( getName(), i );
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
        }
        return i;
	}


	protected void processEvent( AWTEvent event )
	{
		if( event instanceof FormEvent )
		{
			// Any form event on the icon is turned into an ACTION_PERFORMED event with a null
			// command.
			processActionEvent( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, null ) );
		}
		else
		{
			super.processEvent( event );
		}
	}

	static Class classForName( String name )
	{
		try
		{
			return Class.forName( name );
		}
		catch( ClassNotFoundException e )
		{
			// Turns the checked exception into an Error so getUIClass needs no throws clause.
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
