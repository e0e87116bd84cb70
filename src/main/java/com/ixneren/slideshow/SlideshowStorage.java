/*
 * Keeps each slideshow in its own directory under the storage root, named "slideshows" followed by
 * the slideshow id, and provides path builders, existence checks and save, load and delete
 * operations on the files inside it. The definition is written to "def", and the previous version
 * is kept as "def.1". If def can't be parsed, loading reads the backup and restores it over def.
 * An id's prefix encodes its SlideshowKind, so changing the kind renames the directory. Other
 * helpers place thumbnails, rendered video, stickers, sounds and temporary files in the storage
 * root, the cache or external directories.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.format.DateUtils;

import com.ixneren.common.FileUtils;
import com.ixneren.common.RandomString;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AndroidFileUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.android.media.model.Sound;
import com.ixneren.slideshow.effects.SlideTransitions;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.Slideshow;
import com.ixneren.slideshow.model.SlideshowJson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Saves, retrieves and deletes {@link Slideshow}s from disk.
 */
public abstract class SlideshowStorage extends AndroidFileUtils {

	/**
	 * Prefix of every slideshow directory name. listSlideshowIds recognizes slideshow directories
	 * by this prefix and strips it to recover their ids.
	 */
	private static String SLIDESHOWS_DIR = "slideshows";
	private static final String
			TAG = SlideshowStorage.class.getSimpleName();
	/**
	 * Cached result of the one-time directory probe in getVideoPath; null means the probe has not
	 * run yet. Because it is static, the result holds for the life of the process.
	 */
	private static Boolean dirReady = null;

	/**
	 * An IOException while building the path is treated as meaning no video exists.
	 */
	static boolean videoExists(Context context, String slideshowID) {

		try {
			File f = new File(getVideoPath(context, slideshowID));
			return f.exists();
		} catch (IOException e) {
			return false;
		}
	}

	public static String getSlideshowPath(Context context, String slideshowId) {
		String appFilesPath =  getStorageRoot(context);
		if (appFilesPath == null) {
			return null;
		}
		// There is no separator between the prefix and the id, so id "_ps_abc" maps to
		// <root>/slideshows_ps_abc. Returns null when the storage root is unavailable, and the
		// path builders below pass that null on to their callers.
		return appFilesPath + "/" + SLIDESHOWS_DIR + slideshowId;
	}

	static boolean slideshowExists(Context context, String slideshowID) {
		String slideshowPath = getSlideshowPath(context, slideshowID);
		if (slideshowPath == null) {
			return false;
		}
		return new File(slideshowPath).exists();
	}

	/**
	 * Creates the slideshow directory on first use and returns its path, or null when there is no
	 * storage root. The .nomedia marker is added only when the directory is created here. mkdir's
	 * result is not checked.
	 */
	static String ensureSlideshowDir(Context context, String slideshowId) {
		String slideshowPath = getSlideshowPath(context, slideshowId);
		if (slideshowPath == null) {
			return null;
		}
		File f = new File(slideshowPath);

		if (!f.exists()) {
			f.mkdir();
			createNoMediaFile(f);
		}
		return slideshowPath;
	}

	/**
	 * A .nomedia file tells Android's media scanner not to index the folder's images. A failure to
	 * create it is silently ignored.
	 */
	static void createNoMediaFile(File outputDir) {
		File nomediaFile = new File(outputDir, ".nomedia");
		if (!nomediaFile.exists()) {
			try {
				nomediaFile.createNewFile();
			} catch (IOException e) {
			}
		}
	}

    public static void deleteSlideshow(Context context, final String slideshowId) {

		String slideshowPath = getSlideshowPath(context, slideshowId);
		if (slideshowPath == null) {
			return;
		}

        FileUtils.deleteDirectory(slideshowPath);
    }

    /**
     * The prefix forms the leading part of the id, and therefore of the directory name, so a
     * slideshow's kind can be read back from its id alone.
     */
    public enum SlideshowKind {
        USER_GENERATED(""),
        PHOTOHOOT("_ps_"),
        DELETED("_x_"); //slideshows IDs start with this string.

        private String prefix;

