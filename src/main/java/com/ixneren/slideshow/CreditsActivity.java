/*
 * Shows credits.html from the app assets in a WebView, with banner ads and analytics sessions tied
 * to the activity lifecycle. onCreate sets up the views and creates the banner controller, which
 * onPause, onResume and onDestroy then use. Analytics sessions open in onStart and close in
 * onStop. A tap counter on the rd view opens a text prompt, and its answer is handed to
 * DebugCommands.execute.
 */
package com.ixneren.slideshow;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.ixneren.ads.lib.BannerManager;
import com.ixneren.common.Callbacks;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.TextInputDialog;
import com.ixneren.photosuite.editor.debugging.DebugCommands;
import com.ixneren.slideshow.resources.ResourceIds;

import java.io.IOException;
import java.io.InputStream;

/**
 * Screen that shows the bundled credits.html page. Seven taps on the rd view open a text prompt
 * whose input is passed to DebugCommands.execute.
 */
public class CreditsActivity extends AppCompatActivity {
	private BannerManager adController;
	/**
	 * Taps on the rd view since the last prompt. It goes back to 0 when it reaches 7, so it never
	 * exceeds 7.
	 */
	private int clickCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(ResourceIds.LayoutResources.sm_activity_credits);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		
		WebView webView = (WebView) findViewById(ResourceIds.Id.webview);
		
        try {
        	// If opening or reading the asset throws IOException, nothing is loaded and the
        	// activity carries on without the credits text.
        	InputStream in = getAssets().open("credits.html");
        	String html = FileUtils.readStreamToString(in);
        	webView.loadData(html, "text/html", null);
        } catch (IOException e) {
        }

        // Tapping seven times opens the hidden command prompt
        findViewById(com.ixneren.slideshow.resources.ResourceIds.Id.rd).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				clickCount++;
				if (clickCount == 7) {
					showQuestDialog();
					// Reset after the prompt is requested, so each further prompt needs another
					// seven taps.
					clickCount = 0;
				}				
			}});
        // adController is assigned only here, and the pause, resume and destroy callbacks use it
        // without a null check.
        adController = AdHelper.initAds(this);
	}
	
	@Override
	protected void onPause() {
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
		AnalyticsProvider.getAnalytics().endSession(this);
		super.onStop();
	}
	
	@Override
	protected void onStart() {
		AnalyticsProvider.getAnalytics().startSession(this);
		super.onStart();
	}
	
	@Override
	protected void onDestroy() {
		adController.destroy();
		super.onDestroy();
	}

	/**
	 * The prompt's answer goes to DebugCommands.execute with this activity as the context.
	 */
	private void showQuestDialog() {
		TextInputDialog.showTextInput(this, "What is your quest?", new Callbacks.Callback<String>(){

			@Override
			public void onValue(String value) {
				try {
					DebugCommands.execute(CreditsActivity.this, value);
				} catch (IllegalArgumentException e) {
					// Input that execute rejects with IllegalArgumentException only shows a
					// toast. The prompt is not shown again.
					Toast.makeText(CreditsActivity.this, "Your wish is my command.", Toast.LENGTH_LONG).show();
				}						
			}});			
	}
}
