package com.ixneren.slideshow;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.gson.Gson;
import com.ixneren.common.android.Analytics2;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.image.MediaInfo;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.media.model.Sound;
import com.ixneren.common.android.e.ScanResult;
import com.ixneren.common.android.photoshoot.MediaSelector;
import com.ixneren.common.android.photoshoot.Photoshoot;
import com.ixneren.common.android.photoshoot.PhotoshootListener;
import com.ixneren.common.android.photoshoot.PhotoshootMediaInfo;
import com.ixneren.common.android.textrendering.FontManager;
import com.ixneren.common.android.textrendering.TextRenderer;
import com.ixneren.common.android.textrendering.TextSpec;
import com.ixneren.common.android.video.VideoMetadataCache;
import com.ixneren.common.DurationFormat;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.slideshow.effects.SlideTransitions;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.SlideshowJson;
import com.ixneren.slideshow.model.Slideshow;
import com.ixneren.slideshow.resources.ResourceIds;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

public class PhotoshootSlideshowCreator implements PhotoshootListener {
	private static final String LOG_TAG = "ag";

	/**
	 * A uniform random index picks from this table. SHUFFLE appears four times among 21 entries,
	 * so it is chosen with probability 4/21, and each other type with 1/21.
	 */
	private static SlideTransitions.TransitionType[] ANIMATION_TYPES = new SlideTransitions.TransitionType[] {
			SlideTransitions.TransitionType.SHUFFLE,
			SlideTransitions.TransitionType.SHUFFLE,
			SlideTransitions.TransitionType.SHUFFLE,
			SlideTransitions.TransitionType.SHUFFLE,
			SlideTransitions.TransitionType.MASK_HEART,
			SlideTransitions.TransitionType.MASK_STAR,
			SlideTransitions.TransitionType.FIRE,
			SlideTransitions.TransitionType.BREAKING_GLASS,
			SlideTransitions.TransitionType.SUNBEAM,
			SlideTransitions.TransitionType.MASK_CIRCLES,
			SlideTransitions.TransitionType.DISSLOVE,
			SlideTransitions.TransitionType.CAROUSEL,
			SlideTransitions.TransitionType.FLIPPER,
			SlideTransitions.TransitionType.TILEROTATE3D,
			SlideTransitions.TransitionType.SLIDER,
			SlideTransitions.TransitionType.ROTATE3D,
			SlideTransitions.TransitionType.HINGE,
			SlideTransitions.TransitionType.CURTAINS,
			SlideTransitions.TransitionType.ROLLING,
			SlideTransitions.TransitionType.CLIP,
			SlideTransitions.TransitionType.SLIDING_TILES};

