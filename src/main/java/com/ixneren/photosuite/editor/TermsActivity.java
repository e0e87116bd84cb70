/*
 * Shows a web page whose URL is read from preferences, with a loading indicator and a banner ad,
 * and tracks an analytics session while the activity is started. The preference key comes from the
 * shared label, so the page that appears depends on which label is current when the activity is
 * created.
 */
package com.ixneren.photosuite.editor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixneren.ads.lib.BannerManager;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.photosuite.editor.gallery.Label;
import com.ixneren.photosuite.editor.gallery.SharedLabel;
import com.ixneren.photosuite.lib.R;

public class TermsActivity extends AppCompatActivity {
    private View loadingView;
    private BannerManager adController;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.photosuite_editor_activity_terms);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        loadingView = findViewById(R.id.loading);
        WebView webView = (WebView) findViewById(R.id.webview);
        // The loading view appears when a page starts and is hidden when the page finishes or
        // fails, so it is visible only while a load is in progress.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadingView.setVisibility(View.GONE);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(View.GONE);
            }
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load followed links itself instead of passing
                // them to another app.
                return false;
            }
        });
        
        // The label's string is the preference key under which the URL to load is stored.
        Label label = SharedLabel.getLabel();
        String url = PreferenceRegistry.getReader().getString(label.getLabel());
        webView.loadUrl(url);
        
        //Setup ads:
        adController = BannerAds.getBannerAd(this);
    }
    
    @Override
    protected void onPause() {
        // The banner's pause and resume follow the activity's own, so ad work stops while the
        // activity is paused.
        adController.pause();
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        adController.resume();
        super.onResume();
    }
    
    @Override
    protected void onStop() {
        // The analytics session starts in onStart and ends here, so it covers the period in which
        // the activity is started.
        AnalyticsProvider.getAnalytics().endSession(this);
        super.onStop();
    }
   
    @Override
    protected void onStart() {
        AnalyticsProvider.getAnalytics().startSession(this);
        super.onStart();
    }
}
