/*
 * A settings screen that ties each switch to a stored value in AppSettings, ContentPackPreferences
 * or PhotoshootPrefs, and ties the remove-ads row to an in-app purchase. Row clicks flip a value
 * and update the switch, and switch listeners store and save changes. onStart binds the video
 * rendering service so watermark and H.265 changes can be refused while a render runs, and onStop
 * unbinds it. Billing results arrive through onInventoryQueried and onPurchaseCompleted, which can
 * restore or complete ad removal and update the screen.
 */
package com.ixneren.slideshow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixneren.ads.AdTypeToggles;
import com.ixneren.ads.lib.BannerManager;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.support.BillingConfig;
import com.ixneren.common.android.support.SoundPlayerHolder;
import com.ixneren.common.android.billing.BillingActivity;
import com.ixneren.common.android.billing.BillingHelper;
import com.ixneren.common.android.billing.BillingResult;
import com.ixneren.common.android.billing.Inventory;
import com.ixneren.common.android.billing.Purchase;
import com.ixneren.common.android.photoshoot.PhotoshootPrefs;
import com.ixneren.common.android.video.VideoSupportVerifier;
import com.ixneren.content.packs.ContentPackPreferences;
import com.ixneren.slideshow.paywall.PaywallManager;
import com.ixneren.slideshow.paywall.RestrictionDialog;
import com.ixneren.slideshow.resources.ResourceIds.Id;
import com.ixneren.slideshow.resources.ResourceIds.LayoutResources;
import com.ixneren.slideshow.resources.ResourceIds.StringIds;
import com.ixneren.video.rendering.AppContextHolder;
import com.ixneren.video.rendering.VideoRenderingServiceConnection;

public class SettingsActivity extends BillingActivity  {
	private static final String TAG = SettingsActivity.class.getSimpleName();
	private BannerManager adController;
	private ContentPackPreferences contentNotifier;
	private PhotoshootPrefs photoshootSettings;
	private VideoRenderingServiceConnection renderController = new VideoRenderingServiceConnection();
	private View progressBar;
	private LinearLayout removeAdsLayout;
	private final BillingConfig billingHelper2 = SoundPlayerHolder.getInstance();
	/**
	 * Set from the OPEN_IAP intent extra; read by onStart, onInventoryQueried and
	 * onPurchaseCompleted.
	 */
	private boolean openIapRequested = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BillingHelper.decrypt builds the billing key from the three parts of billingHelper2. The
        // key goes to setupBilling with the saved state before any views are built.
        String key = BillingHelper.decrypt(this,
        		billingHelper2.getKeyPart1(),
        		billingHelper2.getKeyPart2(),
        		billingHelper2.getKeyPart3());
        setupBilling(savedInstanceState, key);
        
        setContentView(LayoutResources.sm_activity_settings);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle(StringIds.settings);
                
        final AppSettings appSettings = AppSettings.getInstance(this);
        
