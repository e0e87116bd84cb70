/*
 * Keeps link navigation inside the WebView and shows the activity's shared loading indicator from
 * page start until the page finishes or fails.
 */
package com.ixneren.photosuite.editor;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TermsActivity$1 extends WebViewClient {
    final TermsActivity activity;

    TermsActivity$1(TermsActivity termsactivity) {
        super();
        activity = termsactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // Returning false lets the WebView load the URL itself rather than passing it elsewhere.
        return false;
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        // 0 is View.VISIBLE.
        activity.loadingIndicator.setVisibility(0);
    }

    @Override
    public void onReceivedError(WebView webview, int i, String s, String s1) {
        // 8 is View.GONE, so a failed load doesn't leave the indicator showing.
        activity.loadingIndicator.setVisibility(8);
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        activity.loadingIndicator.setVisibility(8);
    }
}
