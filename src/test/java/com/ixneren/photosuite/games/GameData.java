package com.ixneren.photosuite.games;

import android.content.Context;

import com.ixneren.common.android.ImageDownloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * Test setup for the games: their levels and images come from a server, so the tests put the
 * sample data (test resources next to this class) where the games' own loaders look first (the level
 * list through LevelManager's test hook, the images in the download folders).
 */
public class GameData {

  /** The remote settings that name the games' level files, as the remote config refresh stores them. */
  public static void initApp(Context context) {
    context.getSharedPreferences("remotePrefs", Context.MODE_PRIVATE).edit()
        .putString("diffgame_json_filename", "diffgames.json")
        .putString("quizzes_new_json_filename", "quizzes.json")
        .commit();
  }

  /** The level list the next LevelManager writes over its cached copy before loading. */
  public static void setLevelJson(String json) throws Exception {
    Field field = LevelManager.class.getDeclaredField("testJson");
    field.setAccessible(true);
    field.set(null, json);
  }

  public static void clearSingleton(Class<?> type) throws Exception {
    Field field = type.getDeclaredField("instance");
    field.setAccessible(true);
    field.set(null, null);
  }

  public static String asset(Context context, String name) throws IOException {
    return new String(assetBytes(context, name), "UTF-8");
  }

  /** Puts an image where ImageDownloader finds a finished download of the url. */
  public static void seedImage(Context context, String folder, String url, String assetName) throws IOException {
    File dir = new File(context.getExternalCacheDir(), folder);
    dir.mkdirs();
    FileOutputStream out = new FileOutputStream(ImageDownloader.buildLocalPath(dir.getAbsolutePath(), url));
    out.write(assetBytes(context, assetName));
    out.close();
  }

  private static byte[] assetBytes(Context context, String name) throws IOException {
    InputStream in = GameData.class.getResourceAsStream(name);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, n);
    }
    in.close();
    return out.toByteArray();
  }
}
