/*
 * Round-trips pixels through JpegEncoder and the JDK's ImageIO decoder, checking that sizes not
 * divisible by eight come back whole and that colours stay close.
 */
package com.obnetra.guessthecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class JpegEncoderTest {
	static BufferedImage encode(int width, int height, int quality, int[] pixels) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		JpegEncoder encoder = new JpegEncoder(width, height, quality, out);
		// Copies into the array the encoder allocated at width * height, so pixels must not be
		// longer than that.
		System.arraycopy(pixels, 0, encoder.values, 0, pixels.length);
		encoder.Compress();
		return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
	}

	@Test
	public void sizesThatAreNoMultipleOfEightDecodeCloseToTheSource() throws Exception {
		int width = 37, height = 21;
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				pixels[y * width + x] = 0xff000000 | (x * 7) << 16 | (y * 12) << 8 | (x < 20 ? 40 : 220);
		BufferedImage image = encode(width, height, 100, pixels);
		assertEquals(width, image.getWidth());
		assertEquals(height, image.getHeight());
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				for (int shift = 0; shift < 24; shift += 8)
					assertTrue(x + "," + y, Math.abs(((pixels[y * width + x] >> shift) & 0xff) - ((image.getRGB(x, y) >> shift) & 0xff)) < 12);

		// The lowest quality still writes a file that reads back at its size.
		image = encode(width, height, 1, pixels);
		assertEquals(width, image.getWidth());
	}
}
