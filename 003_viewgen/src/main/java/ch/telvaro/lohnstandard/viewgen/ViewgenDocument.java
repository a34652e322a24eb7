/*
 * Holds an XML salary declaration as an in-memory byte array. The array is read once from a stream
 * and schema-validated on construction. Queries on it go through a DOM that getDOM parses from
 * those bytes on first use and then caches. anonymize rewrites the bytes through an XSL
 * stylesheet, validates them again and drops the cached tree, so later queries see the new
 * content. getStream hands out a fresh stream over the current bytes each time, which lets
 * validation and transformation read the document repeatedly; namespaces for element lookups come
 * from ApplicationProperties.
 */
package ch.telvaro.lohnstandard.viewgen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;

import org.apache.axis.utils.XMLUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class ViewgenDocument {

	private static final Logger logger = Logger.getLogger(ViewgenDocument.class);
	/**
	 * Current document bytes; anonymize replaces them, otherwise they stay fixed after
	 * construction.
	 */
	private byte[] xml;
    private String tempDir = "";
    /**
     * Cached DOM of xml; null means it has not been parsed yet or anonymize has invalidated it.
     */
    private Document xmlDoc = null;
    /**
     * Set to true only after anonymize has transformed and revalidated the bytes.
     */
    private boolean isAnonym = false;
    
	public ViewgenDocument(InputStream xmlStream, String tempDir) throws IOException, DocumentStructureException, ConfigurationException {
    	this.tempDir = tempDir;
        // get the bytes from the input stream
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int bytesread=0;
        // read returns -1 at end of stream, which ends the loop; the whole stream is buffered
        // before validation, and the caller's stream is consumed but not closed here.
        while ( (bytesread = xmlStream.read(buffer)) > 0 ){
            out.write(buffer,0,bytesread);
        }
        out.flush();
        xml = out.toByteArray();
        // Validation runs on the buffered bytes; a failure propagates out of the constructor, so
        // no instance is created for an invalid document.
        checkInstance();
            
    }
    
    public InputStream getStream() {
        // Returns a new stream on each call, so several readers can each start from the first
        // byte.
        return new ByteArrayInputStream(this.xml);
    }
    
    public Document getDOM() throws ProcessingException {
        if(this.xmlDoc == null) {
            try {
                // Any parse failure is wrapped in ProcessingException; the tree is cached only on
                // success, so a later call parses again.
                this.xmlDoc = XMLUtils.newDocument(new ByteArrayInputStream(xml));
            } catch (Exception e) {
                throw new ProcessingException("Building DOM failed", e);
            }
        }
        
        return this.xmlDoc;
    }
    
    public boolean isAnonym() {
        return this.isAnonym;
    }
    
    /**
     * Returns four strings. Index 0 holds the verifier's result, or "broken" if parsing or
     * verification threw, or "noSig" when no BinarySecurityToken element is present. Indexes 1 to
     * 3 hold the owner, issuer and company details that SignatureViewer derives from the token
     * text, or from the placeholder in data when no token was read.
     */
    public String[] checkSignature() {

        String data = "[signature is missing or error]";
        String[] signatures = new String[4];
        Document document = null;
        
        SignatureVerifier signatureVerifier = new SignatureVerifier(tempDir);
        
        try {
            document = this.getDOM();
            signatures[0] = signatureVerifier.verify(document);
        }
        catch(Exception e) {
            logger.error("Signature not valid!");
            signatures[0] = "broken";
        }

        // extract the BinarySecurityToken
        try {
            // Runs after verification, so a missing token replaces index 0 with "noSig" even if it
            // had been set to "broken"; a null document takes this branch as well.
            if (document != null
                    && document.getDocumentElement().getElementsByTagNameNS(
                        ApplicationProperties.instance().getProperty(
                                "namespace.security"), "BinarySecurityToken")
                        .getLength() > 0) {
                // Only the first token element is used, and its first child's text is trimmed; a
                // missing child makes this throw, which sets index 0 to "broken" and leaves the
                // placeholder in data.
                data = document
                        .getDocumentElement()
                        .getElementsByTagNameNS(
                                ApplicationProperties.instance()
                                        .getProperty(
                                                "namespace.security"),
                                "BinarySecurityToken").item(0)
                        .getFirstChild().getNodeValue().trim();
            } else {
                signatures[0] = "noSig";
            }
        }
        catch (Exception e) {
            logger.error("Signature not valid!");
            signatures[0] = "broken";
        }
        signatures[1] = SignatureViewer.getOwnerSig(data);
        signatures[2] = SignatureViewer.getIssuerSig(data);
        signatures[3] = SignatureViewer.getCompanySig(data);
        
        return signatures;
    }
    
    public void checkInstance() throws ConfigurationException, DocumentStructureException {
        
        try {
            // Both failures are logged before they leave: configuration errors are rethrown as a
            // new ConfigurationException that wraps the original, and structure errors are
            // rethrown unchanged.
            Validator.getInstance().validate(this.getStream());
        }
        catch(ConfigurationException ce) {
            logger.error("Document could not be validated. Configuration error", ce);
            throw new ConfigurationException("Document could not be validated. Configuration error", ce);
        }
        catch(DocumentStructureException dse) {
            logger.error("Document is not valid!", dse);
            throw dse;
        }
        logger.info("Validation check successfull");
    }
    
    public void anonymize() throws ProcessingException, DocumentStructureException, ConfigurationException {
        try {
            // The stylesheet is loaded from the class path; its output replaces xml and must pass
            // the same validation as the original.
            TransformerAggregation trans = new TransformerAggregation(getClass().getClassLoader().getResource("xsl/makeAnonymous.xsl"));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            StreamResult result = new StreamResult(baos);
            trans.doTransform(this.getStream(), null, result);
            xml = baos.toByteArray();
            this.checkInstance();
            this.isAnonym = true;
            // Dropping the cached DOM makes the next getDOM parse the anonymized bytes instead of
            // returning the old tree.
            this.xmlDoc = null;
        }
        catch(TransformerConfigurationException tce) {
            throw new ProcessingException("Failed to configure Transformer", tce);
        }
        catch(TransformerException te) {
            throw new ProcessingException("Transformation failed", te);
        }
    }
    
    /**
     * index is 1-based, so index 1 reads the first Person. Returns the counts of TaxSalary and of
     * TaxAnnuity elements under that person's first TaxSalaries element, searched at any depth.
     * Both counts stay 0 when there is no such person (index 0 or past the end, since
     * NodeList.item returns null out of range) or when the person has no TaxSalaries.
     */
    public int[] getNumberOfTaxes(final int index) throws ConfigurationException {
        Element person;
        int[] taxes = new int[2];
        NodeList persons = null;
        try {
            persons =
                this.getDOM().getElementsByTagNameNS(
                    ApplicationProperties.instance().getProperty("namespace.salarydeclaration"),
                    "Person");
        } catch (Exception e) {
            throw new ConfigurationException("Exception getting Persons from Document",e);
        }
        
        taxes[0] = 0;
        taxes[1] = 0;
        
        if (persons.item(index-1) != null) {
            try {
                person = (Element) persons.item(index-1);
                
                NodeList children = person.getElementsByTagNameNS(
                    ApplicationProperties.instance().getProperty("namespace.salarydeclaration"),
                    "TaxSalaries"); 
                
                if(children.getLength() > 0) {
                    Element taxSalary = (Element)(children.item(0));
                    NodeList salaries = taxSalary.getElementsByTagNameNS(
                        ApplicationProperties.instance().getProperty("namespace.salarydeclaration"),
                        "TaxSalary");
                    taxes[0] = salaries.getLength();
                    
                    NodeList annuities = taxSalary.getElementsByTagNameNS(
                        ApplicationProperties.instance().getProperty("namespace.salarydeclaration"),
                        "TaxAnnuity");
                    taxes[1] = annuities.getLength();
                }
            }
            catch(ConfigurationException ce) {
                // A property lookup failure is logged, and the method returns whatever counts were
                // set so far instead of throwing.
                logger.error("Could not get number of Taxes for person with index "+(index-1));
            }
        } 
            
        return taxes;
    }
    
    public int getPersonCount() throws ConfigurationException {
        int count = 0;
        try {
            // Counts Person elements at any depth in the salary declaration namespace.
            count = this.getDOM().getElementsByTagNameNS(
                ApplicationProperties.instance().getProperty("namespace.salarydeclaration"),
                "Person").getLength();
        }
        catch(Exception e) {
            throw new ConfigurationException("Exception getting Persons from Document",e);
        }
        
        return count;
    }
    
    /**
     * Maps attribute name to value for each xmlns-prefixed or schemaVersion attribute on every
     * SalaryDeclaration element. When several elements carry the same attribute name, the last one
     * in document order wins; the table is empty if no such element exists.
     */
    public Hashtable getSchemasFromInstanceDocument() throws ConfigurationException {
        Hashtable schemas = new Hashtable();
        
        try {
            NodeList sd = 
                this.getDOM().getElementsByTagNameNS(
                    ApplicationProperties.instance().getProperty("namespace.salarydeclarationcontainer"), 
                    "SalaryDeclaration");
            if(sd.getLength() > 0) {
                for(int i = 0; i < sd.getLength(); i++) {
                    NamedNodeMap attrs = sd.item(i).getAttributes();
                    for(int j = 0; j < attrs.getLength(); j++) {
                        // The startsWith test matches both the default declaration xmlns and
                        // prefixed ones such as xmlns:x.
                        if(attrs.item(j).getNodeName().startsWith("xmlns") 
                                || attrs.item(j).getNodeName().equals("schemaVersion")) {
                            schemas.put(attrs.item(j).getNodeName(), attrs.item(j).getNodeValue());
                        }
                    }
                }
            }
        }
        catch(ProcessingException pe) {
            throw new ConfigurationException("Error getting root element",pe);
        }
        
        return schemas;
    }
}
