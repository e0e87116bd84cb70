/*
 * Enum of referral sources. Each constant has a group and a key built as group, a hyphen, and a
 * name; OFFER_WALL's key is "IxnerenAds-Offer". fromKey maps a key back to its constant through a
 * static map, and it logs an unknown key and returns SOURCE_ERROR.
 */
package com.ixneren.common.android;

import java.util.HashMap;
import java.util.Map;

public class ReferrerSources {
  public static enum ReferrerSource {
    DOC_LIST("IxnerenAds", "DocList"),
    OFFER_WALL("IxnerenAds", "Offer"),
    FULL_SCREEN_OFFER("IxnerenAds", "FullScreenOffer"),
    POST_SHARE_WALL_CARD("PromoCard", "PostShareWall"),
    GALLERY_FEED_CARD("PromoCard", "GalleryFeed"),
    HELP_SCREEN_CARD("PromoCard", "HelpScreen"),
    POST_EDIT_DIALOG("Dialog", "PostEdit"),
    PHOTOSUITE_DRAWER("Drawer", "PhotosuiteDrawer"),
    EDIT_SOUND("Native", "EditSound"),
    EDIT_IMAGE("Native", "EditImage"),
    PUSH_NOTIFICATION("Notification", "Push"),
    IN_APP_NOTIFICATION("Notification", "InApp"),
    MAIN_SHARE("Share", "Main"),
    PHOTOBOOTH_SHARE("Share", "Photobooth"),
    QUIZ_SHARE("Share", "Quiz"),
    DIFF_GAME_SHARE("Share", "DiffGame"),
    PLUGIN_EDIT("Plugin", "Edit"),
    PLUGIN_EDIT_CONTEXTUAL("Plugin","EditContextual"),
    PLUGIN_PLAY("Plugin","Play"),
    SOURCE_ERROR("Error", "Undefined");
    
    private String group;
    private String key;
    private static Map<String, ReferrerSource> keyLookup;

    public String getKey() {
      return key;
    }
    /**
     * True for the three constants in the "IxnerenAds" group.
     */
    public boolean isIxnerenAd() {
      return group.equals("IxnerenAds");
    }
    ReferrerSource(String group, String analyticsString) {
      this.group = group;
      this.key = group + "-" + analyticsString;
    }
    
    static {
      // The enum's static block runs after every constant is constructed, so values() is complete
      // here.
      ReferrerSource[] values = ReferrerSource.values();
      keyLookup = new HashMap<String, ReferrerSource>(values.length);
      for  (ReferrerSource value: values) {
        keyLookup.put(value.key, value);
      }
    }
    
    public static ReferrerSource fromKey(String key) {
      ReferrerSource source = keyLookup.get(key);
      // A null or unknown key, both missing from the map, is logged as an exception and mapped to
      // SOURCE_ERROR instead of throwing.
      if (source==null){
        AppLog.getLogger().logException(new IllegalStateException("Unknown referrer source string: " + key));
        source = SOURCE_ERROR;
      }
      
      return source;
    }
  }
}
