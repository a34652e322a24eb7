/*
 * Stand-in (stubs/) for the Jimi image library, through which FOP 0.20.5 loads PNG images: only
 * the member FOP calls. The decoding is done by javax.imageio.
 */
package com.sun.jimi.core;

import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Jimi {

	private Jimi() {
	}

	/** the image in the stream as a producer of its pixels; the flags are not needed here */
	public static ImageProducer getImageProducer(InputStream in, int flags) {
		try {
			BufferedImage image = ImageIO.read(in);
			return image == null ? null : image.getSource();
		} catch (IOException e) {
			return null;
		}
	}
}
