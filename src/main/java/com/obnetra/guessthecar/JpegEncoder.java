package com.obnetra.guessthecar;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Baseline JPEG encoder for the share screen's screenshots. The caller fills values with
 * width * height pixels as 0xAARRGGBB, row 0 at the top (alpha is ignored), then Compress()
 * writes one complete JFIF file to the stream: YCbCr conversion, 8x8 DCT, quantisation tables
 * scaled by the quality and the standard Huffman tables. Plain Java only, so the same code runs
 * on Android and the desktop. The stream is flushed but left open for the caller to close.
 */
public class JpegEncoder {
	public int[] values;

	private final int width;
	private final int height;
	private final OutputStream out;
	// Quantisation tables in natural (row by row) order: 0 for luminance, 1 for chrominance.
	private final int[][] quant = new int[2][64];
	private int bitBuffer;
	private int bitCount;

	private static final int[] LUMINANCE_QUANT = {
		16, 11, 10, 16, 24, 40, 51, 61,
		12, 12, 14, 19, 26, 58, 60, 55,
		14, 13, 16, 24, 40, 57, 69, 56,
		14, 17, 22, 29, 51, 87, 80, 62,
		18, 22, 37, 56, 68, 109, 103, 77,
		24, 35, 55, 64, 81, 104, 113, 92,
		49, 64, 78, 87, 103, 121, 120, 101,
		72, 92, 95, 98, 112, 100, 103, 99 };
	private static final int[] CHROMINANCE_QUANT = new int[64];

	// The standard Huffman tables: code counts per length 1..16, then the symbols in code order.
	// Index 0 is luminance, 1 chrominance.
	private static final int[][] DC_BITS = {
		{ 0, 1, 5, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0 } };
	private static final int[] DC_VALUES = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
	private static final int[][] AC_BITS = {
		{ 0, 2, 1, 3, 3, 2, 4, 3, 5, 5, 4, 4, 0, 0, 1, 0x7d },
		{ 0, 2, 1, 2, 4, 4, 3, 4, 7, 5, 4, 4, 0, 1, 2, 0x77 } };
	private static final int[][] AC_VALUES = { {
		0x01, 0x02, 0x03, 0x00, 0x04, 0x11, 0x05, 0x12, 0x21, 0x31, 0x41, 0x06, 0x13, 0x51, 0x61, 0x07,
		0x22, 0x71, 0x14, 0x32, 0x81, 0x91, 0xa1, 0x08, 0x23, 0x42, 0xb1, 0xc1, 0x15, 0x52, 0xd1, 0xf0,
		0x24, 0x33, 0x62, 0x72, 0x82, 0x09, 0x0a, 0x16, 0x17, 0x18, 0x19, 0x1a, 0x25, 0x26, 0x27, 0x28,
		0x29, 0x2a, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x3a, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48, 0x49,
		0x4a, 0x53, 0x54, 0x55, 0x56, 0x57, 0x58, 0x59, 0x5a, 0x63, 0x64, 0x65, 0x66, 0x67, 0x68, 0x69,
		0x6a, 0x73, 0x74, 0x75, 0x76, 0x77, 0x78, 0x79, 0x7a, 0x83, 0x84, 0x85, 0x86, 0x87, 0x88, 0x89,
		0x8a, 0x92, 0x93, 0x94, 0x95, 0x96, 0x97, 0x98, 0x99, 0x9a, 0xa2, 0xa3, 0xa4, 0xa5, 0xa6, 0xa7,
		0xa8, 0xa9, 0xaa, 0xb2, 0xb3, 0xb4, 0xb5, 0xb6, 0xb7, 0xb8, 0xb9, 0xba, 0xc2, 0xc3, 0xc4, 0xc5,
		0xc6, 0xc7, 0xc8, 0xc9, 0xca, 0xd2, 0xd3, 0xd4, 0xd5, 0xd6, 0xd7, 0xd8, 0xd9, 0xda, 0xe1, 0xe2,
		0xe3, 0xe4, 0xe5, 0xe6, 0xe7, 0xe8, 0xe9, 0xea, 0xf1, 0xf2, 0xf3, 0xf4, 0xf5, 0xf6, 0xf7, 0xf8,
		0xf9, 0xfa }, {
		0x00, 0x01, 0x02, 0x03, 0x11, 0x04, 0x05, 0x21, 0x31, 0x06, 0x12, 0x41, 0x51, 0x07, 0x61, 0x71,
		0x13, 0x22, 0x32, 0x81, 0x08, 0x14, 0x42, 0x91, 0xa1, 0xb1, 0xc1, 0x09, 0x23, 0x33, 0x52, 0xf0,
		0x15, 0x62, 0x72, 0xd1, 0x0a, 0x16, 0x24, 0x34, 0xe1, 0x25, 0xf1, 0x17, 0x18, 0x19, 0x1a, 0x26,
		0x27, 0x28, 0x29, 0x2a, 0x35, 0x36, 0x37, 0x38, 0x39, 0x3a, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48,
		0x49, 0x4a, 0x53, 0x54, 0x55, 0x56, 0x57, 0x58, 0x59, 0x5a, 0x63, 0x64, 0x65, 0x66, 0x67, 0x68,
		0x69, 0x6a, 0x73, 0x74, 0x75, 0x76, 0x77, 0x78, 0x79, 0x7a, 0x82, 0x83, 0x84, 0x85, 0x86, 0x87,
		0x88, 0x89, 0x8a, 0x92, 0x93, 0x94, 0x95, 0x96, 0x97, 0x98, 0x99, 0x9a, 0xa2, 0xa3, 0xa4, 0xa5,
		0xa6, 0xa7, 0xa8, 0xa9, 0xaa, 0xb2, 0xb3, 0xb4, 0xb5, 0xb6, 0xb7, 0xb8, 0xb9, 0xba, 0xc2, 0xc3,
		0xc4, 0xc5, 0xc6, 0xc7, 0xc8, 0xc9, 0xca, 0xd2, 0xd3, 0xd4, 0xd5, 0xd6, 0xd7, 0xd8, 0xd9, 0xda,
		0xe2, 0xe3, 0xe4, 0xe5, 0xe6, 0xe7, 0xe8, 0xe9, 0xea, 0xf2, 0xf3, 0xf4, 0xf5, 0xf6, 0xf7, 0xf8,
		0xf9, 0xfa } };

