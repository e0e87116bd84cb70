/*
 * Holds one placed item (a photo, sticker, text, video or animated sticker, per the TYPE_
 * constants). It stores a source path; position, width and rotation as ratios and degrees;
 * optional border, corner, crop, filter and tag data; and video playback settings. Float inputs go
 * through sanitizeFloat, so NaN or infinity become a default chosen for each field. The position
 * and mirroring setters mark the item as manually moved, but autoRepositionImage and the
 * single-argument setRotate do not, and wasMovedManually combines that flag with a manual width or
 * a crop. clone, equals and hashCode each cover every field, so a new field must be added to all
 * three.
 */
package com.ixneren.common.android.media.model;

import android.graphics.PointF;

import com.ixneren.common.Proguard;
import com.ixneren.common.geometry.Interpolation;

import java.util.HashSet;
import java.util.Set;

public class Image  implements Proguard.Keep {
	public static final int TYPE_PHOTO = 0;
	public static final int TYPE_STICKER = 1;
	public static final int TYPE_TEXT = 2;
	public static final int TYPE_VIDEO = 3;
	public static final int TYPE_ANIMATED_STICKER = 4;
	
	/**
	 * Set only by the constructors and has no setter, so an item's kind stays fixed for the
	 * object's life.
	 */
	private int type;
	
	private String filePath;

	private String contentItemId;
	
	private String extraProperties = "";
	
	/**
	 * Center and width are kept as ratios, not absolute sizes. The explicit constructor falls back
	 * to 0.5 for each center and 0.6 for the width when given NaN or infinity.
	 */
	private float centerXRatio;
	private float centerYRatio;
	private float naturalRotate;
	/**
	 * Degrees. setRotate keeps this in (-180, 180], but the constructors store their value without
	 * that normalization.
	 */
	private float rotate;
	private float widthRatio;
	/**
	 * Starts at 1.0, and setScaleYRatio falls back to 1.0 for NaN or infinity.
	 */
	private float scaleYRatio = 1.0f;
	/**
	 * These three stay null until set; hasBorderWidthRatio, hasRoundCornerFactor and
	 * hasBorderColor test for exactly that null.
	 */
	private Float borderWidthRatio = null;
	private Float roundCornerFactor = null;
	private Integer borderColor = null;
	
	private boolean isMirrored;
	
	//true if the user specifically set the width
	private boolean isWidthRatioManual;
	
	/**
	 * Default for the no-argument constructor only; both other constructors overwrite it.
	 */
	private int layer = 5;
	
	private Crop crop = null;
	
	private String filterId = null;
	
	/**
	 * When non-null, getEffectivePath returns this instead of filePath.
	 */
	private String filteredPath = null;
	
	/**
	 * Null until setTags or addTag supplies a set; hasTag treats null as having no tags.
	 */
	private Set<String> tags = null;
	
	private ImageAreaOfInterest prominentFace;
	
	//video playback
	private int videoOffsetMs = 0;
	private float videoSpeedFactor = 1.0f;
	private float videoVolume = 0.8f;
	
	/**
	 * Set true by setCenterXRatio, setCenterYRatio and setMirrored. setRotate overwrites it with
	 * its manually argument.
	 */
	private boolean movedManually = false;
	
	/**
	 * Places the item explicitly, replacing NaN or infinite center, width or rotation with 0.5,
	 * 0.5, 0.6 or 0 respectively, and does not touch movedManually.
	 */
	public Image(int type, String filePath, String contentItemId, float centerXRatio, float centerYRatio, float widthRatio, boolean isWidthRatioManual, float rotate, int layer) {
		this.type = type;
		this.filePath = filePath;
		this.contentItemId = contentItemId;
		this.centerXRatio = sanitizeFloat(centerXRatio, 0.5f);
		this.centerYRatio = sanitizeFloat(centerYRatio, 0.5f);
		this.widthRatio = sanitizeFloat(widthRatio, 0.6f);
		this.isWidthRatioManual = isWidthRatioManual;
		this.rotate = sanitizeFloat(rotate, 0.0f);
		this.layer = layer;
	}
	
	public boolean wasMovedManually() {
		// For example, an image that was never dragged still counts as moved once a crop is set or
		// its width was set with isManual true.
		return movedManually || isWidthRatioManual() || hasCrop();
	}
	
	public void setProminentFace(ImageAreaOfInterest prominentFace) {
		this.prominentFace = prominentFace;
	}
	
	public ImageAreaOfInterest getProminentFace() {
		return prominentFace;
	}

