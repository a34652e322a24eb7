/*
 * Stand-in (stubs/) for the JPEG codec that left the JDK: the encoding parameters Barcode sets.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {

	private float quality = 0.75f;

	/** quality from 0.0 to 1.0; the baseline flag is kept by ImageIO's baseline encoder anyway */
	public void setQuality(float quality, boolean forceBaseline) {
		this.quality = quality;
	}

	public float getQuality() {
		return quality;
	}
}