	// Code and length per symbol, built from the tables above: [table][symbol].
	private static final int[][] DC_CODES = new int[2][12];
	private static final int[][] DC_SIZES = new int[2][12];
	private static final int[][] AC_CODES = new int[2][256];
	private static final int[][] AC_SIZES = new int[2][256];

	// ZIGZAG[k] is the natural index of the k-th coefficient in zigzag order.
	private static final int[] ZIGZAG = new int[64];
	// DCT basis: COS[u][x] = C(u) / 2 * cos((2x + 1) u pi / 16), with C(0) = 1 / sqrt(2).
	private static final double[][] COS = new double[8][8];

	static {
		// The chrominance table is 99 everywhere but its top-left corner.
		int[] corner = { 17, 18, 24, 47, 18, 21, 26, 66, 24, 26, 56, 99, 47, 66, 99, 99 };
		for (int i = 0; i < 64; i++)
			CHROMINANCE_QUANT[i] = (i / 8 < 4 && i % 8 < 4) ? corner[(i / 8) * 4 + i % 8] : 99;
		for (int t = 0; t < 2; t++) {
			buildCodes(DC_BITS[t], DC_VALUES, DC_CODES[t], DC_SIZES[t]);
			buildCodes(AC_BITS[t], AC_VALUES[t], AC_CODES[t], AC_SIZES[t]);
		}
		int k = 0;
		for (int s = 0; s < 15; s++) {
			int low = Math.max(0, s - 7);
			int high = Math.min(s, 7);
			// Even diagonals run up and to the right, odd ones down and to the left.
			for (int i = 0; i <= high - low; i++) {
				int row = (s % 2 == 0) ? high - i : low + i;
				ZIGZAG[k++] = row * 8 + (s - row);
			}
		}
		for (int u = 0; u < 8; u++)
			for (int x = 0; x < 8; x++)
				COS[u][x] = (u == 0 ? Math.sqrt(0.5) : 1) / 2 * Math.cos((2 * x + 1) * u * Math.PI / 16);
	}

