/*
 * Builds the ads configuration URL, picking the test host when the debug flag is on, and reads it
 * through a RemoteTextFile cached in the app's files directory. Gson parses the text into
 * AdsConfiguration; if parsing fails, the text is logged, the local copy is deleted and an
 * AdsException is raised.
 */
package com.ixneren.ads.lib;

import android.content.Context;

import com.google.gson.Gson;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.RemoteTextFile;
import com.ixneren.common.android.FeatureFlags;
import com.ixneren.common.FileUtils;

import java.io.IOException;

public class AdsConfigLoader {

  private static final String TAG = "a";

  static boolean useTestConfig = FeatureFlags.Debug.useTestConfig();

  public AdsConfiguration loadConfiguration(Context context) throws AdsException, IOException {
    String url = FileUtils.joinPath("https://ads-config.example/", "ads_v8.cfg");
    if (useTestConfig) {
      url = "https://ads-config-test.example/ads_v8.cfg";
    }
    // 1000 * 60 * 60 * 24 * 2 = 172,800,000 ms, which fits in an int before it is widened to long;
    // the disable-cache flag sets it to 0.
    long expirationTime = 1000 * 60 * 60 * 24 * 2; // 2 days
    if (FeatureFlags.Debug.disableCache()) {
      expirationTime = 0;
    }
    RemoteTextFile ads = new RemoteTextFile(context, FileUtils.getFileName(url), expirationTime, context.getFilesDir().getAbsolutePath(), url, null);
    ads.setUserAgent(AlertUtils.getUserAgent(context, null));
    Logger2.logError(TAG, "reading config file: " + url);
    String config = ads.readContents();
    Gson gson = new Gson();
    try {
      return gson.fromJson(config, AdsConfiguration.class);
    } catch (Throwable t) {
      Logger2.logError(TAG, "bad configuration: " + config, t);
      ads.deleteLocalCopy();
      throw new AdsException(t.getLocalizedMessage() + " url: " + url + "\nConfig file:" + config);
    }
  }
}
