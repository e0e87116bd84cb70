/*
 * Builds a sticker for one kind of face part. A default size and colorize mode come from a fixed
 * per-type style table whenever the caller passes null for them. The part name is resolved through
 * a key-to-enum map, and an unknown or missing name falls back to UNKNOWN, so a style entry is
 * always found.
 */
package com.ixneren.common.android.media.model;

import com.ixneren.common.android.AppLog;

import java.util.HashMap;
import java.util.Map;

public class FacePartSticker extends Sticker {
	
	private static class FacePartStyle {
		private float naturalWidth;
		private ColorizeMode colorizeMode;
		
		private FacePartStyle(float naturalWidth, ColorizeMode colorizeMode) {
			this.naturalWidth = naturalWidth;
			this.colorizeMode = colorizeMode;
		}
	}
	
	public enum FacePartType {
		UNKNOWN("UNKNOWN"),
		BEARD("BEARD"),
		EARS("EARS"),
		EYES("EYES"),
		GLASSES("GLASSES"),
		HAIR("HAIR"),
		HAT("HAT"),
		JEWEL("JEWEL"),
		MASK("MASK"),
		MOUTH("MOUTH"),
		NOSE("NOSE"),
		SCARS("SCARS"),
		TIE("TIE");
		
		/**
		 * Returns null when the key matches no constant; keys equal the constant names, so "HAT"
		 * gives HAT.
		 */
		public static FacePartType fromKey(String key) {
			return byKey.get(key);
		}
		
		private static Map<String, FacePartType> byKey;
		static {
			// Enum constants are created before this block runs, so values() returns the full set
			// for the lookup map.
			FacePartType[] values = FacePartType.values();
			byKey = new HashMap<String, FacePartType>(values.length);
			for (FacePartType v : values) {
				byKey.put(v.key, v);
			}
		}
		
		private FacePartType(String key) {
			this.key = key;
		}
		private String key;
	}
	private static Map<FacePartType, FacePartStyle> styles = new HashMap<FacePartType, FacePartStyle>(20);
	
	private FacePartType facePartType;
	
	static {
		// Each of the 13 FacePartType constants has an entry, so the style lookup in the
		// constructor never returns null.
		styles.put(FacePartType.UNKNOWN, new FacePartStyle(0.3f, ColorizeMode.WIDE_COLOR_RANGE));
		styles.put(FacePartType.BEARD, new FacePartStyle(0.45f, ColorizeMode.KEEP_COLOR_VARY_BRIGHTNESS));
		styles.put(FacePartType.EARS, new FacePartStyle(0.12f, ColorizeMode.KEEP_COLOR_VARY_BRIGHTNESS));
		styles.put(FacePartType.EYES, new FacePartStyle(0.2f, ColorizeMode.KEEP_COLOR_VARY_BRIGHTNESS));
		styles.put(FacePartType.GLASSES, new FacePartStyle(0.52f, ColorizeMode.WIDE_COLOR_RANGE));
		styles.put(FacePartType.HAIR, new FacePartStyle(0.55f, ColorizeMode.WIDE_COLOR_RANGE));
		styles.put(FacePartType.HAT, new FacePartStyle(0.55f, ColorizeMode.WIDE_COLOR_RANGE));
		styles.put(FacePartType.JEWEL, new FacePartStyle(0.12f, ColorizeMode.WIDE_COLOR_RANGE));
		styles.put(FacePartType.MASK, new FacePartStyle(0.55f, ColorizeMode.WIDE_COLOR_RANGE));
		styles.put(FacePartType.MOUTH, new FacePartStyle(0.28f, ColorizeMode.KEEP_COLOR_VARY_BRIGHTNESS));
		styles.put(FacePartType.NOSE, new FacePartStyle(0.15f, ColorizeMode.KEEP_COLOR_VARY_BRIGHTNESS));
		styles.put(FacePartType.SCARS, new FacePartStyle(0.2f, ColorizeMode.KEEP_COLOR_VARY_BRIGHTNESS));
		styles.put(FacePartType.TIE, new FacePartStyle(0.3f, ColorizeMode.WIDE_COLOR_RANGE));
	}
	
	public FacePartSticker(String name, AssetUri uri, Float naturalWidth, String colorizeModeStr, String facePartStr) {
		// When naturalWidth is null, DEFAULT_WIDTH_RATIO is passed on here but then replaced by
		// the part's style width below.
		super(name, uri, naturalWidth == null ? DEFAULT_WIDTH_RATIO : naturalWidth, 
				5, 
				false, 
				colorizeModeStr);
		
		if (facePartStr != null) {
			facePartType = FacePartType.fromKey(facePartStr);
			// An unrecognised name is logged as an exception but does not stop construction; the
			// sticker becomes UNKNOWN, so "HATS" gets width 0.3 and the wide color range.
			if (facePartType == null) {
				AppLog.getLogger().logException(new IllegalArgumentException("No such facepart type [" + facePartStr + "]"));
				facePartType = FacePartType.UNKNOWN;
			}
		} else {
			facePartType = FacePartType.UNKNOWN;
		}
		FacePartStyle fps = styles.get(facePartType);
		if (naturalWidth == null) {
			setNaturalWidth(fps.naturalWidth);
		}
		// A non-null mode string wins over the style table, and only a null one takes the part
		// default, so BEARD with null gets KEEP_COLOR_VARY_BRIGHTNESS.
		if (colorizeModeStr == null) {
			setColorizeMode(fps.colorizeMode);
		}
	}

}
