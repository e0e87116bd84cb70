/*
 * Holds one ad offer as parsed from the configuration: default texts and image URLs plus
 * per-language overrides. The getters for title, description, full-screen and landing-page images
 * look up the device language in the override map and fall back to the default value. getClickUrl
 * turns the id into a URL to open.
 */
package com.ixneren.ads.lib;

import com.ixneren.common.android.AlertUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Offer {

  /**
   * Captured once when the class loads and lower-cased with Locale.US; a later change of device
   * locale is not picked up.
   */
  public static final transient String currentLanguage = Locale.getDefault().getLanguage().toLowerCase(Locale.US);

  private String title;
  /**
   * Override maps are keyed by lower-case language code, e.g. "de", matching currentLanguage.
   */
  private Map<String, String> localizedTitle = new HashMap<String, String>();

  private String description;
  private Map<String, String> localizedDescription = new HashMap<String, String>();

  private String imageUrl;
  private String fullScreenUrl;
  private Map<String, String> localizedFullScreenUrl = new HashMap<String, String>();
  private boolean isFree;

  private String id;
  private String menuIconUrl;
  private String landingPageImageUrl;
  private  Map<String, String> localizedLandingPageImageUrl = new HashMap<String, String>();

  private int minAndroidVersion;

  /**
   * Empty by default, so getAnchorApps returns a non-null array unless it is set to null.
   */
  private String[] anchorApps = new String[0];

  public Offer() {
  }

  public Offer(String id) {
    this();

    this.id = id;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  Map<String, String> getLocalizedFullScreenUrls() {
    return localizedFullScreenUrl;
  }

  public String getFullScreenUrl() {
    String localizedUrl = localizedFullScreenUrl.get(currentLanguage);
    // For example, with currentLanguage "fr" and only a "de" override, the default fullScreenUrl
    // is returned.
    return localizedUrl == null ? fullScreenUrl : localizedUrl;
  }

  public void setFullScreenUrl(String fullScreenUrl) {
    this.fullScreenUrl = fullScreenUrl;
    // Replacing the default also drops all per-language URLs, so call this before the two-argument
    // setter or the overrides are lost.
    localizedFullScreenUrl = new HashMap<String, String>();
  }

  void setFullScreenUrl(String lang, String fullScreenUrl) {
    // The language is lower-cased so "DE" matches a currentLanguage of "de".
    this.localizedFullScreenUrl.put(lang.toLowerCase(Locale.US), fullScreenUrl);
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getTitle() {
    String localizedTitle = this.localizedTitle.get(currentLanguage);
    return localizedTitle == null ? title : localizedTitle;
  }
  public void setTitle(String title) {
    // Unlike setFullScreenUrl, this keeps any per-language titles, which still win over the new
    // default.
    this.title = title;
  }

  void setTitle(String lang, String title) {
    this.localizedTitle.put(lang.toLowerCase(Locale.US), title);
  }

  public String getDescription() {
    String localizedDescription = this.localizedDescription.get(currentLanguage);
    return localizedDescription == null ? description : localizedDescription;
  }
  public void setDescription(String description) {
    this.description = description;
  }

  void setDescription(String lang, String description) {
    this.localizedDescription.put(lang.toLowerCase(Locale.US), description);
  }

  public boolean isFree() {
    return isFree;
  }
  public void setFree(boolean isFree) {
    this.isFree = isFree;
  }

  public String getClickUrl() {
    String clickUrl = id;
    // id must be non-empty, because charAt(0) throws on "". For example, ".notes" becomes
    // "com.ixneren.notes" and then an app store URL.
    if (clickUrl.charAt(0) == '.') {
      // an id starting with a period is short for a com.ixneren package
      clickUrl = "com.ixneren" + clickUrl;
    }
    // Only a value starting with "http:" or "https:" is returned as is. Anything else goes to
    // AlertUtils.getAppStoreUrl as a package name.
    if (clickUrl.startsWith("http:") || clickUrl.startsWith("https:")) {
      return clickUrl;
    }
    return AlertUtils.getAppStoreUrl(clickUrl);
  }

  public String[] getAnchorApps() {
    return anchorApps;
  }

  public void setAnchorApps(String[] anchorApps) {
    this.anchorApps = anchorApps;
  }


  public void setMinAndroidVersion(int minAndroidVersion) {
    this.minAndroidVersion = minAndroidVersion;
  }


  public int getMinAndroidVersion() {
    return minAndroidVersion;
  }

  public void setMenuIconUrl(String menuIconUrl) {
    this.menuIconUrl = menuIconUrl;
  }


  public String getMenuIconUrl() {
    return menuIconUrl;
  }


  public String getLandingPageImageUrl() {
    String localizedUrl = localizedLandingPageImageUrl.get(currentLanguage);
    return localizedUrl == null ? landingPageImageUrl : localizedUrl;
  }


  public void setLandingPageImageUrl(String landingPageImageUrl) {
    this.landingPageImageUrl = landingPageImageUrl;
    // As with setFullScreenUrl, the per-language map is reset to empty.
    localizedLandingPageImageUrl = new HashMap<String, String>();
  }


  @Override
  public String toString() {
    // Prints the default title, description and URLs, not the localized ones.
    return "Offer{" +
        "id='" + id + '\'' +
        ", title='" + title + '\'' +
        ", description='" + description + '\'' +
        ", imageUrl='" + imageUrl + '\'' +
        ", fullScreenUrl='" + fullScreenUrl + '\'' +
        ", menuIconUrl='" + menuIconUrl + '\'' +
        ", landingPageImageUrl='" + landingPageImageUrl + '\'' +
        ", isFree=" + isFree +
        ", minAndroidVersion=" + minAndroidVersion +
        ", anchorApps=" + Arrays.toString(anchorApps) +
        '}';
  }
}
