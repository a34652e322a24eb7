/*
 * Drives the example's components frame through Browser. Each test opens a fresh session and
 * follows the Komponenten link from /form. It then follows or posts the URLs found in the returned
 * markup and checks the page that comes back. Each link is taken from the page just returned, so
 * the session cookie and the order of requests matter. The last test checks, without the host, the
 * parent and URL of a child added with a layout constraint.
 */
package ch.telvaro.kernel.jsp.swinglets;

import static ch.telvaro.kernel.jsp.swinglets.Browser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The example's second frame: each larger component's markup, and its event sent as that markup sends it. */
public class ComponentsPageTest extends HostTest {

	Browser browser;
	String page;

	@Before
	public void openTheComponentsFrame() throws Exception {
		browser = new Browser(base, FormPageTest.HTML_BROWSER);
		page = browser.get(find(browser.get("/form"), "<A HREF=\"([^\"]+)\">Komponenten"));
		assertTrue(page, page.contains("<TITLE>Komponenten</TITLE>"));
	}

	static String status(String page) {
		// Takes the text between a table end and the next table with BORDER=1, trimmed: the line
		// that reports the last event.
		return find(page, "(?s)</TABLE>([^<]*)<TABLE  BORDER=1 >").trim();
	}

	@Test
	public void theTableSortsByAColumnAndTurnsPages() throws Exception {
		assertTrue(page.indexOf(">Muster<") < page.indexOf(">Bianchi<"));
		// The header link of column 0 reorders the rows alphabetically by name, and the status
		// line names the column.
		page = browser.get(find(page, "<A HREF=\"([^\"]+_TYPE=H&_SOURCE_COLUMN=0)\">"));
		assertEquals("sortiert nach Spalte 0", status(page));
		assertTrue(page.indexOf(">Bianchi<") < page.indexOf(">Dupont<") && page.indexOf(">Dupont<") < page.indexOf(">Muster<"));
		page = browser.get(find(page, "<A HREF=\"([^\"]+_TYPE=F&_COMMAND=next)\">"));
		assertEquals("Seite: next", status(page));
	}

	@Test
	public void theScriptedLookKeepsTheTablesLinks() throws Exception {
		// The agent string from LooksTest gets the scripted look, whose table still carries the
		// same header and footer links.
		browser = new Browser(base, LooksTest.DESKTOP);
		page = browser.get(find(browser.get("/form"), "<A HREF=\"([^\"]+)\">Komponenten"));
		page = browser.get(find(page, "<A HREF=\"([^\"]+_TYPE=H&_SOURCE_COLUMN=1)\">"));
		assertEquals("sortiert nach Spalte 1", status(page));
		page = browser.get(find(page, "<A HREF=\"([^\"]+_TYPE=F&_COMMAND=previous)\">"));
		assertEquals("Seite: previous", status(page));
	}

	@Test
	public void theTreeExpandsANode() throws Exception {
		assertFalse(page.contains("<FONT COLOR=\"#000000\" >Muster</FONT>"));
		// A link ending in &1=_N expands the tree node, and the names under it appear.
		page = browser.get(find(page, "<A HREF=\"([^\"]+&_SO=tree&1=_N)\">"));
		assertTrue(page.contains("<FONT COLOR=\"#000000\" >Muster</FONT>"));
		assertTrue(page.contains("<FONT COLOR=\"#000000\" >Dupont</FONT>"));
	}

	@Test
	public void theTabbedPaneSwitchesTabs() throws Exception {
		assertTrue(page.contains("Lohnangaben") && !page.contains("Rentenangaben"));
		assertTrue(page.contains("SRC=\"/images/TAB_TL.gif\""));
		page = browser.get(find(page, "<A HREF=\"([^\"]+&_SO=tabs&1=Rente)\">"));
		assertTrue(page.contains("Rentenangaben") && !page.contains("Lohnangaben"));
	}

	@Test
	public void theMenuOpensAndFiresAnItem() throws Exception {
		// The first link opens the file menu, and the next link, found in the page that comes
		// back, fires the open item.
		page = browser.get(find(page, "<A HREF=\"([^\"]+&-1=file)\" >"));
		page = browser.get(find(page, "<A HREF=\"([^\"]+&_SO=file&0=open)\""));
		assertTrue(page, page.contains("Aktion: open open"));
	}