	private static void buildCodes(int[] bits, int[] symbols, int[] codes, int[] sizes) {
		int code = 0;
		int k = 0;
		for (int length = 1; length <= 16; length++) {
			for (int i = 0; i < bits[length - 1]; i++) {
				codes[symbols[k]] = code++;
				sizes[symbols[k++]] = length;
			}
			code <<= 1;
		}
	}

	/**
	 * Quality runs from 1 to 100 (values outside are clamped); 50 uses the standard tables as
	 * they are, higher values divide them down and lower ones multiply them up.
	 */
	public JpegEncoder(int width, int height, int quality, OutputStream out) {
		this.width = width;
		this.height = height;
		this.out = new BufferedOutputStream(out);
		values = new int[width * height];
		quality = Math.max(1, Math.min(100, quality));
		int scale = quality < 50 ? 5000 / quality : 200 - quality * 2;
		for (int i = 0; i < 64; i++) {
			quant[0][i] = Math.max(1, Math.min(255, (LUMINANCE_QUANT[i] * scale + 50) / 100));
			quant[1][i] = Math.max(1, Math.min(255, (CHROMINANCE_QUANT[i] * scale + 50) / 100));
		}
	}

	/**
	 * Encodes values and writes the whole file.
	 */
	public void Compress() throws IOException {
		writeHeaders();
		bitBuffer = 0;
		bitCount = 0;
		int[] lastDc = new int[3];
		double[][] block = new double[3][64];
		for (int by = 0; by < height; by += 8) {
			for (int bx = 0; bx < width; bx += 8) {
				// Blocks past the right or bottom edge repeat the last column or row.
				for (int y = 0; y < 8; y++) {
					int row = Math.min(by + y, height - 1) * width;
					for (int x = 0; x < 8; x++) {
						int pixel = values[row + Math.min(bx + x, width - 1)];
						int r = (pixel >> 16) & 0xff, g = (pixel >> 8) & 0xff, b = pixel & 0xff;
						block[0][y * 8 + x] = 0.299 * r + 0.587 * g + 0.114 * b - 128;
						block[1][y * 8 + x] = -0.168736 * r - 0.331264 * g + 0.5 * b;
						block[2][y * 8 + x] = 0.5 * r - 0.418688 * g - 0.081312 * b;
					}
				}
				for (int c = 0; c < 3; c++)
					lastDc[c] = encodeBlock(block[c], c == 0 ? 0 : 1, lastDc[c]);
			}
		}
		// Pads the last byte with one bits.
		if (bitCount > 0)
			writeBits(0x7f, 8 - bitCount);
		out.write(0xff);
		out.write(0xd9);
		out.flush();
	}

