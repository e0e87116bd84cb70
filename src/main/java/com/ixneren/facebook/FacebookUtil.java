/*
 * Helpers around the Facebook SDK's current access token and Graph API: a login check, an
 * asynchronous fetch of a user's uploaded photos delivered through abstract callbacks, and a
 * blocking fetch of profile fields into a UserData holder. Both fetches use
 * AccessToken.getCurrentAccessToken. Fields missing from the response become null instead of
 * failing the whole fetch.
 */
package com.ixneren.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.ixneren.common.Proguard;
import com.ixneren.common.android.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookUtil {

	public static boolean isLoggedIn() {
		return AccessToken.getCurrentAccessToken() != null;
	}

	public static abstract class FacebookPhotoCallback {
		protected static final String TAG = "FacebookUtil$a";

		/**
		 * Runs asynchronously; the callbacks fire later from the request's completion callback, in
		 * the order onNoPhotos, or one onPhoto per item, or onError, and then onFinished.
		 */
		public void fetchPhotos(String userId, String albumId) {
			Bundle params = new Bundle();
			params.putString("fields", "source,picture");

			GraphRequest.Callback reqCallback = new GraphRequest.Callback() {
				@Override
				public void onCompleted(GraphResponse response) {
					try {
		    			if (response.getError() == null) {
		    				JSONObject object = response.getJSONObject();
							JSONArray data = object.getJSONArray("data");
							Logger2.logError(TAG, "Got: " + data.length()+" pictures.");

							if (data.length() == 0) {
								onNoPhotos();
							} else {
								// A missing field in any item throws JSONException, which stops
								// the loop: earlier items were already delivered, and then onError
								// and onFinished run.
								for (int i = 0; i < data.length(); ++i) {
									JSONObject sizes = data.getJSONObject(i);
									String pictureUrl = sizes.getString("picture");
									String sourceUrl = sizes.getString("source");
									onPhoto(pictureUrl, sourceUrl);
								}
							}
		    			} else {
		    				onError(response.getError().getErrorMessage());
		    			}
					} catch (JSONException e) {
						onError(e.getLocalizedMessage());
					}

					// Runs after both the success and the error paths, so subclasses can use it
					// for cleanup regardless of outcome.
					onFinished();
				}
			};
			GraphRequest req = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + userId + "/photos/uploaded", params, HttpMethod.GET, reqCallback);
			req.executeAsync();
		}

		public abstract void onNoPhotos();
		public abstract void onPhoto(String url, String source);
		public abstract void onError(String message);
		public abstract void onFinished();
	}

	/**
	 * Blocks the calling thread until the Graph response arrives; returns null when no one is
	 * logged in or the response carries no JSON object, and otherwise a UserData whose individual
	 * fields may each be null.
	 */
	public static UserData fetchUserData() {
		if (AccessToken.getCurrentAccessToken() != null) {
			GraphRequest req = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), null);
			Bundle params = new Bundle();
			params.putString("fields", "id,age_range,timezone,currency,name,email,gender,birthday");
			req.setParameters(params);
			GraphResponse result = req.executeAndWait();

			if (result != null) {
				JSONObject resultObject = result.getJSONObject();
				if (resultObject != null) {
					String id = getStringOrNull(resultObject, "id");
					String ageRange = getStringOrNull(resultObject, "age_range");
					String timeZone = getStringOrNull(resultObject, "timezone");
					// fetch user currency
					String currency = null;
					// currency is a nested object holding user_currency; when it is absent the
					// exception is logged and currency stays null.
					try {
						JSONObject currencyObject = resultObject.getJSONObject("currency");
						currency = getStringOrNull(currencyObject, "user_currency");
					} catch (Throwable t) {
						Logger2.logError(FacebookUtil.class.getSimpleName(), "error: ", t);
					}

					String name = getStringOrNull(resultObject, "name");
					String email = getStringOrNull(resultObject, "email");
					String gender = getStringOrNull(resultObject, "gender");
					String birthday = getStringOrNull(resultObject, "birthday");

					return new UserData(id, name, email, gender, birthday, ageRange, timeZone, currency);
				}
			}
		}

		return null;
	}

	/**
	 * Turns a missing key or a wrong type into a logged null, so one absent field does not lose
	 * the others.
	 */
	private static String getStringOrNull(JSONObject resultObject, String key) {
		try {
			return resultObject.getString(key);
		} catch (Throwable t) {
			Logger2.logError(FacebookUtil.class.getSimpleName(), "Error:", t);
			return null;
		}
	}

	/**
	 * Plain value holder filled by fetchUserData; any field may be null when the Graph response
	 * lacked it.
	 */
	public static class UserData implements Proguard.Keep {
		private String id;
		private String displayName;
		private String email;
		private String gender;
		private String birthday;
		private String ageRange;
		private String timeZone;
		private String currency;

		public UserData(String id, String displayName, String email, String gender, String birthday, String ageRange, String timeZone, String currency) {
			this.id = id;
			this.displayName = displayName;
			this.email = email;
			this.gender = gender;
			this.birthday = birthday;
			this.ageRange = ageRange;
			this.timeZone = timeZone;
			this.currency = currency;
		}

		public String getId() {
			return id;
		}

		public String getDisplayName() {
			return displayName;
		}

		public String getEmail() {
			return email;
		}

		public String getGender() {
			return gender;
		}

		public String getBirthday() {
			return birthday;
		}

		public String getAgeRange() {
			return ageRange;
		}

		public String getTimeZone() {
			return timeZone;
		}

		public String getCurrency() {
			return currency;
		}
	}
}
