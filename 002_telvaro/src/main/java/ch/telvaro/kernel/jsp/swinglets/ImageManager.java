/*
 * Process-wide registry of named SImage objects, reached through getManager, which hands out a
 * 30x30 placeholder for null or unknown names and serves ImageServlet.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.net.URL;
import java.util.Hashtable;

public class ImageManager 
{
    public ImageManager() 
    {
        try 
        {
            if (BROKEN_IMAGE==null)
                BROKEN_IMAGE = new SImage(30,30);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
    public static ImageManager getManager()
    {
        return imageManager;
    }
    
    
    /**
     * A null image removes the entry, so put(name, null) unregisters a name.
     */
    public void put(String name,SImage image)
    {
        if (image == null)
        {
            images.remove(name);
        }
        else
        {
            images.put(name,image);
        }
    }
    
    /**
     * Falls back to the placeholder instead of returning null when the name is missing or
     * unregistered.
     */
    public SImage get(String name)
    {
        if (name == null)
        {
            return BROKEN_IMAGE;
        }
        
        SImage image = (SImage)images.get(name);
        if (image == null)
        {
            image = BROKEN_IMAGE;
        }
        return image;
        
    }
    
    
    public URL getUrl()
    {
        return url;
    }
    
    public void setUrl(URL url)
    {
        this.url = url;
    }
    
    
    private static ImageManager imageManager = new ImageManager();
    private Hashtable images = new Hashtable();
    private URL url;
    private SImage BROKEN_IMAGE;
}
