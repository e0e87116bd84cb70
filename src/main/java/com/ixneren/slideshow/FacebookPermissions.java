/*
 * Supplies one shared permissions provider whose only requested permission is user_photos,
 * building a fresh one-element array on every call.
 */
package com.ixneren.slideshow;

import com.ixneren.facebook.PermissionsProvider;

public class FacebookPermissions implements PermissionsProvider {

  private static FacebookPermissions INSTANCE = new FacebookPermissions();

  @Override
  public String[] getPermissions() {
    return new String[] {"user_photos"};
  }

  public static FacebookPermissions getInstance() {
    return INSTANCE;
  }
}
