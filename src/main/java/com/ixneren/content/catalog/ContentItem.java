/*
 * Describes one catalog item: id, type string, asset and icon URIs, owning pack id, hidden flag
 * and attribute map. The type is kept as the catalog's string value and turned into an ItemType
 * only when getType is called, so an unrecognised string still loads and is reported as UNKNOWN.
 */
package com.ixneren.content.catalog;

import com.ixneren.common.MultiTypeMap;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.media.model.AnimatedSticker;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.android.media.model.FacePartSticker;
import com.ixneren.common.android.media.model.Sticker;

import java.util.HashMap;
import java.util.Map;

public class ContentItem {

	/**
	 * Each constant carries the string used for it in catalog data, e.g. STICKER is "stickers".
	 */
	public enum ItemType {
		STICKER("stickers"),
		ANIMATED_STICKER("animated_stickers"),
		FACE_PART(
				"faceparts"),
		SOUND("sounds"),
		FRAME("frames"),
		FONT("fonts"),
		TEXTURE("textures"),
		PHOTO("photos"),
		VIDEO("videos"),
		UNKNOWN("UNKNOWN");

		private String value;
		private static Map<String, ItemType> valueMap;

		static {
			// The lookup map is built in a static block because enum constructors cannot touch
			// static fields; by the time this block runs, all constants exist.
			ItemType[] types = ItemType.values();
			valueMap = new HashMap<String, ItemType>(types.length);
			for (ItemType type: types) {
				valueMap.put(type.value, type);
			}
		}

		ItemType(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}

		public static ItemType fromValue(String value) {
			// Returns null for a string that matches no constant; the literal "UNKNOWN" maps to
			// UNKNOWN.
			return valueMap.get(value);
		}
	}

	private String id;
	private String type;
	private AssetUri assetUri;
	private AssetUri iconUri;
	private String description;
	private String[] linkedPacks;
	private boolean hidden = false;
	private String contentPackId;
	private MultiTypeMap attributes;

	public ContentItem() {
	}

	public ContentItem(String id, ItemType type, AssetUri assetUri, AssetUri iconUri,
					   String contentPackId, MultiTypeMap attributes) {
		this(id, type, assetUri, iconUri, contentPackId, attributes, false);
	}

	public ContentItem(String id, ItemType type, AssetUri assetUri, AssetUri iconUri,
					   String contentPackId, MultiTypeMap attributes, boolean hidden) {
		this.id = id;
		// type must be non-null here, since its string value is read at once.
		this.type = type.getValue();
		this.assetUri = assetUri;
		this.iconUri = iconUri;
		this.attributes = attributes;
		this.contentPackId = contentPackId;
		this.hidden = hidden;
	}

	public String getId() {
		return id;
	}

	public ItemType getType() {
		// A null or unmatched type string is logged as an IllegalArgumentException but not thrown,
		// and UNKNOWN is returned.
		ItemType ret = ItemType.UNKNOWN;
		if (type != null) {
			ItemType itemType = ItemType.fromValue(type);
			if (itemType != null) {
				ret = itemType;
			} else {
				AppLog.getLogger().logException(
						new IllegalArgumentException("Bad type [" + type + "] for content item " + id));
			}
		} else {
			AppLog.getLogger().logException(
					new IllegalArgumentException("No type for content item " + id));
		}
		return ret;
	}


	public AssetUri getAssetUri() {
		return assetUri;
	}

	public AssetUri getIconUri() {
		return iconUri;
	}

	public String getDescription() {
		return description;
	}

	public String[] getLinkedPacks() {
		return linkedPacks;
	}

	public boolean isHidden() {
		return hidden;
	}

	public String getContentPackId() {
		return contentPackId;
	}

	public void setContentPackId(String contentPackId) {
		this.contentPackId = contentPackId;
	}

	public MultiTypeMap getAttributes() {
		// Created on first access, so callers never receive null even when none were set or
		// loaded.
		if (attributes == null) {
			attributes = new MultiTypeMap();
		}
		return attributes;
	}

	@Override
	public String toString() {
		return String
				.format("ContentItem [id=%s, type=%s, assetUri=%s, iconUri=%s, description=%s, contentPackId=%s, attributes=%s, hidden=%b]",
						id, type, assetUri, iconUri, description, contentPackId,
						attributes, hidden);
	}

	public static ItemType getStickerType(Sticker sticker) {
		// Subclass checks run before the plain case; an object matching both checks reports
		// FACE_PART, and null or any other sticker falls back to STICKER.
		if (sticker instanceof FacePartSticker) {
			return ItemType.FACE_PART;
		}

		if (sticker instanceof AnimatedSticker) {
			return ItemType.ANIMATED_STICKER;
		}

		return ItemType.STICKER;
	}

}