	/**
	 * Leaves every field at its declared default: type 0 (TYPE_PHOTO), null path and id, zero
	 * ratios and rotation, and layer 5.
	 */
	public Image() {
	}
	
	public Image(int type, String filePath, String contentItemId, int layer) {
		this.type = type;
		this.filePath = filePath;
		this.contentItemId = contentItemId;
		
		// Each placement value comes from a fresh Math.random() passed through Interpolation.remap
		// with target bounds of 0.2–0.8 for centers, 0.2–0.5 for width and -45–45 for rotation, so
		// two calls give different layouts.
		this.centerXRatio = Interpolation.remap(0, 1, (float)Math.random(), 0.2f, 0.8f);
		this.centerYRatio = Interpolation.remap(0, 1, (float)Math.random(), 0.2f, 0.8f);
		this.widthRatio = Interpolation.remap(0, 1, (float)Math.random(), 0.2f, 0.5f);
		this.rotate = Interpolation.remap(0, 1, (float)Math.random(), -45f, 45f);
		this.layer = layer;
	}
	
	@Override
	public Image clone() {
		// Going through the explicit constructor re-runs sanitizeFloat on the copied values; the
		// remaining fields are then copied one by one.
		Image image = new Image(type, filePath, contentItemId, centerXRatio, centerYRatio, widthRatio, isWidthRatioManual, rotate, layer);
		image.isMirrored = isMirrored;
		image.borderWidthRatio = borderWidthRatio;
		image.roundCornerFactor = roundCornerFactor ;
		image.borderColor = borderColor;
		image.extraProperties = extraProperties;
		if (crop != null) {
			// The crop is replaced with the result of crop.clone() rather than shared.
			image.crop = crop.clone();
		}
		image.filterId = filterId;
		image.filteredPath = filteredPath;
		image.naturalRotate = naturalRotate;
		if (tags !=null) {
			// The clone gets its own HashSet, so adding tags to one image does not change the
			// other's set.
			image.tags = new HashSet<String>(tags);
		}
		// Assigned by reference, so both images refer to the same face object.
		image.prominentFace = prominentFace;
		image.scaleYRatio = scaleYRatio;
		image.movedManually = movedManually;
		image.videoOffsetMs = videoOffsetMs;
		image.videoSpeedFactor = videoSpeedFactor;
		image.videoVolume = videoVolume;

		return image;
	}
	
	/**
	 * @return the type of the image, one of the TYPE_ constants
	 */
	public int getType() {
		return type;
	}
	
	
	public String getPath() {
		return filePath;
	}
	
	public void setPath(String path) {
		this.filePath = path;
	}
	
	public String getContentItemId() {
		return contentItemId;
	}
	
	public void setContentItemId(String contentItemId) {
		this.contentItemId = contentItemId;
	}
	
	public String getFilterId() {
		return filterId;
	}
	
	public void setFilterId(String filterId) {
		this.filterId = filterId;
	}
	
	public String getFilteredPath() {
		return filteredPath;
	}
	
	public Set<String> getTags() {
		// Returns the stored set itself, so a caller that changes it changes this image's tags.
		return tags;
	}
	
	public String getEffectivePath() {
		if (filteredPath == null) {
			return filePath;
		}
		return filteredPath;
	}
	
	public void setFilteredPath(String path) {
		this.filteredPath = path;
	}
	
	public void setTags(Set<String> tags) {
		this.tags = tags;
	}
	
	public int getLayer() {
		return layer;
	}

	public float getCenterXRatio() {
		return centerXRatio;
	}
	
	public float getCenterYRatio() {
		return centerYRatio;
	}
	
	public float getRotate() {
		return rotate;
	}

	public float getNaturalRotate() {
		return naturalRotate;
	}
	
	public float getWidthRatio() {
		return widthRatio;
	}
	
	public float getVideoVolume() {
		return videoVolume;
	}
	
	public boolean isWidthRatioManual() {
		return isWidthRatioManual;
	}

	/**
	 * A way to store app specific properties.
	 */
	public String getExtraProperties() {
		return this.extraProperties;
	}

	public void setExtraProperties(String extraProperties) {
		this.extraProperties = extraProperties;
	}
	
	public void setCenterXRatio(float centerXRatio) {
		// Setting either center counts as a manual move; automatic placement should use
		// autoRepositionImage, which leaves the flag alone.
		this.centerXRatio = sanitizeFloat(centerXRatio, 0.5f);
		movedManually = true;
	}
	