        SlideshowKind(String prefix) {
            this.prefix = prefix;
        }

        String getPrefix() {
            return prefix;
        }
    }

    /**
     * USER_GENERATED has an empty prefix, which every id starts with, so the loop skips it and it
     * is returned only as the fallback. For example, "_x_..." yields DELETED, "_ps_..." yields
     * PHOTOHOOT, and an id like "_<version>_<yyyyMMdd>_Ab12Cd" yields USER_GENERATED.
     */
    static SlideshowKind kindOf(String slideshowId) {
        SlideshowKind[] kinds = SlideshowKind.values();
        for (SlideshowKind kind : kinds) {
            if (kind == SlideshowKind.USER_GENERATED) {
                continue;
            }
            if (slideshowId.startsWith(kind.getPrefix())) {
                return kind;
            }
        }
        return SlideshowKind.USER_GENERATED;
    }

	/**
	 * Changes the kind by renaming the directory: the current prefix is stripped and the target's
	 * prefix added, so "_ps_abc" moved to DELETED becomes "_x_abc". Returns the new id when the
	 * rename succeeds. It returns the original id when the directory is missing, the kind already
	 * matches or the rename fails, so callers must use the returned value.
	 */
	public static String changeSlideshowKind(Context context, String slideshowId, SlideshowKind targetKind) {
		String oldPath = getSlideshowPath(context, slideshowId);

		File oldDir = new File(oldPath);
		if (oldDir.exists()) {
			SlideshowKind oldKind = kindOf(slideshowId);
			if (oldKind != targetKind) {
				String oldPrefix = oldKind.getPrefix();
				String idWithoutPrefix = slideshowId.substring(oldPrefix.length());

				String newId = targetKind.getPrefix() + idWithoutPrefix;
				String newPath = getSlideshowPath(context, newId);
				File newDir = new File(newPath);
				if (oldDir.renameTo(newDir)) {
					return newId;
				}
			}
		}
		return slideshowId;
	}

    /**
     * Ids have the form kind prefix + "_" + app version code + "_" + yyyyMMdd + "_" + six random
     * alphanumeric characters.
     */
    static String createSlideshowId(Context context, SlideshowKind kind) {
        RandomString rs = new RandomString(RandomString.CharSet.ALPHANUMERIC);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
		String version = String.valueOf(AlertUtils.getVersionCode(context));
		String datePrefix = "_"+version+"_"+sdf.format(new Date())+"_";
        boolean alreadyExists;
        String slideshowIdWithoutKind;

        // A new candidate is drawn while one exists under any kind's prefix, so a later
        // changeSlideshowKind cannot rename onto an existing directory.
        do {
            slideshowIdWithoutKind = datePrefix + rs.nextString(6);

            alreadyExists = false;
            SlideshowKind[] kinds = SlideshowKind.values();
            for (SlideshowKind k : kinds) {
                alreadyExists |= slideshowExists(context, k.getPrefix() + slideshowIdWithoutKind);
            }
        }
        while(alreadyExists);

        return kind.getPrefix() + slideshowIdWithoutKind;
    }

	/**
	 * Ensures the slideshow directory exists and returns 16 random digits, or null if the
	 * directory can't be located. The digits are not checked against existing files.
	 */
	static String randomDigitsId(Context context, String slideshowId) {
		if (ensureSlideshowDir(context, slideshowId) == null) {
			return null;
		}

		return RandomString.generate(RandomString.CharSet.DIGITS, 16);
	}

	static String getSlideshowFilePath(Context context, String slideshowId, String filename) {
		String slideshowPath = getSlideshowPath(context, slideshowId);
		if (slideshowPath == null) {
			return null;
		}
		return slideshowPath+"/"+filename;
	}

