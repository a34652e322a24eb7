package ch.telvaro.lohnstandard.viewgen;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 *  This class offers a method to implement a simple version extractor which is
 * only based on the fact that the version stands in a special String or
 * Comment. I.e. the attribute <code>version</code> of the
 * <code>&lt;xsl:stylesheet&gt;</code> or it is a idiom for a simple
 * version comment sich as <code>&lt;!-- Version: <em>versionNumber</em> --&gt;</code>
 *
 */
public class VersionExtractor {

    /**
     *  The logger for this class.
     */
    private final static Logger logger = Logger.getLogger(VersionExtractor.class);

    /**
     *  This simple method simply extracts a String from an <code>InputStream</code>
     * marked by an start and end marker.
     *
     * @param inStream   The <code>InputStream</code> to be read for the version
     *      String.
     * @param versionMark   The String to be read for as start marker.
     * @param endMark   The String to be delivers as end marker.
     * @return   The version, an empty String if no information could be retrieved.
     */
    public static String extractVersion(InputStream inStream, String versionMark, String endMark) {

        String version = "";
        String line = "";

        try {
            // The default platform charset is used to decode the stream, and neither the reader
            // nor the stream is closed here.
            BufferedReader br = new BufferedReader(new InputStreamReader(inStream));

            boolean read = true;

            while (read) {
                line = br.readLine();

                if (line == null) {

                    // Reaching the end of the stream without finding the start marker gives an
                    // empty string.
                    return "";
                }

                int startIndex = -1;

                // Only the first line containing versionMark is used, and the end marker is
                // searched for only on that same line.
                if ((startIndex = line.indexOf(versionMark)) >= 0) {
                    // For example, versionMark "Version: " and endMark " --" on the line "<!--
                    // Version: 1.2 -->" give "1.2".
                    version = line.substring(startIndex + versionMark.length());

                    int endIndex = version.indexOf(endMark);

                    // If the end marker is missing, the rest of the line after the start marker is
                    // returned.
                    if (endIndex >= 0) {
                        version = version.substring(0, endIndex);
                    }
                    return version;
                }
            }
        } catch (Exception e) {

            // Any failure, including a null argument, is logged and returns an empty string
            // instead of propagating.
            logger.error("Version extraction failed", e);
            return "";
        }

        // This line cannot be reached, because the loop only exits by returning.
        return version;
    }
}