	private void writeHeaders() throws IOException {
		// SOI, then a JFIF APP0 segment: version 1.1, no density units, 1:1 aspect, no thumbnail.
		write(0xff, 0xd8, 0xff, 0xe0, 0, 16, 'J', 'F', 'I', 'F', 0, 1, 1, 0, 0, 1, 0, 1, 0, 0);
		// DQT: both tables, 8-bit values in zigzag order.
		write(0xff, 0xdb, 0, 2 + 2 * 65);
		for (int t = 0; t < 2; t++) {
			out.write(t);
			for (int k = 0; k < 64; k++)
				out.write(quant[t][ZIGZAG[k]]);
		}
		// SOF0: 8-bit samples, three components without subsampling; Y uses table 0, Cb and Cr 1.
		write(0xff, 0xc0, 0, 17, 8, height >> 8, height & 0xff, width >> 8, width & 0xff, 3,
				1, 0x11, 0, 2, 0x11, 1, 3, 0x11, 1);
		// DHT: DC 0, AC 0, DC 1, AC 1.
		int length = 2 + 4 * 17 + 2 * DC_VALUES.length + AC_VALUES[0].length + AC_VALUES[1].length;
		write(0xff, 0xc4, length >> 8, length & 0xff);
		for (int t = 0; t < 2; t++) {
			writeTable(t, DC_BITS[t], DC_VALUES);
			writeTable(0x10 | t, AC_BITS[t], AC_VALUES[t]);
		}
		// SOS: the three components with their Huffman tables, full spectral range.
		write(0xff, 0xda, 0, 12, 3, 1, 0x00, 2, 0x11, 3, 0x11, 0, 63, 0);
	}

	private void writeTable(int classAndId, int[] bits, int[] symbols) throws IOException {
		out.write(classAndId);
		for (int count : bits)
			out.write(count);
		for (int symbol : symbols)
			out.write(symbol);
	}

	private void write(int... bytes) throws IOException {
		for (int b : bytes)
			out.write(b);
	}

	/**
	 * Transforms, quantises and Huffman-codes one 8x8 block of level-shifted samples, and returns
	 * its DC value for the next block of the same component.
	 */
	private int encodeBlock(double[] samples, int table, int lastDc) throws IOException {
		double[] rows = new double[64];
		for (int y = 0; y < 8; y++)
			for (int u = 0; u < 8; u++) {
				double sum = 0;
				for (int x = 0; x < 8; x++)
					sum += COS[u][x] * samples[y * 8 + x];
				rows[y * 8 + u] = sum;
			}
		int[] coefficients = new int[64];
		for (int v = 0; v < 8; v++)
			for (int u = 0; u < 8; u++) {
				double sum = 0;
				for (int y = 0; y < 8; y++)
					sum += COS[v][y] * rows[y * 8 + u];
				coefficients[v * 8 + u] = (int) Math.round(sum / quant[table][v * 8 + u]);
			}

		int dc = coefficients[0];
		int size = magnitudeSize(dc - lastDc);
		writeBits(DC_CODES[table][size], DC_SIZES[table][size]);
		writeMagnitude(dc - lastDc, size);

		int run = 0;
		for (int k = 1; k < 64; k++) {
			int value = coefficients[ZIGZAG[k]];
			if (value == 0) {
				run++;
				continue;
			}
			// Runs of 16 zeros before a non-zero value are sent as ZRL (0xf0).
			for (; run > 15; run -= 16)
				writeBits(AC_CODES[table][0xf0], AC_SIZES[table][0xf0]);
			size = magnitudeSize(value);
			int symbol = (run << 4) | size;
			writeBits(AC_CODES[table][symbol], AC_SIZES[table][symbol]);
			writeMagnitude(value, size);
			run = 0;
		}
		// End of block, when zeros run to the end.
		if (run > 0)
			writeBits(AC_CODES[table][0], AC_SIZES[table][0]);
		return dc;
	}

	private static int magnitudeSize(int value) {
		return 32 - Integer.numberOfLeadingZeros(Math.abs(value));
	}

	// Negative values are sent as value - 1 in size bits (one's complement).
	private void writeMagnitude(int value, int size) throws IOException {
		if (size > 0)
			writeBits(value < 0 ? value - 1 : value, size);
	}

	private void writeBits(int bits, int size) throws IOException {
		for (int i = size - 1; i >= 0; i--) {
			bitBuffer = (bitBuffer << 1) | ((bits >> i) & 1);
			if (++bitCount == 8) {
				out.write(bitBuffer);
				// A 0xff byte in the coded data is followed by a stuffed zero.
				if (bitBuffer == 0xff)
					out.write(0);
				bitBuffer = 0;
				bitCount = 0;
			}
		}
	}
}
