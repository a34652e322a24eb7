package ch.telvaro.kernel.jsp.swinglets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Include HTML sourcecode from a specified file or URL.
 * The HTML sourcecode will be included literally.
 * If the HTML sourcecode is preformatted, set SInclude's
 * property "preformatted" to 'true'.
 * 
 * Example:
 * <pre>
 * 
 * SInclude inc = new SInclude("include/myprg.html");
 * content.add(inc);
 * </pre>
 *
 *
 */
public class SInclude extends SComponent {

    protected String url;
    protected File file;
    protected Class relativeClass;
    protected String path;
    
    /**
     * verbatim copies the source character by character. Otherwise every line ending is replaced
     * by '\n'.
     */
    boolean verbatim = true, preformatted = false;

    static Class uiClass;

    /**
     * Creates an empty include.
     */
    public SInclude() {
    }
    
    /**
     * Creates an include reference for the specified URL relative to the
     * application's real path, but not yet the URL's contents.
     * 
     * @param url the relative URL.
     */
    public SInclude( String url ) 
    {
        // The string is appended to the real path with no separator added, e.g. "/app/" and
        // "include/a.html" give "/app/include/a.html". toString later parses the result with
        // java.net.URL, so it must form a valid URL.
        this.url = getSwingletManager().getRealPath() + url;
    }
    
    /**
     * Creates an include reference for the specified physical file, but
     * not yet the file's contents.
     * 
     * @param file the file to be included.
     */
    public SInclude( File file ) 
    {
        this.file = file;
    }
    
    /**
     * Creates an include reference for the specified URL, but
     * not yet the URL's contents.
     * 
     * @param url the URL to be included.
     */
    public SInclude( URL url ) {
        this.url = url.toExternalForm();
    }
    
    /**
     * Creates an include reference for the specified relative class path 
     * (works only if the class is in the plain class path or inside a .jar file!),
     * but not yet the file's contents.
     * 
     * @param c the base class.
     * @param path the relative path.
     */
    public SInclude( Class c, String path )
    {
        this.relativeClass = c;
        this.path = path;
    }
    
    /**
     * Returns true if source is located in a local file.
     * 
     * @return true if source is located in a local file.
     */
    public boolean isFile()
    {
        return file != null;
    }
    
    /**
     * Returns true if source is located at a remote URL.
     * 
     * @return true if source is located at a remote URL.
     */
    public boolean isURL()
    {
        return url != null;
    }
    
    /**
     * Returns true if source is located at a relative path.
     * Relative class path lookup works only if the source is in the plain class 
     * path or inside a .jar file located in the class path!
     * 
     * @return true if source is located at a relative path.
     */
    public boolean isRelative()
    {
        // Both the class and the path must be set. setRelativeClass and setPath each set only one
        // of them.
        return relativeClass != null && path != null;
    }

    /**
	 * Returns the URL if the source is an URL.
	 * Otherwise the following rules apply: 
	 * For file sources null is returned. For relative class path 
     * lookups null is returned, too.
	 * 
	 * @return the url if source is an url source, null otherwise.
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Sets the URL of this include.
	 * This effectively resets all previously set sources. 
	 *  
	 * @param url the URL of the include
	 */
	public SInclude setUrl(URL url) {
        return setUrl(url.toExternalForm());
	}

	/**
	 * Sets the URL of this include. 
	 * This effectively resets all previously set sources. 
	 *  
	 * @param url the URL of the include
	 */
	public SInclude setUrl(String url) {
		// A URL source clears all other sources, so only isURL can then be true.
		this.url = url;
        this.file = null;
        this.relativeClass = null;
        this.path = null;
        return this;
	}

	/**
	 * Returns the file if the source is a file source.
	 * Otherwise the following rules apply: 
	 * For URL-based sources null is returned. For relative class path 
     * lookups null is returned, too.
	 * 
	 * @return the file if source is a file source, null otherwise.
	 */
	public File getFile() {
		return file;
	}

