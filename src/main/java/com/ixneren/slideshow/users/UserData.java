/*
 * Holds the signed-in user's profile, which is written to Firebase under users/[escaped email] and
 * cached as JSON by UserDataManager.
 */
package com.ixneren.slideshow.users;

import com.google.firebase.database.IgnoreExtraProperties;
import com.ixneren.common.Proguard;
import com.ixneren.facebook.FacebookUtil;

@IgnoreExtraProperties
public class UserData implements Proguard.Keep {
  public String email;
  public String displayName;
  public String photoUrl;
  public String lastUpdateDate;
  public boolean hasPurchasedLegacyRemoveAds;
  public FacebookUtil.UserData facebookData;
}
