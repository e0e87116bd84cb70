package com.ixneren.common.android.cache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.Logger2;

import java.util.Collection;

/**
 * Keeps recently used bitmaps in memory, bounded by their size in bytes.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BitmapCache{
	private static final String logTag = "a";
	
	/**
	 * Entries are sized in bytes, so maxSize is a byte budget rather than an entry count. LruCache
	 * is used raw, hence the casts.
	 */
	public static class SizedLruCache extends LruCache {
		public interface EvictionListener {
			void onEntryRemoved(boolean evicted, String key, Bitmap oldValue);
		}
		
		private EvictionListener listener;
		
		public SizedLruCache(int maxSize) {
			super(maxSize);
		}

		@Override
		protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
			notifyEntryRemoved(evicted, (String) key, (Bitmap) oldValue, (Bitmap) newValue);
		}

		@Override
		protected int sizeOf(Object key, Object bmp) {
			return sizeInBytes((String) key, (Bitmap) bmp);
		}

		protected int sizeInBytes(String key, Bitmap bmp) {
			return BitmapHelper.getBitmapByteCount(bmp);
		}
		
		/**
		 * Runs for evictions and for explicit removals; the logged size is the cache's running
		 * total.
		 */
		protected void notifyEntryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
			Logger2.logError(logTag, "Entry " 
					+ (evicted ? "evicted: " : "removed: ")
					+ key + " current memory consumption: " 
					+ FileUtils.formatSize(this.size()));			
			if (listener != null) {				
				listener.onEntryRemoved(evicted, key, oldValue);
			}
		}			
	}
	
	/**
	 * Creates a new BitmapCache. Use createWithMemoryFraction()
	 * 
	 * @param maxSize 
	 *            Max memory, in bytes, to use for bitmaps in this cache.
	 */
	public BitmapCache(int maxSize) {
		memoryCache = new SizedLruCache(maxSize);
	}
	
	/**
	 * Creates a new BitmapCache, whose max size is a fraction from the heap size.
	 * 
	 * @param memoryFraction a number between 0 and 1
	 * @return the bitmap cache
	 */
	public static BitmapCache createWithMemoryFraction(double memoryFraction) {	
		// Example: getMaxMemoryBytes() of 268435456 with a fraction of 0.125 gives a budget of
		// 33554432 bytes.
		int maxSize = (int) (AlertUtils.getMaxMemoryBytes() * memoryFraction);
		Logger2.logError(logTag, "Create bitmap memory cache with size: " + FileUtils.formatSize(maxSize));
		return new BitmapCache(maxSize);
	}
	
	/**
	 * Adds a Bitmap to the cache, with the given key. The Bitmap must not be recycled, unless the Bitmap
	 * is already added to the cache.
	 * @param key
	 * @param bitmap
	 */
	public void put(String key, Bitmap bitmap) {
		// An existing entry is kept, not replaced. The get also marks it as recently used.
		if (get(key) == null) {
			memoryCache.put(key, bitmap);
		}
	}
	
	/**
	 * Gets a Bitmap from the cache.
	 * 
	 * @param key
	 * @return the cached bitmap, or null
	 */
	public Bitmap get(String key) {
		return (Bitmap) memoryCache.get(key);
	}

	public void remove(String key) {
		memoryCache.remove(key);
	}
	
	public void clear() {
		Logger2.markTrace();
		// Iterating a snapshot avoids changing the map being walked. Each removal reports
		// evicted=false.
		Collection<String> allKeys = memoryCache.snapshot().keySet();
		for (String key : allKeys) {
			memoryCache.remove(key);
		}
	}
	
	private SizedLruCache memoryCache;
}
