/*
 * Describes a script block: its content type, inline script, fallback content, external URL and
 * deferred flag. The setters only store the value and return this for chaining; unlike the
 * component classes, they fire no property change events.
 */
package ch.telvaro.kernel.jsp.swinglets;

public class SScript 
{
	/**
	 * Content type strings for the constructor and setContentType; any other string is accepted as
	 * well.
	 */
	public static final String JAVASCRIPT = "text/JavaScript";
	public static final String VBSCRIPT = "text/VBScript";
	public static final String TCLSCRIPT = "text/TCL";
	public static final String WMLSCRIPT = "text/WML";

	protected String contentType;
	protected Object script;
	protected Object noScript;
	protected String url;
	protected boolean deferred;


	public SScript(String contentType)
	{
		this.contentType = contentType;
	}


	public String getContentType()
	{
		return contentType;
	}


	public SScript setContentType(String contentType)
	{
		this.contentType = contentType;
		return this;
	}


	public Object getScript()
	{
		return script;
	}

	
	public SScript setScript(Object script)
	{
		this.script = script;
		return this;
	}


	public Object getNoScript()
	{
		return noScript;
	}

	
	public SScript setNoScript(Object noScript)
	{
		this.noScript = noScript;
		return this;
	}


	public String getUrl()
	{
		return url;
	}


	public SScript setUrl(String url)
	{
		this.url = url;
		return this;
	}


	public boolean isDeferred()
	{
		return deferred;
	}


	public SScript setDeferred(boolean deferred)
	{
		this.deferred = deferred;
		return this;
	}
}
