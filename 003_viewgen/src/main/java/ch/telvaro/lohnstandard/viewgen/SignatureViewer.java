package ch.telvaro.lohnstandard.viewgen;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.apache.log4j.Logger;

/**
 * Signature as part of the viewer 
 * extract strings from the certificate so the viewer can display this infos
 *  
 */
public class SignatureViewer {
	/**
	 * Logs certificates that could not be parsed.
	 */
	private static final Logger logger = Logger.getLogger(SignatureViewer.class);



	/**
	 * sig-subject and Issuer in a readable format
	 * @param data Base64 encoded certificate
	 * @return readable subject and issuer, empty on error
	 */
	public static String getOwnerSig(String data) {
		String retVal = "";
		X509Certificate zerti;
		try {
			// The bytes use the platform default charset; Base64 text is ASCII, so any common
			// charset gives the same bytes.
			zerti = getCertificate(data.getBytes());        
			// The subject is followed directly by the bracketed issuer, with no separator.
			retVal = "Sig-Subject:\n" + zerti.getSubjectDN().toString() + "[Sig-Issuer :" + zerti.getIssuerDN().toString() + "]";
		} catch (CertificateException e) {
			// Parse errors give an empty string, so the viewer shows nothing instead of failing.
			logger.warn("Owner signature is missing or error");
		}        
		return retVal;
	}

	/**
	 * company Signature subject as readable format
	 * @param data Base64 encoded certificate
	 * @return readable subject, empty on error
	 */
	public static String getCompanySig(String data) {
		String retVal = "";
		X509Certificate zerti;
		try {
			zerti = getCertificate(data.getBytes());        
			retVal = "Sig-Subject:\n" + zerti.getSubjectDN().toString();
		} catch (CertificateException e) {
			logger.warn("Company signature is missing or error");
		}        
		return retVal;
	}

	
	/**
	 * Issuer Signature as readable format
	 * @param data Base64 encoded certificate
	 * @return readable issuer, empty on error
	 */
	public static String getIssuerSig(String data) {
		String retVal = "";
		X509Certificate zerti;
		try {
			zerti = getCertificate(data.getBytes());        
			retVal =  "[Sig-Issuer :" + zerti.getIssuerDN().toString() + "]";
		} catch (CertificateException e) {
			logger.warn("Issuer signature is missing or error");
		}        
		return retVal;
	}

	
	/**
	 * returns the certificate object
	 * @param aCertificate Base64 encoded certificate without BEGIN/END lines
	 * @return the parsed certificate
	 * @throws CertificateException
	 */
	public static X509Certificate getCertificate(byte[] aCertificate) throws CertificateException {
	    CertificateFactory certificateFactory = getCertificateFactory();
	    
	    // The certificate must hold only the Base64 body; input that already has BEGIN/END lines
	    // would end up wrapped twice and fail to parse.
	    String cert = new String(aCertificate);
	    // the data is a Base64 encoded certificate without BEGIN/END lines, so add them to make it readable 
	    String input = "-----BEGIN CERTIFICATE-----\n" + cert + "\n" + "-----END CERTIFICATE-----";  
	    InputStream is = new ByteArrayInputStream(input.getBytes());

	    // Throws CertificateException on malformed input; the callers above turn it into an empty
	    // string.
	    return (X509Certificate) certificateFactory.generateCertificate(is);
      }

	public static CertificateFactory getCertificateFactory() throws CertificateException {
	    // A new factory is requested on every call.
	    return CertificateFactory.getInstance("X.509"); //$NON-NLS-1$
	}
	
}
