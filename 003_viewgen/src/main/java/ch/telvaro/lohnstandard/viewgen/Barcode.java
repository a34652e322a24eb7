package ch.telvaro.lohnstandard.viewgen;

import ch.telvaro.lohnstandard.viewgen.ext.BarcodeSymbol;

import com.lowagie.text.pdf.BarcodePDF417;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

/**
 * Handles the Barcode generation 
 */

public class Barcode {

	/**
	 * Shared by all instances and by the static helpers below.
	 */
	private static final Logger logger = Logger.getLogger(Barcode.class);

	/**
	 * Upper bound in bytes for the zipped payload; larger archives are refused before any barcode
	 * is built.
	 */
	private static final int MAXBYTELEN = 1090;

	/**
	 * Fixed name of the single entry inside the zip that wraps the barcode payload.
	 */
	private static final String zipEntyName = "txab";

	/**
	 * Each Barcode holds its own encoder, and createImage reconfigures it on every call.
	 */
	private BarcodePDF417 pdf417 = new BarcodePDF417();
	
	/**
	 * zip and test size
	 */
	public static byte [] zipAndCheckSize(String data){
		byte [] dataZip = null;
		try{
			// The text is encoded as UTF-8 before zipping, so the limit applies to compressed
			// UTF-8 bytes, not to characters.
			dataZip = zip(data.getBytes("UTF-8"), zipEntyName);
			logger.debug("Zip size: " + dataZip.length);
			// Only a non-empty archive of at most MAXBYTELEN bytes is returned; anything larger
			// yields null, the same as a failure.
			if (dataZip != null && dataZip.length > 0 && dataZip.length <= MAXBYTELEN) {
        		return dataZip;
			}else{
                return null;
            }
		}catch(Exception e){
			// Any failure, including a null data argument, is logged and turned into a null
			// result.
			logger.error("zip creation failed");
		}
		return null;    
	}
	
	/**
	 * only zip and give back the size of the zipped value
	 * use fitsInBarcodePDF417(String data) whenever possible
	 * 
	 * 0 means: not zippable 
	 */
	public static int checkBarcodeImageSize(String data){
		byte [] dataZip = zipAndCheckSize(data);
		// Zero stands for both "too large" and "zip failed", since zipAndCheckSize returns null in
		// both cases.
		int retVal=0;
		if(dataZip!=null){
		    retVal = dataZip.length;
		}
		return retVal;
	}
	

	/**
	 * check first if data can goto the pdf417 barcode
	 */
	public static boolean fitsInBarcodePDF417(String data) {
		int size = checkBarcodeImageSize(data);
		logger.debug("Zipped barcode data size:" + size);
		// A size of 0 means the data was not zippable or exceeded the limit.
		if (size <= 0 || size > MAXBYTELEN) {
			return false;
		}else{
		    return true;
		}
	}

	/**
	 * String wrapper
	 */
	public static void buildBarcodeImage(String data , String dest) {
		try{
			// No size check here, so oversize data still reaches the encoder; callers should test
			// fitsInBarcodePDF417 first.
			byte [] dataZip = zip(data.getBytes("UTF-8"), zipEntyName);
			buildBarcodeImage(dataZip , dest);
		}catch(IOException e){
			logger.error("Couldn't build barcode Image", e);                
		}     
	}

	/**
	 * typically a zip and then encoded with the barcode pdf 417 encoding
	 */
	public static void buildBarcodeImage(byte [] data ,  String dest) {
		// Text after the last dot is taken as the image format, e.g. "out/code.png" gives "png";
		// with no dot the whole path is used.
		String type = dest.substring(dest.lastIndexOf(".")  + 1, dest.length());
		logger.info("txab" + "/ bytes:" + data.length + "/ dest:" + dest);
		try {
			Barcode aBarcode = new Barcode();
			BarcodeSymbol symbol = new BarcodeSymbol(data, 'z');
			// Only a name ending in "jpeg" takes the JPEG path; ".jpg" goes through ImageIO with
			// type "jpg".
			if(type.endsWith("jpeg")){
				 aBarcode.saveAsJPEG(new ByteArrayInputStream(symbol.getData()),  new FileOutputStream(dest));
			}else{
				aBarcode.makeImage(new ByteArrayInputStream(symbol.getData()),  new FileOutputStream(dest), type);
			}	
			logger.info("Build Barcode Image finished");
		} catch (Exception e) {
			logger.error("Couldn't build barcode Image", e);                
		}
	}


