/*
 * Wraps a backing AWT image that is either a blank RGB buffer of a given size or a picture loaded
 * from a URL and redrawn into such a buffer. getImage does the loading: it lazily creates one
 * hidden component and MediaTracker shared by every instance, waits up to ten seconds and records
 * size and load status. The image is encoded as GIF bytes on demand and cached until flush; paint
 * writes those bytes to a stream or draws the image onto a Graphics. Names come from a static
 * counter and drive hashCode and equals.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * use this class instead of the AWT Image; it can be painted to any component.
 *
 */
public class SImage extends Image
{
    /**
     * getImage rejects a width or height below 1 with IllegalArgumentException.
     */
    public SImage( int width, int height )
    {
        image = getImage( null, width, height );
    }

    public SImage( String url ) throws MalformedURLException
    {
        this( new URL( url ) );
    }

    /**
     * The first getImage call loads the picture and sets width and height from it; the second call
     * reads those fields to create a buffer of the same size, so the calls must stay in this
     * order. A 40x20 picture yields a 40x20 buffer.
     */
    public SImage( URL url )
    {
        Image tmpImage = getImage( url, 0, 0 );
        image = getImage( null, width, height );
        image.getGraphics().drawImage( tmpImage, 0, 0, imageObserver );
    }

    /**
     * The name is assigned on first call, not at construction: with COUNTER at 0 it becomes
     * "SImage0" and the next image asked for its name gets "SImage1".
     */
    public String getName()
    {
        if( name == null )
        {
            name = "SImage" + COUNTER++;
        }
        return name;
    }

    public int getWidth()
    {
        return getWidth( null );
    }

    public int getWidth( ImageObserver observer )
    {
        return width;
    }

    public int getHeight()
    {
        return getHeight( null );
    }

    public int getHeight( ImageObserver observer )
    {
        return height;
    }

    public ImageProducer getSource()
    {
        return image.getSource();
    }

    public Graphics getGraphics()
    {
        return image.getGraphics();
    }

    public Object getProperty( String name, ImageObserver observer )
    {
        return null;
    }

    /**
     * Only the cached GIF bytes are dropped; the backing image stays, and the next getBytes
     * encodes it again.
     */
    public void flush()
    {
        byteArray = null;
    }

    public byte[] getBytes()
    {
        if( byteArray == null ) loadByteArray();
        return byteArray;
    }

    /**
     * Objects that are neither an OutputStream nor a Graphics are ignored.
     */
    public void paint( Object o ) throws IOException
    {
        if( o instanceof OutputStream )
        {
            if( byteArray == null ) loadByteArray();
            ( (OutputStream) o ).write( byteArray );
        }
        else
        if( o instanceof Graphics )
        {
            ( (Graphics) o ).drawImage( this, 0, 0, imageObserver );
        }
    }

    public int hashCode()
    {
        return getName().hashCode();
    }

    public String toString()
    {
        // The GIF bytes are turned into characters with the platform default charset.
        loadByteArray();
        return new String( byteArray );
    }

    public boolean equals( Object o )
    {
        if( o == null )
        {
            return false;
        }
        else
        if( this == o )
        {
            return true;
        }
        else
        if( o instanceof SImage && ( (SImage) o ).getName() == getName() && o.getClass().equals( getClass() ) )
        {
            return true;
        }
        return false;
    }

    protected Image getImage( URL url, int w, int h ) throws IllegalArgumentException
    {
        if( component == null )
        {
            component = new ImageComponent( this );
            tracker = new MediaTracker( component );

            System.out.println( "it's not a good idea to open a frame in the context of a servlet" );
        }
        Image tmpImage = null;
        if( url == null )
        {
            if( w < 1 || h < 1 )
            {
                throw new IllegalArgumentException( "Illegal image size " + w + "," + h );
            }
            tmpImage = new java.awt.image.BufferedImage( w, h, java.awt.image.BufferedImage.TYPE_INT_RGB );
            width = w;
            height = h;
        }
        else
        {
            tmpImage = Toolkit.getDefaultToolkit().getImage( url );
        }
        // Each load uses tracker ID 0 and is removed afterwards, so the shared tracker only ever
        // waits for the current image.
        tracker.addImage( tmpImage, 0 );
        try
        {
            tracker.waitForID( 0, 10000 );
        }
        catch( InterruptedException ie )
        {
            throw new IllegalArgumentException( "INTERRUPTED while loading Image " + url.toExternalForm() );
        }
        loadStatus = tracker.statusID( 0, false );
        tracker.removeImage( tmpImage, 0 );

        // For a URL the size is known only after loading; a failed or timed-out load reports a
        // size below 1 and is turned into an exception.
        if( url != null )
        {
            width = tmpImage.getWidth( imageObserver );
            height = tmpImage.getHeight( imageObserver );
            if( width < 1 || height < 1 )
            {
                throw new IllegalArgumentException( "Cannot load image " + url.toExternalForm() );
            }
        }
        return tmpImage;
    }

    protected static int COUNTER = 0;

    protected String name;

    protected int width, height;

    /** backing image */
    protected Image image;

    transient int loadStatus = 0;

    protected ImageObserver imageObserver;

    protected static Component component;

    protected static MediaTracker tracker;

    protected byte[] byteArray;

    protected void loadByteArray()
    {
        if( byteArray != null ) return;
        try
        {
            GIFEncoder encoder = new GIFEncoder( image );
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            encoder.write( baos );
            baos.close();
            byteArray = baos.toByteArray();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

}
