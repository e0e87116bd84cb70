/*
 * Shows an about screen with a support tag, the version and build date, and the bundled
 * open-source license text in a web view. The support tag shows a placeholder first and is filled
 * in when the device id arrives asynchronously. Seven taps on the version view start the periodic
 * task service at once. Seven taps on the rd view open a text prompt whose answer goes to
 * DebugCommands. An analytics session is opened in onStart and closed in onStop.
 */
package com.ixneren.collagemaker.lib;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.common.Callback;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.DeviceId;
import com.ixneren.common.android.TextInputDialog;
import com.ixneren.photosuite.editor.debugging.DebugCommands;
import com.ixneren.photosuite.jobs.PeriodicTaskService;

public class AboutActivity extends AppCompatActivity {
    /**
     * Counts taps on the rd view for the life of the activity; it goes back to zero each time it
     * reaches seven and the prompt is shown.
     */
    private int debugClickCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutResourceIds.activity_about);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final TextView userInfoView = (TextView) findViewById(ResourceIds.Id.user_info);
        // Placeholder until the asynchronous device id lookup calls back; the final local lets the
        // callback reach the view.
        userInfoView.setText("Support tag: ...");
        DeviceId.getDeviceIdAsync(this, new Callback<String>() {
            @Override
            public void onValue(String deviceId) {
                userInfoView.setText("Support tag: " + deviceId);
            }
        });
        userInfoView.setOnClickListener(new View.OnClickListener() {
            int clickCount = 0;

            @Override
            public void onClick(View v) {
                clickCount++;
            }
        });

        String versionInfo = "Version " + AlertUtils.getVersionName(this) + " Built: " + AlertUtils.getBuildDate(this);
        TextView versionView = (TextView) findViewById(ResourceIds.Id.settings_version);
        versionView.setText(versionInfo);
        versionView.setOnClickListener(new View.OnClickListener() {
            int clickCount = 0;

            @Override
            public void onClick(View v) {
                clickCount++;
                // On the seventh tap the counter resets, so the 14th tap triggers again, the 21st
                // tap after that, and so on.
                if (clickCount >= 7) {
                    clickCount = 0;
                    // IMMEDIATELY asks the service to run now rather than wait for its schedule;
                    // the toast confirms the taps were registered.
                    PeriodicTaskService.start(AboutActivity.this, PeriodicTaskService.RunMode.IMMEDIATELY);
                    Toast.makeText(AboutActivity.this, "I heard you.", Toast.LENGTH_LONG).show();
                }
            }
        });

        findViewById(ResourceIds.Id.rd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                debugClickCount++;
                // The equality check is safe because the counter is reset right after the prompt
                // opens, so it never passes seven.
                if (debugClickCount == 7) {
                    showDebugPrompt();
                    debugClickCount = 0;
                }

            }
        });


        WebView webView = (WebView) findViewById(ResourceIds.Id.webview);
        webView.loadUrl("file:///android_asset/Opensource_licenses.txt");
    }

    @Override
    protected void onStart() {
        // The session starts before super.onStart here; onStop likewise ends it before
        // super.onStop.
        AnalyticsProvider.getAnalytics().startSession(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        AnalyticsProvider.getAnalytics().endSession(this);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow simply finishes this screen and returns to whatever opened it.
        if (item.getItemId()==android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDebugPrompt() {
        TextInputDialog.showTextInput(this, "What is your quest?",new Callback<String>(){
            @Override
            public void onValue(String command) {
                // Only IllegalArgumentException from DebugCommands.execute is caught, and in that
                // case a toast is shown; any other exception is not handled here.
                try {
                    DebugCommands.execute(AboutActivity.this, command);
                } catch (IllegalArgumentException e) {
                    Toast.makeText(AboutActivity.this, "Your wish is my command.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