	/**
	 * Rotates before writing: the old def.1 is deleted and the current def is renamed to def.1. A
	 * write that fails partway therefore leaves the previous version available to loadSlideshow's
	 * fallback. IOExceptions are logged and swallowed, so callers get no signal that saving
	 * failed.
	 */
	static void saveConfig(Context context, String slideshowId, String def) {
		String filesDir = ensureSlideshowDir(context, slideshowId);
		if (filesDir == null) {
			return;
		}
		try {
			String defPath = defFilePath(filesDir);
			if (FileUtils.exists(defPath)) {
				String defBackupPath = getBackupPath(defPath);
				FileUtils.deleteFile(defBackupPath);
				FileUtils.renameFile(defPath, defBackupPath);
			}

			BufferedWriter bw = openWriter(defPath);
			try {
				bw.write(def);
				bw.flush();
			} finally {
				// Closing in finally releases the file even when write throws, and the IOException
				// still reaches the outer catch.
				bw.close();
			}
		} catch (IOException e) {
			Logger2.logError(TAG, "Error: ", e);
			AppLog.getLogger().logException(e);
		}
	}

	public static String defFilePath(String filesDir) {
		return filesDir+"/def";
	}

	/**
	 * If FileWriter throws FileNotFoundException, it retries once after explicitly creating the
	 * file. If createNewFile returns false, it throws an IOException instead.
	 */
	private static BufferedWriter openWriter(String path) throws IOException {
		BufferedWriter bw;
		try {
			bw = new BufferedWriter(new FileWriter(path));
		} catch (FileNotFoundException ex) {
			AppLog.getLogger().logMessage("Attempting to explicitly create the file");
			AppLog.getLogger().logException(ex);
			File f = new File(path);
			if (f.createNewFile()) {
				bw = new BufferedWriter(new FileWriter(f));
			} else {
				throw new IOException("Couldn't manulally create file: " + path);
			}
		}
		return bw;
	}

	/**
	 * Reads def first. If that yields nothing, it reads def.1; when the backup parses, def.1 is
	 * copied over def and the tail of the bad file is logged. The loaded slideshow's transition
	 * settings are then normalized. Returns null when neither file yields a slideshow.
	 */
	static Slideshow loadSlideshow(Context context, String slideshowId) {

		LogSink logger = AppLog.getLogger();
		logger.logMessage("Loading main slideshow file for document: "+slideshowId);
		Slideshow result = readSlideshow(context, slideshowId, FileType.CURRENT);

		if (result == null) {
			logger.logMessage("Main slideshow file load failed. Loading backup slideshow file for document: "+slideshowId);
			result = readSlideshow(context, slideshowId, FileType.BACKUP);
			if (result != null) {
				String filesDir = getSlideshowPath(context, slideshowId);
				if (filesDir != null) {
					String defPath = defFilePath(filesDir);

					if (FileUtils.exists(defPath)) {
						String lastPart = null;
						try {
							String defFile = FileUtils.readFileToString(defPath);
							if (defFile != null) {
								// Only the last 100 characters are logged; for example, a
								// 250-character file logs characters 150 to 249.
								int len = defFile.length();
								lastPart = (len > 100 ? defFile.substring(len-100) : defFile);
							}
						} catch (Exception e) {
							lastPart = "failed to read file.";
						}
						try {
							FileUtils.copyFile(getBackupPath(defPath), defPath);
						} catch (IOException e) {
							logger.logException(e);
						}

						logger.logException(new Exception("Deleted corrupted document file. end of file: "+lastPart));
					}
				}
			}
		}

		if (result != null) {
			String animationId = result.getAnimationId();

			// The CLEAR_FADE id is replaced with DISSLOVE on the in-memory slideshow, so the
			// handler lookup below uses the replacement.
			if (animationId.equals(SlideTransitions.TransitionType.CLEAR_FADE.name())) {
				animationId =  SlideTransitions.TransitionType.DISSLOVE.name();
				result.setAnimationId(animationId);
			}

			SlideTransitions.TransitionHandler transitionHandler = SlideTransitions.getHandler(animationId);
			Logger2.assertTrue(transitionHandler != null, animationId + " has no director info!");

			Slide firstSlide = result.getSlide(0);
			if (firstSlide != null) {
				// The transition handler is applied only when the first slide has no entry
				// transition. A slideshow whose first slide already has one is returned as it was
				// read.
				if (firstSlide.getEntryTransitionId() == null) {
					transitionHandler.applyTo(result);
				}
			} else {
				logger.logException(new IllegalStateException("Found slideshow with null first slide. # Slides: " + result.getSlides().size()));
			}
		}

		return result;
	}

