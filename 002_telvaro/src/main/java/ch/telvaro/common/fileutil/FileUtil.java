package ch.telvaro.common.fileutil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.StringTokenizer;

/**
 * Eine Sammlung von Allzweck Methoden, um immer
 * wieder Verwendet zu werden. FileUtil
 *
 */
public abstract class FileUtil {

  /** The Constant BUFFER_LENGTH. */
  private static final int BUFFER_LENGTH = 1024;
  /**
  * Liest die Daten eines files in einen String ein.
  *
  * @param aFileName - ist wie der Titel sagt der Dateiname
  * @return String - die daten aus dem File
  * @throws IOException
  */
  public static String getFileContentsAsString(String aFileName)
  throws java.io.IOException {
    return reader2String(new FileReader(aFileName));
  }

  /**
  * Liest Daten aus dem InputStream in einen String ein.
  *
  * @param aStream aStream
  * @return String - die Ergebnisse als String
  * @throws IOException
  */
  public static String stream2String(InputStream aStream)
  throws java.io.IOException {
    return reader2String(new InputStreamReader(aStream));
  }

  /**
  * Liest Daten aus dem Reader in ein String
  *
  * @param aReader aReader
  * @return String - liefert einen String
  * @throws IOException
  */
  public static String reader2String(Reader aReader) throws java.io.IOException {
    StringBuffer sb = new StringBuffer(BUFFER_LENGTH); //StringBuffer fuer Performance,String wird immer wieder neu erzeugt,StringBuffer wird immer wieder erweitert
    int read;
    char[] buf = new char[BUFFER_LENGTH];
    // The loop reads until -1, and only the count actually read from each chunk is appended. The
    // reader is closed afterwards but not on an exception.
    while ((read = aReader.read(buf)) != -1) {
      sb.append(buf, 0, read);
    }
    aReader.close();
    return sb.toString();
  }

  /**
  * Liefert die Daten aus einem File.
  *
  * @param aFileName aFileName
  * @return byte[] byte[]
  * @throws IOException
  */
  public static byte[] getFileContentsAsBytes(String aFileName)
  throws java.io.IOException {
    InputStream is =
      new BufferedInputStream(new FileInputStream(aFileName), BUFFER_LENGTH);
    return stream2Bytes(is);
  }

