/*
 * Loads JDOM documents from a string, a stream and a file path, and serialises documents and
 * elements as text. It also finds an element by its text and adds a missing encoding to an XML
 * declaration.
 */
package ch.telvaro.common.xmlbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.junit.Test;

/** JDOM documents loaded from files, streams and strings, and written back as text. */
public class XMLUtilitisTest {

	@Test
	public void loadAndSerialise() throws Exception {
		// This overload takes the XML text itself, not a path.
		Document doc = XMLUtilitis.loadJDomFromStream("<lohn><person><name>Muster</name></person></lohn>");
		assertEquals("Muster", doc.getRootElement().getChild("person").getChildText("name"));
		String text = XMLUtilitis.toString(doc);
		assertTrue(text, text.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"));
		// Output declares ISO-8859-1 and indents with tabs and CRLF line ends.
		assertTrue(text, text.contains("\r\n\t<person>\r\n\t\t<name>Muster</name>"));

		Document fromStream = XMLUtilitis.loadJDomFromStream(new ByteArrayInputStream("<a x=\"1\"/>".getBytes()));
		assertEquals("1", fromStream.getRootElement().getAttributeValue("x"));
		assertEquals("Codes", XMLUtilitis.loadJDom("002_telvaro/src/test/resources/StandardCodes.xml").getRootElement().getName());

		// A lone element is printed inside a PrintRoot wrapper.
		assertTrue(XMLUtilitis.toString(new Element("detached")).contains("<PrintRoot>\r\n\t<detached />"));
		// an element of a document is printed and stays in its document
		assertTrue(XMLUtilitis.toString(doc.getRootElement().getChild("person")).contains("<PrintRoot>\r\n\t<person>"));
		// The element printed above is still attached to doc afterwards.
		assertEquals("Muster", doc.getRootElement().getChild("person").getChildText("name"));
	}

	@Test
	public void elementsAndEncodingDeclarations() throws Exception {
		Namespace ns = Namespace.getNamespace("sc", "http://www.telvaro.ch/codes");
		Element root = new Element("Codes", ns);
		root.addContent(new Element("Bereich", ns).setText("Gender"));
		root.addContent(new Element("Bereich", ns).setText("Canton"));
		// Finds the Bereich child of root whose text is Canton, passing over the one whose text is
		// Gender.
		assertEquals("Canton", XMLUtilitis.seekNextElement(root, "Bereich", "Canton", ns).getTextTrim());
		// A declaration without an encoding gets ISO-8859-1 added.
		assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><a/>", XMLUtilitis.checkEncoding("<?xml version=\"1.0\"?><a/>"));
	}
}
