/*
 * French variant of the Gender bundle, with the same keys and third Code values and French texts.
 */
package ch.telvaro.common.codesystem.bundles;

import java.util.ListResourceBundle;

import ch.telvaro.common.codesystem.Code;

public class GenderBundle_fr extends ListResourceBundle {
	protected Object[][] getContents() {
		return new Object[][] { { "M", new Code("M", "masculin", "1") }, { "F", new Code("F", "féminin", "2") } };
	}
}
