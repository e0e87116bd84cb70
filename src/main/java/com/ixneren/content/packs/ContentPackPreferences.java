/*
 * Loads content-pack state from EncryptedPreferences once, in the constructor of a lazily created
 * singleton, and keeps it in fields that ContentPackInstaller and ContentPacksUnlocker read and
 * replace through package-private accessors. Nothing is persisted until save writes every field
 * back and commits; saveAsync does the same on a new thread. Pack definitions are stored as one
 * Gson JSON string per pack. Entries that fail to parse on load are dropped, and the cleaned list
 * is written back at once.
 */
package com.ixneren.content.packs;

import android.content.Context;

import com.google.gson.Gson;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.prefs.EncryptedPreferences;
import com.ixneren.common.android.prefs.ObfuscatedPreferences;
import com.ixneren.content.catalog.ContentPack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds persistence for content packs: installed and unlocked packs with their times,
 * notification preferences, recently used packs and stored pack definitions.
 */
public class ContentPackPreferences  {



    private static ContentPackPreferences instance;

    private boolean showNotifications;
    private Set<String> installedPacks;
    private Set<String> unlockedPacks;
	private Map<String, Long> unlockTimes;
	private Map<String, Long> installTimes;
	private boolean hasShownNewAlert;
	private List<String> recentlyUsed;
	private Map<String, ContentPack> packs;

    /**
     * Built with the application context so the singleton never holds an activity; later calls
     * ignore their context argument.
     */
    public static synchronized ContentPackPreferences getInstance(Context context) {
        if (instance == null) {
        	Context appContext = context.getApplicationContext();
            instance = new ContentPackPreferences(appContext);
        }

        return instance;
    }

    /**
     * Does not block. Starts a thread which saves the preferences asynchronously, using the given context.
     * @param context the context to use.
     */
    public void saveAsync(Context context) {
    	// Switches to the application context before the thread starts, so the thread does not
    	// keep the caller's context.
    	final Context appContext = context.getApplicationContext();
    	new Thread() {
    		@Override
    		public void run() {
    			// save is synchronized, so concurrent saves run one at a time.
    			save(appContext);
    		}
    	}.start();
    }

    /**
     * Saves the preferences elements.
     *
     */
    public synchronized void save(Context context) {
        // Each call writes all eight values, including the serialized pack list, and then commits.
        // The keys must match those read in the constructor character for character, or the stored
        // value cannot be read on the next start.
        ObfuscatedPreferences prefs = EncryptedPreferences.getPreferences(context);
        prefs.putStringSet("com.ixneren.contentpacks.ip", installedPacks);
        prefs.putStringSet("com.ixneren.contentpacks.up", unlockedPacks);
        prefs.putBoolean("com.ixneren.contentpacks.sn", showNotifications);
        prefs.putLongMap("com.ixneren.contentpacks.ut", unlockTimes);
        prefs.putLongMap("com.ixneren.conttentpacks.it", installTimes);
        prefs.putBoolean("com.ixneren.contentpacks.hsrnai", hasShownNewAlert);
        prefs.putList("com.ixneren.contentpacks.rus", recentlyUsed);
        prefs.putList("com.ixneren.contentpacks.dap", serializePacks());

        prefs.commit();
    }

	/**
	 * Produces one JSON string per pack, in map iteration order. Any pipe inside the JSON is
	 * logged and turned into a space, so no stored string contains one.
	 */
	private List<String> serializePacks() {
		Gson gson = new Gson();
		List<String> packStrings = new ArrayList<String>(packs.size());
		for (ContentPack pack : packs.values()) {
			String json = gson.toJson(pack);
			if (json.contains("|")) {
				AppLog.getLogger().logException(new IllegalStateException("Replacing pipes in json with blanks: " + json));
				json = json.replace("|", " ");
			}
			packStrings.add(json);
		}

		return packStrings;
	}

    /**
     * Returns the live set, not a copy; ContentPackInstaller keeps this set and changes it.
     */
    Set<String> getInstalledPacks() {
        return installedPacks;
    }

    /**
     * Stores a copy, so later changes the caller makes are not seen until the next call.
     */
    void setInstalledPacks(Set<String> installedPacks) {
        this.installedPacks = new HashSet<String>(installedPacks);
    }

