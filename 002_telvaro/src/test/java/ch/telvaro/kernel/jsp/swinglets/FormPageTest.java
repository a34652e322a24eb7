/*
 * Loads the example's form page in the servlet host as a browser without scripts would, checks the
 * markup of every component, posts the form and follows its links. Each post names the top-level
 * frame in _SC and the form component in _SO, taken from the page's hidden field, and the response
 * reports what the listener received. Other tests check that two sessions keep separate state,
 * that a drawn image is served as a GIF, and the names and URLs that components generate.
 */
package ch.telvaro.kernel.jsp.swinglets;

import static ch.telvaro.kernel.jsp.swinglets.Browser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The example's form page in the servlet host, as a browser without scripts uses it. */
public class FormPageTest extends HostTest {

	/**
	 * User agent sent with every request in these tests and in ComponentsPageTest.
	 */
	static final String HTML_BROWSER = "Lynx/2.8.9rel.1 libwww-FM/2.14";

	@Test
	public void thePageHoldsEveryComponent() throws Exception {
		Browser browser = new Browser(base, HTML_BROWSER);
		String page = browser.get("/form");
		assertEquals(200, browser.status);
		assertTrue(browser.contentType, browser.contentType.startsWith("text/html"));
		assertTrue(page, page.contains("<TITLE>Personalien</TITLE>"));
		for (String markup : new String[] { "NAME=\"name\"", "<INPUT TYPE = \"password\" SIZE=\"10\" NAME=\"password\"",
				"<INPUT TYPE=\"checkbox\" NAME=\"children\"", "NAME=\"language\" VALUE=\"0\" CHECKED", "NAME=\"language\" VALUE=\"1\"",
				"<SELECT  NAME=\"canton\">", "<TEXTAREA", "<INPUT TYPE=\"SUBMIT\" BORDER=0 NAME=\"send\" VALUE=\"Senden\"",
				"<INPUT TYPE=\"HIDDEN\" NAME=\"_SC\" VALUE=\"main\" >" }) {
			assertTrue(markup, page.contains(markup));
		}
	}

	@Test
	public void aPostReachesTheComponentsAndTheListenerAndALinkItsComponent() throws Exception {
		Browser browser = new Browser(base, HTML_BROWSER);
		String page = browser.get("/form");
		// The form component's generated name, read from its hidden _SO field.
		String form = find(page, "NAME=\"_SO\" VALUE=\"([^\"]+)\"");
		page = browser.post("/form", "_SC", "main", "_SO", form, "name", "Muster", "password", "geheim", "children", "true",
				"language", "1", "canton", "2", "remarks", "Zweiter Lohnausweis", "send", "Senden");
		// Language 1 shows as Français and canton 2 as VD, while the password shows only as its
		// length of 6 characters.
		assertTrue(page, page.contains("Name: Muster, Passwort: 6 Zeichen, Kinder: ja, Sprache: Français, Kanton: VD, Bemerkungen: Zweiter Lohnausweis"));
		assertTrue(page, page.contains("NAME=\"name\" VALUE=\"Muster\""));
		assertTrue(page, page.contains("<INPUT TYPE=\"checkbox\" NAME=\"children\" VALUE=\"true\"  CHECKED >"));
		assertTrue(page, page.contains("<OPTION VALUE=\"2\" SELECTED>VD</OPTION>"));

		// an unchecked box sends nothing
		page = browser.post("/form", "_SC", "main", "_SO", form, "name", "Muster", "language", "0", "canton", "0", "send", "Senden");
		// Without a children pair the listener reports nein, and language 0 and canton 0 give
		// Deutsch and ZH.
		assertTrue(page, page.contains("Kinder: nein, Sprache: Deutsch, Kanton: ZH"));

		String link = find(page, "<A HREF=\"([^\"]+)\">Leeren");
		// The link's URL names the clear component in _SO.
		assertEquals("/form/?_SC=main&_SO=clear", link);
		page = browser.get(link);
		assertFalse(page, page.contains("Name: Muster"));
		// the form has no action: after the link it posts to the link's URL
		page = browser.post(link, "_SC", "main", "_SO", form, "name", "Rossi", "language", "0", "canton", "0", "send", "Senden");
		// Posting to the link's URL still reaches the form, since the page after the link is
		// served there.
		assertTrue(page, page.contains("Name: Rossi"));
	}

	@Test
	public void aSecondSessionKeepsItsOwnFrame() throws Exception {
		// Each Browser has its own cookie, so the second one gets a fresh session and frame
		// without the first one's value.
		Browser first = new Browser(base, HTML_BROWSER);
		String form = find(first.get("/form"), "NAME=\"_SO\" VALUE=\"([^\"]+)\"");
		first.post("/form", "_SC", "main", "_SO", form, "name", "Erste", "language", "0", "canton", "0", "send", "Senden");
		Browser second = new Browser(base, HTML_BROWSER);
		String page = second.get("/form");
		assertFalse(page, page.contains("Erste"));
		assertTrue(first.get("/form").contains("Name: Erste"));
	}

	@Test
	public void aDrawnImageAnIncludedPageAndATimer() throws Exception {
		Browser browser = new Browser(base, HTML_BROWSER);
		String page = browser.get("/form");
		assertTrue(page, page.contains("<P><I>Die Angaben werden nur f&uuml;r den Lohnausweis verwendet.</I></P>"));
		// The page refreshes itself every 60 seconds through the frame's _TC URL.
		assertTrue(page, page.contains("<META HTTP-EQUIV=\"REFRESH\" CONTENT=\"60; URL=/form/?_SC=main&_TC=main\">"));

		String src = find(page, "<IMG NAME=\"[^\"]+\" SRC=\"([^\"]+)\" BORDER=0 HEIGHT=40 WIDTH=40>");
		assertTrue(src, src.startsWith(base + "/image/?_IMAGE="));
		// The image URL is absolute, so the base is stripped before get adds it again.
		browser.get(src.substring(base.length()));
		assertEquals("image/gif", browser.contentType);
		java.awt.image.BufferedImage gif = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(browser.bytes));
		assertEquals(40, gif.getWidth());
		// The drawn 40 by 40 image is red at its centre and white near its corner.
		assertEquals(java.awt.Color.RED.getRGB(), gif.getRGB(20, 20));
		assertEquals(java.awt.Color.WHITE.getRGB(), gif.getRGB(1, 1));

		// an unknown name gets ImageManager's placeholder for broken images
		browser.get("/image/?_IMAGE=Nope");
		assertEquals(30, javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(browser.bytes)).getWidth());
	}

	@Test
	public void namesAndUrlsThatDispatchRestsOn() {
		SFrame frame = new SFrame("top");
		SForm form = new SForm();
		SButton button = new SButton("ok");
		form.add(button);
		frame.add(form);
		assertTrue(button.getName().startsWith("SButton_"));
		assertFalse(button.getName().equals(new SButton("ok").getName()));
		// A component URL has _SC set to the top-level frame's name and _SO set to the component's
		// generated name; the frame's own URL uses _TC instead.
		assertEquals("?_SC=top&_SO=" + button.getName(), button.getComponentUrl());
		assertEquals(frame, button.getTopLevelAncestor());
		// The frame finds a nested component by its generated name.
		assertEquals(button, frame.getComponent(button.getName()));
		assertEquals(form, button.getAncestorOfClass(SForm.class));
		assertEquals("?_SC=top&_TC=top", frame.getComponentUrl());
	}
}