	/**
	 * Returns null when no photoshoot yields a selection. Otherwise the result describes only the
	 * last slideshow created, even when several were made in one scan.
	 */
	@Override
	public ScanResult onPhotoshootsDetected(List<Photoshoot> photoshoots, boolean isFirstScan,
											boolean isPast) {
		Logger2.markTrace();

		// slideshowId and lastPhotoshoot are always assigned together, so a non-null slideshowId
		// after the loop means lastPhotoshoot is set as well.
		String slideshowId = null;
		int createdCount = 0;
		Photoshoot lastPhotoshoot = null;
		EnumSet<MediaInfo.MediaType> mediaTypes = EnumSet.of(MediaInfo.MediaType.IMAGE, MediaInfo.MediaType.VIDEO);
		for (Photoshoot p : photoshoots) {
			Photoshoot slideshowPhotoshoot =  MediaSelector.selectMedia(p, 10, mediaTypes);
			if (slideshowPhotoshoot != null) {
				slideshowId = createSlideshow(slideshowPhotoshoot);
				// On the first scan, per-slideshow events are suppressed; a single event carrying
				// the total count is sent after the loop instead.
				if (!isFirstScan) {
					AnalyticsProvider.getAnalytics().trackEvent(Analytics2.EventType.NON_USER_EVENT, "photoshoot_slideshow_created");
				}
				createdCount++;
				lastPhotoshoot = slideshowPhotoshoot;
			}
		}

		Logger2.logError(LOG_TAG, "Created " + createdCount + " slideshows.");
		if (isFirstScan) {
			AnalyticsProvider.getAnalytics().trackEventWithParams(Analytics2.EventType.NON_USER_EVENT, "photoshoot_first_scan_slideshow_created", String.valueOf(createdCount));
		}

		final Context c = AppInitializer.getAppContext();

		// Settings are written only when something was created. The count is added to the stored
		// value, so 2 pending plus 3 new gives 5.
		if (createdCount > 0) {
			AppSettings appSettings = AppSettings.getInstance(c);
			appSettings.setNotificationCount(appSettings.getNotificationCount() + createdCount);
			appSettings.save();
		}

		ScanResult scanResult = null;
		if (slideshowId != null) {
			// The intent carries the id of the last created slideshow under the "did" extra.
			Intent launchIntent = new Intent(c, AutoGeneratedGalleryActivity.class);
			launchIntent.putExtra("did", slideshowId);
			launchIntent.putExtra("kfpnotif", "notification");

			Resources resCtx = c.getResources();

			// photoshoots older than 90 days are announced as past memories
			boolean softNotif = lastPhotoshoot.getStartTime() < DurationFormat.daysAgo(90).getTime();

			// The default long text is replaced by the past-memories text when the photoshoot is
			// older than the 90-day cutoff.
			String longText = c.getString(ResourceIds.StringIds.new_autogenerated_slideshow);
			if (softNotif) {
				longText = resCtx.getString(ResourceIds.StringIds.photoshoot_past_memories_text_2);
			}

			// Sent once per scan, no matter how many slideshows were created.
			Intent newSlideshowIntent = new Intent(NEW_SLIDESHOW_ACTION);
			c.sendBroadcast(newSlideshowIntent);

			// Soft notifications use the past-memories title; others use the photoshoot's own
			// title. Both use the stored thumbnail of the last slideshow.
			scanResult = new ScanResult(
					softNotif ?
							resCtx.getString(ResourceIds.StringIds.photoshoot_past_memories_title_2) :
							lastPhotoshoot.getTitle(), longText,
					SlideshowStorage.getThumbPath(c, slideshowId), launchIntent,
					AutoGeneratedGalleryActivity.class);
		}

		return scanResult;
	}

