/*
 * Builds the timeline clips for one slide of a slideshow. A video background becomes a cropped
 * video layer, with any static top images on a child texture layer. Any other background becomes
 * one texture layer rendered from the slide. Animated stickers are then attached to that clip as
 * tile timelines, whose playback is chosen by the sticker's animation mode. RenderContext keeps
 * one VideoSource per slide index, so building the same slide again reuses it.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Path;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.SvgPath;
import com.ixneren.common.android.video.AssetBitmapProvider;
import com.ixneren.common.android.video.MediaClip;
import com.ixneren.common.android.video.PathBitmapSource;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.ResourceBitmapSource;
import com.ixneren.common.android.video.TilesBitmapProvider;
import com.ixneren.common.android.video.TileTimeline;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.android.video.VideoFilters;
import com.ixneren.common.android.video.VideoMetadataCache;
import com.ixneren.common.android.video.VideoSource;
import com.ixneren.common.android.media.model.AnimatedSticker;
import com.ixneren.common.android.media.model.AnimatedSticker.AnimationMode;
import com.ixneren.common.android.media.model.Crop;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.slideshow.effects.RenderContext;
import com.ixneren.slideshow.effects.SlideBitmapSource;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.Slideshow;

import java.io.IOException;

public class SlideVideoBuilder {
	private static final String logTag = "ac";
	
	/**
	 * Ratio defaults to 1 and rotation to 0. If the metadata cache throws IOException, the warning
	 * is logged and those defaults are used.
	 */
	private static VideoClip createImageClip(TimelineBuilder2 tb, RenderContext context, int index, Image image, int frameOffset, int frameCount) {
		String path = image.getPath();
		int rotation = 0;
		float ratio = 1f;
		float scale = context.getScale();
		try {
			ratio = VideoMetadataCache.getInstance().getRatio(path);
			rotation = VideoMetadataCache.getInstance().getRotation(path);

		} catch (IOException e) {
			Logger2.logWarning(logTag, "Failed to read video attributes of: " + path, e);
		}
		
		SvgPath svg = TimelineFactory.buildFrameTransform(scale);
		
		// The crop takes the inverse of the image's width ratio as zoom (a width ratio of 0.5
		// gives zoom 2). Its rotation is the negated image rotation.
		float rotate = -image.getRotate();
		float zoom = 1 / image.getWidthRatio();
		float tx = image.getCenterXRatio();
		float ty = image.getCenterYRatio();
		Crop crop = new Crop(svg.toSvgString(), tx, ty, zoom, rotate);

		// The source is created only once per slide index. Later calls reuse the cached one, so
		// they keep its original crop, offset, speed and volume.
		VideoSource videoSource = context.getLayer(index);
		if (videoSource == null) {
			videoSource = new VideoSource(path, ratio, rotation, image.getVideoOffsetMs(), crop, image.getVideoSpeedFactor(), image.getVideoVolume());
			context.putLayer(index, videoSource);
		}
		
		return tb.addVideoLayer(videoSource, frameOffset, frameCount);
	}
	
	public static VideoClip addSlideClips(TimelineBuilder2 tb, RenderContext context,int slideIndex, int frameOffset, int frameCount, boolean addTopImages) {
		VideoClip clip;
		Slideshow slideshow = context.getSlideshow();
		String slideshowId = context.getKey();
		Slide slide = slideshow.getSlide(slideIndex);
		
		// The background's path decides the branch: video backgrounds go through createImageClip,
		// others are drawn as bitmaps.
		if (ThumbnailHelper.isVideoPath(slide.getBackground().getPath())) {
			clip = createImageClip(tb, context, slideIndex, slide.getBackground(), frameOffset, frameCount);
			String filterId = slide.getBackground().getFilterId();
			if (filterId != null) {
				// This cast relies on addVideoLayer returning a MediaClip.
				VideoFilters.applyFilter((MediaClip) clip, filterId);
			}
			// Static top images go onto a separate child texture layer, built from a copy of the
			// source without the background. It is added only when addTopImages is true and the
			// slide has top images.
			SlideBitmapSource bitmapSource = new SlideBitmapSource(slideshow, slideshowId, slideIndex);
			bitmapSource.setShowTop(addTopImages);
			if (bitmapSource.hasTopImages() && bitmapSource.getShowTop()) {
	            ProviderObject shapeLayer = tb.addTextureLayer(bitmapSource.copyWithoutBackground(), frameOffset, frameCount); 
	            clip.addChild(shapeLayer);
			}
		} else {
	        SlideBitmapSource bitmapSource = new SlideBitmapSource(slideshow, slideshowId, slideIndex);
	        bitmapSource.setShowTop(addTopImages);	        
	        clip = tb.addTextureLayer(bitmapSource, frameOffset, frameCount);
		}
		
		// Animated stickers are attached here whatever addTopImages is. Other top image types are
		// not handled by this loop.
		for (Image topImage : slide.getTopImages()) {
			// animated sticker
			if (topImage.getType() == Image.TYPE_ANIMATED_STICKER) {
				addTopImage(tb, context, frameOffset, frameCount, clip, topImage);
			}
		}
		
        return clip;
	}

	/**
	 * The sticker is parented to the slide clip. Only its X scale is set from the width ratio. The
	 * Y conversion also takes the aspect ratio.
	 */
	public static void addTopImage(TimelineBuilder2 tb, RenderContext context, int frameOffset, int frameCount, VideoClip clip, Image image) {
		TileTimeline tileTimeline = createAnimatedSticker(tb, context.getContext(), frameOffset, frameCount, image.getContentItemId());
		// A null timeline means no bitmap provider could be made for the sticker, so nothing is
		// attached.
		if (tileTimeline == null) {
			return;
		}
		tileTimeline.setParent(clip);
		tileTimeline.setScaleX(image.getWidthRatio());
		
		tileTimeline.setPosition(TimelineFactory.toNdcX(image.getCenterXRatio()), TimelineFactory.toNdcY(image.getCenterYRatio(), tb.getAspectRatio()));

		// Unlike the video crop, the rotation is applied here without negation.
		tileTimeline.setRotationZ(image.getRotate());
        tileTimeline.setMirrored(image.isMirrored());
	}
	
	/**
	 * The frame source is chosen by the asset URI: a resource id, an external asset, or neither.
	 * In the last case an error is logged and null is returned. When a provider exists, the
	 * animation mode picks how the frames play over the sticker's duration.
	 */
	public static TileTimeline createAnimatedSticker(TimelineBuilder2 tb, Context context, int frameOffset, int frameCount, String contentItemId) {
		ContentItem contentItem = ContentPacks.getInstance(context).getItem(contentItemId);

		Logger2.assertTrue(contentItem != null, "Can't find animated sticker for id [" + contentItemId + "]");

		AnimatedSticker animatedSticker = (AnimatedSticker) ContentPacks.getInstance(context).getSticker(contentItem.getId());
		
		TileTimeline tileTimeline = null;
		TilesBitmapProvider bitmapProvider = null;
		if (contentItem.getAssetUri().isFromResources()) {
			int stickerResourceId = contentItem.getAssetUri().getResourceId(context);
			bitmapProvider = new ResourceBitmapSource(stickerResourceId, contentItem.getId(), animatedSticker.getFrameWidth(), animatedSticker.getFrameHeight(), animatedSticker.getFrameCount());
		} else if (contentItem.getAssetUri().isExternal()) {
			bitmapProvider = new AssetBitmapProvider(contentItem.getAssetUri(), contentItem.getId(), animatedSticker.getFrameWidth(), animatedSticker.getFrameHeight(), animatedSticker.getFrameCount());
		} else {
			Logger2.logError(logTag, "Animated sticker with strange type. Id = " + animatedSticker.getId() + ", and type is: " + contentItem.getAssetUri().toString());
		}

		if (bitmapProvider != null) {
			tileTimeline = tb.addShapeLayer(bitmapProvider, frameOffset, frameCount);

			if (animatedSticker.getMode() == AnimationMode.ROUND_TRIP) {
				tileTimeline.setPingPong(animatedSticker.getDuration());
			} else if (animatedSticker.getMode() == AnimationMode.ROUND_TRIP_ONCE) {
				tileTimeline.setPingPongOnce(animatedSticker.getDuration());
			} else if (animatedSticker.getMode() == AnimationMode.LOOP) {
				tileTimeline.setLoop(animatedSticker.getDuration());
			} else if (animatedSticker.getMode() == AnimationMode.VARYING_DURATION_LOOP) {
				tileTimeline.setFrameDurations(animatedSticker.getDuration(), animatedSticker.getFrameDurations());
			} else if (animatedSticker.getMode() == AnimationMode.ONCE) {
				tileTimeline.setOnce(animatedSticker.getDuration());
			} else if (animatedSticker.getMode() == AnimationMode.RANDOM_ACCESS) {
				tileTimeline.setEvenlySpaced(animatedSticker.getFrameOrder(), animatedSticker.getDuration());
			} else if (animatedSticker.getMode() == AnimationMode.RANDOM_ACCESS_LOOP) {
				tileTimeline.setWeighted(animatedSticker.getFrameOrder(), animatedSticker.getDuration());
			} else {
				Logger2.failAssertion("We probably don't have any support for this animation yet... mode = " + animatedSticker.getMode());
				tileTimeline.setPingPong(animatedSticker.getDuration());
			}
		}
		return tileTimeline;
	}
	
	public static VideoClip addSlideClipsDefault(TimelineBuilder2 tb, RenderContext context, int slideIndex, int frameOffset, int frameCount) {
		return addSlideClips(tb, context, slideIndex, frameOffset, frameCount, true);
	}

	/**
	 * Builds a unit-wide rectangle whose height is 1/w, so its width-to-height ratio is w. For
	 * example, w = 2 gives h = 0.25, and the path spans 1 by 0.5. The shape is added at frame
	 * offset 1 for 1 frame, parented to clip, and also passed to tb.addLayer.
	 */
	public static ProviderObject createRectangleShape(TimelineBuilder2 tb, VideoClip clip, float w, int tz, float alpha) {
		Path path = new Path();
	
		float h = 0.5f / w;
		path.moveTo(-0.5f, -h);
		path.lineTo(0.5f, -h);
		path.lineTo(0.5f, h);
		path.lineTo(-0.5f, h);
		path.close();
	        
		ProviderObject shapeLayer = tb.addTextureLayer(new PathBitmapSource(path, w, 0, tz, alpha), 1, 1); 
		clip.addChild(shapeLayer);
		tb.addLayer(shapeLayer);
	
	
		return shapeLayer;
	}	
}
