/*
 * Runs an Instagram login in a dialog. show builds a WebView on the authorize URL and watches
 * every URL the page navigates to. A navigation that starts with InstagramClient.redirectUri ends
 * the dialog and reports the redirect's "code" or "error" to the listener, and a load error
 * reports its description. Other URLs load in the WebView as usual.
 */
package com.ixneren.common.android.instagram;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The Instagram login: shows the authorize page in a WebView and, when the page redirects to the
 * app's redirect URI, hands the "code" (or the "error") of that redirect to the listener.
 */
public class InstagramDialog extends Dialog {

	public interface DialogListener {
		void onComplete(String code);

		void onError(String error);
	}

	private final String authorizeUrl;
	private final DialogListener listener;

	public InstagramDialog(Context context, String authorizeUrl, DialogListener listener) {
		super(context);
		this.authorizeUrl = authorizeUrl;
		this.listener = listener;
	}

	@Override
	public void show() {
		// Window features can only be requested before content is set, so this comes before
		// setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// An empty or unset redirect URI matches nothing, so the page then just navigates
				// on and no result is reported.
				if (InstagramClient.redirectUri != null && InstagramClient.redirectUri.length() > 0
						&& url.startsWith(InstagramClient.redirectUri)) {
					Uri uri = Uri.parse(url);
					String code = uri.getQueryParameter("code");
					// The dialog is dismissed before the listener runs, so the listener can start
					// other UI without this dialog on top.
					dismiss();
					if (code != null) {
						listener.onComplete(code);
					} else {
						// With neither parameter present, String.valueOf turns the missing error
						// into the text "null".
						listener.onError(String.valueOf(uri.getQueryParameter("error")));
					}
					// Returning true keeps the WebView from loading the redirect URL itself.
					return true;
				}
				return false;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				dismiss();
				listener.onError(description);
			}
		});
		setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		webView.loadUrl(authorizeUrl);
		// The WebView and its client are in place before the dialog appears.
		super.show();
	}
}
