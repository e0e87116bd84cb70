/*
 * Describes one content pack: display text, icon, unlock schedule fields, tag string, flags for
 * installation and visibility, and its items. Fields start with the defaults written here, which
 * stay in place for any key the loaded data leaves out when Gson builds a pack through the
 * no-argument constructor, e.g. isShownInStickerPicker stays true. Descriptions may come from a
 * string resource named by descriptionResName, and tags are parsed on each call from one
 * semicolon-separated string.
 */
package com.ixneren.content.catalog;

import android.content.Context;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.DurationFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ContentPack {
	
	/**
	 * Value of unlockDayOfYear when no unlock day is set, also its default.
	 */
	public static final int NO_UNLOCK_DAY = 0;

	private String id;
	private String description;
	private String descriptionResName;
	private AssetUri iconUri;
	private String tag;
	private int unlockDayOfYear = NO_UNLOCK_DAY;
	private List<String> unlockDates;
	private boolean isLocked = false;
	private int unlockPeriodDuration = 0;
	private String backgroundColor;
	private List<ContentItem> items;
	private boolean isInstallAutomatically = false;
	private boolean isPreInstalled = false;
	private boolean isShownInStickerPicker = true;
	private boolean isHidden = false;
	private String dateAdded = null;

	public ContentPack() {
	}

	ContentPack(String id, String description, AssetUri iconUri,
			int unlockDayOfYear, List<String> unlockDates,
			int unlockPeriodDuration, List<ContentItem> items) {
		this.id = id;
		this.description = description;
		this.iconUri = iconUri;
		this.unlockDayOfYear = unlockDayOfYear;
		this.unlockDates = unlockDates;
		this.unlockPeriodDuration = unlockPeriodDuration;
		this.items = items;
	}

	public ContentPack(String id, boolean isShownInStickerPicker) {
		// Builds a hidden pack with an empty, growable item list.
		this.id = id;
		this.isHidden = true;
		this.isShownInStickerPicker = isShownInStickerPicker;
		this.items = new ArrayList<ContentItem>();
	}

	public ContentPack(String id, ContentItem[] items) {
		this.id = id;
		this.isHidden = true;
		this.isShownInStickerPicker = false;
		// Arrays.asList gives a fixed-size list backed by the array, so items cannot be added or
		// removed later.
		this.items = Arrays.asList(items);
	}

	public String getId() {
		return id;
	}

	public String getDescription(Context context) {
		if (descriptionResName != null) {
			// getIdentifier returns 0 for an unknown name, which makes getString throw; that
			// failure is logged and the empty description is returned.
			int descriptionResId = context.getResources().getIdentifier(
					descriptionResName, "string", AlertUtils.getPackageName(context));
			String description = "";
			try {
				description = context.getResources().getString(descriptionResId);
			} catch (Exception e) {
				String localInfo = String.format("nonexistingPackDescriptionResName. " +
						"id=%s, res=%s", id, descriptionResName);
				IllegalStateException ise = new IllegalStateException(localInfo, e);
				AppLog.getLogger().logException(ise);
			}
			return description;
		}
		return description;
	}

	public AssetUri getIconUri() {
		return iconUri;
	}

	public int getUnlockDayOfYear() {
		return unlockDayOfYear;
	}

	public List<String> getUnlockDates() {
		return unlockDates;
	}

	public int getUnlockPeriodDuration() {
		return unlockPeriodDuration;
	}

	public List<ContentItem> getItems() {
		return items;
	}

	public boolean isInstallAutomatically() {
		return isInstallAutomatically;
	}

	public boolean isPreInstalled() {
		return isPreInstalled;
	}


	public boolean isShownInStickerPicker() {
		return isShownInStickerPicker;
	}

	public boolean isHidden() {
		return isHidden;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public boolean isLocked() {
		return isLocked;
	}

	public String getDateAdded() {
		return dateAdded;
	}

	public boolean addedAfter(long timeMillis) {
		// A pack with no dateAdded never counts as newer.
		if (dateAdded == null) {
			return false;
		}

		// The date text is parsed with US locale rules and compared strictly, so a date equal to
		// timeMillis returns false.
		return DurationFormat.parseDate(dateAdded, Locale.US).getTime() > timeMillis;
	}

	public boolean hasTag(String aTag) {
		if (tag == null) {
			return false;
		}

		// Matching is exact per piece: with tag "a; b", hasTag("b") is false because the second
		// piece is " b".
		ArrayList<String> tags = new ArrayList<String>(Arrays.asList(tag.split(";")));
		return tags.contains(aTag);
	}

	public List<String> getTags() {
		if (tag == null) {
			// The empty case returns a fresh mutable list while the other case is read-only, so
			// only the empty result accepts changes.
			return new ArrayList<>();
		}
		// split drops trailing empty pieces, so "a;b;" yields [a, b].
		List<String> list = Arrays.asList(tag.split(";"));
		return Collections.unmodifiableList(list);
	}

	@Override
	public String toString() {
		return String
				.format("ContentPack [id=%s, description=%s, descriptionResName=%s, iconUri=%s, tag=%s, unlockDayOfYear=%s, unlockDates=%s, unlockPeriodDuration=%s, items=%s, isInstallAutomatically=%s, dateAdded=%s]",
						id, description, descriptionResName, iconUri, tag, unlockDayOfYear,
						unlockDates, unlockPeriodDuration, items,
						isInstallAutomatically, dateAdded);
	}
}