    /**
     * Returns a copy made under the lock.
     */
    synchronized Set<String> getUnlockedPacks() {
        return new HashSet<String>(unlockedPacks);
    }

    synchronized void setUnlockedPacks(Set<String> unlockedPacks) {
        this.unlockedPacks = new HashSet<String>(unlockedPacks);
    }

    public boolean isShowNotifications() {
        return showNotifications;
    }

    public void setShowNotifications(boolean showNotifications) {
        this.showNotifications = showNotifications;
    }

    /**
     * Unlike getInstallTimes, this returns the live map, and setUnlockTimes stores the given map
     * without copying.
     */
    Map<String, Long> getUnlockTimes() {
        return unlockTimes;
    }

    void setUnlockTimes(Map<String, Long> packUnlockTimes) {
        this.unlockTimes = packUnlockTimes;
    }

    /**
     * Returns a copy taken under the lock, so callers can change it freely.
     */
    synchronized Map<String, Long> getInstallTimes() {
        Map<String, Long> returnedTimes = new HashMap<String, Long>();
        returnedTimes.putAll(this.installTimes);
		return returnedTimes;
	}

	synchronized void setInstallTimes(Map<String, Long> installTimes) {
        this.installTimes = installTimes;
	}

	/**
	 * This is a live view of the map's values, not a snapshot.
	 */
	Collection<ContentPack> getAllPacks() {
		return packs.values();
	}

	ContentPack getPack(String packId) {
		return packs.get(packId);
	}

	/**
	 * A pack whose id is already stored replaces the earlier one.
	 */
	synchronized void putPack(ContentPack pack) {
		packs.put(pack.getId(), pack);
	}

	synchronized ContentPack removePack(String packId) {
		return packs.remove(packId);
	}

    /**
     * Defaults apply when a key is absent: empty collections, notifications on, and the alert not
     * yet shown.
     */
    private ContentPackPreferences(Context context) {
        ObfuscatedPreferences prefs = EncryptedPreferences.getPreferences(context);
        installedPacks = prefs.getStringSet("com.ixneren.contentpacks.ip", new HashSet<String>());
        unlockedPacks = prefs.getStringSet("com.ixneren.contentpacks.up", new HashSet<String>());
        showNotifications = prefs.getBoolean("com.ixneren.contentpacks.sn", true);
        unlockTimes = prefs.getLongMap("com.ixneren.contentpacks.ut", new HashMap<String, Long>());
        installTimes = prefs.getLongMap("com.ixneren.conttentpacks.it", new HashMap<String, Long>());
        this.hasShownNewAlert = prefs.getBoolean("com.ixneren.contentpacks.hsrnai", false);
        recentlyUsed = prefs.getList("com.ixneren.contentpacks.rus", new ArrayList<String>());

        loadPacks(context, prefs.getList("com.ixneren.contentpacks.dap", new ArrayList<String>()));
    }

	/**
	 * Any Throwable from parsing or storing an entry is logged together with the entry and the
	 * whole list, and that entry is skipped. If any entry was skipped, save rewrites the stored
	 * list from the parsed packs only, so the bad entries are gone on the next start.
	 */
	private void loadPacks(Context context, List<String> jsonPacks) {
		boolean hasMalformedPacks = false;
		Gson gson = new Gson();
		packs = new HashMap<String, ContentPack>(jsonPacks.size());
		for (String jsonPack : jsonPacks) {
			try {
				ContentPack pack = gson.fromJson(jsonPack, ContentPack.class);
				putPack(pack);
			} catch(Throwable t) {
				LogSink logger = AppLog.getLogger();
				logger.logMessage("Malformed json:" + jsonPack);
				logger.logMessage("Entire value:" + jsonPacks);
				logger.logException(t);
				hasMalformedPacks=true;
			}
		}

		if (hasMalformedPacks) {
			save(context);
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<String> getRecentlyUsed() {
		return recentlyUsed;
	}

	/**
	 * Moves packId to the front and keeps one entry per id: [a, b, c] with c gives [c, a, b], and
	 * with d gives [d, a, b, c]. The list has no size cap and is stored only by the next save.
	 */
	public synchronized void markRecentlyUsed(String packId) {
		int index = recentlyUsed.indexOf(packId);
		if (index>=0) {
			recentlyUsed.remove(index);
		}
		recentlyUsed.add(0, packId);
	}
}