	/** 
	 * Create an image of the given type and write it to the stream.
	 * @throws InterruptedException 
	 */                      
	protected void makeImage(ByteArrayInputStream data, FileOutputStream out, String type) throws IOException, InterruptedException {
		try {
			// create an image
			Image image = createImage(data);
			
			BufferedImage bufferedimage = asBufferedImage(image);
			
			// encode the image
			ImageIO.write(bufferedimage, type, out);	  
			
		} finally {
			// close stream
			if (out != null)
			    try { out.close(); } catch (IOException _ex) { logger.warn("File could not be closed", _ex); }
		}
	}

	/**
	 * creates the image from the byte stream
	 */
	private Image createImage(InputStream instream) throws IOException{

		// These encoder settings must be applied before setText, because the symbol is laid out
		// when the text is set.
		pdf417.setOptions(50);
		pdf417.setLenCodewords(924);
		pdf417.setAspectRatio(1.2f);		
		pdf417.setCodeColumns(15);
		pdf417.setYHeight(3);
		pdf417.setErrorLevel(2);

		pdf417.setText(getBytes(instream));

		return pdf417.createAwtImage(Color.BLACK, Color.WHITE);
	}

	/**
	 *  convert image to buffered image for encoding
	 * @throws InterruptedException 
	 */
	private static BufferedImage asBufferedImage(Image image) throws InterruptedException {
		// The AWT image may load asynchronously, so wait until it is complete before its width and
		// height are read.
		MediaTracker mediaTracker = new MediaTracker(new Container());		 
		mediaTracker.addImage(image, 0);		 
		mediaTracker.waitForID(0);

		int imageWidth = image.getWidth(null);
		int imageHeight = image.getHeight(null);
		logger.debug("Image size: width: " + imageWidth + " height " + imageHeight);

		// Height is capped at 140 pixels while the width stays unchanged, so a taller symbol is
		// squashed vertically.
		if(imageHeight > 140){
			imageHeight = 140;
			image = image.getScaledInstance(imageWidth, imageHeight, Image.SCALE_DEFAULT);
		}

		// An RGB buffer is needed because ImageIO and the JPEG encoder work on BufferedImage, not
		// on plain AWT images.
		BufferedImage thumbImage = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics2D = thumbImage.createGraphics();
		graphics2D.drawImage(image, 0, 0, imageWidth, imageHeight, null);
		return thumbImage;
	}

	/**
	 * gets the input stream as byte array
	 */
	private static byte[] getBytes(InputStream instream) throws IOException{
		ByteArrayOutputStream out = null;
		try {
			out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4 * 1024]; 

			int bytesread = 0;
			// Reads until end of stream, 4 KB at a time; an empty stream yields an empty array.
			while ((-1 != (bytesread = instream.read(buffer)))) {
				out.write(buffer, 0, bytesread);
			}
			out.flush();

			return out.toByteArray();
		} finally {
			if (out != null)
				try { out.close(); } catch (IOException _ex) { logger.warn("Stream could not be closed", _ex); }
		}
	}

	/**
	 * put input byte array into a zip file and return the zip file as byte array
	 */
	private static byte [] zip(byte [] anInputByteArray , String aZipEntriyName) throws IOException{		
		ZipEntry aZipEntry = new ZipEntry(aZipEntriyName);		
		ByteArrayOutputStream aByteArrayOS = new ByteArrayOutputStream();		
		ZipOutputStream aZIPOS = new ZipOutputStream(aByteArrayOS);

		// The archive always holds exactly one entry, named by aZipEntriyName.
		aZIPOS.putNextEntry(aZipEntry);
		aZIPOS.write(anInputByteArray);

		aZIPOS.flush();
		// The zip must be closed before toByteArray, since closing writes the central directory;
		// without it the archive is incomplete.
		aZIPOS.close();

		aByteArrayOS.flush();
		aByteArrayOS.close();

		return aByteArrayOS.toByteArray();
	}

	/** 
	 * Create an image and encode it as jpeg.
	 */
	private void saveAsJPEG(InputStream instream, OutputStream outstream) throws IOException {
		OutputStream out = null;
		try {

			Image image = createImage(instream);

			BufferedImage bufferedimage = asBufferedImage(image);            

			// create an stream to jpeg
			out = new BufferedOutputStream(outstream);
			// pass the buffer to encoder
			JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
			JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(bufferedimage);
			// choose a quality from 0 to 100% and associate it with the encoder.
			int quality = 100;
			quality = Math.max(0, Math.min(quality, 100));
			param.setQuality((float)quality / 100.0f, false);
			encoder.setJPEGEncodeParam(param);

			// encode the image
			encoder.encode(bufferedimage);
		} catch (IOException e) {
			// I/O errors are rethrown to the caller; every other failure is only logged.
			throw e;
		} catch (Exception e) {
			logger.error("Exception", e);
		} finally {
			// close stream
			if (out != null)
			    try { out.close(); } catch (IOException _ex) { logger.warn("Stream could not be closed", _ex); }
		}
	}

}