	/**
	 * Returns null for a missing directory, a null read or any exception during reading or
	 * parsing, which lets loadSlideshow fall back to the backup. BACKUP reads def.1 instead of
	 * def.
	 */
	private static Slideshow readSlideshow(Context context, String slideshowID, FileType fileType) {
		if (!slideshowExists(context, slideshowID)) {
			return null;
		}
		String filesDir = getSlideshowPath(context, slideshowID);
		if (filesDir == null) {
			return null;
		}
		String defPath = defFilePath(filesDir);

		try {
			Slideshow result = null;
			if (fileType == FileType.BACKUP) {
				defPath = getBackupPath(defPath);
			}
			String json = FileUtils.readFileToString(defPath);
			if (json != null) {
				result = SlideshowJson.slideshowFromJson(json);
			} else {
				AppLog.getLogger().logMessage(slideshowID+" serialization returned null. File Type: "+fileType);
			}
			return result;
		} catch (Exception e) {
			Logger2.logError(TAG, "Error: ", e);
			AppLog.getLogger().logException(e);
		}
		return null;
	}

	/**
	 * Backup naming shared by saveConfig, loadSlideshow and deleteUnusedFiles: "def" becomes
	 * "def.1".
	 */
	private static String getBackupPath(String defPath) {
		return defPath + ".1";
	}

	static String getConfigPath(Context context, String slideshowId) {
		return getSlideshowFilePath(context, slideshowId, "slideshow_config.txt");
	}

	static String getTmpRenderedPath(Context context, String slideshowId) {
		return getSlideshowFilePath(context, slideshowId, "tmp_rendered.mp4");
	}

	/**
	 * Probes once per process whether the app's external-files path for "dummy.mp4" is, or can be
	 * made into, a directory. If it is, videos go under the app's external files path; otherwise
	 * they go to the public Movies directory. Both locations use the name slideshow_<id>.mp4.
	 */
	static String getVideoPath(Context context, String slideshowId) throws IOException {

		if (dirReady == null) {
			String dummyPath = AlertUtils.getExternalFilePath(context, "dummy.mp4");
			File d = new File(dummyPath);
			dirReady = (d.exists() && d.isDirectory()) || d.mkdirs();
		}

		if (dirReady) {
			return AlertUtils.getExternalFilePath(context, videoFileName(slideshowId));
		} else {
			return externalMoviesPath(slideshowId);
		}
	}

	private static String externalMoviesPath(String slideshowId) {
		return FileUtils.joinPath(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath(),
				videoFileName(slideshowId));
	}

	private static String videoFileName(String slideshowId) {
		return "slideshow_"+slideshowId+".mp4";
	}

	static void saveThumb(Context context, String slideshowId, Bitmap thumb) {
		saveBitmap(context, slideshowId, thumb, "thumb.png");
	}

	static void saveLargeThumb(Context context, String slideshowId, Bitmap thumb) {
		saveBitmap(context, slideshowId, thumb, "thumb_large.png");
	}

	/**
	 * Writes a PNG into the slideshow directory. If compress reports failure or an IOException
	 * occurs, the file is deleted, so thumbExists and largeThumbExists then report false rather
	 * than finding a broken image.
	 */
	private static void saveBitmap(Context context, String slideshowID, Bitmap bmp, String filename) {

		String filesDir = ensureSlideshowDir(context, slideshowID);
		if (filesDir == null) {
			return;
		}

		String path = FileUtils.joinPath(filesDir, filename);
		try {
			OutputStream thumbOutput = openOutputStream(path);
			boolean compressed = bmp.compress(Bitmap.CompressFormat.PNG, 90, thumbOutput);
			// The stream is closed before the failure check, so the file is no longer open when it
			// is deleted.
			thumbOutput.close();
			if (!compressed) {
				FileUtils.deleteFile(path);
			}
		} catch (IOException e) {
			Logger2.logError(TAG, "Error: ", e);
			AppLog.getLogger().logException(e);
			FileUtils.deleteFile(path);
		}
	}