  /**
  * Liefert ein byte[]
  *
  * @param aStream aStream
  * @return byte[] byte[]
  * @throws IOException
  */
  public static byte[] stream2Bytes(InputStream aStream)
  throws java.io.IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream(BUFFER_LENGTH);
    copy(aStream, out);
    // The input stream is closed here after a complete copy, so the caller must not reuse it.
    aStream.close();
    return out.toByteArray();
  }

  /**
  * Kopiert von en InputStream in den OutputStream
  * @param is is
  * @param os os
  * @throws IOException
  */
  public static void copy(InputStream is, OutputStream os)
  throws java.io.IOException {
    byte[] buffer = new byte[BUFFER_LENGTH];
    int read;
    try {
      // An EOFException counts as end of stream, the same as -1. The output stream is neither
      // flushed nor closed here.
      read = is.read(buffer);
    } catch (EOFException ex) {
      read = -1;
    }
    while (read >= 0) {
      os.write(buffer, 0, read);
      try {
        read = is.read(buffer);
      } catch (EOFException ex) {
        read = -1;
      }
    }
  }

  /**
  * Wechselt die Extension in einem File
  *
  * @param aFile aFile
  * @param aNewExtension aNewExtension
  * @return File File
  */
  public static File changeExtension(File aFile, String aNewExtension) {
    String name = aFile.getAbsolutePath();
    // A missing leading dot is added, so "txt" and ".txt" give the same result.
    if (!aNewExtension.startsWith(".")) {
      aNewExtension = "." + aNewExtension;
    }
    // nur im Dateinamen suchen, nicht in den Verzeichnissen
    int index = name.indexOf('.', name.lastIndexOf(File.separatorChar) + 1);
    if (index >= 0) {
      name = name.substring(0, index) + aNewExtension;
    } else
      name = name + aNewExtension;
    return new File(name);
  }

  /**
  * Testet ein File und dessen Extension.
  *
  * @param aFile aFile
  * @param aExtension aExtension
  * @return boolean ist <code>true</code>
  */
  public static boolean hasExtension(File aFile, String aExtension) {
    // Everything after the first dot is compared, so "a.tar.gz" has extension "tar.gz" and not
    // "gz"; the compare ignores case.
    int index = aFile.getName().indexOf('.');
    if (index >= 0) {
      return aFile.getName().substring(index + 1).equalsIgnoreCase(aExtension);
    } else
      return false;
  }

  /**
  * Ermittelt den relativen Pfad und liefert einen String als Ergebnis zurueck
  *
  * @param aBaseFile aBaseFile
  * @param aFile aFile
  * @return String File
  */
  public static String getRelativePath(File aBaseFile, File aFile) {
    StringBuffer result = new StringBuffer();
    boolean equal = true;
    // A base that is not a directory is replaced by its parent, so paths are computed relative to
    // the folder that holds the base file.
    if (!aBaseFile.isDirectory()) {
      aBaseFile = aBaseFile.getParentFile();
    }
    StringTokenizer baseT =
      new StringTokenizer(aBaseFile.getAbsolutePath(), File.separator);
    StringTokenizer fileT =
      new StringTokenizer(aFile.getAbsolutePath(), File.separator);
    String fileS = null;
    // Tokens are compared until the first mismatch; once equal is false, fileS keeps the first
    // differing token of the target and is appended after the "..". Example: base /a/b/c and file
    // /a/x/y give "../../x/y".
    while (baseT.hasMoreTokens() && fileT.hasMoreTokens() && equal) {
      String baseS = (String)baseT.nextToken(); //base path verzeichnis
      fileS = (String)fileT.nextToken(); //zu finden path verzeichnis
      if (!baseS.equals(fileS)) {
        equal = false;
        result.append(".."); //!=
      }
    }
    // Each remaining base token needs one more "..". These are added before the file's own
    // remaining tokens.
    while (baseT.hasMoreTokens()) {
      if (result.length() > 0) {
        result.append(File.separator);
      }
      result.append("..");
      baseT.nextToken();
    }
    // The mismatched token of the target was already consumed by the first loop, so it must be
    // added here, or it would be missing from the result.
    if (fileS != null && !equal) {
      if (result.length() > 0) {
        result.append(File.separator);
      }
      result.append(fileS);
    }
    while (fileT.hasMoreTokens()) {
      fileS = (String)fileT.nextToken();
      if (result.length() > 0) {
        result.append(File.separator);
      }
      result.append(fileS);
    }
    return result.toString();
  }

  /**
  * deleteDirectory
  * Loescht ein File und alle darin enthaltenen Unterverzeichnisse und alle Files und so weiter.
  * 
  * @param aDirectory aDirectory
  * @throws IOException
  */
  public static void deleteDir(File aDirectory) throws java.io.IOException {
    if (aDirectory.exists()) { //existiert das aDirectory
      File[] files = aDirectory.listFiles(); //alle Files in dierse files ablegen
      // Directories are emptied by recursion before their own delete call, because a non-empty
      // directory cannot be deleted. The boolean results of delete are not checked.
      for (int index = 0; index < files.length; index++) {
        if (files[index].isDirectory()) {
          deleteDir(files[index]); //aDirectory,files in files
        } else
          files[index].delete(); //files in aDirectory loeschen
      }
      aDirectory.delete(); //aDirectory loeschen
    } else
      throw new FileNotFoundException(aDirectory.getAbsolutePath());
  }

  /**
  * Ermittelt die Dateien eines Verzeichnisses. Ergebnis ist eine Collection.
  *
  * @param aDirectory aDirectory
  * @param aFiles aFiles
  */
  public static void getAllFiles(File aDirectory, Collection aFiles) {
    File[] curDirFiles = aDirectory.listFiles();
    // The directory itself is added before its children, so the collection is in pre-order. The
    // collection is only appended to, never cleared.
    for (int index = 0; index < curDirFiles.length; index++) {
      aFiles.add(curDirFiles[index]);
      if (curDirFiles[index].isDirectory()) {
        getAllFiles(curDirFiles[index], aFiles);
      }
    }
  }

  /**
  * Inputstream schliessen.
  *
  * @param is is
  */
  public static void closeFinally(InputStream is) {
    if (is != null) {
      try { //Wenn die Exception wirft soll der Mensch das nicht merken.. 
        is.close();
      } catch (IOException ignore) {
        /* ignore */}
    }
  }

  /**
  * Outputstream schliessen.
  *
  * @param os os
  */
  public static void closeFinally(OutputStream os) {
    if (os != null) {
      try {
        os.close();
      } catch (IOException ignore) {
        /* ignore */}
    }
  }

  /**
  * writer schliessen.
  *
  * @param wrt wrt
  */
  public static void closeFinally(Writer wrt) {
    if (wrt != null) {
      try {
        wrt.close();
      } catch (IOException ignore) {
        /* ignore */}
    }
  }

  /**
  * Reader schliessen.
  *
  * @param rdr rdr
  */
  public static void closeFinally(Reader rdr) {
    if (rdr != null) {
      try {
        rdr.close();
      } catch (IOException ignore) {
        /* ignore */}
    }
  }

  /**
  * liefert ein InputStream.
  *
  * @param aFileName aFileName
  * @return InputStream InputStream
  * @throws FileNotFoundException
  */
  public static InputStream openInputStream(String aFileName)
  throws FileNotFoundException {
    InputStream stream = null;
    stream =
      openInputStream(
        aFileName,
        FileUtil.class.getClassLoader());
    return stream;
  }

  /**
  * InputStream oeffnen.
  *
  * @param aFileName aFileName
  * @param aLoder aLoder
  * @return InputStream InputStream
  * @throws FileNotFoundException
  */
  public static InputStream openInputStream(String aFileName, ClassLoader aLoder)
  throws FileNotFoundException {
    InputStream stream = null;
    try {
      // The file system is tried first; a missing file falls back to a classpath lookup with the
      // same name, and only if both fail is FileNotFoundException thrown.
      stream = new FileInputStream(aFileName);
    } catch (FileNotFoundException ignore) { //Exception schlucken.
    }
    if (stream == null) {
      stream = aLoder.getResourceAsStream(aFileName);
    }
    if (stream == null) { //wenn das File nicht gefunen wird, darfst du merken das es nicht gefunden wird.
      throw new FileNotFoundException("can not found file " + aFileName);
    }
    return stream;
  }

  /**
  * Find a file with a given name, first in the filesystem, then in the
  * classpath of this class.
  *
  * @param aFileName aFileName
  * @return File File
  * @throws FileNotFoundException if no file with this name is found
  */
  public static File searchFile(String aFileName) throws FileNotFoundException {
    File result = null;
    result =
      searchFile(
        aFileName,
        FileUtil.class.getClassLoader());
    return result;
  }

  /**
  * Looks for a file by name, first trying the filesystem, then
  * trying the classpath.
  *
  * @param aFileName the name of the file
  * @param aLoader the class loader used for the classpath lookup
  * @return the found file
  * @throws FileNotFoundException if no file with this name is found
  */
  public static File searchFile(String aFileName, ClassLoader aLoader)
  throws FileNotFoundException {
    File result = null;
    InputStream stream = null;
    try {
      // Opening the stream only proves the file exists and is readable; it is closed again in
      // finally.
      stream = new FileInputStream(aFileName);
      result = new File(aFileName);
    } catch (FileNotFoundException ignore) {
    } finally {
      try {
        // stream is still null when the open failed; the NullPointerException from close is
        // swallowed by the catch Exception.
        stream.close();
      } catch (Exception ignore) {
      }
    }
    if (result == null) {
      URL url = aLoader.getResource(aFileName);
      if (url != null) {
        // A classpath hit becomes a File from the URL path, which only points to a real file for
        // resources that are not inside an archive.
        try {
          result = new File(URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
          result = new File(url.getFile());
        }
      }
    }
    if (result == null) {
      throw new FileNotFoundException("can not found file " + aFileName);
    }
    return result;
  }
}
