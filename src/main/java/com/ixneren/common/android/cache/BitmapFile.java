/*
 * Reads a raw bitmap file made of a header of six ints (magic, version, byte count, width, height,
 * config index) followed by the pixel bytes. readHeader parses only the header and returns it when
 * the magic matches; exists and getSize are built on it. load parses the header, creates a bitmap
 * of the stated size and config, and copies the bytes into it.
 */
package com.ixneren.common.android.cache;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Loads bitmaps stored as raw pixel bytes with a header for width, height and config.
 */
public class BitmapFile {
	private static final String logTag = "c";
	
	private static final int magic;
	
	static {
		// The four ASCII bytes of "SRBF" read as one big-endian int, compared with the first int
		// of each header.
		magic = ByteBuffer.wrap("SRBF".getBytes()).getInt();
	}

	static class BitmapHeader {
		int magic;
		int version;
		int byteCount;
		int width;
		int height;
		int configIndex;
		
		private BitmapHeader(int magic, int version, int byteCount, int width,
				int height, int configIndex) {
			super();
			
			this.magic = magic;
			this.version = version;
			this.byteCount = byteCount;
			this.width = width;
			this.height = height;
			this.configIndex = configIndex;
		}

		/**
		 * Reads and parses a bitmap header from the stream.
		 * @param dis the stream
		 * @return an instance of the class, if successful
		 * @throws IOException thrown if reading from the stream failed
		 */
		 static BitmapHeader read(DataInputStream dis) throws IOException {
			// DataInputStream reads each int big-endian, so the header spans 24 bytes and the
			// pixel data starts at byte 24.
			int readMagic=dis.readInt();			
			int version=dis.readInt();
			int byteCount=dis.readInt();
			int width=dis.readInt();
			int height=dis.readInt();
			int configIndex=dis.readInt();
			return new BitmapHeader(readMagic, version, byteCount, width, height, configIndex);
		}
	}
	
	public static Bitmap load(String path) throws IOException {
		Logger2.logError(logTag, "Loading " + path);
		
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(new FileInputStream(path));
			BitmapHeader bitmapHeader = BitmapHeader.read(dis);
			// The config is stored as its position in Bitmap.Config.values(); an index outside
			// that array throws ArrayIndexOutOfBoundsException.
			Bitmap.Config config = Bitmap.Config.values()[bitmapHeader.configIndex];
			AppLog.getLogger().logMessage(String.format(Locale.ENGLISH, "meta-data: byte count: %d dimensions: %dx%d config: %s", bitmapHeader.byteCount, bitmapHeader.width, bitmapHeader.height, config.name()));
			byte[] data = new byte[bitmapHeader.byteCount];
			// readFully throws EOFException if the file holds fewer bytes than the header's byte
			// count.
			dis.readFully(data, 0, bitmapHeader.byteCount);
			ByteBuffer byteBuffer = ByteBuffer.wrap(data);
			Bitmap bitmap = Bitmap.createBitmap(bitmapHeader.width, bitmapHeader.height, config);
			// byteCount must cover width times height at the config's bytes per pixel, or
			// copyPixelsFromBuffer throws; for example, 100x50 at 4 bytes per pixel needs 20000
			// bytes.
			bitmap.copyPixelsFromBuffer(byteBuffer);
			
			return bitmap;
		} finally {
			if (dis!= null) {
				try {
					dis.close();
				} catch (IOException e) {
				}
			}
		}		
	}
	
	/**
	 * Tells if the file is a BitmapFile
	 * @param path
	 * @return
	 * @throws IOException
	 */
	public static boolean exists(String path) throws IOException {
		// A file too short for a header makes readHeader throw rather than return null, so this
		// throws instead of returning false.
		return readHeader(path) != null;
	}
	
	static BitmapHeader readHeader(String path) throws IOException {
		DataInputStream dis = null;
		try {
			try {
				dis = new DataInputStream(new FileInputStream(path));
				BitmapHeader result = BitmapHeader.read(dis);
				if (result.magic != magic) {
					return null;
				} else {
					return result;
				}
			} catch (Exception e) {
				// Any failure, including EOFException on a short file, is rethrown wrapped in an
				// IOException.
				throw new IOException(e);
			}
		} finally {
			if (dis != null) {
				dis.close();
			}
		}		
	}
	
	public static Point getSize(String bitmapFile) throws IOException {
		BitmapHeader header = readHeader(bitmapFile);
		if (header == null) {
			// A wrong magic makes readHeader return null, which is turned here into an IOException
			// naming the path.
			throw new IOException("Failed loading header for: " + bitmapFile);
		}
		
		return new Point(header.width, header.height);
	}
}
