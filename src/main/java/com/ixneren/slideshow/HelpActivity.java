/*
 * Shows a help screen with an ad banner and two choices, each of which finishes with RESULT_OK and
 * a "more_actions" code: 101 for FAQ, 100 for support. The banner is paused, resumed and destroyed
 * along with the activity, and analytics sessions run from onStart to onStop.
 */
package com.ixneren.slideshow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixneren.ads.lib.BannerManager;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.slideshow.res.R;

public class HelpActivity extends AppCompatActivity {

    private BannerManager bannerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.sm_activity_help);

        // Kept so the banner can follow the activity's lifecycle below.
        bannerManager = AdHelper.initAds(this);

        findViewById(R.id.item_faq).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsProvider.getAnalytics().logEvent("helpItemClicked", new String[]{"faq"});
                Intent i = new Intent();
                // The caller reads "more_actions" to tell which item was chosen.
                i.putExtra("more_actions", 101);
                setResult(RESULT_OK, i);
                finish();
            }
        });

        findViewById(R.id.item_get_support).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsProvider.getAnalytics().logEvent("helpItemClicked", new String[]{"support"});
                Intent i = new Intent();
                i.putExtra("more_actions", 100);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        bannerManager.destroy();
        super.onDestroy();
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
    public void onPause() {
        bannerManager.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerManager.resume();
    }
}
