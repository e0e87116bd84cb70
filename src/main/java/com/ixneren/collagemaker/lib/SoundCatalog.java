/*
 * Builds the sound registry from built-in raw sounds and from JSON descriptions found in the
 * sounds directory, and tracks which pack sounds arrived recently. loadSounds gathers the sounds
 * into a list in this order: in the video collage maker, the mute entry first; then pack sounds,
 * newest file first; then four more built-ins, again only in the video collage maker; then two
 * built-ins for every app. It then clears the registry and adds the sounds in that order. A static
 * flag makes the constructor load only while no load has finished. Import and delete helpers wrap
 * SoundImporter and remove an imported sound's audio and JSON files.
 */
package com.ixneren.collagemaker.lib;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.collagemaker.SoundRegistry;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.android.media.model.Sound;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SoundCatalog extends SoundRegistry {
  private static final String logTag = "ab";
  /**
   * Shared by all instances and true until loadSounds finishes, so a load that throws leaves it
   * true and the next constructor retries.
   */
  private static boolean needsReload = true;
  /**
   * Holds the sounds from the last load whose JSON file is recent; isNewSound checks membership
   * here.
   */
  private static Set<Sound> newSounds = new HashSet<Sound>();

  public SoundCatalog(Context context) {
    if (needsReload) {
      loadSounds(context);
    }
  }

  /**
   * Copies the external file into the sounds directory and returns the new id; throws IOException
   * when no sounds directory is available.
   */
  static String importSoundFile(Context context,
                                       String externalPath,
                                       String title,
                                       int duration) throws IOException {
    SoundImporter si = new SoundImporter();
    String soundsDir = DocumentStore.getSoundsDir(context);
    if (null == soundsDir) {
      throw new IOException("SD not mounted");
    }
    return si.importSound(externalPath, title, duration, soundsDir);
  }

  static boolean isImportedSound(Sound sound) {
    return SoundImporter.isImportedSound(sound);
  }

  public static boolean isImportedId(String id) {
    return SoundImporter.isImportedId(id);
  }

  /**
   * Removes the audio file and its JSON twin, for example imported_12345678.mp3 and
   * imported_12345678.json, and returns false if either delete failed. Sounds that weren't
   * imported are refused with IllegalArgumentException. The registry isn't changed here; the next
   * loadSounds rebuilds it from the files that remain.
   */
  static boolean deleteImportedSound(Context context, Sound sound) throws IOException {
    if (!isImportedSound(sound)) {
      throw new IllegalArgumentException();
    }

    String soundsDir = DocumentStore.getSoundsDir(context);
    if (null == soundsDir) {
      throw new IOException("SD not mounted");
    }

    String audioPath = FileUtils.joinPath(soundsDir, sound.getUri().getName());
    String jsonPath = FileUtils.joinPath(soundsDir, FileUtils.removeExtension(sound.getUri().getName()) + ".json");

    boolean result = true;
    Logger2.logError(logTag, "deleting imported sound: " + sound.getTitle() + " files: " + Arrays.toString(new String[]{audioPath, jsonPath}));
    for (String f : new String[]{audioPath, jsonPath}) {
      // Each file is deleted even if an earlier delete failed; the result reports any failure.
      result = new File(f).delete() && result;
    }

    return result;
  }

  /**
   * Synchronized on the class because it clears and refills the static registry and newSounds.
   */
  public static synchronized void loadSounds(Context context) {
    newSounds.clear();
    needsReload = true;

    List<Sound> soundList = new ArrayList<Sound>();

    if (IxnerenAppInfo.getCurrentApp(context) == IxnerenAppInfo.VIDEO_COLLAGE_MAKER) {
      // Ten seconds long, with a beat every second from 1000 to 9000 ms.
      soundList.add(new Sound("sound_mute", "None", AssetUri.fromRaw("sound_mute_new"), 10 * 1000,
          new int[] { 1000, 2000, 3000, 4000, 5000, 6000, 7000, 8000, 9000 }, false));
    }

    String soundInstallDir = DocumentStore.getSoundsDir(context);
    // Without a sounds directory no pack sounds load, but the built-ins below are still added.
    if (soundInstallDir == null) {
      Logger2.logError(logTag, "Sound installs dir does not exist. aborting load.");
    } else {
      // Twelve hours is 43,200,000 ms; installTimePlus3Minutes below adds 180,000 ms to the
      // install time.
      long twelveHours = 1000L * 3600 * 12;
      long twelveHoursAgo = System.currentTimeMillis() - twelveHours;
      long installTime = PromoPrefs.getInstance(context).getInstallTime();
      long installTimePlus3Minutes = installTime + 1000 * 60 * 3;
      File[] installedSoundFiles = FileUtils.listFilesNewestFirst(new File(soundInstallDir));
      if (null != installedSoundFiles) {
        // The custom deserializer reads both the versioned layout and the older JSON layout.
        Gson gson = new GsonBuilder().registerTypeAdapter(Sound.class, new SoundDeserializer()).create();
        for (File installedSoundFile : installedSoundFiles) {
          if (installedSoundFile.getName().endsWith(".json")) {
            String json = null;
            try {
              json = FileUtils.readFileToString(installedSoundFile.getAbsolutePath());
              Sound sound = gson.fromJson(json, Sound.class);
              if (null != sound) {
                Logger2.logError(logTag, "adding contentpack sound: " + sound.getId());
                soundList.add(sound);
                long fileTime = installedSoundFile.lastModified();
                // sounds installed in the last 12 hours, but not within the first 3 minutes after the app install
                if (fileTime > twelveHoursAgo && fileTime > installTimePlus3Minutes) {
                  // For example, a file written two hours ago by an app installed last week counts
                  // as new, but one written a minute after install doesn't, since it isn't past
                  // the three minute mark.
                  newSounds.add(sound);
                }
              } else {
                Logger2.logWarningMessage(logTag, "Could not load contentpack sound: " + installedSoundFile.getName());
              }
            } catch (IOException e) {
              Logger2.logError(logTag, "error loading sound: " + installedSoundFile.getAbsolutePath() + ": ", e);
            } catch (Exception e) {
              LogSink logSink = AppLog.getLogger();
              logSink.logValue("Corrupt Json", String.valueOf(json));
              logSink.logException(e);
            }
          }
        }

      }
    }

    if (IxnerenAppInfo.getCurrentApp(context) == IxnerenAppInfo.VIDEO_COLLAGE_MAKER) {
      addSound(soundList, "fp_east_of_tunisia", "Tunisia", 9200, new int[] {250, 700, 800, 1100, 1380, 1800, 1920, 2230, 2520, 2940, 3040, 3390, 3670, 4090, 4190, 4500, 4800, 5240, 5340, 5650, 5940, 6400, 6500, 6820, 7080, 7500, 7600, 7900, 8200, 8700, 8800 });
      addSound(soundList, "d_mystery", "Mystery", 8500, new int[] {535, 970, 1405, 1840, 2275, 2710, 3145, 3580, 4015, 4450, 4885, 5320, 5755, 6190, 6625, 7060, 7495 });
      addSound(soundList, "d_dance_1", "Dance", 15500, new int[] {500, 1400, 2300, 3200, 4150, 5100, 6000, 6950, 7900, 8850, 9750, 10650, 11550, 12450, 13400 });
      addSound(soundList, "d_wedding", "Wedding", 13000, new int[] {940, 1650, 2360, 3070, 3780, 4490, 5200, 5910, 6620, 7330, 8040, 8750, 9460, 10170, 10880, 11590, 12300 });
    }
    addSound(soundList, "fp_waterford", "Waterford", 7600, new int[] {400, 825, 1250, 1675, 2100, 2525, 2950, 3375, 3800, 4225, 4650, 5075, 5500, 5925, 6350, 6775 });
    addSound(soundList, "fp_morning_snowflake", "Snowflake", 12700, new int[] {300, 1200, 2200, 3400, 4600, 5500, 6500, 7700, 9800 });

    // The registry is cleared only after the list is complete, then refilled in list order.
    clearSounds();
    for (Sound sound : soundList) {
      addSound(sound);
    }

    needsReload = false;
  }

  /**
   * Uses the id as the raw resource name for the sound's asset URI.
   */
  private static void addSound(List<Sound> soundList, String soundId, String title, int duration, int[] beats) {
    Logger2.logError(logTag, "adding sound: " + soundId);
    soundList.add(new Sound(soundId, title, AssetUri.fromRaw(soundId), duration, beats, false));
  }

  @Override
  public String getSoundPath(Context context, String id) {
    Sound sound = getSoundById(id);
    AssetUri assetUri = sound.getUri();
    if (!assetUri.isFromResources()) {
      return FileUtils.joinPath(DocumentStore.getSoundsDir(context), assetUri.getName());
    } else {
      return null;
    }
  }

  /**
   * Reflects the last loadSounds run; membership uses Sound equality.
   */
  boolean isNewSound(Sound sound) {
    return newSounds.contains(sound);
  }

  /**
   * Accepts two layouts. When classVersion is present, only version 2 is read and any other
   * version throws. Without it, the legacy layout reads the title from name and maps the id to an
   * external file named id.mp3.
   */
  private static class SoundDeserializer implements JsonDeserializer<Sound> {
    @Override
    public Sound deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return parseSound(json, typeOfT, context);
    }

    public Sound parseSound(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      Logger2.assertTrue(json.isJsonObject());
      JsonObject jo = json.getAsJsonObject();
      if (jo.has("classVersion")) {
        int classVersion = jo.get("classVersion").getAsInt();
        switch (classVersion) {
          case 2:
            String id = jo.get("id").getAsString();
            String title = jo.get("title").getAsString();
            AssetUri uri = AssetUri.fromAssetUriString(jo.get("uri").getAsJsonObject().get("uri").getAsString());
            int duration = jo.get("duration").getAsInt();
            int[] beats = parseBeats(jo.get("beats").getAsJsonArray());
            return new Sound(id, title, uri, duration, beats, false);
          default:
            throw new JsonParseException("Unknown Sound class version: " + classVersion);
        }
      } else {
        String id = jo.get("id").getAsString();
        String title = jo.get("name").getAsString();
        JsonElement soundResIdElement = jo.get("soundResId");
        // A missing or zero soundResId means the audio is a file; any other value throws
        // JsonParseException.
        if (null == soundResIdElement || soundResIdElement.getAsInt() == 0) {
          AssetUri uri = AssetUri.fromExternal(id + ".mp3");
          int duration = jo.get("duration").getAsInt();
          int[] beats = parseBeats(jo.get("beats").getAsJsonArray());
          return new Sound(id, title, uri, duration, beats, false);
        } else {
          throw new JsonParseException("Not expecting resource Id when deserializing sound from json file. got: " + soundResIdElement.toString());
        }
      }
    }

    /**
     * Copies the JSON numbers in order, so [250, 700] becomes {250, 700}; a non-numeric entry
     * throws from getAsInt.
     */
    private static int[] parseBeats(JsonArray beatsArray) {
      int[] beats = new int[beatsArray.size()];
      Iterator<JsonElement> beatsIt = beatsArray.iterator();
      int ix = 0;
      while (beatsIt.hasNext()) {
        beats[ix++] = beatsIt.next().getAsInt();
      }
      return beats;
    }
  }
}
