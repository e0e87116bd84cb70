/*
 * Describes a sticker asset: an id, an asset URI, a natural width, a layer, a hidden flag and a
 * colorize mode. The full constructor resolves the mode from a label through the enum's lookup
 * map. It falls back to WIDE_COLOR_RANGE when the name is null or unknown, and reports an unknown
 * name through AppLog. Identity rests on id alone, because equals and hashCode ignore every other
 * field.
 */
package com.ixneren.common.android.media.model;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.geometry.FloatMath;

import java.util.HashMap;
import java.util.Map;

public class Sticker {
	public static final float DEFAULT_WIDTH_RATIO = 0.3f;
	
	/**
	 * Always 2 in the shown code. There is no setter; the value is only exposed by getClassVersion
	 * and toString.
	 */
	private int classVersion = 2;
	private String id;
	private AssetUri uri;
	private float naturalWidth = DEFAULT_WIDTH_RATIO;
	private int layer = 5;
	private boolean hidden = false;
	private Sticker.ColorizeMode colorizeMode;
	

	public enum ColorizeMode {
		WIDE_COLOR_RANGE("WIDE_COLOR_RANGE"), KEEP_COLOR_VARY_BRIGHTNESS("KEEP_COLOR_VARY_BRIGHTNESS"), PAINT_REPAINT("PAINT_REPAINT"), PAINT_TINT("PAINT_TINT");
		
		private String label;
		/**
		 * Filled in the static block, which runs after all constants exist. Each constant's label
		 * matches its name, so fromLabel also accepts the result of name().
		 */
		private static Map<String, ColorizeMode> colorizeModesByLabel;
		static {
			ColorizeMode[] colorizeModes = values();
			colorizeModesByLabel = new HashMap<String, Sticker.ColorizeMode>(colorizeModes.length);
			for (ColorizeMode colorizeMode : colorizeModes) {
				colorizeModesByLabel.put(colorizeMode.label, colorizeMode);
			}
		}
		
		private ColorizeMode(String label) {
			this.label = label;
		}
		
		public static ColorizeMode fromLabel(String label) {
			// Returns null for a null or unrecognized label; the constructor turns that into
			// WIDE_COLOR_RANGE.
			return colorizeModesByLabel.get(label);
		}
	}
	
	/**
	 * Leaves id, uri and colorizeMode null, and the width and layer at their defaults.
	 */
	public Sticker() {
	}
	
	public Sticker(String id, AssetUri uri) {
		this(id, uri, DEFAULT_WIDTH_RATIO, 5);
	}

	public Sticker(String id, AssetUri uri, float naturalWidth) {
		this(id, uri, naturalWidth, 5);
	}

	public Sticker(String id, AssetUri uri, float naturalWidth, int layer) {
		// Passes the enum name as a label, which the lookup map resolves back to WIDE_COLOR_RANGE.
		this(id, uri, naturalWidth, layer, false, ColorizeMode.WIDE_COLOR_RANGE.name());
	}
	
	public Sticker(String id, AssetUri uri, float naturalWidth, int layer, boolean hidden, String colorizeModeName) {
		
		this.id = id;
		this.uri = uri;
		this.naturalWidth = naturalWidth;
		this.layer = layer;
		this.hidden = hidden;

		if (colorizeModeName != null) {
			this.colorizeMode = ColorizeMode.fromLabel(colorizeModeName);
			if (colorizeMode == null) {
				// An unknown name is logged as an IllegalArgumentException instead of being
				// thrown, so construction still succeeds with the default mode.
				AppLog.getLogger().logException(new IllegalArgumentException("No such colorize mode [" + colorizeModeName + "]"));
				colorizeMode = ColorizeMode.WIDE_COLOR_RANGE;
			}
		} else {
			this.colorizeMode = ColorizeMode.WIDE_COLOR_RANGE;
		}
	}

	public AssetUri getUri() {
		return uri;
	}
	
	public String getId() {
		return id;
	}
	
	public float getWidthRatio() {
		// Returns FloatMath.greater of the stored width and 0.1f rather than the raw value, so the
		// result can differ from what was passed in.
		return FloatMath.greater(naturalWidth, 0.1f);
	}
	
	public int getLayer() {
		return layer;
	}
	
	public int getClassVersion() {
		return classVersion;
	}
	
	public boolean isHidden() {
		return hidden;
	}
	
	public ColorizeMode getColorizeMode() {
		return colorizeMode;
	}
	
	/**
	 * Protected, so only subclasses and classes in this package can change the mode or width after
	 * construction.
	 */
	protected void setColorizeMode(ColorizeMode colorizeMode) {
		this.colorizeMode = colorizeMode;
	}
	
	protected void setNaturalWidth(float naturalWidth) {
		this.naturalWidth = naturalWidth;
	}
	
	@Override
	public String toString() {
		// Prints the colorize mode under the label monochrome.
		return String
				.format("Sticker [classVersion=%s, id=%s, uri=%s, naturalWidth=%s, layer=%s, hidden=%b, monochrome=%s]",
						classVersion, id, uri, naturalWidth, layer, hidden, colorizeMode);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Sticker)) {
			return false;
		}
		// Two stickers are equal whenever their ids match, even if their URIs, widths or modes
		// differ.
		return ((Sticker)o).id.equals(id);
	}
	
	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
