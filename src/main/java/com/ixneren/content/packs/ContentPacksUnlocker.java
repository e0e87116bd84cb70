/*
 * Decides which locked catalog packs the user may use, and records unlocks in a static set and
 * time map shared by every instance. These are seeded from ContentPackPreferences and written back
 * on each unlock. A pack unlocks either by date, when today falls in the window given by an unlock
 * day of year or a list of dates plus a period length, or on demand through the unlock methods,
 * which prefer a date-based pack. The find methods skip installed packs. Static helpers build a
 * new-pack notification whose image is the pack icon drawn over a dimmed, blurred, stretched copy
 * of itself.
 */
package com.ixneren.content.packs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.ixneren.common.DurationFormat;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.android.e.ScanResult;
import com.ixneren.content.catalog.CatalogProvider;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.catalog.ContentPack;
import com.ixneren.content.packs.ui.DownloadPacksCardsActivity;
import com.ixneren.contentpacks.lib.R;
import com.ixneren.imagefilters.FilterException;
import com.ixneren.imagefilters.filters.basic.BlurImageFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ContentPacksUnlocker {

    private static final String TAG = "d";

    /**
     * Static, so every instance, including one created by a later ContentPacksHolder.init, shares
     * and adds to the same set; the constructor only adds and never clears.
     */
    private static Set<String> unlockedPacks = new HashSet<String>();
	private static Map<String, Long> unlockTimes = new HashMap<String, Long>();

    private Context context;
	private ContentPackInstaller installer;

	/**
	 * Per instance; unlockNewPacks sets it, so its catalog pass runs once per unlocker.
	 */
	private boolean initialized=false;

	/**
	 * getUnlockTimes hands back the preferences' own map, so its entries are copied into the
	 * static map here.
	 */
	ContentPacksUnlocker(Context context, ContentPackInstaller installer) {
        this.context = context.getApplicationContext();
		this.installer = installer;

		//pre-load unlocked packs:
        ContentPackPreferences prefs = ContentPackPreferences.getInstance(context);
        unlockedPacks.addAll(prefs.getUnlockedPacks());

        unlockTimes.putAll(prefs.getUnlockTimes());
    }

	/**
	 * Considers only packs that are neither installed nor already unlocked. Each one inside its
	 * window is unlocked and saved by unlockPack, and a final save runs even when nothing was
	 * unlocked.
	 */
	public void unlockNewPacks() {
		if (isInitialized()) {
			Logger2.logError(TAG, "Already unlocked packs - prefs should be up to date");
			return;
		}

		//unlock packs with a lock period relevant to this day:
		List<ContentPack> allContentPacks = CatalogProvider.getInstance(context).getCatalog().getAllContentPacks();
		for (ContentPack pack : allContentPacks) {
			String packId = pack.getId();
			if (!installer.isInstalled(packId) && !isUnlocked(pack)) {
				if (isInUnlockPeriod(pack)) {
					Logger2.logError(TAG, "Unlocking pack on install, as it is in its unlock period: "+pack.getId());
					unlockPack(packId);
				}
			}
		}

        save();
		initialized=true;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public ContentPack unlockNonDateBasedPack() {
        ContentPack packToUnlock = findNonDateBasedPackToUnlock();
		if (packToUnlock != null) {
			unlockPack(packToUnlock.getId());
		} else {
			Logger2.logError(TAG, "No non-date based packs to unlock");
		}

		return packToUnlock;
	}

	public ContentPack unlockDateBasedPack() {
        ContentPack packToUnlock = findDateBasedPackToUnlock();
		if (packToUnlock != null) {
			unlockPack(packToUnlock.getId());
		} else {
			Logger2.logError(TAG, "No date based packs to unlock");
		}

		return packToUnlock;
	}

	/**
	 * Tries a date-based pack first and falls back to a non-date one, so a pack in its unlock
	 * window always wins; null means neither search found a candidate.
	 */
	public ContentPack unlockAnyPack() {
		ContentPack packToUnlock = unlockDateBasedPack();
		if (packToUnlock==null) {
			packToUnlock = unlockNonDateBasedPack();
		}
		if (packToUnlock==null) {
			Logger2.logError(TAG, "No packs to unlock");
		}

		return packToUnlock;
	}


	/**
	 * A pack counts when isUnlocked holds and it is not installed, so a pack that was never locked
	 * counts too. When getExternalFilesDir is null, which Android returns when shared storage is
	 * unavailable, the method returns false without reading the catalog.
	 */
	public boolean hasUnlockedPacks() {
		File f = context.getExternalFilesDir(null);
		if (f==null) {
			return false;
		}
		List<ContentPack> allContentPacks = CatalogProvider.getInstance(context).getCatalog().getAllContentPacks();
		for (ContentPack pack : allContentPacks) {
			if (!isUnlocked(pack) || installer.isInstalled(pack.getId())) {
				continue;
			}

			return true;
		}

		return false;
	}

	/**
	 * Uses the same filters as hasUnlockedPacks plus two more: the pack must not be hidden, and
	 * ContentPacks must report an item of the given type in it. The storage and catalog lookups
	 * use the context argument, not the stored one.
	 */
	public boolean hasUnlockedItemOfType(Context context, ContentItem.ItemType type) {
		File f = context.getExternalFilesDir(null);
		if (f==null) {
			return false;
		}

		List<ContentPack> allContentPacks = CatalogProvider.getInstance(context).getCatalog().getAllContentPacks();
		for (ContentPack pack : allContentPacks) {
			if (!isUnlocked(pack)) {
				continue;
			}
			String packId = pack.getId();
			if (installer.isInstalled(packId)) {
				continue;
			}
			
			if (ContentPacks.getInstance(context).packHasItemType(packId, type) && !pack.isHidden()) {
				return true;
			}
		}

		return false;
	}
	/**
	 * Works like hasUnlockedItemOfType but matches on a pack tag instead of an item type.
	 */
	@Deprecated
	public boolean hasUnlockedPackWithTag(String tag) {
		File f = context.getExternalFilesDir(null);
		if (f==null) {
			return false;
		}

		List<ContentPack> allContentPacks = CatalogProvider.getInstance(context).getCatalog().getAllContentPacks();
		for (ContentPack pack : allContentPacks) {
			if (!isUnlocked(pack)) {
				continue;
			}
			String packId = pack.getId();
			if (installer.isInstalled(packId)) {
				continue;
			}

			if (pack.hasTag(tag) && !pack.isHidden()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * True when either finder has a candidate; nothing is unlocked by this check.
	 */
	public boolean hasUnlockablePacks() {
		return findDateBasedPackToUnlock()!=null || findNonDateBasedPackToUnlock()!=null;
	}

	/**
	 * Runs the date pass first, which does nothing if this unlocker already ran it. It then
	 * unlocks every pack that isUnlocked still rejects, saving once per pack through unlockPack.
	 */
	public void unlockAll() {
        unlockNewPacks();
        List<ContentPack> allContentPacks = CatalogProvider.getInstance(context).getCatalog().getAllContentPacks();
        for (ContentPack pack : allContentPacks) {
            if (isUnlocked(pack)) {
                continue;
            }

            unlockPack(pack.getId());
        }
    }

	/**
	 * Checks against the in-memory unlocked packs set.
	 *
	 * @param pack the pack to check
	 * @return true if the pack is not locked or was unlocked
	 */
	public synchronized boolean isUnlocked(ContentPack pack) {
		return (!pack.isLocked() || unlockedPacks.contains(pack.getId()));
	}

    /**
     *
     * @param packId the pack id
     * @param durationMillis check if it was unlocked within this period
     * @return true if the pack was unlocked and not installed, within the given period
     */
    public synchronized boolean isUnlockedWithin(String packId, long durationMillis){
        // Example: a pack unlocked 2 hours ago with durationMillis of one day has a time above now
        // minus 24 hours, so the result is true unless the pack is installed. An id that was never
        // unlocked has no time and gives false.
        Long unlockTime = unlockTimes.get(packId);
        return !installer.isInstalled(packId) && unlockTime != null
                && unlockTime > System.currentTimeMillis() - durationMillis;
    }

	/**
	 * Returns -1 when the pack has no recorded unlock.
	 */
	public synchronized long getUnlockTime(String packId) {
		Long time = unlockTimes.get(packId);
		if (time!=null) {
			return time;
		} else {
			return -1;
		}
	}


	/**
	 * Returns null for a null pack. A pack tagged music with a non-null activityClass opens that
	 * activity. Any other pack opens DownloadPacksCardsActivity focused on the pack, with music
	 * and help_video packs excluded, and that activity is named as the one to close.
	 */
	public static ScanResult createNewPackNotification(Context context,
			Class activityClass, ContentPack pack) {
		if (pack==null) {
			return null;
		}
		String packId = pack.getId();
		Intent intent;
		Class activityToClose = null;
		if (activityClass != null && pack.hasTag("music")) {
			intent = new Intent(context, activityClass);
		} else {
			
			DownloadPacksCardsActivity.IntentBuilder builder = new DownloadPacksCardsActivity.IntentBuilder(context);
			builder.setPackId(packId);
			builder.build();
			builder.setExcludedTags(new String[]{"music", "help_video"});

			intent = builder.getIntent();
			
			activityToClose = DownloadPacksCardsActivity.class;
		}

        LogSink log = AppLog.getLogger();

        // A resource id of 0 means the icon could not be resolved; the uri is then dropped, so no
        // image is rendered and the notification carries a null image path.
        int resourceId = 0;
        AssetUri packImageUri = pack.getIconUri();
        if (packImageUri!=null) {
            Logger2.assertTrue(packImageUri.isFromResources(), "we no longer support remote catalog updates");
            resourceId = packImageUri.getResourceId(context);
            if (resourceId == 0){
                log.logException(new IllegalStateException("Zero resource id for image of pack: "+pack.getId()));
                packImageUri = null;
            }
        }else {
            log.logException(new IOException("missingPackImageUri " + pack.getId()));
        }

        String localImagePath = null;
        if (packImageUri != null) {
            localImagePath = savePackIcon(context, resourceId);
        }

        // localImagePath is null whenever the icon was missing, could not be resolved, or
        // savePackIcon failed.
        ScanResult result = new ScanResult(pack.getDescription(context),
				context.getString(R.string.content_packs_lib_new_pack_available), 
				localImagePath, intent, activityToClose);
		return result;
	}


	/**
	 * Writes a JPEG twice the icon's width and as tall as the icon into the cache directory and
	 * returns its path, or returns null after logging any failure. Example with a 100x80 icon: the
	 * 50x40 blurred crop is scaled 4 by 2 to span 200x80, and the sharp icon is drawn at x 50, so
	 * it covers 50 to 150, centred.
	 */
	private static String savePackIcon(Context context,
			int iconResource) {
		String packImagePath = null;
		try {
			File baseDir = AlertUtils.getCacheDirectory(context);
			packImagePath = FileUtils.joinPath(baseDir.getAbsolutePath(),
					new String[] { "" + iconResource + ".jpg" });
			Bitmap orig = BitmapFactory.decodeResource(context.getResources(), iconResource);
			if (orig==null) {
				throw new IllegalStateException("Couldn't decode pack icon from resource ["+iconResource+"]");
			}
			int height = orig.getHeight();
			int width = orig.getWidth();
			
			Bitmap composition = Bitmap.createBitmap(2 * width, height, Bitmap.Config.ARGB_8888);
			
            Bitmap bluredOrig = blurBitmap(context, orig);
			
			Matrix scaleMatrix = new Matrix();
			scaleMatrix.postScale(4, 2);
			
			Canvas canvas = new Canvas(composition);
			// Multiplies each colour channel by 0x7f out of 0xff, about one half, and adds
			// nothing, which darkens the blurred background.
			LightingColorFilter multColor = new LightingColorFilter(
					0xff7f7f7f, 0x00000000);
			Paint tintPaint = new Paint(0xffff0000);
			tintPaint.setColorFilter(multColor);
			canvas.drawBitmap(bluredOrig, scaleMatrix, tintPaint);
			
			canvas.drawBitmap(orig, orig.getWidth() / 2, 0, null);

			File jpgFile = new File(packImagePath);
			saveJpeg(jpgFile.getAbsolutePath(), composition);
			
		} catch (Throwable e) {
			AppLog.getLogger().logException(e);
			packImagePath = null;
		}
		return packImagePath;
	}

	/**
	 * Takes a half-size crop of orig, offset from the top-left by a third of the crop size, and
	 * blurs it with the default BlurParams. For 100x80: newWidth 50, newHeight 40, offset (16,
	 * 13), so the crop covers x 16 to 66 and y 13 to 53.
	 */
	private static Bitmap blurBitmap(Context context, Bitmap orig)
			throws FilterException {
		
		int newHeight = orig.getHeight()/2;
		int newWidth = orig.getWidth()/2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(-newWidth/3, -newHeight/3); 
		Bitmap tempBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
			
		Canvas tempCanvas = new Canvas(tempBitmap);
		tempCanvas.drawBitmap(orig, matrix, null);
		
        BlurImageFilter bf = new BlurImageFilter();

        BlurImageFilter.BlurParams blurParams = new BlurImageFilter.BlurParams();
        return bf.apply(context, tempBitmap, blurParams).getBitmap();
	}


	/**
	 * Saves at quality 100. The stream is closed in finally even when compress throws, and an
	 * IOException passes to the caller, where savePackIcon turns it into a null path.
	 */
	private static void saveJpeg(String filepath, Bitmap bitmap) throws IOException {
		OutputStream out = null;
		try {
			out = new FileOutputStream(filepath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

			Logger2.logError(TAG, "created jpg: "+filepath);
		} finally {
			if (out!=null) {
				out.close();
			}
		}
	}

    /**
     * Overwrites any earlier unlock time with the current time and persists at once, so each
     * unlock costs a full preferences save.
     */
    private synchronized void unlockPack(String packId) {
		Logger2.assertTrue(!installer.isInstalled(packId), packId +" already installed, can't unlock");
        unlockedPacks.add(packId);
		unlockTimes.put(packId, System.currentTimeMillis());
		save();
    }

    /**
     * setUnlockedPacks copies the set, while setUnlockTimes stores the static map itself, so later
     * unlocks change the preferences' map even before the next save.
     */
    private synchronized void save() {
		ContentPackPreferences prefs = ContentPackPreferences.getInstance(context);
		prefs.setUnlockedPacks(unlockedPacks);
		prefs.setUnlockTimes(unlockTimes);
		prefs.save(context);
    }

	/**
	 * Collects items only from packs the catalog marks as not locked; the unlocked-pack set is not
	 * consulted. Types are compared by reference, and results keep catalog and item order.
	 */
	public synchronized List<ContentItem> getUnlockedItemsOfType(ContentItem.ItemType i) {

		List<ContentItem> unlockedItems = new LinkedList<ContentItem>();

		List<ContentPack> allContentPacks = CatalogProvider.getInstance(context).getCatalog().getAllContentPacks();

		for (ContentPack pack : allContentPacks) {
			
			if (pack.isLocked()) continue; 
			
			List<ContentItem> packItems = pack.getItems();
			if (packItems==null) {
				continue;
			}
			
			for (ContentItem item : packItems) {
				if (item.getType()==i) {
					unlockedItems.add(item);
				}
			}
		}
		return unlockedItems;
	}	
	
	
	/**
	 * Day-of-year rule: with unlock day 360 and a period of 10, lastUnlockDay is 370. On day 3 the
	 * standard range fails, but 3 % 365 = 3 is at most 370 % 365 = 5, so the result is true; day
	 * 100 gives 100 > 5 and false.
	 */
	private static boolean isInUnlockPeriod(ContentPack pack){
        // A pack with neither an unlock day nor any dates is never in a period; the non-date
        // finder relies on the same test to tell such packs apart.
        if (pack.getUnlockDayOfYear()==0 && (pack.getUnlockDates() == null || pack.getUnlockDates().isEmpty())) {
            return false;
        }

        int currentDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int unlockPeriodDuration = pack.getUnlockPeriodDuration();
        int packUnlockDay = pack.getUnlockDayOfYear();
        if (packUnlockDay != 0) {
            int lastUnlockDay = packUnlockDay+unlockPeriodDuration;

            if ((currentDayOfYear >= packUnlockDay && currentDayOfYear <= lastUnlockDay) || // standard range
                    (lastUnlockDay > 365 && (currentDayOfYear % 365 <= lastUnlockDay % 365))) { // wrap around year end
                return true;
            }
        }

        // When the day-of-year rule does not match, the dates are still tried. Each parseable date
        // opens a window of unlockPeriodDuration whole days from that date: a date 3 days ago with
        // a period of 7 gives days 3 and true. Dates that cannot be parsed are skipped.
        List<String> unlockDates = pack.getUnlockDates();
        if (unlockDates != null && !unlockDates.isEmpty()){
            for (String curDate : unlockDates) {
                Date date = DurationFormat.parseDate(curDate, Locale.US);
                if (date != null) {
                    long diff = System.currentTimeMillis() - date.getTime();
                    long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                    if (days >= 0 && days <= unlockPeriodDuration) {
                        return true;
                    }
                }
            }
        }


        return false;
    }

    /**
     * Returns the first catalog pack that is in its unlock window, not installed, not hidden and
     * not in unlockedPacks. Only the set is checked, so a pack that is not locked at all can still
     * be returned.
     */
    private synchronized ContentPack findDateBasedPackToUnlock() {
		List<ContentPack> allContentPacks = CatalogProvider.getInstance(context).getCatalog().getAllContentPacks();
		for (ContentPack pack : allContentPacks) {
			String packId = pack.getId();
            if (installer.isInstalled(packId) || unlockedPacks.contains(packId) || !isInUnlockPeriod(pack)) {
                continue;
            }

            if (pack.isHidden()) {
                continue;
            }

            Logger2.logError(TAG, "unlocking date based pack: "+pack);
            return pack;
        }
        return null;
    }

    /**
     * Returns the first visible, uninstalled pack, in catalog order, that isUnlocked rejects and
     * that has neither an unlock day nor unlock dates.
     */
    private synchronized ContentPack findNonDateBasedPackToUnlock() {
		List<ContentPack> allContentPacks = CatalogProvider.getInstance(context).getCatalog().getAllContentPacks();
		for (ContentPack pack : allContentPacks) {
			String packId = pack.getId();
            if (installer.isInstalled(packId) || isUnlocked(pack) ||
					pack.getUnlockDayOfYear() != 0 ||
					(pack.getUnlockDates() != null && !pack.getUnlockDates().isEmpty())) {
                continue;
            }

            if (pack.isHidden()) {
                continue;
            }

            Logger2.logError(TAG, "unlocking pack: "+pack);
            return pack;
        }
        return null;
    }

    @Override
	public synchronized String toString(){
    	return "ContentPacksUnlocker: " +
    			"Unlocked Packs: "+unlockedPacks;
    }
}