	public void setCenterYRatio(float centerYRatio) {
		this.centerYRatio = sanitizeFloat(centerYRatio, 0.5f);
		movedManually = true;
	}
	
	/**
	 * Moves the center without setting movedManually, so the item can still be repositioned
	 * automatically later.
	 */
	public void autoRepositionImage(PointF centerRatio) {
		this.centerXRatio = sanitizeFloat(centerRatio.x, 0.5f);
		this.centerYRatio = sanitizeFloat(centerRatio.y, 0.5f);
	}
	
	public void setRotate(float rotate) {
		// Passes false, which clears movedManually even if an earlier setter had set it.
		setRotate(rotate, false);
	}
	
	public void setRotate(float rotate, boolean manually) {
		this.rotate = sanitizeFloat(rotate, 0.0f);
		
		// normalize to (-180, 180]
		this.rotate %= 360;
		if (this.rotate > 180) {
			this.rotate -= 360;
		} else if (this.rotate <= -180) {
			this.rotate += 360;
		}
		movedManually = manually;
	}
	
	public void setNaturalRotate(float naturalRotate) {
		this.naturalRotate = sanitizeFloat(naturalRotate, 0.0f);
	}
	
	public void setWidthRatio(float widthRatio, boolean isManual) {
		// The fallback here is 0.5, not the 0.6 used by the explicit constructor.
		this.widthRatio = sanitizeFloat(widthRatio, 0.5f);
		this.isWidthRatioManual = isManual;
	}

	
	public boolean isMirrored() {
		return isMirrored;
	}
	
	public void setMirrored(boolean isMirrored) {
		this.isMirrored = isMirrored;
		movedManually = true;
	}
	
	public void setVideoVolume(float videoVolume) {
		this.videoVolume = videoVolume;
	}
	
	public Integer getBorderColor() {
		return borderColor;
	}
	
	public void setBorderColor(Integer borderColor) {
		this.borderColor = borderColor;
	}
	public Float getBorderWidthRatio() {
		return borderWidthRatio;
	}
	
	public void setBorderWidthRatio(Float borderWidthRatio) {
		this.borderWidthRatio = borderWidthRatio;
	}
	
	public boolean hasBorderWidthRatio() {
		return this.borderWidthRatio != null;
	}
	
	public Float getRoundCornerFactor() {
		return roundCornerFactor;
	}
	
	public void setRoundCornerFactor(Float roundCornerFactor) {
		this.roundCornerFactor = roundCornerFactor;
	}
	
	public boolean hasRoundCornerFactor() {
		return this.roundCornerFactor != null;
	}
	
	public boolean hasBorderColor() {
		return this.borderColor != null;
	}
	
	public Crop getCrop() {
		return crop;
	}
	
	public void setCrop(Crop crop) {
		this.crop = crop;
	}
	
	public boolean hasCrop() {
		return crop != null;
	}
	
	/**
	 * Only NaN and the two infinities are replaced; any finite value, including negative or
	 * out-of-range ratios, passes through unchanged.
	 */
	private static final float sanitizeFloat(float val, float defaultVal) {
		if (Float.isInfinite(val)) {
			return defaultVal;
		}
		if (Float.isNaN(val)) {
			return defaultVal;
		}
		return val;
	}
	
	public float getScaleYRatio() {
		return scaleYRatio;
	}
	
	public void setScaleYRatio(float scaleYRatio) {
		this.scaleYRatio = sanitizeFloat(scaleYRatio, 1.0f);
	}
	
	public int getVideoOffsetMs() {
		return videoOffsetMs;
	}
	
	public void setVideoOffsetMs(int videoOffsetMs) {
		this.videoOffsetMs = videoOffsetMs;
	}

	
	public float getVideoSpeedFactor() {
		return videoSpeedFactor;
	}
	
