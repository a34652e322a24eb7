package ch.telvaro.common.fileutil;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Class ExtentionFilter
 *
 */
class ExtentionFilter implements FilenameFilter {

    private String extention;

    //
    //  Constructor
    //
    
    /**
     * ExtentionFilter Constructor.
     * @param ext is an extetion like <code>.txt</code>
     */
    public ExtentionFilter(String ext) {
        if (ext == null) {
            throw new IllegalArgumentException("[ERR] Invalid parameter(ext)");
        }
        // The wildcard ".*" is stored as the empty suffix, because every name ends with "", so all
        // entries are accepted.
        if (ext.equals(".*")) {
            extention = "";
        }
        else {
            extention = ext;
        }
    }

    //
    //  Methods
    //
    
    /**
     * Tests if a specified file should be included in a file list
     *
     * @param   dir     the directory in which the file was found.
     * @param   name    the name of the file.
     * @return  <code>true</code> if and only if the name should be
     * included in the file list; <code>false</code> otherwise.
     */
    public boolean accept(File dir, String name) {
        // This is a plain case-sensitive suffix test, so ".txt" matches "a.txt" but not "A.TXT",
        // and it also matches a name that is exactly ".txt".
        return name.endsWith(extention);
    }
}