	/**
	 * Returns the new id. Failures while building the title slide are logged, and the slideshow is
	 * still saved without that slide.
	 */
	private String createSlideshow(Photoshoot photoshoot) {
		Context c = AppInitializer.getAppContext();
		String slideshowId = SlideshowStorage.createSlideshowId(c, SlideshowStorage.SlideshowKind.PHOTOHOOT);
		Slideshow slideshow = Slideshow.createSlideshow();
		Date date = new Date(photoshoot.getStartTime());
		String dateString = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(date);
		String title = photoshoot.getTitle();
		// A non-empty title gives "title - date". A null or empty title leaves just the
		// long-format date of the photoshoot start.
		slideshow.setTitle(title != null && title.length() > 0 ? title + " - " + dateString : dateString);
		AspectRatio slideRatio = AspectRatio.RATIO_4x3;
		slideshow.setAspectRatioId(slideRatio.getLabel());
		String defPath = SlideshowStorage.getDefPath(c, slideshowId);

		// Slides are added in the order of the photoshoot's image info list, one per item.
		for (PhotoshootMediaInfo mediaInfo : photoshoot.getImageInfoList()) {
			String path = mediaInfo.getFullMediaUri();
			Image image = SlideshowRenderer.createImageFromPath(path, slideRatio);
			int rotate = ThumbnailHelper.getImageRotation(path);
			// The rotation read from the file at path is stored as the image's natural rotation.
			image.setNaturalRotate(rotate);
			Slide slide = new Slide(image);
			slideshow.addSlide(slide);
			if (image.getType() == Image.TYPE_VIDEO) {
				try {
					// Clamps video slides between MIN_VIDEO_SLIDE_DURATION_MS and 9000 ms. A 20000
					// ms clip becomes 9000 ms; a very short clip is raised to the minimum. If the
					// lookup throws IOException, the slide keeps its default duration.
					int duration = (int) Math.min(VideoMetadataCache.getInstance().getDuration(image.getPath()), 9000);
					duration = Math.max(duration, Slideshow.MIN_VIDEO_SLIDE_DURATION_MS);
					slide.setDurationMs(duration, false);
				} catch (IOException e) {
					Logger2.logWarning(LOG_TAG, "could not get video duration: " + image.getPath());
				}
			}

			// the first slide is followed by a title slide
			if (slideshow.size() == 1 && title != null && title.length() > 0) {
				// The background is one flat colour, so a small square bitmap is enough.
				Bitmap bgBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
				Canvas bgCanvas = new Canvas(bgBitmap);

				Paint bgPaint = new Paint();
				// This thumbnail is used only to extract a palette colour for the background.
				Bitmap thumb = ThumbnailHelper.loadThumbnailSized(c, new Image(Image.TYPE_PHOTO, path, "", 0), 200, defPath).getBitmap();
				int bgColor = 0xFF29B4F3; // used when no palette color is found

				if (thumb != null) {
					android.support.v7.graphics.Palette palette = android.support.v7.graphics.Palette.from(thumb).generate();
					if (palette != null) {
						// Swatches are tried in the order vibrant, muted, dark vibrant. If none
						// exists, the fallback colour stays.
						android.support.v7.graphics.Palette.Swatch swatch = palette.getVibrantSwatch();
						if (swatch == null) {
							swatch = palette.getMutedSwatch();
						}
						if (swatch == null) {
							swatch = palette.getDarkVibrantSwatch();
						}

						if (swatch != null) {
							bgColor = swatch.getRgb();
						}
					}
				}

				bgPaint.setColor(bgColor);

				bgCanvas.drawRect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight(), bgPaint);
				String bgName = SlideshowStorage.randomDigitsId(c, slideshowId);
				String bgPathname = SlideshowStorage.getSlideshowFilePath(c, slideshowId, bgName);
				TextSpec titleTextSpec = new TextSpec();
				titleTextSpec.setFontName(FontManager.getInstance().getDefaultFontName());
				titleTextSpec.setText(title);
				// Picks contrasting text: a background luminance above 64*3 = 192 gets black text,
				// anything else white.
				int textColor = ColorUtils.getLuminance(bgColor) > 64*3 ? Color.BLACK : Color.WHITE;
				titleTextSpec.setTextColor(textColor);
				titleTextSpec.setTextAlign(1);
				TextRenderer textRenderer = new TextRenderer(titleTextSpec);
				Bitmap textBmp = textRenderer.render(c, 800);
				String textName = SlideshowStorage.randomDigitsId(c, slideshowId);


				String textPathname = SlideshowStorage.getSlideshowFilePath(c, slideshowId, textName);

				TextSpec dateTextSpec = new TextSpec();
				dateTextSpec.setFontName(FontManager.getInstance().getDefaultFontName());

				// Uses the first media item's date taken in the system long-date format. This can
				// differ from the title date, which comes from the photoshoot start time.
				String dateStr = android.text.format.DateFormat.getLongDateFormat(c).format(new Date(mediaInfo.getDateTaken()));
				dateTextSpec.setText(dateStr);
				dateTextSpec.setTextColor(textColor);
				dateTextSpec.setTextAlign(1);
				TextRenderer dateRenderer = new TextRenderer(dateTextSpec);
				Bitmap dateBmp = dateRenderer.render(c, 400);
				String dateName = SlideshowStorage.randomDigitsId(c, slideshowId);
				String datePathname = SlideshowStorage.getSlideshowFilePath(c, slideshowId, dateName);

				OutputStream out = null;
				// Each PNG is written and its stream closed before the next stream is opened.
				// Because out is reassigned, the finally block only has to close the stream in use
				// when an exception occurred. If any write fails, the title slide is not added,
				// though files already written stay on disk.
				try {
					out = new FileOutputStream(bgPathname);
					bgBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
					Image bgImage = new Image(Image.TYPE_PHOTO, "file:" + bgName, null, 0.5f, 0.5f, 2.0f, false, 0.0f, 0);
					out = new FileOutputStream(textPathname);
					textBmp.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
					Image textImage = new Image(Image.TYPE_TEXT, "file:" + textName, null, 0.5f, 0.5f, 0.9f, false, 0.0f, 7);
					Gson gson = new Gson();
					// The text spec is stored as JSON alongside the rendered PNG, so the text's
					// settings are kept with the image.
					textImage.setExtraProperties(gson.toJson(titleTextSpec));

					out = new FileOutputStream(datePathname);
					dateBmp.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
					Image dateImage = new Image(Image.TYPE_TEXT, "file:" + dateName, null, 0.5f, 0.85f, 0.33f, false, 0.0f, 7);
					dateImage.setExtraProperties(gson.toJson(dateTextSpec));

					Slide backgroundSlide = new Slide(bgImage);
					backgroundSlide.addTopImage(textImage);
					backgroundSlide.addTopImage(dateImage);
					// Adding this slide makes the size 2, so the size()==1 check cannot fire
					// again. If saving failed, the next media slide also moves the size past 1.
					slideshow.addSlide(backgroundSlide);
				} catch(Exception ioe) {
					Logger2.logError(LOG_TAG, "could not save: ", ioe);
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
							// nothing more can be done here
						}
					}
				}
			}
		}

		ContentPacks contentPacks = ContentPacks.getInstance(c);
		java.util.List<Sound> sounds = contentPacks.getSounds();

		// pick a random sound, skipping the first entry
		int soundIndex = (int) (Math.random() * (sounds.size() -1 ) ) + 1;
		// Example: with 5 sounds, random*4 gives 0 to 3.99, so the index is 1 to 4. With one sound
		// the index is 1, which is out of range, so it falls back to 0. With no sounds it becomes
		// -1, and the check below leaves the sound unset.
		if (soundIndex < 1 || soundIndex >= sounds.size()) {
			soundIndex = sounds.size() -1;
		}
		if (soundIndex >=0 && soundIndex < sounds.size()) {
			slideshow.setSoundId(sounds.get(soundIndex).getId());
		}

		// Index is uniform over 0 to 20, the length of ANIMATION_TYPES.
		int animationTypeIndex = (int) (Math.random() * ANIMATION_TYPES.length);
		String animationId = SlideTransitions.nameOf(ANIMATION_TYPES[animationTypeIndex]);
		SlideTransitions.TransitionHandler st = SlideTransitions.getHandler(animationId);
		// The chosen transition's handler applies its settings to the slideshow before the id is
		// recorded.
		st.applyTo(slideshow);
		slideshow.setAnimationId(animationId);
		// The decorator is always the first registered overlay entry.
		slideshow.setDecoratorId(OverlayRegistry.getEntries().get(0).getName());

		// The config is saved first, then the small and large thumbnails are rendered from the
		// finished slideshow and stored under the same id.
		String slideshowJson = SlideshowJson.slideshowToJson(slideshow);
		SlideshowStorage.saveConfig(c, slideshowId, slideshowJson);

		Bitmap thumb = SlideshowRenderer.createSlideshowThumbnail(c, slideshow, slideshowId);
		SlideshowStorage.saveThumb(c, slideshowId, thumb);

		Bitmap largeThumb = SlideshowRenderer.createDisplayThumbnail(c, slideshow, slideshowId);
		SlideshowStorage.saveLargeThumb(c, slideshowId, largeThumb);

		return slideshowId;
	}

	/**
	 * Resolves to the class's full name plus ".NEW"; receivers must register for exactly this
	 * string.
	 */
	public static final String NEW_SLIDESHOW_ACTION = PhotoshootSlideshowCreator.class.getName() + ".NEW";
}
