/*
 * Requests the example form page from the server at base, inherited from HostTest, using different
 * user agents through Browser, and checks which look and feel each one gets. A desktop agent gets
 * script-enabled HTML, phones get WML, FormPageTest's browser gets plain HTML, and a client that
 * accepts text/xml gets XML. Each post echoes the hidden _SO value read from the page, sends _SC
 * as main, and then checks the summary line the form writes back. Two further tests drive
 * renderers directly: the Swing look and feel mapping a frame to real windows, and the XML object
 * and button renderers writing into a string.
 */
package ch.telvaro.kernel.jsp.swinglets;

import static ch.telvaro.kernel.jsp.swinglets.Browser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;
import ch.telvaro.kernel.jsp.swinglets.plaf.xml.XMLButtonUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.xml.XMLObjectUI;

/** The look and feel chosen per browser, and the example page with scripts and as WML. */
public class LooksTest extends HostTest {

	static final String DESKTOP = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";
	static final String PHONE = "Nokia6230i/2.0 (03.25) Profile/MIDP-2.0 Configuration/CLDC-1.1";

	@Test
	public void aLookAndFeelPerBrowser() {
		DefaultBrowserLookAndFeel choice = new DefaultBrowserLookAndFeel();
		// The phone profile is recognised by the WML content type rather than by the class name.
		assertEquals("text/vnd.wap.wml", choice.getLookAndFeel(BrowserProfile.getProfile(PHONE)).getContentType());
		assertEquals("JSLookAndFeel", choice.getLookAndFeel(BrowserProfile.getProfile(DESKTOP)).getClass().getSimpleName());
		assertEquals("HTMLLookAndFeel", choice.getLookAndFeel(BrowserProfile.getProfile(FormPageTest.HTML_BROWSER)).getClass().getSimpleName());
	}

	@Test
	public void aDesktopBrowserGetsTheScriptsAndItsPostReachesTheComponents() throws Exception {
		Browser browser = new Browser(base, DESKTOP);
		String page = browser.get("/form");
		assertTrue(page, page.contains("<!--Javascript RENDERER -->"));
		assertTrue(page, page.contains("<SCRIPT TYPE=\"text/JavaScript\" >\nfunction opened() { document.title = document.title + ' *'; }\n</SCRIPT>\n</HEAD>"));
		assertTrue(page, page.contains("onload=\"opened()\""));
		// The hidden _SO value comes from the served page and has to be sent back unchanged in the
		// post.
		String form = find(page, "NAME=\"_SO\" VALUE=\"([^\"]+)\"");
		page = browser.post("/form", "_SC", "main", "_SO", form, "send", "Senden", "name", "Rossi", "language", "1", "canton", "3");
		// The posted values 1 and 3 come back as Français and TI, and the missing password counts
		// as 0 characters.
		assertTrue(page, page.contains("Name: Rossi, Passwort: 0 Zeichen, Kinder: nein, Sprache: Français, Kanton: TI"));
	}

	@Test
	public void aPhoneGetsWmlWhosePostfieldsReachTheComponents() throws Exception {
		Browser phone = new Browser(base, PHONE);
		String deck = phone.get("/form");
		assertTrue(phone.contentType, phone.contentType.startsWith("text/vnd.wap.wml"));
		DocumentBuilderFactory parser = DocumentBuilderFactory.newInstance();
		// Turning off the external DTD load lets the deck be parsed without fetching its DTD over
		// the network.
		parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		assertEquals("wml", parser.newDocumentBuilder().parse(new ByteArrayInputStream(phone.bytes)).getDocumentElement().getTagName());

		// The href is taken from the deck's go element, and its &amp; entities are turned back
		// into & before posting.
		String href = find(deck, "<go method=\"post\" href=\"([^\"]+)\">").replace("&amp;", "&");
		assertTrue(deck.contains("<postfield name=\"send\" value=\"Senden\"/>"));
		// The language postfield carries the WML variable $(language), which the phone fills in
		// when it sends.
		assertTrue(deck.contains("<postfield name=\"language\" value=\"$(language)\"/>"));
		assertTrue(deck.contains("<option value=\"true\">Kinder</option>"));
		String form = find(deck, "<postfield name=\"_SO\" value=\"([^\"]+)\"/>");
		deck = phone.post(href, "_SC", "main", "_SO", form, "send", "Senden", "name", "Muster", "password", "x", "children", "true",
				"language", "1", "canton", "2", "remarks", "");
		assertTrue(deck, deck.contains("Name: Muster, Passwort: 1 Zeichen, Kinder: ja, Sprache: Français, Kanton: VD"));
		// The deck sent back sets ivalue 1 on the children select after true was posted.
		assertTrue(deck, deck.contains("<select name=\"children\" ivalue=\"1\">"));
	}