	/**
	 * Sets the file to include. 
	 * This effectively resets all previously set sources. 
	 *  
	 * @param file the file
	 */
	public SInclude setFile(File file) {
		this.file = file;
        this.url = null;
        this.relativeClass = null;
        this.path = null;
        return this;
	}

	/**
	 * Returns the class used to determine the relative base class path.
	 * Otherwise the following rules apply: 
	 * For URL-based sources null is returned. For file-source null is returned, too.
	 * 
	 * @return the relative class base path if source is a relative class path source, null otherwise.
	 */
	public Class getRelativeClass() {
		return relativeClass;
	}
    
    /**
	 * Sets the base class to obtain the relative path from. 
	 * This resets previously set URL and file sources. 
	 *  
     * @param c the base class.
	 */
	public SInclude setRelativeClass(Class c) {
		// path is kept, so a path set earlier with setPath still applies.
		this.relativeClass = c;
        this.url = null;
        this.file = null;
        return this;
	}

	/**
	 * Returns the relative path of a class for lookups of sourcecode.
	 * Otherwise the following rules apply: 
	 * For URL-based sources null is returned. For file-source null is returned, too.
	 * 
	 * @return the relative class path if source is a relative class path source, null otherwise.
	 */
    public String getRelativePath()
    {
        return path;
    }
    
	/**
	 * Sets the relative path of a class for the lookup of sourcecode. 
	 * This resets previously set URL and file sources. 
	 *  
     * @param path the relative path
	 */
	public SInclude setPath(String path) {
		// relativeClass is kept, so the relative source is complete once both setters have been
		// called, in either order.
		this.path = path;
        this.url = null;
        this.file = null;
        return this;
	}
    
    public SInclude setVerbatim( boolean verbatim )
    {
        this.verbatim = verbatim;
        return this;
    }
    
    public boolean isVerbatim()
    {
        return verbatim;
    }
    
    public SInclude setPreformatted( boolean preformatted )
    {
        this.preformatted = preformatted;
        return this;
    }
    
    public boolean isPreformatted()
    {
        return preformatted;
    }
    
    
    public Class getUIClass()
    {
        return uiClass==null ? (uiClass = classForName("ch.telvaro.kernel.jsp.swinglets.SInclude")) : uiClass;
    }
    
    public String toString()
    {
        BufferedReader in = null;

        try
        {
            // Sources are tried in the order file, URL, relative class path. The first one set
            // wins.
            if( file != null )
            {
                in = new BufferedReader( new FileReader( file ) );
            }
            else
            if( url != null )
            {
                // The stored string is parsed on every call, so a malformed URL ends in the catch
                // below and yields an empty string.
                URL realUrl = new URL( url );
                in = new BufferedReader( new InputStreamReader( realUrl.openStream() ) );
            }
            else
            if( relativeClass != null && path != null )
            {
                in = new BufferedReader( new InputStreamReader( relativeClass.getResourceAsStream( path ) ) );
            }
            else
            {
                // With no source set, the include renders as an empty string.
                return "";
            }
            
            // The source is read again on every call. Nothing is cached.
            StringBuffer srcBuf = new StringBuffer( 1024 );
            if( verbatim )
            {
                int i;
                while( ( i = in.read() ) != -1 )
                {
                    // Keeps the original line endings, including a missing final newline.
                    srcBuf.append( (char)i );
                }
            }
            else
            {
                String s;
                while( ( s = in.readLine() ) != null )
                {
                    // readLine strips "\r\n", "\r" or "\n", and each line gets a single '\n', e.g.
                    // "a\r\nb" becomes "a\nb\n".
                    srcBuf.append( s ).append( '\n' );
                }
            }
            
            return srcBuf.toString();
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
            // Any failure, including a resource that getResourceAsStream cannot find (null
            // stream), is logged and rendered as an empty string rather than thrown.
            return "";
        }
        finally
        {
            try
            {
                // Closing in finally releases the stream after a failed read too. Errors on close
                // are only logged.
                if( in != null ) in.close();
            }
            catch( Exception ex2 )
            {
                ex2.printStackTrace();
            }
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
