package ch.telvaro.lohnstandard.viewgen;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.cert.X509Certificate;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.axis.utils.XMLUtils;
import org.apache.log4j.Logger;
import org.apache.ws.security.WSConstants;
import org.apache.ws.security.WSSConfig;
import org.apache.ws.security.WSSecurityEngine;
import org.apache.ws.security.WSSecurityEngineResult;
import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.components.crypto.Crypto;
import org.apache.ws.security.components.crypto.CryptoFactory;
import org.apache.ws.security.util.WSSecurityUtil;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * signature verification
 * verifies the signature of a certificate
 */


public class SignatureVerifier{

	/**
	 * Log output for the loading and the trust decisions made below.
	 */
	private static final Logger logger = Logger.getLogger(SignatureVerifier.class);

	private static final String DEFAULT_PROP_FILE = "env.properties"; 	
	
	/**
	 * Static, so every new instance replaces the stream loaded by the previous one.
	 */
	private static InputStream properties = null;

	private Crypto sigCrypto;

    private Properties securityProperties = new Properties();
	
	public SignatureVerifier(String tempDir){
        // env.properties is read from the classpath; tempDir is not used.
        properties = getClass().getClassLoader().getResourceAsStream(DEFAULT_PROP_FILE);
        try{
            loadApplicationProperties();
            logger.debug("properties successfully loaded");
        }catch(Exception e){
            logger.error("Error reading propertyfile");
        }                           
        
        try {
            securityProperties.put("org.apache.ws.security.crypto.provider" , ApplicationProperties.instance().getProperty("org.apache.ws.security.crypto.provider"));
            // The keystore path is fixed; only the provider, type, alias and passwords come from
            // the application properties.
            securityProperties.put("org.apache.ws.security.crypto.merlin.file" , "security/transmitter.jks");
            
            securityProperties.put("org.apache.ws.security.crypto.merlin.keystore.type" , ApplicationProperties.instance().getProperty("org.apache.ws.security.crypto.merlin.keystore.type"));
            securityProperties.put("org.apache.ws.security.crypto.merlin.keystore.password" ,ApplicationProperties.instance().getProperty("org.apache.ws.security.crypto.merlin.keystore.password"));
            securityProperties.put("org.apache.ws.security.crypto.merlin.keystore.alias" , ApplicationProperties.instance().getProperty("org.apache.ws.security.crypto.merlin.keystore.alias"));
            securityProperties.put("org.apache.ws.security.crypto.merlin.alias.password" , ApplicationProperties.instance().getProperty("org.apache.ws.security.crypto.merlin.alias.password"));	    
        } catch (ConfigurationException e) {
            logger.error("Error setting properties", e);
        }
	}

