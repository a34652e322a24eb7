/*
 * Converts any AWT image into a BufferedImage once in the constructor and writes it as GIF through
 * ImageIO on each write call.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/** Encodes an image as GIF (through javax.imageio). */
public class GIFEncoder {

	private final BufferedImage image;

	public GIFEncoder(Image image) throws IOException {
		if (image == null) {
			throw new IOException("No image to encode");
		}
		if (image instanceof BufferedImage) {
			this.image = (BufferedImage) image;
		} else {
			// Any image that is not a BufferedImage is drawn onto an RGB copy without alpha, so
			// its transparency is lost.
			this.image = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
			Graphics g = this.image.getGraphics();
			g.drawImage(image, 0, 0, null);
			g.dispose();
		}
	}

	public void write(OutputStream out) throws IOException {
		// ImageIO.write returns false when no writer accepts the image.
		if (!ImageIO.write(image, "gif", out)) {
			throw new IOException("No GIF writer");
		}
	}
}
