/*
 * Queries the Giphy sticker search and trending endpoints and turns each JSON response into a
 * StickerSearchResult of StickerItem records plus a Pagination block. Both queries download
 * through fetchJsonBody into one shared cache file path, which each fetch deletes and then
 * rewrites. createGifSticker decodes a downloaded GIF with GifDecoder, draws its frames as tiles
 * into one square PNG sheet at the animated-sticker path, and then registers that sticker with
 * ContentPacks along with the tile size and frame timing. isValidGif decodes every frame of a GIF
 * only to report whether decoding succeeds.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.FileDownloader;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.NetworkUtils;
import com.ixneren.common.android.PixelSize;
import com.ixneren.common.android.ResultCallback;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.android.video.effects.EffectLayers;
import com.ixneren.content.packs.ContentPacks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class GiphyStickers {
	private static final String logTag = "s";
	private static final String KEY = "YOUR_GIPHY_API_KEY";
	/**
	 * Both URLs already carry a query string, so every later parameter is appended with "&".
	 */
	private static final String SEARCH_URL = "https://api.giphy.com/v1/stickers/search?rating=G&api_key="+KEY;
	private static final String TRENDING_URL = "https://api.giphy.com/v1/stickers/trending?rating=G&api_key="+KEY;


	/**
	 * Records which endpoint produced a result; trending results carry pagination built locally
	 * rather than read from the response.
	 */
	enum ResultType {
		SEARCH,
		TRENDING
	}

	/**
	 * count is the number of items in this page, totalCount the size of the whole result set and
	 * offset the index of the first item in it.
	 */
	static class Pagination {
		int count;
		int totalCount;
		int offset;
	}

	/**
	 * Any URL or the id may be null when the item's JSON lacks that path, since the parse helpers
	 * return null instead of throwing.
	 */
	static class StickerItem {
		String id;
		String previewMp4Url;
		String fixedWidthUrl;
		String fixedHeightUrl;
	}

	/**
	 * Outcome of createGifSticker; STICKER_ALREADY_EXISTS_ERROR is returned before any decoding
	 * when the target PNG is already on disk.
	 */
	enum GifConversionResult {
		SUCCESS,
		IO_ERROR,
		CONVERSION_ERROR,
		STICKER_ALREADY_EXISTS_ERROR
	}

	static class StickerSearchResult {
		ResultType type;
		List<StickerItem> items;
		Pagination pagination;
	}

	/**
	 * Builds the request URL from the parts that are given: a null query omits "q" and offset 0
	 * omits "offset", while limit is always added. For query "cute cat", offset 25 and limit 25
	 * the URL ends "&q=cute+cat&offset=25&limit=25", since URLEncoder turns the space into "+".
	 * Returns null on encoding failure, failed download, a rejected response or a parse error.
	 */
	static StickerSearchResult searchStickers(Context context, String query, int offset, int limit) {
		String searchUrl;
		
		LogSink logger = AppLog.getLogger();
		
		if (query == null) {
			searchUrl = SEARCH_URL;
		} else {
			try {
				String encodedQuery = URLEncoder.encode(query, "UTF-8");
				searchUrl = SEARCH_URL + "&q="+encodedQuery;
			} catch (UnsupportedEncodingException e) {
				Logger2.logError(logTag, "Param encoding error: ", e);
				return null;
			}
		}

		if (offset != 0) {
			searchUrl += "&offset="+offset;
		}

		searchUrl += "&limit="+limit;


		String searchResult = fetchJsonBody(context, searchUrl);
		if (searchResult != null) {
			try {
				JSONObject json = new JSONObject(searchResult);
				// The response is accepted only with a non-empty "data" array and meta.status
				// equal to 200, so an empty result set also returns null rather than an empty
				// list.
				if (!json.has("data") || json.getJSONArray("data").length() == 0 ||
						!json.has("meta") ||
						!json.getJSONObject("meta").has("status") ||
						json.getJSONObject("meta").getInt("status") != 200) {
					logger.logMessage("json: " +searchResult);
					logger.logException(new RuntimeException("Invalid json response (see above)."));
					return null;
				}

				// Unlike per-item fields, a missing "pagination" block throws here and makes the
				// whole call return null.
				JSONObject paginationJson = json.getJSONObject("pagination");
				final Pagination paginationObj = new Pagination();
				paginationObj.count = paginationJson.getInt("count");
				paginationObj.totalCount = paginationJson.getInt("total_count");
				paginationObj.offset = paginationJson.getInt("offset");

				StickerSearchResult result = new StickerSearchResult();
				result.type = ResultType.SEARCH;
				result.pagination = paginationObj;
				result.items = new ArrayList<StickerItem>();

				for (int i = 0; i < json.getJSONArray("data").length(); i++) {
					JSONObject itemJson = json.getJSONArray("data").getJSONObject(i);

					StickerItem item = new StickerItem();
					// Each helper catches its own JSONException, so an item with a missing
					// rendition is kept with null fields instead of being dropped.
					item.id = parseId(itemJson);
					item.previewMp4Url = parsePreviewMp4Url(itemJson);
					item.fixedWidthUrl = parseFixedWidthUrl(itemJson);
					item.fixedHeightUrl = parseFixedHeightUrl(itemJson);

					result.items.add(item);
				}

				return result;
			} catch (JSONException e) {
				logger.logMessage("Failed to parse json: " +searchResult);
				logger.logException(e);
				return null;
			}
		}

		return null;
	}

	/**
	 * Takes no query or offset; only the item limit is sent, and any pagination in the response is
	 * not read.
	 */
	public static StickerSearchResult trendingStickers(Context context, int limit) {
		LogSink logger = AppLog.getLogger();

		String searchUrl = TRENDING_URL;

		searchUrl += "&limit="+limit;

		String searchResult = fetchJsonBody(context, searchUrl);
		if (searchResult != null) {
			try {
				JSONObject json = new JSONObject(searchResult);
				if (!json.has("data") || json.getJSONArray("data").length() == 0 ||
						!json.has("meta") ||
						!json.getJSONObject("meta").has("status") ||
						json.getJSONObject("meta").getInt("status") != 200) {
					logger.logMessage("json: " +searchResult);
					logger.logException(new RuntimeException("Invalid json response (see above)."));
					return null;
				}

				StickerSearchResult result = new StickerSearchResult();
				result.type = ResultType.TRENDING;
				result.items = new ArrayList<StickerItem>();

				for (int i = 0; i < json.getJSONArray("data").length(); i++) {
					JSONObject itemJson = json.getJSONArray("data").getJSONObject(i);

					StickerItem item = new StickerItem();
					item.id = parseId(itemJson);
					item.previewMp4Url = parsePreviewMp4Url(itemJson);
					item.fixedWidthUrl = parseFixedWidthUrl(itemJson);
					item.fixedHeightUrl = parseFixedHeightUrl(itemJson);

					result.items.add(item);
				}

				// Pagination is derived from what arrived: 20 items give count 20, totalCount 20
				// and offset 0, so the trending list reads as a single complete page.
				final Pagination paginationObj = new Pagination();
				paginationObj.count = result.items.size();
				paginationObj.totalCount = result.items.size();
				paginationObj.offset = 0;

				result.pagination = paginationObj;

				return result;
			} catch (JSONException e) {
				logger.logMessage("Failed to parse json: " +searchResult);
				logger.logException(e);
				return null;
			}
		}

		return null;
	}


	/**
	 * Reads the top-level "id"; returns null if it is absent or not convertible to a string.
	 */
	private static String parseId(JSONObject itemJson) {
		try {
			return itemJson.getString("id");
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Path images.preview.mp4; any missing level yields null.
	 */
	private static String parsePreviewMp4Url(JSONObject itemJson) {
		try {
			return itemJson.getJSONObject("images").getJSONObject("preview").getString("mp4");
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Path images.fixed_width_downsampled.url; any missing level yields null.
	 */
	private static String parseFixedWidthUrl(JSONObject itemJson) {
		try {
			return itemJson.getJSONObject("images").getJSONObject("fixed_width_downsampled").getString("url");
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Path images.fixed_height.url; any missing level yields null.
	 */
	private static String parseFixedHeightUrl(JSONObject itemJson) {
		try {
			return itemJson.getJSONObject("images").getJSONObject("fixed_height").getString("url");
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Returns the response body, or null when offline or when the download or read fails. A file
	 * left at the cache path by an earlier request is deleted first, so every call downloads url.
	 */
	private static String fetchJsonBody(Context context, String url) {
		final String cachePath = SlideshowStorage.getGifSearchCachePath(context);
		// Remove the response of an earlier request so this url is always downloaded
		FileUtils.deleteFile(cachePath);
		if (!FileUtils.exists(cachePath)) {

			if (!NetworkUtils.isOnline(context)) {
				return null;
			}

			// The callbacks act only on failure, by deleting any partial file; success is judged
			// afterward only by whether the file exists.
			FileDownloader downloader = new FileDownloader(url, cachePath, null, true, new ResultCallback<String>() {
				@Override
				public void onFailure(Throwable t) {
					Logger2.logError(logTag, "download Error: ", t);
					AppLog.getLogger().logException(t);

					FileUtils.deleteFile(cachePath);
				}

				@Override
				public void onSuccess(String result) {
				}

				@Override
				public void onProgress(int progress) {
				}

				@Override
				public void onStatus(int status) {

				}
			});

			downloader.run();
		}

		try {
			// A missing file is turned into an IOException so it goes through the same
			// log-and-delete path as a failed read.
			if (FileUtils.exists(cachePath)) {
				return FileUtils.readFileToString(cachePath);
			} else {
				throw new IOException(cachePath + ": File not found. Probably download error.");
			}

		} catch (Throwable t) {
			Logger2.logError(logTag, "Couldn't read gif requestest json:", t);
			AppLog.getLogger().logException(t);

			FileUtils.deleteFile(cachePath);
		}

		return null;
	}

	/**
	 * Side length in pixels of the square sprite sheet, also passed to findBestSize as both
	 * bounds.
	 */
	private static final int STICKER_SIZE = 2048;

	/**
	 * The PNG is named after the animated-sticker path for gifUri plus ".png", and gifPath is the
	 * local GIF to decode. The sheet is written before ContentPacks registration, so if
	 * registration fails the PNG stays and a second call for the same gifUri returns
	 * STICKER_ALREADY_EXISTS_ERROR.
	 */
	static GifConversionResult createGifSticker(Context context, String gifUri, String gifPath) {
		String file = SlideshowStorage.getAnimatedStickerPath(context, AssetUri.fromExternal(gifUri)) +".png";
		if (FileUtils.exists(file)) {
			Logger2.logError(logTag, "Trying to create an existing gif sticker at: "+file);
			return  GifConversionResult.STICKER_ALREADY_EXISTS_ERROR;
		}

		GifDecoder gdecoder = new GifDecoder();

		FileInputStream stream;
		try {
			stream = new FileInputStream(gifPath);
		} catch (FileNotFoundException e) {
			Logger2.logError(logTag, "Failed to read gif file.", e);
			return GifConversionResult.IO_ERROR;
		}

		// The file length is passed as the size of the stream content; the returned status is only
		// logged, and the frame count below decides whether to go on.
		int status = gdecoder.read(stream, (int)new File(gifPath).length());
		Logger2.logError(logTag, "**** status was: "+status);
		int width = gdecoder.getWidth();
		int height = gdecoder.getHeight();
		int count = gdecoder.getFrameCount();
		Logger2.logError(logTag, "**** width: "+width);
		Logger2.logError(logTag, "**** height: "+height);
		Logger2.logError(logTag, "**** frame count: "+count);

		if (count < 1) {
			Logger2.logWarning(logTag, "**** Found invalid frame count "+count);
			return GifConversionResult.CONVERSION_ERROR;
		}

		Logger2.logError(logTag, "******* All good reading and validating. Converting... ");

		// The GIF's aspect ratio, for example 480/270 ≈ 1.78, and the frame count are passed to
		// findBestSize with the sheet bounds to get one tile size for all frames.
		float imageRatio = (float) width /(float)height;
		PixelSize tileSize = EffectLayers.findBestSize(STICKER_SIZE, STICKER_SIZE, imageRatio, count);
		if (tileSize == null) {
			Logger2.logWarning(logTag, "Failed to calculate tile size for gif sticker.");
			return GifConversionResult.CONVERSION_ERROR;
		}

		if (tileSize.getWidth() < 1 || tileSize.getHeight() < 1) {
			Logger2.logWarning(logTag, "Found invalid tile size. Width = " + tileSize.getWidth()+", height = "+tileSize.getHeight());
			return GifConversionResult.CONVERSION_ERROR;
		}

		// All frames are drawn as tiles, row by row, into one square sheet
		Bitmap bitmap = Bitmap.createBitmap(STICKER_SIZE, STICKER_SIZE, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int tileRow = 0;
		int tileCol = 0;
		// Each frame is scaled from the full GIF width×height into exactly one tile.
		Rect inRect = new Rect(0, 0, width, height);
		Rect outRect = new Rect();

		// Frame delays are summed into durationSum; the per-frame array is passed on only when
		// some delay differs from the first, otherwise null tells ContentPacks all frames share
		// one delay. Delays 100,100,100 give sum 300 and null; 100,50,100 give sum 250 and the
		// array.
		int durationSum =0;
		// Tiles fill left to right and wrap to a new row. With tile width 256 there are 2048/256 =
		// 8 per row, so frame i=9 goes to column 1, row 1, at x 256..512.
		int tilesPerRow = STICKER_SIZE / tileSize.getWidth();
		int[] durations = new int[count];
		boolean areDurationsVaring = false;
		int firstDuration = 0;
		for (int i = 0; i < count; i++) {
			gdecoder.advance();
			Bitmap b = gdecoder.getNextFrame();
			int duration = gdecoder.getNextDelay();
			durations[i] = duration;

			if (i == 0) {
				firstDuration = duration;
			} else if (!areDurationsVaring && duration != firstDuration) {
				Logger2.logError(logTag, "*** Found varying durations.");
				areDurationsVaring = true;
			}

			durationSum += duration;

			// A null frame leaves its tile transparent, but its delay is still counted and the
			// tile position still advances, so tile index always equals frame index.
			if (b != null) {
				outRect.set(tileCol * tileSize.getWidth(), tileRow* tileSize.getHeight(),
						(tileCol +1)* tileSize.getWidth(), (tileRow +1)* tileSize.getHeight());
				canvas.drawBitmap(b, inRect, outRect, null);
			}


			tileCol++;
			if (tileCol >= tilesPerRow) {
				tileCol = 0;
				tileRow++;
			}
		}
		
		int[] durationsToUse = null;
		OutputStream fop;
		try {
			fop = null;
			if (areDurationsVaring) {
				durationsToUse = durations;
			}


			// The directory is created first; if the stream still cannot open, the file is created
			// explicitly, and if that also fails the IOException ends the call with IO_ERROR.
			try {
				FileUtils.createDirectory(SlideshowStorage.getAnimatedStickersDir(context), true);
				fop = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				// Try manually creating a file and write to it.
				File f = new File(file);
				if (f.createNewFile()) {
					fop = new FileOutputStream(f);
				} else {
					throw new IOException("Couldn't manulally create file: "+file);
				}
			}

			// PNG is lossless, so Android ignores the quality value 90 here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fop);
			fop.close();

		} catch (IOException e) {
			Logger2.logError(logTag, "Error: ", e);
			return GifConversionResult.IO_ERROR;
		}

		try {
			ContentPacks.getInstance(context).addGifSticker(context, gifUri, count, tileSize.getWidth(),
							tileSize.getHeight(), durationSum, durationsToUse);
		} catch (IOException e) {
			Logger2.logError(logTag, "Failed to write sticker file.", e);
			return GifConversionResult.IO_ERROR;
		}

		return GifConversionResult.SUCCESS;
	}
	
	/**
	 * Returns false if reading throws IOException, the status is not STATUS_OK, there are no
	 * frames, or any frame throws while decoding. The loop stops at the first failing frame, and
	 * decoded frames and delays are discarded because only success matters.
	 */
	static boolean isValidGif(String gifPath) {
		GifDecoder gdecoder = new GifDecoder();

		boolean requestError = false;
		int status = 0;
		try {
			status = gdecoder.read(gifPath);
		} catch (IOException e) {
			Logger2.logError(logTag, "Can not read gif file "+gifPath, e);
			requestError = true;
		}

		if (requestError) return false;

        if (status != GifDecoder.STATUS_OK) { // bad status
            Logger2.logWarning(logTag, "Unexpected status ["+status+"] for gif file "+gifPath);
            return false;
        }

        int count = gdecoder.getFrameCount();
        if (count < 1) {
            Logger2.logWarning(logTag, "Unsupported number of frames: "+count);
        	return false;
        }

		boolean decodingError = false;
        for(int i = 0; i < count && !decodingError; i++) {
	        try {
				gdecoder.advance();
			    Bitmap b = gdecoder.getNextFrame();
		        int delay = gdecoder.getNextDelay();
			} catch (Exception e) {
				Logger2.logError(logTag, "Failed to decode gif.", e);
				decodingError = true;
			}
        }
        
        if (decodingError) {
        	return false;
        }

		return true;
	}
}
