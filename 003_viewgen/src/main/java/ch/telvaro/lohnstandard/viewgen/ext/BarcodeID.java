package ch.telvaro.lohnstandard.viewgen.ext;

/**
 * ID for a Barcode. The ID is written into the header
 * of each BarcodeSymbol.
 *
 */
public class BarcodeID {

    protected IdentificationValue id = null;
    
    /**
     * The id is the low 32 bits of the current time in milliseconds, so two ids made within the
     * same millisecond are equal.
     */
    public BarcodeID() {
        // generate id using currenttimemillis()
        this.id = new IdentificationValue((int) System.currentTimeMillis());
    }
    
    /**
     * Always 4 bytes, big-endian, to fill the id field of a symbol header.
     */
    public byte[] getID() {
        return this.id.toByteArray(4);
    }
    
    public String toString() {
        return String.valueOf(this.id.intValue());
    }
}
