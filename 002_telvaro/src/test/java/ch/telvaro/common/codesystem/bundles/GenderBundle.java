/*
 * Supplies the Gender code system as a default resource bundle whose keys M and F each map to a
 * Code.
 */
package ch.telvaro.common.codesystem.bundles;

import java.util.ListResourceBundle;

import ch.telvaro.common.codesystem.Code;

/** A caller's code system "Gender" for RBCodesystemFactory. */
public class GenderBundle extends ListResourceBundle {
	protected Object[][] getContents() {
		return new Object[][] { { "M", new Code("M", "männlich", "1") }, { "F", new Code("F", "weiblich", "2") } };
	}
}
