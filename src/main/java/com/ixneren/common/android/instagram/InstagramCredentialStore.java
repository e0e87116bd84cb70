/*
 * Keeps the Instagram token and the user id, username and full name in a private SharedPreferences
 * file. One Editor created in the constructor serves every write, and commit writes synchronously.
 * clearCredentials puts null for each key, which removes it, so getAccessToken then falls back to
 * null.
 */
package com.ixneren.common.android.instagram;

import android.content.Context;
import android.content.SharedPreferences;

public class InstagramCredentialStore {
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	public InstagramCredentialStore(Context context) {
		preferences = context.getSharedPreferences("Instagram_Preferences", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public void saveCredentials(String accessToken,	String id, String username, String name) {
		editor.putString("id", id);
		editor.putString("name", name);
		editor.putString("access_token", accessToken);
		editor.putString("username", username);
		editor.commit();
	}

	public void clearCredentials() {
		editor.putString("id", null);
		editor.putString("name", null);
		editor.putString("access_token", null);
		editor.putString("username", null);
		editor.commit();
	}

	public String getAccessToken() {
		return preferences.getString("access_token", null);
	}
}
