/*
 * Converts an int to and from big-endian byte arrays of a chosen length, keeping the value as an
 * Integer.
 */
package ch.telvaro.lohnstandard.viewgen.ext;

/**
 * Wrapper around an Integer that converts it to and from
 * big-endian byte arrays.
 *
 */
public class IdentificationValue {
    private Integer value = null;
    
    public IdentificationValue(byte[] bytearray) {
        this.value = new Integer(IdentificationValue.getIntFromByteArray(bytearray));
    }

    public IdentificationValue(int newInt) {
        this(new Integer(newInt));
    }
    
    public IdentificationValue(Integer newInt) {
        this.value = newInt;
    }
    
    /**
     * Reads bytes as unsigned, most significant first: {0x01, 0xFF} gives 256 + 255 = 511. An
     * empty array gives 0, and past four bytes the leading bytes shift out.
     */
    private static int getIntFromByteArray(byte[] ba) {
        int i = 0;
        for(int j = 0; j < ba.length; j++) {
            if(ba[j] < 0) {
                i += ba[j]+256;
            } 
            else {
                i += ba[j];
            }
            
            if(j < ba.length-1) {
                i = i << 8;
            }
        }
        return i;
    }
    
    /**
     * Keeps the low length bytes of the value: 511 with length 2 gives {0x01, 0xFF}, and with
     * length 1 gives {0xFF}.
     */
    private static byte[] getIntToByteArray(int value, int length) {
        byte[] b = new byte[length];
        
        // big endian: most significant byte first
        for (int i = 0, shift = (length-1)*8; i < length; i++, shift-=8) {
            b[i] = (byte)(0xFF & (value >> shift));
        }
        
        return b;
    }
    
    public Integer getValue() {
        return this.value;
    }
    
    public int intValue() {
        return this.value.intValue();
    }
    
    public byte[] toByteArray(int length) {
        return IdentificationValue.getIntToByteArray(this.value.intValue(), length);
    }
}
