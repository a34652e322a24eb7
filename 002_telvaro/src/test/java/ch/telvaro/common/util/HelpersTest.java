/*
 * Checks static helpers against real files and plain values. The file test works in target/files
 * under the working directory and clears it first, so leftovers from an earlier run don't change
 * the counts. It creates two files, an empty file and a subfolder, then reads, renames, resolves
 * relative paths, lists and searches before deleting the tree. The other tests cover string
 * padding and naming conversion, integer cleanup, the library's Debug assertions, and the
 * singleton cache keyed either by class name or by an explicit key.
 */
package ch.telvaro.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import ch.telvaro.common.exception.ValueNotValidException;
import ch.telvaro.common.fileutil.FileUtil;
import ch.telvaro.common.fileutil.ReadDirectory;

/** File, string, integer, debug and singleton-cache helpers. */
public class HelpersTest {

	@Test
	public void fileHelpers() throws Exception {
		// The path is relative to the working directory, so the test expects to run from the
		// folder that holds 002_telvaro.
		File dir = new File("002_telvaro/target/files").getAbsoluteFile();
		if (dir.exists()) {
			FileUtil.deleteDir(dir);
		}
		new File(dir, "sub").mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, "a.xml"));
		FileUtil.copy(new ByteArrayInputStream("<a>Zürich</a>".getBytes("UTF-8")), out);
		FileUtil.closeFinally(out);
		new File(dir, "b.txt").createNewFile();
		new File(dir, "sub/c.xml").createNewFile();

		assertEquals("<a>Zürich</a>", new String(FileUtil.getFileContentsAsBytes(new File(dir, "a.xml").getPath()), "UTF-8"));
		// changeExtension replaces only the suffix, giving a.pdf beside a.xml; hasExtension
		// ignores case, so "XML" matches.
		assertEquals(new File(dir, "a.pdf"), FileUtil.changeExtension(new File(dir, "a.xml"), "pdf"));
		assertTrue(FileUtil.hasExtension(new File(dir, "a.xml"), "XML"));
		assertEquals("sub" + File.separator + "c.xml", FileUtil.getRelativePath(dir, new File(dir, "sub/c.xml")));
		// From sub to b.txt the path first climbs one level, giving ../b.txt with the platform
		// separator.
		assertEquals(".." + File.separator + "b.txt", FileUtil.getRelativePath(new File(dir, "sub"), new File(dir, "b.txt")));
		ArrayList all = new ArrayList();
		// getAllFiles recurses and also lists folders: a.xml, b.txt, sub and sub/c.xml make four
		// entries.
		FileUtil.getAllFiles(dir, all);
		assertEquals(4, all.size()); // the files and the folder sub

		// Without an argument only a.xml comes back, neither b.txt nor the folder; with ".*" all
		// three top-level entries appear, the folder included.
		assertEquals(Arrays.asList("a.xml"), names(new ReadDirectory(dir).getFiles()));
		assertEquals(Arrays.asList("b.txt"), names(new ReadDirectory(dir).getFiles(".txt")));
		assertEquals(Arrays.asList("a.xml", "b.txt", "sub"), names(new ReadDirectory(dir).getFiles(".*")));
		// A path to a plain file rather than a folder gives null instead of an empty array.
		assertNull(new ReadDirectory(new File(dir, "a.xml")).getFiles());

		// file system first, then the class path
		assertTrue(FileUtil.searchFile("env.properties").getPath().endsWith("test-classes" + File.separator + "env.properties"));
		assertTrue(FileUtil.stream2String(FileUtil.openInputStream("env.properties")).contains("app.name=Lohnausweis"));
		// a class path folder whose name holds a space and a plus
		File folder = new File(dir, "Lohn ausweis+2");
		folder.mkdirs();
		new File(folder, "x.properties").createNewFile();
		// toURI turns the space into %20, and the file must still be found inside that folder.
		assertTrue(FileUtil.searchFile("x.properties", new java.net.URLClassLoader(new java.net.URL[] { folder.toURI().toURL() })).exists());
		FileUtil.deleteDir(dir);
		assertFalse(dir.exists());
	}

	/**
	 * Sorts the names because the order in which a directory is listed is not fixed.
	 */
	static java.util.List<String> names(File[] files) {
		java.util.List<String> names = new ArrayList<String>();
		for (File f : files) {
			names.add(f.getName());
		}
		Collections.sort(names);
		return names;
	}

	@Test
	public void stringAndIntegerHelpers() throws Exception {
		assertEquals("a-b-c", StringUtil.substituteAll("a;b;c", ";", "-"));
		assertTrue(StringUtil.isEmpty(""));
		assertTrue(StringUtil.isEmpty(new ArrayList()));
		assertTrue(StringUtil.isEmpty(new Object[0]));
		assertFalse(StringUtil.isEmpty((Object) "x"));
		// Padding with true puts the fill on the left, so "7" padded to length 3 with '0' becomes
		// "007"; the two-argument form pads with blanks on the right.
		assertEquals("007", StringUtil.fillUpStringOfFixLength("7", 3, '0', true));
		assertEquals("ab  ", StringUtil.fillUpStringOfFixLength("ab", 4));
		assertEquals("abc", StringUtil.removeBlanks(" a b c "));
		assertEquals("a b c", StringUtil.removeDoppelBlanks("a   b  c"));
		assertEquals("kundenName", StringUtil.formatDBNaming2JavaNaming("KUNDEN_NAME", false));
		assertEquals("KundenName", StringUtil.formatDBNaming2JavaNaming("KUNDEN_NAME", true));
		assertEquals("Lohn", StringUtil.getStringFromInputStream(new ByteArrayInputStream("Lohn".getBytes())));
		byte[] umlauts = "Zürich, Genève".getBytes();
		assertEquals(new String(umlauts), StringUtil.getStringFromInputStream(new ByteArrayInputStream(umlauts)));
		StringUtil.checkValue("id", "x", false);
		try {
			StringUtil.checkValue("id", "", false);
			fail();
		} catch (ValueNotValidException e) {
			// empty not allowed
		}
		// Blanks and non-digits are dropped, so " 12a34 " gives "1234", and null gives "0".
		assertEquals("1234", IntegerUtil.checkIntegerString(" 12a34 "));
		assertEquals("0", IntegerUtil.checkIntegerString(null));
	}

	@Test
	public void debugAssertionsAndTheSingletonCache() {
		Debug.assertEquals("a", "a");
		Debug.assertNotNull("a");
		try {
			Debug.assertEquals(1, 2);
			fail();
		} catch (ch.telvaro.common.util.AssertionError e) {
			// the library's own assertion error
		}
		try {
			Debug.assertNotEmpty("");
			fail();
		} catch (ch.telvaro.common.util.AssertionError e) {
			// expected
		}
		Object o = new StringBuffer("x");
		// setInstance returns the key it stored the object under, which is the object's class
		// name.
		assertEquals("java.lang.StringBuffer", SingeltonInstanceChash.setInstance(o));
		assertSame(o, SingeltonInstanceChash.getChashedInstance("java.lang.StringBuffer"));
		SingeltonInstanceChash.setInstance("key", "value");
		assertEquals("value", SingeltonInstanceChash.getChashedInstance("key"));
		assertNull(SingeltonInstanceChash.getChashedInstance("none"));
	}
}