        final View accountRow = findViewById(Id.account_settings_row);
        // The account row is only offered when video is enabled; otherwise it is hidden.
        if (PaywallManager.isVideoEnabled()) {
        	accountRow.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(SettingsActivity.this, AccountDetailsActivity.class));
				}
			});
        	
        } else {
        	accountRow.setVisibility(View.GONE);
        }
        
        final View musicPickerRow = findViewById(Id.use_system_music_picker_row);
        final CompoundButton useSystemMusicPicker = (CompoundButton)findViewById(Id.use_system_music_picker);
        
        // The row click flips the stored value itself, then sets the switch. That setChecked also
        // runs the switch listener, which stores and saves the same value again.
        musicPickerRow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean newChecked = !appSettings.isUseSystemMusicPicker();
				
				useSystemMusicPicker.setChecked(newChecked);
				appSettings.setUseSystemMusicPicker(newChecked);
				
				appSettings.saveAsync();
			}
		});
        
        // Each initial state is set before its listener is attached, so showing the stored value
        // does not save it back.
        useSystemMusicPicker.setChecked(appSettings.isUseSystemMusicPicker());
        
        useSystemMusicPicker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				appSettings.setUseSystemMusicPicker(isChecked);
				appSettings.saveAsync();
			}
		});
        
        contentNotifier = ContentPackPreferences.getInstance(this);
        final CompoundButton enableContentNotificationsButton = (CompoundButton)findViewById(Id.enable_content_notifications);
        
        enableContentNotificationsButton.setChecked(contentNotifier.isShowNotifications());
        enableContentNotificationsButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	contentNotifier.setShowNotifications(isChecked);
            	contentNotifier.saveAsync(SettingsActivity.this);
            }
		});
        
        // Same pattern as the music picker row: the stored value is flipped here and the switch
        // follows.
        findViewById(Id.enable_content_notifications_row).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean newChecked = !contentNotifier.isShowNotifications();
				contentNotifier.setShowNotifications(newChecked);
				enableContentNotificationsButton.setChecked(newChecked);
				contentNotifier.saveAsync(SettingsActivity.this);
			}
		});

        
        photoshootSettings = PhotoshootPrefs.getInstance(this);
        final CompoundButton enablePhotoshootButton = (CompoundButton)findViewById(Id.enable_photoshoot_notifications);
        
        enablePhotoshootButton.setChecked(photoshootSettings.isSpnEnabled());
        enablePhotoshootButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	photoshootSettings.setSpnEnabled(isChecked);
            	photoshootSettings.saveInBackground(SettingsActivity.this);
            }
		});
        
        // This row only flips the switch; storing and saving happen in the switch listener above.
        findViewById(Id.enable_photoshoot_row).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean newChecked = !photoshootSettings.isSpnEnabled();
				enablePhotoshootButton.setChecked(newChecked);
			}
		});

        // A second PhotoshootPrefs handle drives the processing switch; again the row only flips
        // the switch.
        final PhotoshootPrefs prefs = PhotoshootPrefs.getInstance(this);
        final CompoundButton enablePhotoshootProcessingButton = (CompoundButton)findViewById(Id.enable_photoshoot_processing);
        
        enablePhotoshootProcessingButton.setChecked(prefs.isEppEnabled());
        enablePhotoshootProcessingButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	prefs.setEppEnabled(isChecked);
            	prefs.saveInBackground(SettingsActivity.this);
            }
		});
        
        findViewById(Id.enable_photoshoot_processing_row).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean newChecked = !prefs.isEppEnabled();
				enablePhotoshootProcessingButton.setChecked(newChecked);
			}
		});
		
        final CompoundButton showWatermarkButton = (CompoundButton)findViewById(Id.show_watermark);
        
        if (! appSettings.isPaywallRequired() && !appSettings.isUseHwEncoder()) {
        	appSettings.setUseHwEncoder(true); // enabling watermark/trailer, even if the user had it disabled previously
        	appSettings.saveAsync();
        }
        
        
        showWatermarkButton.setChecked(appSettings.isUseHwEncoder());
        // When isPaywallRequired is true, the switch is stored freely. During a render it is
        // instead put back, and a toast explains why. When isPaywallRequired is false, the switch
        // is forced back to checked and the watermark-and-trailer restriction dialog opens.
        showWatermarkButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	if (appSettings.isPaywallRequired()) {
            		if (isRendering()) {
            			buttonView.setChecked(! isChecked);
            			showCantChangeSettingToast();
            			return;
            		}
            		
					appSettings.setUseHwEncoder(isChecked);
					appSettings.saveAsync();
            	} else {
            		buttonView.setChecked(true);
            		PaywallManager.getInstance().showRestrictionDialog(SettingsActivity.this, RestrictionDialog.Restriction.REMOVE_WATERMARK_AND_TRAILER);
            	}
            }
		});
        
        // The render check comes before the flip, so the row leaves the switch alone during a
        // render; the switch listener still applies the paywall rule.
        findViewById(Id.show_trailer_row).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isRendering()) {
					showCantChangeSettingToast();
					return;
				}
				
				boolean newChecked = !appSettings.isUseHwEncoder();
				showWatermarkButton.setChecked(newChecked);	
			}
		});
        
        
        removeAdsLayout = (LinearLayout)findViewById(Id.remove_ads_layout);
		if (!PaywallManager.isVideoEnabled()) {
			// The remove-ads row appears only when video is disabled and isRatedApp is false.
			boolean show = !AppSettings.getInstance(this).isRatedApp();
			removeAdsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
			
			if (show) {
				removeAdsLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						startAdsRemovalPurchase();
					}
				});
				
				// OPEN_IAP is read only on first creation, so a recreated activity does not open
				// the purchase flow again.
				if (savedInstanceState == null) {
					openIapRequested = getIntent().getBooleanExtra("OPEN_IAP", false);
				}
			}
		} else {
			removeAdsLayout.setVisibility(View.GONE);
		}
		
		
		View h265RenderingRow = findViewById(Id.enable_h265_rendering_row);
		if (VideoSupportVerifier.getInstance().isSupportsH265()) {
			final CompoundButton enableH265Button = (CompoundButton)findViewById(Id.enable_h265);
			// Read once here for the initial switch state. The row click flips the stored value.
			final boolean wasEnabled = AppSettings.getInstance(this).isH265Enabled();
			h265RenderingRow.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Reads the current stored value, not wasEnabled, so repeated clicks
							// keep alternating.
							boolean newChecked = !appSettings.isH265Enabled();
							enableH265Button.setChecked(newChecked);
						}
			});
	
	
			enableH265Button.setChecked(wasEnabled);
			enableH265Button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	            	// While rendering, the switch is put back and nothing is stored.
	            	if (isRendering()) {
	            		buttonView.setChecked(! isChecked);
	        			showCantChangeSettingToast();
	        			return;
	        		}
	            	(new AppContextHolder(SettingsActivity.this)).attachContext(SettingsActivity.this);
					
					appSettings.setH265Enabled(isChecked);
					appSettings.saveAsync();
	            }
			});
		} else {
			h265RenderingRow.setVisibility(View.GONE);
		}
	
		progressBar = findViewById(Id.progress_bar_layout);

        
        adController = AdHelper.initAds(this); 
    }
	
	
	@Override
	public void onStart() {
	    super.onStart();
	    AnalyticsProvider.getAnalytics().startSession(this);
	    
	    // An OPEN_IAP request shows the progress overlay until onInventoryQueried hides it.
	    if (openIapRequested) {
	    	showProgress();
	    }
	    
	    // Binding lets isRendering ask the service; while it is not connected, isRendering reports
	    // false.
	    renderController.bindWithListener(this, null);
	}

	
	@Override
	public void onStop() {
	    super.onStop();
	    AnalyticsProvider.getAnalytics().endSession(this);
	    renderController.unbind(this);
	}
	
	
	@Override
	public void onPause () {
        // Ads are paused before the superclass pause and resumed after the superclass resume;
        // onDestroy releases them.
        adController.pause();
        super.onPause();
	}
	
	
	@Override
	public void onResume () {
		super.onResume();
        adController.resume();
        
        final View showTrailerLock = findViewById(Id.show_trailer_lock);
        
        // Recomputed on every resume so the trailer lock reflects an upgrade made elsewhere. It
        // shows only when isPaywallRequired is false and video is enabled.
        boolean gotUpgradeParam = AppSettings.getInstance(this).isPaywallRequired() || (!PaywallManager.isVideoEnabled());
		showTrailerLock.setVisibility(gotUpgradeParam ? View.GONE : View.VISIBLE);
	}
	
	
	@Override
	public void onDestroy() {
		adController.destroy();
		
		super.onDestroy();
	}
	
	
	@Override
	public void onPurchaseCompleted(Purchase purchase) {
		Logger2.logError(TAG, "onProductPurchaseConfirmed: " + purchase);
    	AnalyticsProvider.getAnalytics().logEvent("iap_ads", new String[]{"confirmed"});

    	// Only the ads product is expected here; the assertion compares the purchase SKU with the
    	// product id from billingHelper2.
    	Logger2.assertTrue(purchase.getSku().equals(billingHelper2.getProductId()));
    	markAdsRemoved(this);
    	onAdsRemoved();
    	
    	// A screen opened only to buy closes once the purchase completes, provided the request
    	// flag is still set.
    	if (openIapRequested) {
    		finish();
    	}
	}
	
	
	private boolean restoreAdsPurchase(Context context, BillingResult result, Inventory inventory) {
		AppSettings settings = AppSettings.getInstance(context);
		// True only for a successful query whose inventory holds the ads product while isRatedApp
		// is false. An install already marked returns false, so the confirmation toast is not
		// shown again.
		if (result.isSuccess() && inventory != null && inventory.hasPurchase(billingHelper2.getProductId())) {
			if (!settings.isRatedApp()) {
				Logger2.logError(TAG, "Restoring Ads Removal");
	        	AnalyticsProvider.getAnalytics().logEvent("iap_ads", new String[]{"restored"});
				markAdsRemoved(context);
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	
	@Override
	public void onInventoryQueried(BillingResult result, Inventory inventory) {
		hideProgress();
		
		Logger2.logError(TAG, "onQueryInventoryFinished: " + result + " inventory: " + inventory);
		
		// A restore comes first; only without one does an OPEN_IAP request start the purchase. The
		// flag is cleared afterwards, so a later query does not start it again.
		if (restoreAdsPurchase(this, result, inventory)) {
			onAdsRemoved();
		} else if (openIapRequested) {
			startAdsRemovalPurchase();
		}
		
		openIapRequested = false;
	}
	
	
	private void startAdsRemovalPurchase() {
		// Without billing support the user is told to wait instead of the purchase being launched.
		if (!isBillingSupported()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(StringIds.wait_for_iap);
			builder.setPositiveButton(android.R.string.ok, null);
			builder.create().show();
		} else {
			launchPurchase(billingHelper2.getProductId());
		}
	}

	
	private void markAdsRemoved(Context context) {
		Logger2.logError(TAG, "Marking ads for removal");
		AnalyticsProvider.getAnalytics().logEvent("iap_ads", new String[]{"removed"});
		AppSettings settings = AppSettings.getInstance(context);
		settings.markRatedApp();
		settings.save();
		
		// Ad types are disabled, then the show_watermark switch is unchecked. That runs its
		// listener, so the stored value follows the same paywall and rendering rules as a manual
		// toggle.
		AdTypeToggles.disableAll();
		
		((CompoundButton)findViewById(Id.show_watermark)).setChecked(false);
	}

	
	/**
	 * Updates the running screen after a purchase or restore: it drops the banner, hides the
	 * remove-ads row and shows a confirmation toast.
	 */
	private void onAdsRemoved() {
		adController.removeBanner(this);
		removeAdsLayout.setVisibility(View.GONE);
		
		int message;
		message = StringIds.ads_removed_successfully;
		
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	
	private boolean isRendering() {
		if (renderController.getService() != null) {
			return renderController.getService().isRendering();
		} else {
			return false;
		}
	}
	
	
	private void showCantChangeSettingToast() {
		Toast.makeText(this, StringIds.cant_change_setting_while_rendering, Toast.LENGTH_LONG).show();
	}
	
	
	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}
	
	
	private void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}
}
