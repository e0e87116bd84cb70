/*
 * Signs a user in to Instagram with the OAuth authorization-code flow and then reads image lists
 * from its API. The constructor loads any saved token from InstagramCredentialStore, builds the
 * authorize address and wires the login dialog so that a returned code starts a TokenFetchTask.
 * That task posts the code to the token endpoint off the main thread, stores the token and user
 * fields, and reports to the AuthListener on the main thread. getUserImages needs that token. The
 * listener given to setListener receives the login result, so it is set before showLoginDialog.
 */
package com.ixneren.common.android.instagram;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.NetworkUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class InstagramClient {

	private static final String logTag = InstagramClient.class.getSimpleName();

	/**
	 * Static, so every instance shares it, and the most recently constructed client's callback URL
	 * is the one all token requests use.
	 */
	public static String redirectUri = "";

	private InstagramDialog loginDialog;

	private String authorizeUrl;

	private String accessToken;

	private AuthListener listener;

	private String clientId;

	private String clientSecret;

	private String tokenUrl;

	private Context context;

	private InstagramCredentialStore store;

	public InstagramClient(Context context, String clientId, String clientSecret, String callbackUrl) {
		this.context = context;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.store = new InstagramCredentialStore(context);
		// Reading the stored token here lets isAuthenticated report true right after an app
		// restart without a new login.
		this.accessToken = this.store.getAccessToken();

		InstagramClient.redirectUri = callbackUrl;

		tokenUrl = "https://api.instagram.com/oauth/access_token?" + "client_id=" + clientId + "&client_secret=" + clientSecret + "&redirect_uri="
				+ InstagramClient.redirectUri + "&grant_type=authorization_code";

		// Asks for the touch display and the likes, comments and relationships scopes. The
		// onComplete below receives the resulting code, and TokenFetchTask exchanges it.
		authorizeUrl = "https://api.instagram.com/oauth/authorize/?" + "client_id=" + clientId + "&redirect_uri=" + InstagramClient.redirectUri
				+ "&response_type=code&display=touch&scope=likes+comments+relationships";

		InstagramDialog.DialogListener listener = new InstagramDialog.DialogListener() {
			@Override
			public void onComplete(String code) {
				// The thread pool executor lets the exchange run alongside other AsyncTasks
				// instead of queuing behind them on the default serial executor.
				new TokenFetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, code);
			}

			@Override
			public void onError(String error) {
				// The dialog's own error text is dropped and a fixed message is reported.
				InstagramClient.this.listener.onError("Authorization failed");
			}
		};

		this.loginDialog = new InstagramDialog(context, authorizeUrl, listener);

	}

	/**
	 * Callback for the result of the login flow.
	 */
	public interface AuthListener {
		public void onSuccess();

		public void onError(String error);
	}

	/**
	 * Runs the code-for-token exchange. onPreExecute shows a blocking progress dialog on the main
	 * thread, doInBackground does the network work, and onPostExecute dismisses the dialog and
	 * notifies the listener.
	 */
	private class TokenFetchTask extends AsyncTask<String, Void, Boolean> {
		private ProgressDialog progressDialog;

		private String errorMessage;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(context);
			// Not cancellable, so the user cannot dismiss it while the request is in flight; only
			// onTokenResult closes it.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Boolean doInBackground(String... codes) {
			return fetchAccessToken(codes);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onTokenResult(result);
		}

		/**
		 * Only codes[0] is used. Any failure lands in the catch and yields false, keeping the
		 * exception's message for onTokenResult: the connection, a non-JSON or non-object body, or
		 * a missing key.
		 */
		protected Boolean fetchAccessToken(String... codes) {
			String code = codes[0];
			Log.i(logTag, "Getting access token");
			HttpURLConnection urlConnection = null;
			try {
				URL url = new URL("https://api.instagram.com/oauth/access_token");
				Log.i(logTag, "Opening Token URL " + url.toString());
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("POST");
				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);
				OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
				// The client credentials, grant type, redirect and code are sent as a form body of
				// the POST.
				writer.write("client_id=" + clientId + "&client_secret=" + clientSecret + "&grant_type=authorization_code" + "&redirect_uri="
						+ redirectUri + "&code=" + code);
				writer.close();
				String response = FileUtils.readStreamToString(urlConnection.getInputStream());
				Log.i(logTag, "response length " + response.length());
				JSONTokener tokener = new JSONTokener(response);
				// The cast throws ClassCastException when the body's top-level value is not an
				// object, which the catch below also handles.
				JSONObject json = (JSONObject) tokener.nextValue();
				accessToken = json.getString("access_token");
				Log.i(logTag, "Got access token");

				String id = json.getJSONObject("user").getString("id");
				String username = json.getJSONObject("user").getString("username");
				String name = json.getJSONObject("user").getString("full_name");

				// Persisting here, still on the background thread, makes the token survive
				// restarts.
				store.saveCredentials(accessToken, id, username, name);

				return true;
			} catch (Exception ex) {
				Log.e(logTag, "Could not fetch access token: ", ex);
				// May be null when the exception carries no message, so onError can receive null.
				errorMessage = ex.getLocalizedMessage();
				return false;
			} finally {
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
		}

		/**
		 * Runs on the main thread. With no listener set, the outcome is not reported.
		 */
		protected void onTokenResult(Boolean gotAccessToken) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (listener != null) {
				if (gotAccessToken) {
					listener.onSuccess();
				}
				else {
					listener.onError(errorMessage);
				}
			}
		}
	}

	public boolean isAuthenticated() {
		// Only checks that a token is held. The token is not validated, so an expired or revoked
		// one still counts.
		return accessToken != null;
	}

	public void setListener(AuthListener listener) {
		this.listener = listener;
	}

	public void showLoginDialog() {
		loginDialog.show();
	}

	public void logout() {
		// Credentials are cleared only when a token is held in memory.
		if (accessToken != null) {
			store.clearCredentials();
			accessToken = null;
		}
	}

	public enum FeedType {
		FEED,
		RECENT,
		POPULAR
	}

	/**
	 * A blocking network call, so it must run off the main thread, where Android rejects network
	 * access. Throws AuthException without a token, and IOException when the download fails or
	 * meta.code is not 200. Entries without an images object are skipped. A JSONException is only
	 * logged, and the images parsed before it are returned: if the third entry lacks
	 * standard_resolution, the list holds the first two.
	 */
	public List<UserImage> getUserImages(FeedType type) throws AuthException, IOException {
		Log.d(logTag, "getUserImages");
		if (!isAuthenticated()) {
			Log.e(logTag, "No access token, throwing exception");
			throw new AuthException();
		}

		List<UserImage> images = new ArrayList<>();

		String requestUrl = null;
		switch (type) {
			case FEED:
				requestUrl = "https://api.instagram.com/v1/users/self/feed?access_token=" + accessToken;
				break;
			case RECENT:
				requestUrl = "https://api.instagram.com/v1/users/self/media/recent?access_token=" + accessToken;
				break;
			case POPULAR:
				requestUrl = "https://api.instagram.com/v1/media/popular?access_token=" + accessToken;
				break;
		}
		Log.d(logTag, "fetching: " + type);

		String response = NetworkUtils.downloadToString(requestUrl, new byte[8192]);
		try {
			JSONObject json = new JSONObject(response);
			JSONObject meta = json.getJSONObject("meta");
			int code = meta.getInt("code");
			// Errors are reported inside meta.code of a body that downloaded normally, so a
			// non-200 code is turned into an IOException carrying meta.error_message.
			if (code != HttpURLConnection.HTTP_OK) {
				String errMsg = meta.getString("error_message");
				Log.e(logTag, "Got code: " + code + " error: " + errMsg + " aborting.");
				throw new IOException(errMsg);
			}
			JSONArray data = json.getJSONArray("data");

			int length = data.length();
			for (int i = 0; i < length; ++i) {
				JSONObject image = data.getJSONObject(i);
				if (image.has("images")) {
					JSONObject imageVersions = image.getJSONObject("images");
					String thumbnailUrl = imageVersions.getJSONObject("thumbnail").getString("url");
					String imageUrl = imageVersions.getJSONObject("standard_resolution").getString("url");
					images.add(new UserImage(thumbnailUrl, imageUrl));
				}

			}
		}
		catch (JSONException e) {
			Log.e(logTag, "Error parsing json:", e);
		}

		return images;
	}

	/**
	 * Thrown when getUserImages is called before a token is obtained or after logout.
	 */
	public static class AuthException extends Exception {

	}

	/**
	 * An inner class rather than a static one, so instances can only be created through an
	 * InstagramClient. Each holds the thumbnail and standard-resolution URLs of one feed entry.
	 */
	public class UserImage {
		private String thumbnailUrl;

		private String imageUrl;

		public UserImage(String thumbnailUrl, String imageUrl) {
			this.thumbnailUrl = thumbnailUrl;
			this.imageUrl = imageUrl;

		}

		public String getThumbnailUrl() {
			return thumbnailUrl;
		}

		public String getImageUrl() {
			return imageUrl;
		}
	}
}
