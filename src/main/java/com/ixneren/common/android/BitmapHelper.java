/*
 * Loads, measures, scales and crops bitmaps, reading files whose path ends in "rbf" through
 * BitmapFile and every other image through BitmapFactory. File-loading failures are logged to both
 * AppLog's LogSink and Logger2 and turned into sentinel results (INVALID_SIZE, null or 0) instead
 * of being thrown. When file decoding runs out of memory, it retries after System.gc() and raises
 * inSampleSize between attempts. The scaling and cropping helpers return new ARGB_8888 bitmaps.
 * All methods are static and share nothing beyond constants.
 */
package com.ixneren.common.android;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;

import com.ixneren.common.android.cache.BitmapFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class BitmapHelper {
	public static final int ORANGE = Color.rgb(255, 142, 0);
	public static final int TRANSPARENT_GREEN = Color.argb(80, 0, 255, 0);
	/**
	 * Returned by getImageDimensions whenever a size can't be read; the -1 values match what
	 * BitmapFactory reports in outWidth/outHeight on a decoding error.
	 */
	public static final Point INVALID_SIZE = new Point(-1, -1);
	private static final String TAG = "ixneren.BitmapHelper";
	  
	public static Point getImageDimensions(String imagePath) {
		LogSink logger = AppLog.getLogger();
		
		// The suffix check has no dot, so any path ending in those three letters takes the
		// BitmapFile route; a null size and an IOException both end in INVALID_SIZE.
		if (imagePath.endsWith("rbf")) {
			try {
				Point size = BitmapFile.getSize(imagePath);
				if (size != null) {
					return size;
				} else {
					logger.logMessage(TAG + ": RawBitmapFile.getBitmapDimensions returned null for: " + imagePath);
					return INVALID_SIZE;
				}
			} catch(IOException io) {
				logger.logMessage(TAG + ": Exception getting image size for rbf file: " + imagePath);
				logger.logException(io);
				return INVALID_SIZE;
			}
		}
		
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Only the header is parsed and no pixel memory is allocated: decodeFile returns null
			// and the size is written into outWidth/outHeight, which BitmapFactory sets to -1 when
			// it can't decode the file.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);

			return new Point(options.outWidth, options.outHeight);
		} catch(Throwable t) {
			logger.logMessage(TAG + ": Exception getting image size for: " + imagePath);
			logger.logException(t);		
			return INVALID_SIZE;
		}
	}
	
	
	
	public static int getBitmapByteCount(Bitmap bitmap) {
		if (bitmap==null) {
			return 0;
		}
		
		// Example: a 100x50 ARGB_8888 bitmap has 400 row bytes, so the pre-12 branch gives 400*50
		// = 20000; from API 19 the allocation size is used, which can exceed the visible pixel
		// count when a larger buffer was reused.
		if (Build.VERSION.SDK_INT >= 19) {
			return bitmap.getAllocationByteCount();
		} else if (Build.VERSION.SDK_INT >= 12) {
			return bitmap.getByteCount();
		} else {
			return bitmap.getRowBytes()*bitmap.getHeight();
		}
	}
	
	
	public static Bitmap loadBitmap(Resources resources, int resourceId) {
		return loadBitmapWithConfig(resources, resourceId, Bitmap.Config.ARGB_8888);
	}
	
	public static Bitmap loadBitmapWithConfig(Resources resources, int resourceId, Bitmap.Config preferredConfig) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = preferredConfig;
		// Without this, decodeResource would rescale the image to the screen density of its
		// resource folder; the setDensity(0) below likewise stops Canvas from scaling it again
		// when drawn.
		options.inScaled=false;
		Bitmap bitmap = BitmapFactory.decodeResource(resources, resourceId, options);
		bitmap.setDensity(0);
		return bitmap;
	}
	
	public static Bitmap loadSampledBitmap(String filename, int sampleSize) {
		return decodeSampledBitmap(new File(filename), sampleSize, 1, null);
	}
	
	public static Bitmap loadSampledBitmapWithSize(String filename, int sampleSize, int numberOfAttempts) {
		return decodeSampledBitmap(new File(filename), sampleSize, numberOfAttempts, null);
	}
	
	/**
	 * Decodes with the given sample size and optional config, retrying up to numberOfAttempts
	 * times; returns null after logging if every attempt fails. With numberOfAttempts 0 the loop
	 * is skipped and the method goes straight to the failure log.
	 */
	public static Bitmap decodeSampledBitmap(File file, int sampleSize, int numberOfAttempts, Bitmap.Config config) {
		String filename = file.getAbsolutePath();
		
		OutOfMemoryError oomError = null;
		// The BitmapFile path ignores sampleSize, numberOfAttempts and config, and makes a single
		// attempt.
		if (filename.endsWith("rbf")) {
			try {
				return BitmapFile.load(filename);
			} catch (IOException ioe) {
				logLoadError(filename, ioe);
			}
		} else {
			InputStream stream = null;
			try {
				stream = new BufferedInputStream(new FileInputStream(file));

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inScaled = false;
				options.inSampleSize=sampleSize;
				if (config!=null) {
					options.inPreferredConfig = config;
				}
				
				for(int i=0; i<numberOfAttempts; i++) {
					Bitmap bitmap = null;
					try {
						// The previous decode consumed the stream, so each retry reopens the file
						// from the start.
						if (i>0) {
							stream.close();
							stream = new BufferedInputStream(new FileInputStream(file));
						}
						bitmap = BitmapFactory.decodeStream(stream, null, options);
						// A null bitmap without an OutOfMemoryError also falls through to another
						// attempt.
						if (bitmap!=null) {
							stream.close();
							return bitmap;
						}
					} catch (OutOfMemoryError oom) {
						oomError = oom;
						Logger2.logWarning(TAG, "Out of memory, trying to recover");
						AppLog.getLogger().logMessage("Out of memory, trying to recover");
					}
				
					System.gc();
					
					// Worked trace with sampleSize 2 and 4 attempts: attempts 0, 1 and 2 use
					// sample 2; only a failure at attempt 2 raises it, so attempt 3 uses 3.
					if (i>1) {//at the first attempt we just call gc() and try again with the same size, if that fails we increase samplesize
						options.inSampleSize++;
					}
				}
				
				stream.close();
			} catch (IOException ioe) {
				logLoadError(filename, ioe);
			}
		}
		
		// Reached after an IOException or after every attempt has failed.
		String msg = "Image load failed for " + filename + " Sample:" + sampleSize + "/" + numberOfAttempts + " File size:" + new File(filename).length();
		Logger2.logWarning(TAG, msg);
		AppLog.getLogger().logMessage(msg);
		
		if (oomError != null) {
			String trace = "";
			// Joins at most the top four stack frames of the last OutOfMemoryError with "/".
			for (int i=0; (i<4 && i<oomError.getStackTrace().length); i++) {
				if (i>0) {
					trace += "/";
				}
				StackTraceElement ste = oomError.getStackTrace()[i];
				trace += ste.getClassName()+ ":" + ste.getMethodName() + "(" + ste.getLineNumber() + ")";
			}
			AppLog.getLogger().logMessage("OOM trace:" + trace);
		}
		return null;
	}



	private static void logLoadError(String filename, IOException ioe) {
		String msg = "IO err loading image " + filename;
		AppLog.getLogger().logMessage(msg + " " + ioe.getMessage());
		Logger2.logError(TAG, msg, ioe);
	}
	
	/**
	 * Unlike decodeSampledBitmap, this keeps one stream across attempts and raises inSampleSize
	 * after every failed attempt; sample 1 with 3 attempts tries 1, 2 and 3. The finally block
	 * closes the stream on every path.
	 */
	@SuppressLint("NewApi")
	public static Bitmap loadMutableBitmap(File file, int sampleSize, int numberOfAttempts) {
		
		InputStream stream = null;
		try {
			stream = new BufferedInputStream(new FileInputStream(file));

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false;
			options.inSampleSize=sampleSize;
			if (Build.VERSION.SDK_INT >= 11) {
		    	  options.inMutable = true;
		    }
			
			for(int i=0; i<numberOfAttempts; i++) {
				try {
					Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
					if (bitmap!=null) {
						if (Build.VERSION.SDK_INT < 11) {
							//API 9/10 bitmaps are not mutable.
							//Luckily, we can use direct byte buffers and a temp file to avoid allocating more memory.
							bitmap = copyBitmapViaTempFile(bitmap);
						} 
						   return bitmap;
					}
				} catch (OutOfMemoryError oom) {
					Logger2.logError(TAG, "Out of memory, trying to recover");
				}
				options.inSampleSize++;
			}				
		} catch (IOException ioe) {
			Logger2.logError(TAG, "IO err loading image " + file.getAbsolutePath(), ioe);
		} finally {
			if (stream!=null) {
				try {
					stream.close();
				} catch (IOException ioe) {
					Logger2.logError(TAG, "error: ", ioe);
				}
			}
		}

		Logger2.logWarning(TAG, "Mutable image load failed for " + file.getAbsolutePath() + " Sample:" + sampleSize + " File size:" + file.length());
		return null;

	}	  

	/**
	 * Makes a mutable copy when inMutable is unavailable, using a memory-mapped temp file in the
	 * external storage root as scratch space for the pixels.
	 */
	private static Bitmap copyBitmapViaTempFile(Bitmap bitmap) {
		FileChannel fileChannel = null;
		RandomAccessFile randomAccessFile = null;
		File tempFile = null;
		Bitmap mutableBitmap = null;

		try {
			tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.tmp");
			randomAccessFile = new RandomAccessFile (tempFile, "rw");
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			Config config = bitmap.getConfig();
			// A null config would make createBitmap fail, so RGB_565 is used instead.
			if (config == null) {
				config = Config.RGB_565;
			}
			
			fileChannel = randomAccessFile.getChannel();
			MappedByteBuffer map = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0, bitmap.getRowBytes() * height * 2);
			bitmap.copyPixelsToBuffer(map);
			// The source is recycled before the copy is allocated, so both pixel buffers never sit
			// in memory at once; meanwhile the pixels live in the mapped file.
			bitmap.recycle();
			System.gc();
			
			mutableBitmap = Bitmap.createBitmap(width, height, config);
			// copyPixelsToBuffer advanced the buffer position, so it must be rewound before
			// reading back.
			map.position(0);
			mutableBitmap.copyPixelsFromBuffer(map);
			fileChannel.close();
			randomAccessFile.close();
		
			tempFile.delete();
		} catch (IOException ioe) {
			Logger2.logWarning(TAG, "Copy file IO Exception " + ioe);
			// keep the new bitmap if it was already created
			if (mutableBitmap == null) {
				mutableBitmap = bitmap;
			}
		}
		
		return mutableBitmap;
	}
	  
	/**
	 * Keeps the aspect ratio. Example: a 200x100 resource scaled to width 50 gives scale 0.25 and
	 * height 25; the height is truncated, not rounded.
	 */
	public static Bitmap scaleToWidth(Resources resources, int resourceId, int width) {
		if (width < 1) width = 1;

		Bitmap unscaledBmp = loadBitmap(resources, resourceId);

		float scale = (float) width / unscaledBmp.getWidth();

		int height = (int) (unscaledBmp.getHeight() * scale);		  

		Bitmap scaledBmp = Bitmap.createBitmap(width, height, Config.ARGB_8888);		  

		Matrix scaleMatrix = new Matrix();
		scaleMatrix.postScale(scale, scale);
		Canvas c = new Canvas(scaledBmp);

		Paint p = new Paint();
		// Filtering smooths the downscaled or upscaled pixels.
		p.setFilterBitmap(true);

		c.drawBitmap(unscaledBmp, scaleMatrix, p);
		// The unscaled bitmap is only an intermediate, so its memory is released right away.
		unscaledBmp.recycle();
		unscaledBmp = null;

		return scaledBmp;
	}

	public static Bitmap scaleToHeight(Resources resources, int resourceId, int height) {
		return scaleToHeightWithColor(resources, resourceId, height, Color.TRANSPARENT);
	}

	/**
	 * Example: a 300x600 resource at height 150 gives scale 0.25 and width 75 (truncated).
	 */
	public static Bitmap scaleToHeightWithColor(Resources resources, int resourceId, int height, int color) {
		if (height < 1) height = 1;
		
		Bitmap unscaledBmp = loadBitmap(resources, resourceId);
		
		float scale = (float) height / unscaledBmp.getHeight();
		
		int width = (int) (unscaledBmp.getWidth() * scale);		  
		
		Bitmap scaledBmp = Bitmap.createBitmap(width, height, Config.ARGB_8888);		  
		
		Matrix scaleMatrix = new Matrix();
		scaleMatrix.postScale(scale, scale);
		Canvas c = new Canvas(scaledBmp);
		
		Paint p = new Paint();
		p.setFilterBitmap(true);
		
		// The background is filled first so that transparent parts of the resource show the given
		// color.
		c.drawColor(color);
		
		c.drawBitmap(unscaledBmp, scaleMatrix, p);
		unscaledBmp.recycle();
		unscaledBmp = null;
		
		return scaledBmp;
	}	
	 
	/**
	 * Maps the three pure rotation orientations to degrees; flips, transposes, normal or missing
	 * tags and read errors all give 0.
	 */
	public static int getExifRotation(String imagePath) {
		int rotation = 0;
		try {
	    	ExifInterface exifInterface = new ExifInterface(imagePath);
	        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
	        switch (orientation) {
	        case ExifInterface.ORIENTATION_ROTATE_90:
	        	 rotation = 90;
	            break;
	        case ExifInterface.ORIENTATION_ROTATE_180:
	        	  rotation = 180;
	            break;

	        case ExifInterface.ORIENTATION_ROTATE_270:
	        	rotation = 270;
	            break;
	        }
	    } catch (IOException e) {
	    	Logger2.logError(TAG, "Could not detect orientation: " + imagePath + " " + e.getMessage());
	    }
	    
	    return rotation;
	}
	  
	public static Bitmap cropToCircle(Bitmap sourceBitmap, int size) {
		int minDimension = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
		
		// The returned bitmap is a new size x size bitmap; the source is left untouched.
		Bitmap cropBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(cropBitmap);
		float radius = 0.5f * size;
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setFilterBitmap(true);
		p.setColor(Color.WHITE);
		// The opaque white disk becomes the mask: only pixels with destination alpha survive the
		// SRC_IN draw below.
		canvas.drawCircle(radius, radius, radius, p);
	
		Matrix m = new Matrix();
		// The matrix centers the source at the origin, scales it so its shorter side fills the
		// diameter (capped at 3x), then moves it to the circle center. Example: 400x300 with size
		// 150 gives scale 0.5, so 300 becomes 150 and the sides are cut off. A 20x20 source at
		// size 100 is capped at 3x, leaving a transparent ring around a 60px image.
		m.postTranslate(-sourceBitmap.getWidth()/2, -sourceBitmap.getHeight()/2);
		float scale = com.ixneren.common.geometry.FloatMath.min(3, (float) size / minDimension);
		m.postScale(scale, scale);
		m.postTranslate(radius, radius);
		// SRC_IN keeps source pixels only where the circle already has alpha, and multiplies them
		// by it, which gives antialiased edges.
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(sourceBitmap, m, p);
		return cropBitmap;
	}

}
