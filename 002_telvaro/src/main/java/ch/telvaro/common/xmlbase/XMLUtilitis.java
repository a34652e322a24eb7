/*
 * Static helpers that parse XML into JDOM documents from a file name, an input stream or a string,
 * find a child element by its text, add a missing encoding to the XML declaration, and print
 * documents or elements with tab indentation in ISO-8859-1. Parse failures come back as
 * ApplicationException. The string parser retries once after checkEncoding. If it still fails, it
 * writes the input to an errorXMLStream<millis>.xml file in the working directory, as
 * protokolliereException also does for a non-null string.
 */
package ch.telvaro.common.xmlbase;

import ch.telvaro.common.exception.ApplicationException;
import ch.telvaro.common.util.StringUtil;

import java.io.CharArrayReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class XMLUtilitis {

private final static boolean WITH_PROTOKOLLIERUNG=true;

/**
 * Encoding that checkEncoding inserts when the caller passes none.
 */
public static final String ENCODING_DEFAULT ="ISO-8859-1";

/**
 * Parses the name as a system id with a non-validating SAXBuilder. Any failure, including a
 * malformed document, becomes the same "XMLFile not found" ApplicationException, and the cause is
 * dropped. A null or empty name throws IllegalArgumentException before parsing.
 */
public static Document loadJDom(String aFileName)
	throws ApplicationException {
	Document doc = null;

	if(aFileName==null || aFileName.length()==0)
		throw new IllegalArgumentException("[ERR] Invalid parameter(aFileName)");

	try{
		SAXBuilder builder = new SAXBuilder(false);
		doc = builder.build(aFileName);
	}catch(Exception e){
		ApplicationException ex = new ApplicationException("XMLFile not found");
		throw ex;
	}
	return doc;
}

public static Document loadJDomFromStream(InputStream aInputStream)
	throws ApplicationException {

	Document doc = null;

	if(aInputStream==null)
		throw new IllegalArgumentException("[ERR] Invalid parameter(aInputStream)");

	SAXBuilder builder = new SAXBuilder(false);
	try{
		doc = builder.build(aInputStream);
	}catch(Exception e){
			// Passing null as the XML string means no error file is written; only the cause's
			// message and stack trace are kept.
			throw protokolliereException(null,e);
	}
	return doc;
}

	public static Document loadJDomFromStream(String aXmlStream)
		throws ApplicationException{

		if(aXmlStream==null  || aXmlStream.length()==0)
			throw new IllegalArgumentException("[ERR] Invalid parameter(aXmlStream)");

		Document doc = null;
		SAXBuilder builder = new SAXBuilder(false);

		CharArrayReader reader = null;
		try{
			//if aXmlStream contains errors the following line will
			//generate a jdom exception.
			reader=new CharArrayReader(aXmlStream.toCharArray());
			doc = builder.build(reader);
		}catch(JDOMException e){
			String xmlStream = null;
			CharArrayReader reader2 = null;
			try{
				// The first parse failed as XML, so this retries once after checkEncoding adds an
				// encoding to a declaration that lacks one.
				xmlStream=checkEncoding(aXmlStream);
				reader2=new CharArrayReader(xmlStream.toCharArray());
				doc = builder.build(reader2);
			}catch(Exception exIn){
					PrintWriter fout = null;
					try{
						// Dumps the rewritten text to a timestamped file in the working directory
						// before rethrowing, so the failing input can be inspected; errors while
						// writing are ignored.
						String fName = "errorXMLStream"+((new Date()).getTime())+".xml";
						File f= new File(fName);
						fout = new PrintWriter(new FileOutputStream(f));
						fout.print(xmlStream);
					}catch(Exception ignore){
					}finally{
						try{
							fout.close();
						}catch(Exception ignore){}
					}
				ApplicationException ex = new ApplicationException(exIn.getMessage());
				throw ex;
			}finally{
				try{
					reader2.close();
				}catch(Exception ignore){}
			}
		}catch(Exception e){
				// Failures that are not JDOM exceptions skip the retry and dump the original
				// string instead.
				PrintWriter fout = null;
				try{
					String fName = "errorXMLStream"+((new Date()).getTime())+".xml";
					File f= new File(fName);
					fout = new PrintWriter(new FileOutputStream(f));
					fout.print(aXmlStream);
				}catch(Exception ignore){
				}finally{
					try{
						fout.close();
					}catch(Exception ignore){}
				}
			ApplicationException ex = new ApplicationException(e.getMessage());
			throw ex;
		}finally{
			try{
				reader.close();
			}catch(Exception ignore){}
		}
		return doc;
	}

	/**
	 * Scans only the direct children named aName (in ns when given) and returns the last one whose
	 * trimmed text equals aValue, or null if none matches. For example, children " A " and "A"
	 * with aValue "A" yield the second. Invalid arguments raise RuntimeException inside the try,
	 * so callers see them as the "XMLNode not found" ApplicationException too.
	 */
	public static Element seekNextElement(Element aRoot,String aName,String aValue, Namespace ns)
	throws ApplicationException {
		Element result = null;
		Element element =null;
		Element code = null;

		try{
		if(aRoot==null){
			throw new RuntimeException("[ERR] Invalid parameter(aRoot)");
		}

		if(aName==null || aName.length()==0){
			throw new RuntimeException("[ERR] Invalid parameter(aName)");
		}

		if(aValue==null || aValue.length()==0){
			throw new RuntimeException("[ERR] Invalid parameter(aValue)");
		}

		List codeList = null;
		if(ns !=null){
			 codeList = aRoot.getChildren(aName, ns);
		} else {
			codeList = aRoot.getChildren(aName);
		}
		for(int x=0;x<codeList.size();x++){
			element = (Element) codeList.get(x);
			if(element.getText().trim().equals(aValue)){
				result=element;
			}
		}

		}catch(Exception e){
			ApplicationException ex = new ApplicationException("XMLNode not found");
			throw ex;
		}
		return result;
	}

	public static String checkEncoding(String aXmlStream){
		String result=null;
		result=checkEncoding(aXmlStream,null);
		return result;
	}

	/**
	 * Returns the string unchanged when it is null or empty, or when "encoding=" appears anywhere
	 * in it. Otherwise it inserts the attribute before the first "?>", so <?xml
	 * version="1.0"?><a/> becomes <?xml version="1.0" encoding="ISO-8859-1"?><a/> when no
	 * aEncodingType is given. A string without "?>" ends in a RuntimeException carrying the
	 * IllegalArgumentException message.
	 */
	public static String checkEncoding(String aXmlStream,String aEncodingType){
		String result=aXmlStream;
		String head=null;
		try{
			if(!StringUtil.isEmpty(aXmlStream)){
				int entcodingIndex=aXmlStream.indexOf("encoding=");
				if(entcodingIndex==-1){
					//we have no encoding -> add the given encoding or ISO-8859-1
					int endXmlVersion=aXmlStream.indexOf("?>");
					String encodingType=null;
					if(!(endXmlVersion>-1)){
						throw new IllegalArgumentException("[ERR] Stream not a valid xml-stream");
					}

					if(StringUtil.isEmpty(aEncodingType)){
						encodingType=ENCODING_DEFAULT;
					}else{
						encodingType=aEncodingType;
					}
					head=(aXmlStream.substring(0,endXmlVersion)+" encoding=\""+
						encodingType+"\"");
					result=(head+ aXmlStream.substring(endXmlVersion));
				}
			}
		}catch(Exception ex){
			throw new RuntimeException(ex.getMessage());
		}
		return result;
	}

	/**
	* Creates a String representation of the JDOM-Document
	* @param aJDom Document to transform
	* @return String representation of aJDom
	*/
	public static String toString(Document aJDom){
		XMLOutputter fmt=null;
		String result=null;
		try{
			if(!(StringUtil.isEmpty(aJDom))){
				// Indents with a tab and turns on new lines; the declaration always states
				// ISO-8859-1. The result stays null when StringUtil.isEmpty reports the document
				// empty.
				fmt = new XMLOutputter("\t", true);
				fmt.setEncoding("ISO-8859-1");
				result=fmt.outputString(aJDom);
			}
		}catch(Exception ex){
			throw new RuntimeException(ex.getMessage());
		}finally{
			fmt=null;
		}
		return result;
	}


	/**
	* Creates a String representation of the JDOM-Document.
     * creates a new Document with the given rootElement as child.
	* @param aRootElement Root Element to transform into a String
	* @return String representation of aRootElement
	*/
	public static String toString(Element aRootElement){
		XMLOutputter fmt=null;
		String result=null;
		Document jdomDoc=null;
		try{
			if(!(StringUtil.isEmpty(aRootElement))){
				jdomDoc=new Document(new Element("PrintRoot"));
				// Adds a clone because JDOM refuses an element that already has a parent, so the
				// caller's element stays where it is. The output therefore shows aRootElement
				// wrapped in a PrintRoot element.
				jdomDoc.getRootElement().addContent((Element) aRootElement.clone());
				fmt = new XMLOutputter("\t", true);
				fmt.setEncoding("ISO-8859-1");
				result=fmt.outputString(jdomDoc);
			}
		}catch(Exception ex){
			throw new RuntimeException(ex.getMessage());
		}finally{
			fmt=null;
		}
		return result;
	}


	/**
	 * Writes aXmlString, when non-null, to an errorXMLStream<millis>.xml file, ignoring write
	 * errors. It then returns an ApplicationException holding the cause's message and stack trace,
	 * and the caller must throw it.
	 */
	protected static ApplicationException protokolliereException(String aXmlString,Exception e){

		ApplicationException ex = null;
		if(aXmlString!=null){
				PrintWriter fout = null;
				try{
					String fName = "errorXMLStream"+((new Date()).getTime())+".xml";
					File f= new File(fName);
					fout = new PrintWriter(new FileOutputStream(f));
					fout.print(aXmlString);
				}catch(Exception ignore){
				}finally{
					try{
						fout.close();
					}catch(Exception ignore){}
				}
		}
			ex = new ApplicationException(e.getMessage());
			ex.setStackTraceString(ApplicationException.getStackTrace(e));
		return ex;
	}

}
