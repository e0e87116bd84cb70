/*
 * Tracks which levels a player has finished and serves the level list, which the constructor
 * fetches and parses on a background thread. Finished ids live in completedIds and are saved to
 * SharedPreferences under "ul". The parsed list is stored in levels, and the latch opens once.
 * Callers should call awaitLoaded before querying. hasRemainingLevels, isAvailable and getLevel
 * report nothing until levels is set, while markDone, markStarted and getRemainingLevels read
 * levels directly.
 */
package com.ixneren.photosuite.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.format.DateUtils;

import com.google.gson.JsonParseException;
import com.ixneren.common.FileUtils;
import com.ixneren.common.ThreadUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.FeatureFlags;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.RemoteTextFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class LevelManager {
  private static final String TAG = "d";
  
  /**
   * When set before construction, this text is written through the fetcher before loading starts,
   * so the loader reads it.
   */
  private static String testJson;   //use for testing
  
  private final Set<String> completedIds;
  private final String prefsName;
  private final String baseUrl;
  
  private RemoteTextFile fetcher;
  private LevelParser parser;
  private Thread loadThread;
  private LevelList levels;
  /**
   * Counted down once, on the first successful parse. If loading never succeeds it stays closed,
   * and every awaitLoaded call times out.
   */
  private CountDownLatch loadedLatch = new CountDownLatch(1);

  private SharedPreferences prefs;
  
  public LevelManager(Context context, final LevelParser parser, String prefsName, String filename, String baseUrl) {
    this.prefsName = prefsName;
    this.parser = parser;
    this.baseUrl = baseUrl;
    prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    
    // copy, the set returned by SharedPreferences must not be modified
    completedIds = new HashSet<String>(prefs.getStringSet("ul", new HashSet<String>()));
    
    String path;
    try {
      // getExternalFilesDir returns null when external storage is unavailable. The resulting
      // exception ends construction early, with no fetcher and no loader thread, so awaitLoaded
      // later returns false.
      path = context.getExternalFilesDir(null).getAbsolutePath();
    } catch (NullPointerException e) {
      AppLog.getLogger().logException(new IllegalStateException("Can't initialize Levels, no external storage available."));
      return;
    }

    // The maximum cache age is 0 when the DevCache flag is on, and otherwise 100 years in
    // milliseconds. The pattern matches text that contains ,"_eof":"eof"} anywhere; DOTALL lets it
    // match across line breaks.
    fetcher = new RemoteTextFile(context,
        filename, FeatureFlags.DevCache.isEnabled() ? 0 : 100L * 365 * DateUtils.DAY_IN_MILLIS,
        path,
        FileUtils.joinPath(baseUrl, filename),
        Pattern.compile(".*,\"_eof\":\"eof\"\\}.*", Pattern.DOTALL));
    fetcher.setUserAgent(AlertUtils.getUserAgent(context, null));
    
    if (testJson != null) {
      try {
        fetcher.writeContents(testJson);
      } catch (IOException e) {
        Logger2.failAssertion("Can't load json for testing");
      }
    }
    
    startLoading();
  }
  
  public String urlFor(String slug) {
    return FileUtils.joinPath(baseUrl, slug);
  }
  
  private void startLoading() {
    loadThread = new Thread() {
      public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        
        // There are up to three attempts. A read error waits 10 seconds and retries. A parse error
        // deletes the local copy and gives up. Success stores the list, opens the latch and stops.
        // After three read errors the latch stays closed.
        for (int i = 0; i < 3; i++) {
          try {
            String json = fetcher.readContents();
            levels = parser.parse(json); 
            loadedLatch.countDown();
            break;
          } catch (IOException e) {
            Logger2.logError(TAG, "Could not fetch levels: ", e);
            ThreadUtils.sleep(10 * DateUtils.SECOND_IN_MILLIS);
          } catch (JsonParseException e) {
            AppLog.getLogger().logException(e);
            Logger2.logError(TAG, "Could not parse levels: ", e);
            fetcher.deleteLocalCopy();
            break;
          }
        }
      };
    };
    
    loadThread.start();
  }
  
  /**
   * False until the list is loaded, and also false once every level is completed.
   */
  public boolean hasRemainingLevels() {
    return (levels != null) && !getRemainingLevels().isEmpty();
  }

  public boolean isAvailable(String levelId) {
    return levels != null && !completedIds.contains(levelId) && levels.containsLevelId(levelId);
  }
  
  /**
   * Waits at most 5 seconds for the first successful load. Returns true if loading finished in
   * time. Returns false on timeout, on interruption, or when construction ended before loading
   * started.
   */
  public boolean awaitLoaded() {
    if (loadThread == null) {
      Logger2.failAssertion("should not happen, thread should be started before ensure is called.");
      return false;
    }
    
    boolean success;
    try {
      success = loadedLatch.await(5, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      Logger2.logError(TAG, "Interrupted: ", e);
      success = false;
    }
    
    return success;
  }

  /**
   * Chooses at random among the unfinished levels that share the highest priority. For example,
   * priorities 3, 5, 5, 1 give two candidates with priority 5, each picked with equal chance.
   * Returns null when no level remains or nothing is loaded.
   */
  public Level pickNextLevel() {
    if (!hasRemainingLevels()) {
      return null;
    }
    
    List<? extends Level> remaining = getRemainingLevels();
    int highestPriority = Integer.MIN_VALUE;
    for (Level level : remaining) {
      highestPriority = Math.max(highestPriority, level.getPriority());
    }

    List<Level> nextLevelCandidates = new ArrayList<>();
    for (Level level : remaining) {
      if (level.getPriority() == highestPriority) {
        nextLevelCandidates.add(level);
      }
    }
    
    // A new generator is seeded from the clock on each call.
    Random random = new Random(System.currentTimeMillis());
    int index = random.nextInt(nextLevelCandidates.size());
    
    return nextLevelCandidates.get(index);
  }
  
  /**
   * Searches the list by id, one level at a time. Returns null when the list is not loaded yet or
   * no level has that id.
   */
  public Level getLevel(String levelId) {
    if (levels == null) {
      Logger2.logWarning(TAG, "A level requested before levels were initialized");
      return null;
    }
    
    for (Level level : levels.getLevels()) {
      if (level.getLevelId().equals(levelId)) {
        return level;
      }
    }
        
    return null;
  }

  /**
   * The done event is logged on every call. The id is recorded and saved only once, and only if
   * the loaded list contains it. For example, finishing the third distinct level logs a count of
   * "3".
   */
  public void markDone(String levelId) {
    AnalyticsProvider.getAnalytics().logEvent(prefsName + "_levelDone", new String[] { levelId });

    if (levels.containsLevelId(levelId) && !completedIds.contains(levelId)) {
      completedIds.add(levelId);
      AnalyticsProvider.getAnalytics().logEvent(prefsName + "_numberOfLevelsDone", new String[] { String.valueOf(completedIds.size()) });

      SharedPreferences.Editor prefsEditor = prefs.edit();
      // A copy of the live set is stored; apply() writes it asynchronously.
      prefsEditor.putStringSet("ul", new HashSet<String>(completedIds));
      prefsEditor.apply();
    }
  }
  
  /**
   * Only logs the start event and checks that the id exists; no state changes.
   */
  public void markStarted(String levelId) {
    AnalyticsProvider.getAnalytics().logEvent(prefsName + "_levelStart", new String[] { levelId });

    if (!levels.containsLevelId(levelId)) {
      Logger2.failAssertion("This can't be: " + levelId + " marked as start but does not exist");
    }
  }

  public void logShare(String levelId, String shareKey) {
    AnalyticsProvider.getAnalytics().logEvent(prefsName + "_levelShareClicked", new String[] { levelId });
    AnalyticsProvider.getAnalytics().logEvent("levelShareClickedWith", new String[] { shareKey });
  }
  
  /**
   * Returns the unfinished levels as a new list, in list order. The capacity is clamped at zero
   * because completedIds can hold ids that are no longer in the list, which can make it larger
   * than the list.
   */
  public List<? extends Level> getRemainingLevels() {
    List<Level> remaining = new ArrayList<>(Math.max(0, levels.getLevels().size() - completedIds.size()));
    
    for (Level level : levels.getLevels()) {
      if (!completedIds.contains(level.getLevelId())) {
        remaining.add(level);
      }
    }
    
    return remaining;
  }
  
  /**
   * Returns the live set, not a copy. Callers see later markDone changes, and any change a caller
   * makes alters this manager's state but not the saved copy.
   */
  public Set<String> getCompletedIds() {
    return completedIds;
  }
  

}
