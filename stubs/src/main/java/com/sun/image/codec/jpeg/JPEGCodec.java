/*
 * Stand-in (stubs/) for the JPEG codec that left the JDK: only what Barcode.saveAsJPEG calls.
 * The encoding itself is done by javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

	private JPEGCodec() {
	}

	public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
		return new JPEGImageEncoder(out);
	}
}
