package ch.telvaro.lohnstandard.viewgen;

import java.util.Hashtable;

/**
 * interface definition between commandline/ View-/ Hashtable-implementation 
 * and transformation Engine
 * 
 * provides mechanism to get transformation relevant Data
 *
 */
public interface Accessor {

    /**
     * 
     * @return the align instruction
     */
    String getAlignment();

    /**
     * 
     * @return start period
     */
    int getIntervalStart();

    /**
     * 
     * @return end period
     */
    int getIntervalEnd();

    /**
     * 
     * @return multiple output files allowed
     */
    boolean getMultipleOutputFiles();

    /**
     * @return output filename 
     */
    String getFilename();

    /**
     * 
     * @return temporary dir to store intermediate results
     */
    String getTempDir();

    /**
     * 
     * @return directory where the final results should be stored
     */
    String getResultDir();

    /**
     * extension arguments if any
     * 
     * @return extentions arguments
     */
    Hashtable getExtArguments();

    /**
     * 
     * @return the log verbosity
     */
    String getVerbosity();
    
}
