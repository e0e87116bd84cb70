/*
 * Builds an ordered list of timeline layers: texture, shape, video, audio, sound-clip, frame and
 * color layers. Each add method appends by calling the matching insert method at the current list
 * size. Texture providers go through textureCache, so layers whose providers share a key all use
 * the first instance registered. getDuration finds the latest end frame, caps it at maxDuration
 * and caches it. Any change to the layers or the cap made through this class resets the cache, but
 * changes made through the list from getLayers do not.
 */
package com.ixneren.common.android.video;

import android.graphics.Bitmap;

import com.ixneren.common.android.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimelineBuilder2 {
	/**
	 * Stored and returned only; the builder does not use it itself.
	 */
	private float aspectRatio;
	private List<VideoClip> layers = new ArrayList<VideoClip>();
	/**
	 * Zero means the value must be recomputed.
	 */
	private int cachedDuration = 0;
	/**
	 * Zero or less means no cap.
	 */
	private int maxDuration = 0;
	private FadeOutMode fadeOutMode = FadeOutMode.NO_FADE_OUT;
	private boolean soundClipsEnabled = true;
	
	/**
	 * Maps a provider key to the first provider registered under it.
	 */
	private Map<String, BitmapProvider> textureCache = new HashMap<String, BitmapProvider>();
	/**
	 * Each addAudioTrack takes the next id, so ids are unique within one builder.
	 */
	int nextClipId = 0;
	
	public enum FadeOutMode {
		FADE_OUT_BACKGROUND_MUSIC, 
		NO_FADE_OUT
	}
	
	public TimelineBuilder2(float aspectRatio) {
		this.aspectRatio = aspectRatio;
	}
	
	public float getAspectRatio() {
		return aspectRatio;
	}
	
	public ProviderObject addResourceLayer(int resourceId, int startFrame, int durationInFrames) {
		return insertResourceLayer(layers.size(), resourceId, startFrame, durationInFrames);
	}
	
	public ProviderObject insertResourceLayer(int index, int resourceId, int startFrame, int durationInFrames) {
		return insertTextureLayer(index, new ColorizedResourceImage(resourceId), startFrame, durationInFrames);
	}

	public ProviderObject addBitmapLayer(Bitmap bitmap, int startFrame, int durationInFrames) {
		return insertBitmapLayer(layers.size(), bitmap, startFrame, durationInFrames);
	}
	
	public ProviderObject insertBitmapLayer(int index, Bitmap bitmap, int startFrame, int durationInFrames) {
		return insertTextureLayer(index, new StaticBitmapSource(bitmap), startFrame, durationInFrames);
	}
	
	public ProviderObject addTextureLayer(BitmapProvider texture, int startFrame, int durationInFrames) {
		return insertTextureLayer(layers.size(), texture, startFrame, durationInFrames);
	}
	
	public ProviderObject insertTextureLayer(int index, BitmapProvider texture, int startFrame, int durationInFrames) {
		// The returned layer may hold a provider other than the one passed, if that key was seen
		// before.
		ProviderObject providerObject = ProviderObject.create(resolveTexture(texture), startFrame, durationInFrames);
		insertLayer(index, providerObject);
		return providerObject;
	}

	public TileTimeline addShapeLayer(TilesBitmapProvider tilesBitmapProvider, int startFrame, int durationInFrames) {
		return insertShapeLayer(layers.size(), tilesBitmapProvider, startFrame, durationInFrames);
	}

	public TileTimeline insertShapeLayer(int index, TilesBitmapProvider tilesBitmapProvider, int startFrame, int durationInFrames) {
		// Any provider already registered under this key must also be a TilesBitmapProvider, or
		// the cast throws ClassCastException.
		TileTimeline tileTimeline = TileTimeline.create((TilesBitmapProvider) resolveTexture(tilesBitmapProvider), startFrame, durationInFrames);
		insertLayer(index, tileTimeline);
		return tileTimeline;
	}
	
	public MediaClip addVideoLayer(VideoSource videoSource, int startFrame, int durationInFrames) {
		return insertVideoLayer(layers.size(), videoSource, startFrame, durationInFrames);
	}
	
	public MediaClip insertVideoLayer(int index, VideoSource videoSource, int startFrame, int durationInFrames) {
		// Video sources bypass textureCache, so every call makes its own clip.
		MediaClip clip = MediaClip.create(videoSource, startFrame, durationInFrames);
		insertLayer(index, clip);
		return clip;
	}
		
	public void addAudioTrack(String path, int startFrame, int startOffset, int durationInFrames, float volume, AudioTrackObject.TrackType trackType) {
		AudioTrackObject audioTrack = new AudioTrackObject(nextClipId++, path, false, startFrame, startOffset, durationInFrames, volume, trackType);
		insertLayer(layers.size(), audioTrack);
	}
	
	public void addSoundClip(String name, int startFrame, int durationInFrames, String filePath, float volume) {
		// While sound clips are disabled the call does nothing; disableSoundClips also removes the
		// ones added before.
		if (soundClipsEnabled) {
			AudioEffectObject audioEffectObject = new AudioEffectObject(name, startFrame, durationInFrames, filePath, volume);
			insertLayer(layers.size(), audioEffectObject);
		}
	}
	
	public void setLayerMask(VideoClip videoClip, MaskTimeline maskTimeline, int frame) {
		Logger2.assertTrue(videoClip instanceof MediaClip || videoClip instanceof ProviderObject,
				"Can not set mask to object of type: " + videoClip.getClass().getSimpleName());
		// The mask goes into the clip, not into layers, so the cached duration is not reset.
		videoClip.addLayer(maskTimeline, frame);
	}
	
	public ScissorClip addFrameLayer(int startFrame, int duration) {
		ScissorClip scissorClip = ScissorClip.create(startFrame, duration);
		addLayer(scissorClip);
		return scissorClip;
	}

	public ScissorClip insertFrameLayer(int index, int startFrame, int duration) {
		ScissorClip scissorClip = ScissorClip.create(startFrame, duration);
		insertLayer(index, scissorClip);
		return scissorClip;
	}
	
	public ScissorClip addColorLayer(int startFrame, int duration) {
		ScissorClip colorClip = ScissorClip.createFullSize(startFrame, duration);
		addLayer(colorClip);
		return colorClip;
	}

	public ScissorClip insertColorLayer(int index, int startFrame, int duration) {
		ScissorClip colorClip = ScissorClip.createFullSize(startFrame, duration);
		insertLayer(index, colorClip);
		return colorClip;
	}
	
	public void addLayer(VideoClip videoClip) {
		layers.add(videoClip);
		cachedDuration = 0;
	}
	
	public void insertLayer(int index, VideoClip videoClip) {
		layers.add(index, videoClip);
		cachedDuration = 0;
	}
	
	public List<VideoClip> getLayers() {
		// This is the live list, not a copy.
		return layers;
	}
	
	public int indexOfLayer(VideoClip layer) {
		return layers.indexOf(layer);
	}
	
	public int getDuration() {
		// Worked example: layers at 0 for 100 frames and at 50 for 80 end at 100 and 130, so 130;
		// with a cap of 120 the result is 120. Since zero also means not computed, an empty
		// timeline is recomputed on every call.
		if (cachedDuration > 0) {
			return cachedDuration;
		}
		
		cachedDuration = 0;
		for (VideoClip videoClip : layers) {
			cachedDuration = Math.max(cachedDuration, videoClip.getStartFrame() + videoClip.getDuration());
		}
		
		if (maxDuration > 0) {
			cachedDuration = Math.min(cachedDuration, maxDuration);
		}
		
		return cachedDuration;
	}
	
	public void setMaxDuration(int maxDuration) {
		this.maxDuration = maxDuration;
		cachedDuration = 0;
	}
	
	public FadeOutMode getFadeOutMode() {
		return fadeOutMode;
	}
	
	public void setFadeOutMode(FadeOutMode fadeOutMode) {
		this.fadeOutMode = fadeOutMode;
	}
	
	public void disableSoundClips() {
		soundClipsEnabled = false;
		// Walking backwards keeps the indices still to visit valid while items are removed.
		for (int i = layers.size() - 1; i >= 0; i--) {
			VideoClip videoClip = layers.get(i);
			if (videoClip instanceof AudioEffectObject) {
				layers.remove(i);
			}
		}
		cachedDuration = 0;
	}

	public void applyScale(float scale) {
		for (VideoClip clip : layers) {
			// Only layers already in the list are moved; layers added later are not.
			clip.scalePosition(scale, false);
		}
	}

	public void applyTranslation(float dx, float dy) {
		for (VideoClip clip : layers) {
			clip.translatePosition(dx, dy, false);
		}
	}
	
	// Reuses an already registered provider with the same key
	private BitmapProvider resolveTexture(BitmapProvider bitmapProvider) {
		// The first provider put under a key wins; later ones with the same key are dropped.
		BitmapProvider cachedBitmapProvider = textureCache.get(bitmapProvider.getKey());
		if (cachedBitmapProvider != null) {
			return cachedBitmapProvider;
		} else {
			textureCache.put(bitmapProvider.getKey(), bitmapProvider);
			return bitmapProvider;
		}
	}
}