	@Test
	public void theToolBarFiresItsButton() throws Exception {
		String toolBar = find(page, "<FORM METHOD=\"GET\"  NAME=\"(SToolBar_\\d+)\">");
		assertTrue(page.contains("<INPUT TYPE=\"SUBMIT\" BORDER=0 NAME=\"print\" VALUE=\"Drucken\" >"));
		// The toolbar is a GET form named after its component, so the request is built by hand
		// with that name as _SO and the button as a parameter.
		page = browser.get("/form/?_SC=components&_SO=" + toolBar + "&print=Drucken");
		assertTrue(page, page.contains("Aktion: " + toolBar + " print"));
	}

	@Test
	public void theInternalFrameMaximisesRestoresAndCloses() throws Exception {
		assertTrue(page.contains("Internes Fenster"));
		// Each link comes from the page the previous request returned, and closing removes the
		// frame from the page.
		page = browser.get(find(page, "<A HREF=\"([^\"]+_BUTTON=FRAMEMAX)\" >"));
		page = browser.get(find(page, "<A HREF=\"([^\"]+_BUTTON=FRAMERES)\" >"));
		page = browser.get(find(page, "<A HREF=\"([^\"]+_BUTTON=FRAMECLO)\" >"));
		assertFalse(page.contains("Internes Fenster"));
	}

	@Test
	public void theListKeepsAMultipleSelection() throws Exception {
		String form = find(page, "(?s)NAME=\"list\".*?NAME=\"_SO\" VALUE=\"([^\"]+)\"");
		// Two list parameters send a multiple selection of 0 and 2, which the page reports and
		// renders back as SELECTED options.
		page = browser.post("/form/", "_SC", "components", "_SO", form, "list", "0", "list", "2", "choose", "Wählen");
		assertTrue(page, page.contains("Auswahl: [0, 2]"));
		assertTrue(page, page.matches("(?s).*<OPTION VALUE=\"0\" +SELECTED.*<OPTION VALUE=\"2\" +SELECTED.*"));
		assertFalse(page.matches("(?s).*<OPTION VALUE=\"1\" +SELECTED.*"));
	}

	@Test
	public void layoutsBordersAndTheSplitPaneAsTables() {
		assertTrue(page, page.matches("(?s).*<TD COLSPAN=3 WIDTH=\"100%\" ALIGN=CENTER VALIGN=BOTTOM >Norden</TD>.*Mitte.*Süden.*"));
		assertTrue(page, page.matches("(?s).*WIDTH=\"50%\" HEIGHT=\"50%\" >.*leer.*WIDTH=\"50%\" HEIGHT=\"50%\" >.*matt.*"));
		assertTrue(page.contains("<TD>matt</TD><TD WIDTH=\"2\" BGCOLOR=\"#ff0000\">"));
		assertTrue(page.contains("BORDER=2 BORDERCOLORDARK=\"#808080\" BORDERCOLORLIGHT=\"#ffffff\" ><TR><TD>abgesetzt</TD>"));
		assertTrue(page, page.matches("(?s).*>links</TD>.*HOR_DIV.gif.*>rechts</TD>.*"));
		// the compound border opens and closes both of its borders around its label
		assertEquals(page.split("<TABLE", -1).length, page.split("</TABLE>", -1).length);
		// The piece counts just before match because split with limit -1 keeps trailing empties:
		// three <TABLE give four pieces, as do three </TABLE>. The black cells around the label
		// then show the compound border's outer border.
		assertTrue(page, page.matches("(?s).*BGCOLOR=\"#000000\".*<TD HEIGHT=\"3\">.*zusammengesetzt.*</TABLE>\n</TD><TD WIDTH=\"1\" BGCOLOR=\"#000000\">.*"));
	}

	@Test
	public void childrenAddedWithAConstraintBelongToTheirContainer() {
		SFrame frame = new SFrame("f");
		SPanel panel = new SPanel();
		panel.setLayoutManager(new SBorderLayout());
		frame.add(panel);
		SLabel north = new SLabel("n");
		// Adding with a constraint still makes the panel the label's parent, so the frame is its
		// top-level ancestor.
		panel.add(north, SBorderLayout.NORTH);
		assertEquals(frame, north.getTopLevelAncestor());
		assertEquals("?_SC=f&_SO=" + north.getName(), north.getComponentUrl());
	}
}
