/*
 * Serves configuration values from an XML document that EnvironmentFactory passes in as the
 * configuration.xml resource stream. The constructor reads the whole stream once into a DOM by
 * running an identity Transformer from a SAXSource into a DOMResult. Each getter then converts the
 * ";"-separated key with getImplSep, selects one node with XPathAPI and reads the value of its
 * first child. A key with no matching node raises NameNotFoundException. XPath and parse errors
 * become RuntimeException.
 */
package ch.telvaro.common.applicationservice;

import java.io.InputStream;
import java.util.Properties;

import javax.naming.Context;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.sax.SAXSource;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class XMLEnvServiceImp extends EnvironmentServiceImp
{

	/**
	 * Joins key parts for the XPath expression, so "ejb;server;url" is queried as
	 * "ejb.server.url".
	 */
	protected final static String IMPL_SEP = ".";

 	/**
 	 * The stream the DOM is read from; the constructor consumes it during the transform.
 	 */
 	protected InputStream _inputStream;

	/** document model of .xml file */
	protected Document _doc;
	
	/**
	 * XMLEnvServiceImp - the implementation
	 * @param inputStream - the xml file inputstream
	 */
	public XMLEnvServiceImp(InputStream inputStream)
	{
		_inputStream = inputStream;

		try
		{
			//get DOM
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);

			DocumentBuilder db = dbf.newDocumentBuilder();
			// An empty document is created first so that the DOMResult writes the parsed nodes
			// into this instance, which every getter queries later.
			_doc = db.newDocument();

			// create transformer
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = factory.newTransformer();
			Properties props = new Properties();
			props.setProperty(OutputKeys.ENCODING, "ISO-8859-1");
			transformer.setOutputProperties(props);

			// get file
			SAXSource source = new SAXSource(new InputSource(inputStream));

			// Identity transform: the SAX input is parsed and copied node for node into _doc; if
			// it fails, the constructor throws and no instance is created.
			transformer.transform(source, new DOMResult(_doc));
		}
		catch (ParserConfigurationException e)
		{
			// Each of the three checked exceptions is wrapped in a RuntimeException carrying its
			// class name, so EnvironmentFactory sees an unchecked failure.
			throw new RuntimeException(e.getClass().getName() + ": " + e.getMessage());
		}
		catch (TransformerConfigurationException e)
		{
			throw new RuntimeException(e.getClass().getName() + ": " + e.getMessage());
		}
		catch (TransformerException e)
		{
			throw new RuntimeException(e.getClass().getName() + ": " + e.getMessage());
		}
	}

	/**
	* getValueString : - gets the value to the entryName
	* @param entryName - the entry name
	* @return      - value of entryName as String
	*/
	public String getValueString(String entryName) throws NameNotFoundException
	{

		Element element = null;

		try
		{
			String localEntryName = transformSep2LocalSep(entryName);
			// selectSingleNode returns the first match in document order or null, and the cast
			// expects that match to be an element.
			element = (Element) XPathAPI.selectSingleNode(_doc, localEntryName);
			if (element == null)
			{
				// Thrown inside the try block but not caught by the TransformerException handler,
				// so it reaches the caller; the message shows the ";" form of the key.
				throw new NameNotFoundException("entry /" + entryName + "/ not found");
			}
		}
		catch (TransformerException e)
		{
			throw new RuntimeException(e.getClass().getName() + ": " + e.getMessage());
		}

		String nodeValue = element.getFirstChild().getNodeValue();
		return nodeValue;
	}

	/**
	* getValueInteger : - gets the value to the entryName - convered to int
	* @param entryName - the entry name
	* @return      - value of entryName as int
	*/
	public int getValueInteger(String entryName) throws NameNotFoundException
	{
		Element element = null;

		try
		{
			String localEntryName = transformSep2LocalSep(entryName);
			element = (Element) XPathAPI.selectSingleNode(_doc, localEntryName);
			if (element == null)
			{
				throw new NameNotFoundException("entry /" + entryName + "/ not found");
			}
		}
		catch (TransformerException e)
		{
			throw new RuntimeException(e.getClass().getName() + ": " + e.getMessage());
		}

		int nodeValue;

		try
		{
			// For an element whose text is "7001" the result is 7001; text such as "7a" raises
			// NumberFormatException, which is rethrown below together with the offending text.
			nodeValue = Integer.parseInt(element.getFirstChild().getNodeValue());
		}
		catch (NumberFormatException e)
		{
			throw new RuntimeException("can't convert /" + element.getFirstChild().getNodeValue() + "/ to int, nested exception is " + e.getClass().getName() + ": " + e.getMessage());
		}

		return nodeValue;

	}

	public Object getValue(String aValueName) throws NameNotFoundException
	{
		// Callers receive a RuntimeException here rather than NameNotFoundException.
		throw new RuntimeException("not implemented");
	}


	/** 
	* Asks for the initial context(does an internal lookup) 
	* Not yet implemented.
	*/
	public Context getInitialContext() throws Exception
	{
		// EnvironmentService returns this null unchanged to its own callers.
		return null;
	}

	/**
	 * Not yet implemented
	 */
	public Context getInitialContext(String aUrl) throws Exception
	{
		return null;
	}

	/**
	 * Not yet implemented
	 */
	public Context getInitialContext(String aUrl, String aJindiFactoryName) throws Exception
	{
		return null;
	}

	protected String getImplSep()
	{
		return IMPL_SEP;
	}
}
