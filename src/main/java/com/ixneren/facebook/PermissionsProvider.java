package com.ixneren.facebook;

/**
 * The Facebook read permissions an app asks for when the user logs in from the photo picker.
 */
public interface PermissionsProvider {
	String[] getPermissions();
}
