/*
 * Shows the terms page in a WebView with a loading indicator and a banner ad. The page address
 * comes from PreferenceRegistry. The indicator shows on each page start and hides on finish or
 * error. The banner from AdHelper.initAds follows the activity's pause, resume and destroy, and
 * analytics sessions open in onStart and close in onStop.
 */
package com.ixneren.slideshow;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixneren.ads.lib.BannerManager;
import com.ixneren.common.android.Analytics2;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.slideshow.resources.ResourceIds;

public class TermsActivity extends AppCompatActivity {
  private BannerManager adBanner;
  private View loadingView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(ResourceIds.LayoutResources.sm_activity_terms);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    loadingView = findViewById(ResourceIds.Id.loading);

    WebView webview = (WebView) findViewById(ResourceIds.Id.webview);

    webview.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted (WebView view, String url, Bitmap favicon) {
        loadingView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
        // Errors hide the indicator as well, so it doesn't stay visible after a failed load.
        loadingView.setVisibility(View.GONE);
      }

      @Override
      public void onPageFinished (WebView view, String url) {
        loadingView.setVisibility(View.GONE);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false keeps link taps inside this WebView instead of handing them to another
        // app.
        return false;
      }
    });
    webview.loadUrl(PreferenceRegistry.getReader().getString("smTermsUrl"));

    // Created at the end of onCreate, so the banner exists before onResume, onPause and onDestroy
    // use it.
    adBanner = AdHelper.initAds(this);
  }

  @Override
  protected void onPause() {
    adBanner.pause();
    super.onPause();
  }

  @Override
  protected void onResume() {
    adBanner.resume();
    super.onResume();
  }

  @Override
  protected void onStop() {
    Analytics2 analytics = AnalyticsProvider.getAnalytics();
    analytics.endSession(this);
    super.onStop();
  }

  @Override
  protected void onStart() {
    Analytics2 analytics = AnalyticsProvider.getAnalytics();
    analytics.startSession(this);
    super.onStart();
  }

  @Override
  protected void onDestroy() {
    adBanner.destroy();
    super.onDestroy();
  }
}