	public void setVideoSpeedFactor(float videoSpeedFactor) {
		this.videoSpeedFactor = videoSpeedFactor;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses getClass, so an instance of a subclass never equals a plain Image.
		if (o == null || getClass() != o.getClass()) return false;

		Image image = (Image) o;

		if (type != image.type) return false;
		// Float.compare makes NaN equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
		if (Float.compare(image.centerXRatio, centerXRatio) != 0) return false;
		if (Float.compare(image.centerYRatio, centerYRatio) != 0) return false;
		if (Float.compare(image.naturalRotate, naturalRotate) != 0) return false;
		if (Float.compare(image.rotate, rotate) != 0) return false;
		if (Float.compare(image.widthRatio, widthRatio) != 0) return false;
		if (isWidthRatioManual != image.isWidthRatioManual) return false;
		if (Float.compare(image.scaleYRatio, scaleYRatio) != 0) return false;
		if (isMirrored != image.isMirrored) return false;
		if (layer != image.layer) return false;
		if (videoOffsetMs != image.videoOffsetMs) return false;
		if (Float.compare(image.videoSpeedFactor, videoSpeedFactor) != 0) return false;
		if (Float.compare(image.videoVolume, videoVolume) != 0) return false;
		if (movedManually != image.movedManually) return false;
		if (filePath != null ? !filePath.equals(image.filePath) : image.filePath != null) return false;
		if (contentItemId != null ? !contentItemId.equals(image.contentItemId) : image.contentItemId != null)
			return false;
		if (extraProperties != null ? !extraProperties.equals(image.extraProperties) : image.extraProperties != null)
			return false;
		if (borderWidthRatio != null ? !borderWidthRatio.equals(image.borderWidthRatio) : image.borderWidthRatio != null)
			return false;
		if (roundCornerFactor != null ? !roundCornerFactor.equals(image.roundCornerFactor) : image.roundCornerFactor != null)
			return false;
		if (borderColor != null ? !borderColor.equals(image.borderColor) : image.borderColor != null) return false;
		if (crop != null ? !crop.equals(image.crop) : image.crop != null) return false;
		if (filterId != null ? !filterId.equals(image.filterId) : image.filterId != null) return false;
		if (filteredPath != null ? !filteredPath.equals(image.filteredPath) : image.filteredPath != null)
			return false;
		if (tags != null ? !tags.equals(image.tags) : image.tags != null) return false;
		return !(prominentFace != null ? !prominentFace.equals(image.prominentFace) : image.prominentFace != null);

	}

	@Override
	public int hashCode() {
		int result = type;
		result = 31 * result + (filePath != null ? filePath.hashCode() : 0);
		result = 31 * result + (contentItemId != null ? contentItemId.hashCode() : 0);
		result = 31 * result + (extraProperties != null ? extraProperties.hashCode() : 0);
		// Both 0.0f and -0.0f compare equal to +0.0f here and hash to 0. Values equal under
		// Float.compare still always get the same hash.
		result = 31 * result + (centerXRatio != +0.0f ? Float.floatToIntBits(centerXRatio) : 0);
		result = 31 * result + (centerYRatio != +0.0f ? Float.floatToIntBits(centerYRatio) : 0);
		result = 31 * result + (naturalRotate != +0.0f ? Float.floatToIntBits(naturalRotate) : 0);
		result = 31 * result + (rotate != +0.0f ? Float.floatToIntBits(rotate) : 0);
		result = 31 * result + (widthRatio != +0.0f ? Float.floatToIntBits(widthRatio) : 0);
		result = 31 * result + (isWidthRatioManual ? 1 : 0);
		result = 31 * result + (scaleYRatio != +0.0f ? Float.floatToIntBits(scaleYRatio) : 0);
		result = 31 * result + (isMirrored ? 1 : 0);
		result = 31 * result + (borderWidthRatio != null ? borderWidthRatio.hashCode() : 0);
		result = 31 * result + (roundCornerFactor != null ? roundCornerFactor.hashCode() : 0);
		result = 31 * result + (borderColor != null ? borderColor.hashCode() : 0);
		result = 31 * result + layer;
		result = 31 * result + (crop != null ? crop.hashCode() : 0);
		result = 31 * result + (filterId != null ? filterId.hashCode() : 0);
		result = 31 * result + (filteredPath != null ? filteredPath.hashCode() : 0);
		result = 31 * result + (tags != null ? tags.hashCode() : 0);
		result = 31 * result + videoOffsetMs;
		result = 31 * result + (videoSpeedFactor != +0.0f ? Float.floatToIntBits(videoSpeedFactor) : 0);
		result = 31 * result + (videoVolume != +0.0f ? Float.floatToIntBits(videoVolume) : 0);
		result = 31 * result + (prominentFace != null ? prominentFace.hashCode() : 0);
		result = 31 * result + (movedManually ? 1 : 0);
		return result;
	}

	public boolean hasTag(String tag) {
		// A null tag or an absent tag set both give false rather than throwing.
		if (this.tags == null || tag == null) {
			return false;
		}
		
		return tags.contains(tag);
	}
	
	public void addTag(String tag) {
		// Creates the set lazily on the first tag; adding a duplicate leaves the set unchanged.
		if (this.tags == null) {
			this.tags = new HashSet<String>();
		}
		tags.add(tag);
		
	}
	
}