	/**
	 * Uses the same explicit-create fallback as openWriter, for binary output streams.
	 */
	private static OutputStream openOutputStream(String path) throws IOException {
		OutputStream os;
		try {
			os = new FileOutputStream(path);
		} catch (FileNotFoundException ex) {
			AppLog.getLogger().logMessage("Attempting to explicitly create the file");
			AppLog.getLogger().logException(ex);
			File f = new File(path);
			if (f.createNewFile()) {
				os = new FileOutputStream(f);
			} else {
				throw new IOException("Couldn't manulally create file: "+path);
			}
		}
		return os;
	}

	static boolean defExists(Context context, String slideshowId) {
		String defPath = getDefPath(context, slideshowId);
		if (defPath == null) {
			return false;
		}
		return new File(defPath).exists();
	}

	static boolean thumbExists(Context context, String slideshowId) {
		String thumbPath = getThumbPath(context, slideshowId);
		if (thumbPath == null) {
			return false;
		}
		return new File(thumbPath).exists();
	}

	static boolean largeThumbExists(Context context, String slideshowId) {
		String largeThumbPath = getLargeThumbPath(context, slideshowId);
		if (largeThumbPath == null) {
			return false;
		}
		return new File(largeThumbPath).exists();
	}

	public static String getThumbPath(Context context, String slideshowID) {
		return getSlideshowFilePath(context, slideshowID, "thumb.png");
	}

	static String getLargeThumbPath(Context context, String slideshowID) {
		return getSlideshowFilePath(context, slideshowID, "thumb_large.png");
	}

	static String getDefPath(Context context, String slideshowID) {
		return getSlideshowFilePath(context, slideshowID, "def");
	}

	public static String getFilePath(Context context, String slideshowID, String fileName) {
		return getSlideshowFilePath(context, slideshowID, fileName);
	}

	/**
	 * The def file's modification time serves as the slideshow's; File.lastModified returns 0 when
	 * the file doesn't exist.
	 */
	public static long getLastModified(Context context, String slideshowID) {
		File def = new File(getDefPath(context, slideshowID));
		return def.lastModified();
	}

	/**
	 * Scans the storage root for directories whose names start with the slideshows prefix and
	 * keeps those of the requested kind; a null kind keeps every kind. Only directories that
	 * contain a def file are listed. The ids are sorted newest first by def modification time.
	 */
	public static List<String> listSlideshowIds(Context context, final SlideshowKind kind) {
		List<String> ids = new ArrayList<>();
		String path = getStorageRoot(context);
		if (path == null) {
			return ids;
		}
		File[] slideshowsDirs = new File(path).listFiles();
		if (slideshowsDirs == null) {
			return ids;
		}

		ArrayList<File> dirs = new ArrayList<>();
		for (File dir : slideshowsDirs) {
			boolean slideshowsDir = dir.getName().startsWith(SLIDESHOWS_DIR) && dir.isDirectory();

			if (slideshowsDir) {
				boolean shouldInclude = true;
				if (kind != null) {
					SlideshowKind dirKind = kindOf(dir.getName().substring(SLIDESHOWS_DIR.length()));
					shouldInclude = (dirKind == kind);
				}
				if (shouldInclude) {
					dirs.add(dir);
				}
			}
		}

		final Map<String, Long> map = new HashMap<>(dirs.size());

		// Only directories with a def file get both an id and a timestamp, so every id being
		// sorted has a map entry.
		for (File dir : dirs) {
			String id = dir.getName().substring(SLIDESHOWS_DIR.length());

			String def = getDefPath(context, id);
			File defFile = new File(def);
			if (defFile.exists()) {
				ids.add(id);

				map.put(id, defFile.lastModified());
			}
		}

		Collections.sort(ids, new Comparator<String>(){
			@Override
			public int compare(String s1, String s2) {
				// The arguments are reversed (s2 against s1) to sort in descending order, so a def
				// modified at 2000 ms sorts before one modified at 1000 ms.
				return Long.valueOf(map.get(s2)).compareTo(map.get(s1));
			}});

		return ids;
	}

