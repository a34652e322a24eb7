/*
 * Builds one barcode symbol as a byte array holding a 10-byte header followed by a payload copied
 * from a caller's array. The constructor stores the id, position and count, then copyData
 * allocates the array, has generateControlBytes fill the header and copies the payload after it. A
 * full symbol is 925 bytes, which leaves 915 for payload, and getNumberOfSymbols tells how many
 * symbols a payload of a given length needs.
 */
package ch.telvaro.lohnstandard.viewgen.ext;

/**
 * A BarcodeSymbol is a wrapper for a DataChunk for a Barcode. It will automatically
 * generate the header (first 10 bytes of the BarcodeSymbol) from the given parameter.
 * 
 */
public class BarcodeSymbol {

    public static final int    SYMBOL_SIZE = 925; 
    public static final int    SYMBOL_ID_SIZE = 4;
    public static final int    SYMBOL_SYMBOL_SIZE = 4;
    public static final int    SYMBOL_PAGEDESCRIPTION_SIZE = 1;
    public static final int    SYMBOL_PAGENUMBERDESCRIPTION_SIZE = 1;
    /**
     * 925 - 4 - 4 - 1 - 1 = 915 payload bytes per symbol.
     */
    public static final int    SYMBOL_DATA_SIZE  = SYMBOL_SIZE - SYMBOL_ID_SIZE 
	                                               - SYMBOL_SYMBOL_SIZE 
	                                               - SYMBOL_PAGEDESCRIPTION_SIZE 
	                                               - SYMBOL_PAGENUMBERDESCRIPTION_SIZE;
    protected int currentSymbol = 0;
    protected int numberOfSymbols = 0;
    /**
     * Stored from the constructor, while the header marker written in generateControlBytes is the
     * constant 0x7A.
     */
    protected int compressionType = 0x7A;    
    protected BarcodeID id = null;
    protected byte[] data = null;
    
    public BarcodeSymbol(byte[] bytes, char compressiontype) {
		// Wraps the whole array as symbol 1 of 1 with a new time-based id.
		this(bytes, 0, bytes.length, new BarcodeID(), 1, 1, compressiontype);
	}
    
    public BarcodeSymbol(byte[] bytes, int offset, int length, BarcodeID id,
			int symbol, int numberofsymbols, char compressiontype)
			throws ArrayIndexOutOfBoundsException {
        this.id = id;
        this.currentSymbol = symbol;
        this.numberOfSymbols = numberofsymbols;
        this.compressionType = compressiontype;

        this.copyData(bytes, offset, length);
    }

    /**
     * Returns a new array holding length bytes taken from offset; an out-of-range slice throws
     * ArrayIndexOutOfBoundsException before anything is returned.
     */
    protected static byte[] copy(byte[] bytes, int offset, int length)
			throws ArrayIndexOutOfBoundsException {
        byte[] locByteArray = new byte[length];
        for(int i = 0; i < length; i++) {
            locByteArray[i] = bytes[offset + i];
        }

        return locByteArray;
    }
    
    protected void copyData(byte[] bytes, int offset, int length) throws ArrayIndexOutOfBoundsException {
        // The array must exist before generateControlBytes writes into it; the payload then starts
        // at index 10, so 915 payload bytes give a 925-byte symbol.
        this.data = new byte[length+10];
        this.generateControlBytes(length);
        for(int i = 0; i < length; i++) {
            this.data[i+10] = bytes[offset+i]; 
        }
    }
    
    // header layout: id (4 bytes), compression marker (1 byte),
    // data length (3 bytes), current symbol (1 byte), number of symbols (1 byte)
    public void generateControlBytes(int length) {
        int k = 0;
        this.initHeaderSpace();
        for(int i = 0; i < BarcodeSymbol.SYMBOL_ID_SIZE; i++, k++) {
            this.data[k] = id.getID()[i];    
        }
        
        this.data[k++] = (byte) 0x7A;

        IdentificationValue idValue = new IdentificationValue(length);
        // The length field is 1 + 4 - 2 = 3 bytes big-endian, so lengths of 2^24 or more lose
        // their high bits. For example, length 915 becomes 00 03 93.
        byte[] locByteArray = idValue.toByteArray(BarcodeSymbol.SYMBOL_PAGEDESCRIPTION_SIZE
                                                  +BarcodeSymbol.SYMBOL_SYMBOL_SIZE
                                                  -2); 
        for(int j = 0; j < BarcodeSymbol.SYMBOL_PAGEDESCRIPTION_SIZE
                          +BarcodeSymbol.SYMBOL_SYMBOL_SIZE - 2; j++)
        {
            this.data[k+j] = locByteArray[j];
        }
        k += BarcodeSymbol.SYMBOL_PAGEDESCRIPTION_SIZE+BarcodeSymbol.SYMBOL_SYMBOL_SIZE-2;
        // Position and count are each cut to their low 8 bits, so a value of 300 would be written
        // as 0x2C.
        this.data[k++] = (new IdentificationValue(this.currentSymbol)).toByteArray(BarcodeSymbol.SYMBOL_PAGENUMBERDESCRIPTION_SIZE)[0];
        this.data[k] = (new IdentificationValue(this.numberOfSymbols)).toByteArray(BarcodeSymbol.SYMBOL_PAGENUMBERDESCRIPTION_SIZE)[0];
    }
    
    public byte[] getData() {
        return this.data;
    }

    protected static int getNumberOfSymbols(int length) {
        // Ceiling division by 915: 2000 bytes give 2 with remainder 170, so 3 symbols are needed;
        // a length of 0 gives 0.
        int count = length / BarcodeSymbol.SYMBOL_DATA_SIZE;
        if ((length % BarcodeSymbol.SYMBOL_DATA_SIZE) > 0) {
            count += 1;
        }
        return count;
    }

    protected void initHeaderSpace() {
       // Fills bytes 0 to 8 with 0x30 before the header fields are written over them.
       for(int i = 0; i < BarcodeSymbol.SYMBOL_ID_SIZE+BarcodeSymbol.SYMBOL_SYMBOL_SIZE+BarcodeSymbol.SYMBOL_PAGEDESCRIPTION_SIZE; i++) {
           this.data[i] = (byte) 0x30;
       }
    }
}
