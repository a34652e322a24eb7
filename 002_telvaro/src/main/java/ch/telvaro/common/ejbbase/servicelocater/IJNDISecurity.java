/*
 * Supplies the principal and credentials that JNDIServiceLocator places into an InitialContext
 * environment.
 */
package ch.telvaro.common.ejbbase.servicelocater;

import java.io.InputStream;

public interface IJNDISecurity {
	public String getPrincipal();

	public String getCredentials();

	public InputStream[] getCertificateChain();

	public byte[][] getRootCAFingerprints();
}
