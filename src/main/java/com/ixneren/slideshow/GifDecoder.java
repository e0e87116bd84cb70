/*
 * Keeps the whole GIF in one byte array. parse walks its blocks once and records, for each frame,
 * only its geometry, colour table, graphic-control settings and the offset of its LZW data. Pixels
 * are decoded only when needed: getNextFrame replays drawFrame on one shared canvas from the last
 * rendered frame up to the current one, so each earlier frame's disposal takes effect. read resets
 * all state and must come first, and advance must be called once before getNextDelay or
 * getNextFrame return a frame.
 */
package com.ixneren.slideshow;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Decodes an animated GIF (87a/89a) frame by frame. read parses the whole file; then each
 * advance moves to the next frame, which getNextFrame draws (with the disposal rules of the
 * frames before it) and getNextDelay times.
 */
class GifDecoder {
	/**
	 * Status values returned by read; STATUS_OK can still come with fewer frames than the file
	 * declares.
	 */
	static final int STATUS_OK = 0;
	static final int STATUS_FORMAT_ERROR = 1;
	static final int STATUS_OPEN_ERROR = 2;

	/**
	 * LZW codes are at most 12 bits wide, so the dictionary and the output stack hold 4096
	 * entries.
	 */
	private static final int MAX_STACK_SIZE = 4096;
	/**
	 * Disposal methods from bits 2-4 of the graphic control block; other values leave the canvas
	 * as drawn.
	 */
	private static final int DISPOSAL_BACKGROUND = 2;
	private static final int DISPOSAL_PREVIOUS = 3;
	/** Browsers play a frame without a delay (or a tiny one) at 100 ms. */
	private static final int DEFAULT_DELAY_MS = 100;

	/**
	 * Metadata of one image. dataOffset points at its LZW minimum-code-size byte, and the pixels
	 * are decoded again from there each time the frame is drawn.
	 */
	private static class Frame {
		int x, y, width, height;
		boolean interlaced;
		int[] localColorTable;
		boolean transparency;
		int transparentIndex;
		int dispose;
		int delayMs;
		int dataOffset;
	}

	private byte[] data;
	private int pos;
	private int status;
	private int width;
	private int height;
	private int[] globalColorTable;
	private final List<Frame> frames = new ArrayList<>();

	/**
	 * -1 until the first advance; lastRendered is the index of the frame whose result canvas
	 * currently holds.
	 */
	private int framePointer = -1;
	private int lastRendered = -1;
	/**
	 * canvas is the composed ARGB picture, width * height; savedCanvas is the snapshot restored
	 * after a DISPOSAL_PREVIOUS frame.
	 */
	private int[] canvas;
	private int[] savedCanvas;

	int read(String path) throws IOException {
		FileInputStream in = new FileInputStream(path);
		try {
			return read(in, 0);
		} finally {
			in.close();
		}
	}

