/*
 * Shows the about screen: version and build date, a support tag obtained asynchronously from
 * DeviceId, links to the credits, terms and what's-new screens, and a diagnostics report. The
 * report runs in DiagnosticsReportTask, which builds a device-info zip off the main thread and
 * then opens an email with it attached, with the support tag in the subject. Analytics sessions
 * follow onStart and onStop. The ad banner from AdHelper is paused, resumed and destroyed along
 * with the activity.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.ads.lib.BannerManager;
import com.ixneren.common.Callbacks;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.DeviceId;
import com.ixneren.photosuite.jobs.PeriodicTaskService;
import com.ixneren.slideshow.resources.ResourceIds;

import java.io.File;
import java.io.IOException;

public class AboutActivity extends AppCompatActivity {
  
  /**
   * Static so the diagnostics task, which has no reference to the activity, can read it. It holds
   * the last tag delivered by the DeviceId callback and is unset until the first one arrives.
   */
  private static String supportTag;
  private BannerManager adBanner;

 
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceIds.LayoutResources.sm_activity_about);
    
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    String versionInfo = "Version " + AlertUtils.getVersionName(this) + " Built " + AlertUtils.getBuildDate(this);

    final TextView userInfoView = (TextView)findViewById(ResourceIds.Id.user_info);
    userInfoView.setText("Support tag: ...");

    DeviceId.getDeviceIdAsync(this, new Callbacks.Callback<String>() {
      @Override
      public void onValue(String value) {
          userInfoView.setText("Support tag: " + value);
          supportTag = value;
      }
    });
    
    userInfoView.setOnClickListener(new View.OnClickListener() {
      int clickCount = 0;
      @Override
      public void onClick(View v) {
        clickCount++;
      }
    });

    TextView buildInfoView = (TextView)findViewById(ResourceIds.Id.build_info);
    buildInfoView.setText(versionInfo);
    buildInfoView.setOnClickListener(new View.OnClickListener() {
      int clickCount = 0;
      @Override
      public void onClick(View v) {
        clickCount++;
        // The seventh tap resets the count and starts PeriodicTaskService in IMMEDIATELY mode. The
        // count lives in this listener, so it starts again at zero when the activity is recreated.
        if (clickCount >= 7) {
          clickCount = 0;
          PeriodicTaskService.start(AboutActivity.this, PeriodicTaskService.RunMode.IMMEDIATELY);
          Toast.makeText(AboutActivity.this, "I heard you. ", Toast.LENGTH_LONG).show();
        }
      }
    });
    findViewById(ResourceIds.Id.credits).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openCredits();
      }
    });
    
    findViewById(ResourceIds.Id.terms_privacy).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openTerms();
      }
    });
    
    findViewById(ResourceIds.Id.whats_new).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openWhatsNew();
      }
    });
    
    findViewById(ResourceIds.Id.send_diagnostics).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        sendDiagnostics();
      }
    });

    // Kept so onPause, onResume and onDestroy can forward to the banner; those methods rely on
    // onCreate having set it.
    adBanner= AdHelper.initAds(this);
  }
  
  private void sendDiagnostics() {
    new DiagnosticsReportTask().execute(this);
  }
  
  /**
   * A static nested class, so it holds no implicit reference to the activity; the context arrives
   * as the first execute argument.
   */
  static class DiagnosticsReportTask extends AsyncTask<Context, Void, String> {
    
    Context context;
    
    @Override
    protected String doInBackground(Context... params) {
      return buildDiagnosticsZip(params);
    }
    
    @Override
    protected void onPostExecute(String result) {
      sendReport(result);
    }

    protected String buildDiagnosticsZip(Context... params) {
      // Set here on the background thread and read later by sendReport in onPostExecute on the
      // main thread.
      context = params[0];
      String zipFileName = SlideshowStorage.getDiagnosticsBasePath(context) + ".zip";
      
      try {
        SlideshowArchiver.createDeviceInfoZip(context, zipFileName);
      } catch(IOException e) {
        AppLog.getLogger().logException(e);
        // Null signals failure to sendReport, which then shows a Failed toast instead of opening
        // the email.
        return null;
      }
      
      return zipFileName;
    }

    protected void sendReport(String zipFileName) {
      if (zipFileName == null) {
        Toast.makeText(context, "Failed", Toast.LENGTH_LONG).show();
        return;
      }
      // The subject is the fixed prefix followed by supportTag as it stands when the report
      // finishes.
      AlertUtils.sendEmailWithAttachment(context, "Diagnostings report: " + supportTag, "", new File(zipFileName), "Send", "diags@support.example");
    }
  }
  
  protected void openCredits() {
    startActivity(new Intent(this, CreditsActivity.class));
  }
    
  protected void openTerms() {
    startActivity(new Intent(this, TermsActivity.class));
  }
  
  protected void openWhatsNew() {
    startActivity(new Intent(this, WhatsNewActivity.class));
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
  protected void onDestroy() {
    adBanner.destroy();
    super.onDestroy();
  }
}