	/**
	 * verify signature of a file
	 * 
	 * @param file contains signed data
	 * @return signature status
	 * @throws SignatureException
	 */
	public String verify(String file) throws SignatureException{
		try {
			// The file is parsed into DOM first, because WS-Security processing works on a
			// Document.
			Document document = XMLUtils.newDocument(new InputSource(new FileInputStream(file)));
			return verify(document);
		} catch (IOException e) {
		    throw new SignatureException(e.getMessage(), e);
		} catch (SAXException e) {
			throw new SignatureException(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			throw new SignatureException(e.getMessage(), e);
		} catch (SignatureException e) {
		    return "broken";
		}
	}


	/**
	 * verify signature of a DOM document
	 * 
	 * @param doc contains signed data
	 * @return signature status
	 * @throws SignatureException
	 */
	public String verify(Document doc) throws SignatureException{

		// Fixed to SIGN, so the crypto is reloaded from securityProperties on every call.
		int doAction = WSConstants.SIGN;

		if ((doAction & WSConstants.SIGN) == WSConstants.SIGN) {
			decodeSignatureParameter();
		}

		Vector wsResult = null;
		/*
		 * Perform security processing
		 */
		WSSecurityEngine secEngine = new WSSecurityEngine();
		try {
			WSSConfig wssc = WSSConfig.getDefaultWSConfig();
			// Timestamps are not checked strictly, and signature confirmation is off, since only a
			// stored document is checked.
			wssc.setTimeStampStrict(false);
			wssc.setEnableSignatureConfirmation(false);
			// This sets the config statically, which affects every WSSecurityEngine in the JVM.
			WSSecurityEngine.setWssConfig(wssc);
			wsResult = secEngine.processSecurityHeader(doc, null, null, sigCrypto, null);
		} catch (WSSecurityException ex) {
			logger.error(ex.getMessage());
			throw new SignatureException("Security processing failed", ex);
		}

		/*
		 * Now process the result
		 */
		if (wsResult == null) {
			// A null result means the document had no security header to process.
			logger.warn("Security processing enabled but unsecured message received");
			return "noSig";
		}

		/*
		 * Examine the signature result
		 */
		WSSecurityEngineResult actionResult = WSSecurityUtil.fetchActionResult(wsResult, WSConstants.SIGN);
		if (actionResult == null) {
			logger.warn("Security header contains no signature");
			return "noSig";
		}
		X509Certificate returnCert = actionResult.getCertificate();
		// A signature without a certificate in its result is not trusted and reported as "broken".
		if (!verifyTrust(returnCert)) {
			logger.warn("The certificate used for the signature is not trusted");
			return "broken";
		}

		// Possible results are "noSig", "broken" and "correct"; a processing failure throws
		// instead.
		return "correct";	
	}


	/**
	 * crypto built from the locally set security properties
	 */
	protected Crypto loadSignatureCrypto() {
		Crypto crypto = null;

		// Always uses the Merlin implementation, whatever provider the properties name.
		crypto = CryptoFactory.getInstance("org.apache.ws.security.components.crypto.Merlin" , securityProperties);
		return crypto;
	}


	/**
	 * Determine the signature parameters
	 */
	private void decodeSignatureParameter() {

		sigCrypto = loadSignatureCrypto();

	}

	/**
	 * check that the certificate from the signature can be trusted.
	 * 
	 * @param cert
	 * @return true if the certificate is trusted
	 * @throws SignatureException
	 */
	private boolean verifyTrust(X509Certificate cert) throws SignatureException {

		// A missing certificate is never trusted.
		if (cert == null) {
			return false;
		}

		String[] aliases = null;
		String alias = null;
		String subjectString = cert.getSubjectDN().getName();
		String issuerString = cert.getIssuerDN().getName();
		BigInteger issuerSerial = cert.getSerialNumber();

		logger.info("Transmitted certificate has subject " + subjectString);
		logger.info("Transmitted certificate has issuer " + issuerString + " (serial " + issuerSerial + ")");

		/*
		 * FIRST step Search the keystore for the transmitted certificate
		 */
		try {
			// Direct lookup by issuer name and serial number finds a copy of this very certificate
			// in the keystore.
			alias = sigCrypto.getAliasForX509Cert(issuerString, issuerSerial);
		} catch (WSSecurityException ex) {			
			throw new SignatureException("Could not get alias for certificate with " + subjectString, ex);
		}

		/*
		 * If the certificate has been found in the keystore then the alias is not null. If a matching certificate was
		 * found then try to verify it with the received certificate.
		 */
		if (alias != null) {
			X509Certificate[] certs = null;
			try {
				certs = sigCrypto.getCertificates(alias);
			} catch (WSSecurityException ex) {			
				throw new SignatureException("Could not get certificates for alias " + alias, ex);
			}
			if (certs != null && certs.length > 0) {
				// Direct trust needs an exact match with the first stored certificate, not just an
				// equal issuer and serial.
				if (cert.equals(certs[0])) {
					logger.info("Direct trust for certificate with " + subjectString);
					return true;
				}
			}
		} else {
			logger.warn("No alias found for subject from issuer with " + issuerString + " (serial " + issuerSerial + ")");
		}

		/*
		 * NEXT step Search the keystore for alias of the issues name and validate the transmitted certificate
		 */
		try {
			// Fallback: look for keystore entries whose name matches the issuer, so the
			// certificate can be validated as issued by one of them.
			aliases = sigCrypto.getAliasesForDN(issuerString);
		} catch (WSSecurityException ex) {
			throw new SignatureException("Could not get alias for certificate with " + issuerString, ex);
		}

		/*
		 * If the alias has not been found, the issuer is not in the keystore As a direct result request, validation
		 * will fail
		 */
		if (aliases == null || aliases.length < 1) {
			logger.warn("No aliases found in keystore for issuer " + issuerString + " of certificate for " + subjectString);
			return false;
		}
		X509Certificate[] certs = null;

		for (int i = 0; i < aliases.length; i++) {
			alias = aliases[i];
			logger.info("Preparing to validate certificate path with alias " + alias + " for issuer " + issuerString);
			try {
				certs = sigCrypto.getCertificates(alias);
			} catch (WSSecurityException ex) {			
				throw new SignatureException("Could not get certificates for alias " + alias, ex);
			}
			if (certs == null || certs.length < 1) {			
				// An alias without certificates aborts the whole check instead of trying the next
				// alias.
				throw new SignatureException("Could not get certificates for alias " + alias);
			}

			/*
			 * Form a certificate chain from the transmitted certificate and the trusted issues (from the keystore)
			 */
			X509Certificate[] x509certs = new X509Certificate[certs.length + 1];
			x509certs[0] = cert;
			for (int j = 0; j < certs.length; j++) {
				x509certs[j + 1] = certs[j];
			}
			certs = x509certs;

			try {
				// The first alias whose chain validates wins; the rest are not tried.
				if (sigCrypto.validateCertPath(certs)) {
					logger.info("Certificate path has been verified for certificate with subject " + subjectString);
					return true;
				}
			} catch (WSSecurityException ex) {			
				throw new SignatureException("Certificate path verification failed for certificate with subject " + subjectString, ex);
			}
		}
		// Reached only when no issuer alias produced a valid path.
		logger.warn("Certificate path could not be verified for certificate with subject " + subjectString);
		return false;
	}

	/**
	 * Loads the application properties
	 * 
	 * @throws ConfigurationException
	 */
	private static void loadApplicationProperties() throws ConfigurationException {

		// Uses the stream set by the most recent constructor call.
		logger.info("Loading Properties: " + properties);
		ApplicationProperties.instance().load(properties);
	}
}
