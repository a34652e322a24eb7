package ch.telvaro.common.fileutil;

import ch.telvaro.common.util.StringUtil;

import java.io.File;

/**
 * Lists the content of a directory by an extension if you want.
 *
 */
public class ReadDirectory {
    /**
     * The default filter suffix used by getFiles() with no argument.
     */
    private static final String extention = ".xml";
    private File path;

    //
    //  Public Constructor
    //
    /**
     *  ReadDirectory Constructor.
     * @param aPath Is a File or a Directory
     */
    public ReadDirectory(File aPath) {
        path = aPath;
    }

    //
    //  Methods
    //
    /** Return the files with the default extention <code>.xml</code>
     * @return File[] returns also an empty array
     */
    public File[] getFiles() {
        File[] result = null;
        result = getFiles(extention);
        return result;
    }

    /** Get the files from the specified Directory
     * @param aExtention aExtention
     * @return File[] returns also an empty array
     */
    public File[] getFiles(String aExtention) {
        File[] result = null;
        // A null or empty extension is rejected, so "all files" has to be requested with ".*".
        if (StringUtil.isEmpty(aExtention)) {
            throw new IllegalArgumentException("[ERR] Invalid parameter(aExtention)");
        }
        try {
            ExtentionFilter ext = new ExtentionFilter(aExtention);
            // listFiles returns null if path is not a directory or cannot be read, so the result
            // may be null and not an empty array.
            result = path.listFiles(ext);
        }
        catch (Exception ex) {
            // Only the message is kept when the exception is wrapped; the cause and the stack
            // trace are lost.
            throw new RuntimeException(ex.getMessage());
        }
        return result;
    }
}