	@Test
	public void phonesOpenTheComponentsFrameWithAndWithoutCookies() throws Exception {
		// The first agent accepts cookies and the second does not, so the Komponenten link must
		// open the components card both ways with status 200.
		for (String agent : new String[] { "UP.Browser/4.1", "Nokia7110/1.0" }) {
			Browser phone = new Browser(base, agent);
			phone.cookies = agent.startsWith("UP");
			String href = find(phone.get("/form"), "<a href=\"([^\"]+)\">Komponenten</a>").replace("&amp;", "&");
			String deck = phone.get(href);
			assertEquals(deck, 200, phone.status);
			DocumentBuilderFactory parser = DocumentBuilderFactory.newInstance();
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			org.w3c.dom.Element wml = parser.newDocumentBuilder().parse(new ByteArrayInputStream(phone.bytes)).getDocumentElement();
			assertEquals("components", ((org.w3c.dom.Element) wml.getElementsByTagName("card").item(0)).getAttribute("id"));
			assertTrue(deck, deck.contains("Norden<br/>Mitte<br/>Süden"));
		}
	}

	@Test
	public void theSwingLookAndFeelShowsTheFrameAndFollowsItsLabels() throws Exception {
		// The look and feel is held globally in SUIManager, so the previous one is kept and
		// restored in finally.
		SLookAndFeel before = SUIManager.getLookAndFeel();
		SUIManager.setLookAndFeel("ch.telvaro.kernel.jsp.swinglets.plaf.jfc.JFCLookAndFeel");
		try {
			SFrame frame = new SFrame("swing");
			frame.setTitle("Lohnausweis");
			frame.setSize(320, 120);
			SPanel panel = new SPanel();
			panel.setLayoutManager(new SFlowLayout());
			SLabel name = new SLabel("Muster");
			SLabel canton = new SLabel("Kanton");
			panel.add(name);
			panel.add(canton);
			frame.add(panel);
			frame.setVisible(true);
			javax.swing.JFrame window = null;
			// Finds the window by its title among all AWT frames; window stays null if none
			// matches.
			for (java.awt.Frame f : java.awt.Frame.getFrames()) {
				if (f.getTitle().equals("Lohnausweis")) {
					window = (javax.swing.JFrame) f;
				}
			}
			assertTrue(window.isShowing());
			assertEquals(new java.awt.Dimension(320, 120), window.getSize());
			// The panel becomes the first child of the content pane, and each SLabel becomes a
			// JLabel in the order it was added.
			java.awt.Container peer = (java.awt.Container) window.getContentPane().getComponent(0);
			javax.swing.JLabel label = (javax.swing.JLabel) peer.getComponent(0);
			javax.swing.JLabel cantonLabel = (javax.swing.JLabel) peer.getComponent(1);
			assertEquals("Kanton", cantonLabel.getText());
			assertTrue(label.getWidth() > 0 && cantonLabel.getWidth() > 0);
			// Changing the SLabel's text updates its JLabel, and removeAll on the panel empties
			// the peer container.
			name.setText("Dupont");
			assertEquals("Dupont", label.getText());
			panel.removeAll();
			assertEquals(0, peer.getComponentCount());
			window.dispose();
		} finally {
			SUIManager.setLookAndFeel(before);
		}
	}

	@Test
	public void theXmlLookAndFeelWritesObjectParametersAndVerticalAlignments() {
		java.io.StringWriter text = new java.io.StringWriter();
		java.io.PrintWriter out = new java.io.PrintWriter(text);
		new XMLObjectUI().update(out, new SObject().setClassId("java:Lohn.class").putParam("jahr", "2006"));
		SButton send = new SButton("Senden");
		// Vertical alignment 1 is written out as top.
		send.setVerticalAlignment(1);
		new XMLButtonUI().update(out, send);
		out.flush();
		assertTrue(text.toString(), text.toString().contains("classid=\"java:Lohn.class\" >\n <PARAM NAME=\"jahr\" VALUE=\"2006\" >\n</OBJECT>"));
		assertTrue(text.toString(), text.toString().contains("<verticalAlignment top />"));
	}

	@Test
	public void aClientAskingForXmlGetsTheXmlLookAndFeel() throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(base + "/form").openConnection();
		c.setRequestProperty("Accept", "text/xml");
		// Reading the content type sends the request, so the Accept header has to be set before
		// this call.
		assertTrue(c.getContentType(), c.getContentType().startsWith("text/xml"));
		assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").startsWith("<XML>\n<HEAD> <!--XML RENDERER -->"));
	}
}