	/**
	 * @param length the expected size, used only to size the buffer (0 when unknown).
	 */
	int read(InputStream in, int length) {
		// Reset comes first so that a failed read leaves no frames or dimensions from an earlier
		// file.
		reset();
		if (in == null) {
			status = STATUS_OPEN_ERROR;
			return status;
		}
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream(length > 0 ? length : 16 * 1024);
			byte[] chunk = new byte[16 * 1024];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, n);
			}
			data = buffer.toByteArray();
		} catch (IOException e) {
			status = STATUS_OPEN_ERROR;
			return status;
		}
		// Bytes are read without bounds checks, so a file that ends early surfaces here as
		// ArrayIndexOutOfBoundsException.
		try {
			parse();
		} catch (ArrayIndexOutOfBoundsException e) {
			// truncated file: keep the frames that were complete
			if (frames.isEmpty()) {
				status = STATUS_FORMAT_ERROR;
			}
		}
		return status;
	}

	int getWidth() {
		return width;
	}

	int getHeight() {
		return height;
	}

	int getFrameCount() {
		return frames.size();
	}

	void advance() {
		if (frames.isEmpty()) {
			return;
		}
		// Wraps around: with 3 frames the pointer goes -1, 0, 1, 2, 0, and so on.
		framePointer = (framePointer + 1) % frames.size();
	}

	int getNextDelay() {
		// -1 before the first advance.
		if (framePointer < 0 || framePointer >= frames.size()) {
			return -1;
		}
		return frames.get(framePointer).delayMs;
	}

	Bitmap getNextFrame() {
		if (frames.isEmpty() || framePointer < 0 || width <= 0 || height <= 0) {
			return null;
		}
		// Frames build on earlier ones. After a wrap (lastRendered 2, pointer 0) the canvas is
		// cleared and drawing restarts at frame 0; moving forward draws only frames lastRendered +
		// 1 through framePointer.
		if (canvas == null || framePointer <= lastRendered) {
			canvas = new int[width * height];
			lastRendered = -1;
		}
		for (int i = lastRendered + 1; i <= framePointer; i++) {
			drawFrame(i);
		}
		lastRendered = framePointer;
		// A new Bitmap is built from the canvas each call, so later drawing does not alter bitmaps
		// already returned.
		return Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888);
	}

	private void reset() {
		data = null;
		pos = 0;
		status = STATUS_OK;
		width = 0;
		height = 0;
		globalColorTable = null;
		frames.clear();
		framePointer = -1;
		lastRendered = -1;
		canvas = null;
		savedCanvas = null;
	}

	private void parse() {
		// Only the "GIF" signature is checked; setting pos to 6 skips the version bytes.
		if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		pos = 6;
		width = readShort();
		height = readShort();
		int packed = readByte();
		pos += 2; // background colour index, pixel aspect ratio
		if ((packed & 0x80) != 0) {
			// The low three bits n give 2^(n+1) entries: n = 0 gives 2, n = 7 gives 256.
			globalColorTable = readColorTable(2 << (packed & 7));
		}

		// A graphic control extension creates the Frame that the next image descriptor fills in.
		// Without one, the frame keeps the defaults: no transparency, dispose 0, and delay 0
		// (raised later).
		Frame pendingControl = null;
		boolean done = false;
		while (!done && pos < data.length) {
			int code = readByte();
			switch (code) {
				case 0x2C: { // image descriptor
					Frame frame = pendingControl != null ? pendingControl : new Frame();
					pendingControl = null;
					frame.x = readShort();
					frame.y = readShort();
					frame.width = readShort();
					frame.height = readShort();
					int imagePacked = readByte();
					frame.interlaced = (imagePacked & 0x40) != 0;
					if ((imagePacked & 0x80) != 0) {
						frame.localColorTable = readColorTable(2 << (imagePacked & 7));
					}
					// Recorded before the data is skipped, so decodePixels can return to it later.
					frame.dataOffset = pos;
					pos++; // LZW minimum code size
					skipSubBlocks();
					// A frame with no colour table at all ends parsing with a format error.
					if (frame.localColorTable == null && globalColorTable == null) {
						status = STATUS_FORMAT_ERROR;
						return;
					}
					frames.add(frame);
					break;
				}
				case 0x21: { // extension
					int label = readByte();
					if (label == 0xF9) { // graphic control
						pendingControl = new Frame();
						int size = readByte();
						int controlPacked = readByte();
						pendingControl.dispose = (controlPacked & 0x1C) >> 2;
						pendingControl.transparency = (controlPacked & 1) != 0;
						// GIF delays are in hundredths of a second. A stored 5 gives 50 ms and is
						// kept; a stored 0 or 1 gives under 20 ms and becomes 100 ms.
						int delay = readShort() * 10;
						pendingControl.delayMs = delay < 20 ? DEFAULT_DELAY_MS : delay;
						pendingControl.transparentIndex = readByte();
						// size is the block's declared length (packed byte, delay, index = 4). Any
						// surplus is skipped, then skipSubBlocks consumes the terminator.
						pos += size - 4;
						skipSubBlocks();
					} else {
						skipSubBlocks();
					}
					break;
				}
				case 0x3B: // trailer
					done = true;
					break;
				case 0x00: // stray block terminator
					break;
				default:
					// An unknown block ends parsing; frames already found are kept as a success.
					status = frames.isEmpty() ? STATUS_FORMAT_ERROR : STATUS_OK;
					done = true;
			}
		}
		if (frames.isEmpty() && status == STATUS_OK) {
			status = STATUS_FORMAT_ERROR;
		}
		for (Frame f : frames) {
			// Catches frames that had no graphic control block.
			if (f.delayMs == 0) {
				f.delayMs = DEFAULT_DELAY_MS;
			}
		}
	}

	private int readByte() {
		return data[pos++] & 0xFF;
	}

	private int readShort() {
		int lo = readByte();
		// Little-endian: the bytes 0x2C 0x01 give 300.
		return lo | (readByte() << 8);
	}

	private int[] readColorTable(int size) {
		// Always 256 entries, so any 8-bit index is in range; entries past size stay 0, which is
		// transparent black.
		int[] table = new int[256];
		for (int i = 0; i < size; i++) {
			int r = readByte();
			int g = readByte();
			int b = readByte();
			table[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
		}
		return table;
	}

	/**
	 * Each sub-block is a length byte followed by that many bytes; a length of 0 ends the chain.
	 */
	private void skipSubBlocks() {
		int size;
		do {
			size = readByte();
			pos += size;
		} while (size > 0);
	}

	private void drawFrame(int index) {
		Frame frame = frames.get(index);
		// The previous frame's disposal is applied before this frame is drawn over it.
		if (index > 0) {
			Frame previous = frames.get(index - 1);
			if (previous.dispose == DISPOSAL_BACKGROUND) {
				clearArea(previous);
			} else if (previous.dispose == DISPOSAL_PREVIOUS && savedCanvas != null) {
				System.arraycopy(savedCanvas, 0, canvas, 0, canvas.length);
			}
		}
		// The snapshot is taken before drawing, so the next frame can restore the canvas to how it
		// looked before this one.
		if (frame.dispose == DISPOSAL_PREVIOUS) {
			if (savedCanvas == null) {
				savedCanvas = new int[canvas.length];
			}
			System.arraycopy(canvas, 0, savedCanvas, 0, canvas.length);
		}

		int[] colors = frame.localColorTable != null ? frame.localColorTable : globalColorTable;
		byte[] pixels = decodePixels(frame);
		int pass = 1;
		int inc = 8;
		int line = 0;
		for (int row = 0; row < frame.height; row++) {
			int sourceLine = row;
			if (frame.interlaced) {
				if (line >= frame.height) {
					pass++;
					switch (pass) {
						case 2: line = 4; break;
						case 3: line = 2; inc = 4; break;
						case 4: line = 1; inc = 2; break;
						default: break;
					}
				}
				sourceLine = line;
				line += inc;
			}
			int y = frame.y + sourceLine;
			// Rows below the logical screen are skipped, and columns past its right edge end the
			// row.
			if (y < 0 || y >= height) {
				continue;
			}
			int rowStart = row * frame.width;
			for (int col = 0; col < frame.width; col++) {
				int x = frame.x + col;
				if (x >= width) {
					break;
				}
				int colorIndex = pixels[rowStart + col] & 0xFF;
				// Transparent indices leave the pixel beneath unchanged.
				if (frame.transparency && colorIndex == frame.transparentIndex) {
					continue;
				}
				canvas[y * width + x] = colors[colorIndex];
			}
		}
	}

	private void clearArea(Frame frame) {
		for (int y = frame.y; y < frame.y + frame.height && y < height; y++) {
			int start = y * width + frame.x;
			int end = y * width + Math.min(frame.x + frame.width, width);
			if (start < end) {
				// Cleared to 0, i.e. fully transparent.
				Arrays.fill(canvas, start, end, 0);
			}
		}
	}

	/** LZW-decodes the colour indices of one frame, row after row as stored. */
	private byte[] decodePixels(Frame frame) {
		int pixelCount = frame.width * frame.height;
		byte[] pixels = new byte[pixelCount];
		short[] prefix = new short[MAX_STACK_SIZE];
		byte[] suffix = new byte[MAX_STACK_SIZE];
		byte[] stack = new byte[MAX_STACK_SIZE + 1];

		int p = frame.dataOffset;
		int minCodeSize = data[p++] & 0xFF;
		// Code sizes above 11 cannot fit in 12-bit codes; the frame then decodes as all index 0.
		if (minCodeSize > 11) {
			return pixels;
		}
		// For min code size 8: clear = 256, end = 257, the first free slot is 258, and codes start
		// 9 bits wide.
		int clear = 1 << minCodeSize;
		int endOfInformation = clear + 1;
		int available = clear + 2;
		int codeSize = minCodeSize + 1;
		int codeMask = (1 << codeSize) - 1;
		int oldCode = -1;
		for (int code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}

		int datum = 0;
		int bits = 0;
		int blockRemaining = 0;
		int first = 0;
		int top = 0;
		int pixel = 0;
		// Data bytes are appended to datum from the least significant bit upward, and each code is
		// taken from its low bits.
		while (pixel < pixelCount) {
			if (top == 0) {
				if (bits < codeSize) {
					if (blockRemaining == 0) {
						if (p >= data.length) {
							break;
						}
						blockRemaining = data[p++] & 0xFF;
						if (blockRemaining == 0) {
							break;
						}
					}
					if (p >= data.length) {
						break;
					}
					datum |= (data[p++] & 0xFF) << bits;
					bits += 8;
					blockRemaining--;
					continue;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;

				// A code past the next free slot, or the end code, stops decoding; the remaining
				// pixels stay 0.
				if (code > available || code == endOfInformation) {
					break;
				}
				if (code == clear) {
					codeSize = minCodeSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = -1;
					continue;
				}
				// The first code after a clear is a literal and adds no dictionary entry.
				if (oldCode == -1) {
					stack[top++] = suffix[code];
					oldCode = code;
					first = code;
					continue;
				}
				int inCode = code;
				// A code equal to the next free slot is not yet defined: it expands to the
				// previous string plus that string's first index.
				if (code == available) {
					stack[top++] = (byte) first;
					code = oldCode;
				}
				// The prefix chain yields the string backwards, so it is pushed on the stack and
				// popped in order.
				while (code > clear && top < MAX_STACK_SIZE) {
					stack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xFF;
				stack[top++] = (byte) first;
				if (available < MAX_STACK_SIZE) {
					prefix[available] = (short) oldCode;
					suffix[available] = (byte) first;
					available++;
					// When available reaches a power of two the code width grows: at 512, codeMask
					// goes from 511 to 1023 (9 to 10 bits), and it stops at 12 bits.
					if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
						codeSize++;
						codeMask += available;
					}
				}
				oldCode = inCode;
			}
			// Exactly one pixel is popped per loop pass until the stack empties.
			top--;
			pixels[pixel++] = stack[top];
		}
		return pixels;
	}
}