	/**
	 * Performs a full directory scan and def check on each call.
	 */
	public static int countSlideshows(Context context, SlideshowKind kind) {
		return listSlideshowIds(context, kind).size();
	}

	/**
	 * Deletes files in the slideshow directory that are neither fixed storage files nor listed in
	 * filesInUse. Files modified within the last day are kept even when unused.
	 */
	static void deleteUnusedFiles(Context context, String slideshowID, Set<String> filesInUse) {
		String slideshowPath = getSlideshowPath(context, slideshowID);
		if (slideshowPath == null) {
			return;
		}
		File dir = new File(slideshowPath);

		String[] filesInDir = dir.list();
		if (filesInDir == null) {
			return;
		}
		for (String filename : filesInDir) {
			if (filename.equals(".nomedia")) continue;

			if (filename.equals("def")) continue;
			// Keeps def.1, the backup that saveConfig rotates into place.
			if (filename.equals(getBackupPath("def"))) continue;

			if (filename.equals("thumb.png")) continue;
			if (filename.equals("thumb_large.png")) continue;

			if (filename.equals("slideshow_config.txt")) continue;

			if (filesInUse.contains(filename)) continue;

			File f = new File(dir, filename);

			// For example, an unused file last modified 25 hours ago is deleted, while one
			// modified 23 hours ago stays until a later call.
			if (f.lastModified() < System.currentTimeMillis() - (DateUtils.DAY_IN_MILLIS)) {
				Logger2.logError(TAG, "Deleting unused file: "+f.getAbsolutePath());
				f.delete();
			}
		}

	}

	/**
	 * Stickers, animated stickers and sounds live in shared folders under the storage root rather
	 * than per slideshow, and each is named by its asset URI's name.
	 */
	static String getStickerPath(Context context, AssetUri stickerUri) {
		return FileUtils.joinPath(FileUtils.joinPath(getStorageRoot(context), "stickers"), stickerUri.getName());
	}

	static String getAnimatedStickersDir(Context context) {
		return FileUtils.joinPath(getStorageRoot(context), "animated_stickers");
	}

	/**
	 * A GIF sticker with id X is stored as X.png, so the path of X plus ".png" is the path of the
	 * content item "X.png".
	 */
	static String getAnimatedStickerPath(Context context, AssetUri stickerUri) {
		return FileUtils.joinPath(getAnimatedStickersDir(context), stickerUri.getName());
	}

	public static String getSoundFilePath(Context context, String fileName) {
		return FileUtils.joinPath(FileUtils.joinPath(getStorageRoot(context), "sounds"), fileName);
	}

	static String getSoundStoragePath(Context context, Sound sound) {
		return getSoundFilePath(context, sound.getUri().getName());
	}

	/**
	 * Paths in the cache directory may be cleared by the system at any time.
	 */
	static String getGifSearchCachePath(Context context) {
		return FileUtils.joinPath(context.getCacheDir().getAbsolutePath(), "gif_search.json");
	}

	/** The temporary file a copied image is written to before it is renamed into place. */
	static String getMediaCopyTempPath(Context context) {
		return FileUtils.joinPath(getStorageRoot(context), "media_copy.tmp");
	}

	/** Raw PCM of the voice-over being recorded; it becomes a WAV in the slideshow folder. */
	static String getTempRecordingPath(Context context) {
		return FileUtils.joinPath(context.getCacheDir().getAbsolutePath(), "voice_over.pcm");
	}

	/**
	 * Placed in internal files storage rather than under the storage root.
	 */
	static String getVideoMetadataCachePath(Context context, String fileName) {
		return FileUtils.joinPath(context.getFilesDir().getAbsolutePath(), fileName);
	}

	/** The diagnostics zip, without its ".zip", where a mail app can read it. */
	static String getDiagnosticsBasePath(Context context) {
		return FileUtils.joinPath(getStorageRoot(context), "diagnostics");
	}

	/**
	 * Selects whether readSlideshow parses def or def.1.
	 */
	private enum FileType {
		CURRENT,
		BACKUP
	}
}
