package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.event.FormEvent;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.io.Serializable;

/**
 * A label that displays text and/or an icon.
 *
 */
public class SLabel extends SComponent implements Serializable
{
	protected String text, anchor;
	protected SIcon icon;
	protected SLink link;
	/**
	 * Default alignment value. setTextAlignment accepts the SConstants values listed there.
	 */
	protected int textAlignment = 32;
	protected boolean rootLabel = false;

	static Class uiClass;

	/**
	 * An SLabel usually uses an SIcon constructed from an image file
	 * and an SLink for link ActionEvent handling
	 */
	public SLabel( SIcon icon, String text, SLink link )
	{
		// Null arguments are skipped, so no property change is fired for them and those fields
		// stay null.
		if( text != null ) setText( text );
		if( icon != null ) setIcon( icon );
		if( link != null ) setLink( link );
	}

	/**
	 * An SLabel usually uses an SIcon constructed from an image file
	 * and an SLink for link ActionEvent handling
	 */
	public SLabel( SIcon icon, String text )
	{
		this( icon, text, null );
	}

	/**
	 * An SLabel usually uses an SIcon constructed from an image file
	 * and an SLink for link ActionEvent handling
	 */
	public SLabel( String text, SLink link )
	{
		this( null, text, link );
	}

	/**
	 * An SLabel usually uses an SIcon constructed from an image file
	 * and an SLink for link ActionEvent handling
	 */
	public SLabel( String text )
	{
		this( null, text, null );
	}

	/**
	 * An SLabel usually uses an SIcon constructed from an image file
	 * and an SLink for link ActionEvent handling
	 */
	public SLabel( SIcon icon )
	{
		this( icon, null, null );
	}

	/**
	 * An SLabel usually uses an SIcon constructed from an image file
	 * and an SLink for link ActionEvent handling
	 */
	public SLabel( SIcon icon, SLink link )
	{
		this( icon, null, link );
	}

	/**
	 * An SLabel usually uses an SIcon constructed from an image file
	 * and an SLink for link ActionEvent handling
	 */
	public SLabel()
	{
		// Empty text rather than null, so getText on a default label returns "".
		this( null, "", null );
	}

	public Class getUIClass()
	{
		// The UI class is resolved once and cached in a static field shared by all labels.
		return uiClass==null ? (uiClass = classForName("ch.telvaro.kernel.jsp.swinglets.SLabel")) : uiClass;
	}

	/** marks this label as a root label */
	public void setRootLabel()
	{
		// The flag changes only here and in unsetRootLabel, and no property change is fired.
		rootLabel = true;
	}

	/** marks this label as not being a root label */
	public void unsetRootLabel()
	{
		rootLabel = false;
	}

	/**
	 * Returns true if the root label flag has been set.
	 *
	 * @return true if the root label flag has been set.
	 */
	public boolean isRootLabel()
	{
		return rootLabel;
	}

	/**
	 * Returns the label's text.
	 *
	 * @return the label's text.
	 */
	public String getText()
	{
		return text;
	}

	/**
	 * Sets the label's text.
	 *
	 * @param text the label's text.
	 */
	public SLabel setText( String text )
	{
        String oldValue = this.text;
		this.text = text;
        firePropertyChange( "text", oldValue, text );
		return this;
	}

	public String getAnchor()
	{
		return anchor;
	}

	public SLabel setAnchor( String anchor )
	{
        String oldValue = this.anchor;
		this.anchor = anchor;
        firePropertyChange("anchor", oldValue, anchor);
        return this;
	}

	public SIcon getIcon()
	{
		return icon;
	}

	public SLabel setIcon( SIcon icon )
	{
        SIcon oldValue = this.icon;
		this.icon = icon;
        firePropertyChange("icon", oldValue, icon);
        return this;
	}

	public SLabel setLink( SLink link )
	{
        SLink oldValue = this.link;
		this.link = link;
        firePropertyChange("link", oldValue, link);
        return this;
	}

	public int getTextAlignment()
	{
		return textAlignment;
	}

	/**
	 * Sets the text and icon alignment. Values are defined SConstants:
	 * TEXT_RIGHT, TEXT_LEFT, TEXT_CENTER, TEXT_CENTERED_ON_ICON, ICON_FIRST, TEXT_FIRST.
	 */
	public SComponent setTextAlignment( int alignment )
	{
        // Returns SComponent, so a chained call after it sees only SComponent methods.
        int oldValue = this.textAlignment;
        textAlignment = alignment;
        firePropertyChange( "textAlignment", oldValue, alignment );
        return this;
	}

	/**
	 * Returns the link of this label.
	 */
	public SLink getLink()
	{
		return link;
	}

	protected void processEvent( AWTEvent event )
	{
		if( event instanceof FormEvent )
		{
			// Every form event on the label becomes an ACTION_PERFORMED event with a null command.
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
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}

}
