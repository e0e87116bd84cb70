/*
 * Runs one-time app startup: it stores the application context, prepares video support and loads
 * the video metadata cache on a background task. When video is enabled, it verifies the billing
 * key and sets up the paywall and user data. It then registers sticker types and the
 * ExoPlayer-backed audio player factory. It also supplies default remote-config values.
 */
package com.ixneren.slideshow;

import android.content.Context;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.support.BillingConfig;
import com.ixneren.common.android.support.SoundPlayerHolder;
import com.ixneren.common.android.billing.IapHelper;
import com.ixneren.common.android.media.AudioPlayerFactory;
import com.ixneren.common.android.video.VideoMetadataCache;
import com.ixneren.common.android.video.VideoSupportVerifier;
import com.ixneren.exoplayer.audio.ExoPlayerWrapper;
import com.ixneren.slideshow.paywall.PaywallManager;
import com.ixneren.slideshow.users.UserDataManager;

public class AppInitializer {  
  private static final String logTag = "af";
  
  /**
   * Set by initialize(). It stays null until initialize() has run, so getAppContext() must not be
   * relied on before then.
   */
  private static Context appContext;
    
  public static void initialize(final Context context, PaywallManager.PlanChangeListener planChangeListener) {
    // This must come before the next line, because VideoSupportVerifier.init reads the context
    // back through getAppContext().
    appContext = context.getApplicationContext();
    VideoSupportVerifier.init(getAppContext());
    
    // Filling the cache runs off the calling thread, so initialize() returns before the metadata
    // is loaded. The task uses the context passed in, not the application context.
    AlertUtils.runInBackground(new Runnable() {
      @Override
      public void run() {
        long t1 = System.currentTimeMillis();
        VideoMetadataCache.init(context, SlideshowStorage.getVideoMetadataCachePath(context, "video_metadata_cache_3.txt"));
        long t2 = System.currentTimeMillis();
        Logger2.logError(logTag, "Finished loading video attributes info. Took " + (t2-t1) + " ms.");
      }
    });
    
    // Billing key verification, paywall setup and user data are skipped entirely when video is
    // disabled.
    if (PaywallManager.isVideoEnabled()) {
			BillingConfig billingConfig = SoundPlayerHolder.getInstance();
			String verifiedPublicKey = IapHelper.verifySignature(context, billingConfig.getKeyPart1(), billingConfig.getKeyPart2(), billingConfig.getKeyPart3());
    
		    PaywallManager.getInstance().setup(context, verifiedPublicKey, planChangeListener);
		    UserDataManager.initialize(context);
    }
    StickerType.initialize(context);
    
    AudioPlayerFactory.setFactory(ExoPlayerWrapper.FACTORY);
  }
  
  /**
   * Same as the two-argument form, with no plan-change listener.
   */
  public static void initialize(Context context) {
    initialize(context, null);
  }
  
  public static Context getAppContext() {
    return appContext;
  }


  /**
   * Keys and values alternate in one flat array: even indices hold keys and the odd index after
   * each holds its default, always as a string.
   */
  public static String[] getRemoteConfigDefaults() {
	  return new String[]{
			  "showSendMuxReportButton", "false",

			  "post_share_wall_enabled", "false",

			  "native_ad_in_doc_list", "true",
			  "enable_banner_refresh_on_fragment_change", "true",

			  "disable_media_codec", "false",

			  "min_movie_plays_between_full_screen_ads", "2",
			  "min_seconds_between_full_screen_ads", "120",
			  "min_slideshows_for_showing_interstitials", "1",

			  "smTermsUrl", "https://docs.google.com/document/d/example-terms-document/edit",
			  "smUpSampPcnt", "0",
			  "smUpSampPcntPay", "0",
			  "smUpSampPcntBct", "gs://example-project-bucket/",
			  "smUpSampPcntPayBct", "gs://example-project-bucket-pay/",

			  "sm_enable_gif_stickers", "true",

			  "smErviec", "false",
			  "smErvddipc", "18520",

			  "customImagesDescriptorFileNames", "custom_slides:custom_slides2",
	  };
  }
}
