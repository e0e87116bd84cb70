/*
 * Settings screen that binds switches to persisted preferences and offers an in-app purchase that
 * removes ads. Only non-XCM variants go through setupBilling, using a public key from
 * BillingHelper.decrypt. BillingActivity's purchase and inventory callbacks call
 * markAdsForRemoval, which records removal with PromoPrefs.markRatedApp and disables all ad types,
 * and onAdsRemoved, which drops the banner and hides the remove-ads row. Launched with the
 * OPEN_IAP extra, the screen shows a progress bar until the inventory query returns. It then
 * starts the purchase unless removal is restored, and finishes once a purchase completes.
 */
package com.ixneren.collagemaker.lib;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixneren.ads.AdTypeToggles;
import com.ixneren.ads.lib.BannerManager;
import com.ixneren.collagemaker.lib.BaseApplication.AppVariant;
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
import com.ixneren.content.packs.ContentPackPreferences;
import com.ixneren.slideshow.AccountDetailsActivity;

public class SettingsActivity extends BillingActivity {
	private static final String TAG = SettingsActivity.class.getSimpleName();
	
	private BannerManager adsManager;
	private PromoPrefs appSettings;
	private ContentPackPreferences contentPacks;
	private PhotoshootPrefs photoshootSettings;
	private LinearLayout removeAdsLayout;
	
	private View progressLayout;
	private boolean openIapOnStart = false;
	
	private final BillingConfig billingConfig = SoundPlayerHolder.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The XCM variant calls super.onCreate directly; other variants go through setupBilling
		// with the key assembled from billingConfig's three parts.
		if (BaseApplication.getInstance().getVariant() == AppVariant.XCM) {
			super.onCreate(savedInstanceState);
        } else {
        	String publicKey = BillingHelper.decrypt(this, billingConfig.getKeyPart1(), billingConfig.getKeyPart2(), billingConfig.getKeyPart3());
        	super.setupBilling(savedInstanceState, publicKey);    
        }	 
		
		this.setContentView(R.layout.activity_settings);

		contentPacks = ContentPackPreferences.getInstance(this);
		appSettings = PromoPrefs.getInstance(this);        
		
		ActionBar actionBar = getSupportActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.settings);

		View accountSettings = findViewById(R.id.account_settings_row);
		// The account row is hidden when BaseApplication reports the feature unsupported.
		if (BaseApplication.getInstance().isSupported()) {
			accountSettings.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View view) {
					startActivity(new Intent(SettingsActivity.this, AccountDetailsActivity.class));				
				}
			});
		} else {
			accountSettings.setVisibility(View.GONE);
		}

		
		final CompoundButton contentToggle = (CompoundButton) findViewById(R.id.enable_content_notifications);		
		contentToggle.setChecked(contentPacks.isShowNotifications());
		
		contentToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean newValue) {
				contentPacks.setShowNotifications(newValue);
				contentPacks.save(SettingsActivity.this);
			}
		});
		
		findViewById(R.id.enable_content_notifications_row).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View view) {
				// Tapping the row flips the switch, and both the switch listener and this handler
				// save the new value.
				boolean newValue = !contentPacks.isShowNotifications();
				contentToggle.setChecked(newValue);
				contentPacks.setShowNotifications(newValue);
				contentPacks.save(SettingsActivity.this);
			}
		});
		
		
		// Hidden once hasRatedApp is true, which markAdsForRemoval sets, or in the XCM variant.
		boolean showRemoveAds = !appSettings.hasRatedApp() && !(BaseApplication.getInstance().getVariant()==AppVariant.XCM);
		removeAdsLayout = (LinearLayout) findViewById(R.id.remove_ads_layout);
		removeAdsLayout.setVisibility(showRemoveAds ? View.VISIBLE : View.GONE);
		if (showRemoveAds) {
			removeAdsLayout.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View v) {
					startRemoveAdsPurchase();
				}
			});
			
			// OPEN_IAP is read only on first creation; a recreated activity leaves openIapOnStart
			// false and does not relaunch the purchase flow.
			if (savedInstanceState == null) {
				openIapOnStart = getIntent().getBooleanExtra("OPEN_IAP", false);
			}
		}
		
		View useSystemMusicPickerRow = findViewById(R.id.use_system_music_picker_row);
		// The row appears only in the VCM variant and stores its value through PromoPrefs'
		// isShowUpdatePromo and setShowUpdatePromo.
		if (BaseApplication.getInstance().getVariant() == AppVariant.VCM) {
			useSystemMusicPickerRow.setVisibility(View.VISIBLE);
			final CompoundButton useSystemMusicPicker =  (CompoundButton) findViewById(R.id.use_system_music_picker);
			
			useSystemMusicPickerRow.setOnClickListener(new View.OnClickListener() {						
				@Override
				public void onClick(View v) {
					boolean newValue = !appSettings.isShowUpdatePromo();
					useSystemMusicPicker.setChecked(newValue);
					appSettings.setShowUpdatePromo(newValue);
					appSettings.save();		
				}
			});
			
			useSystemMusicPicker.setChecked(appSettings.isShowUpdatePromo());
			useSystemMusicPicker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {				
				@Override
				public void onCheckedChanged(CompoundButton button, boolean value) {
					appSettings.setShowUpdatePromo(value);
					appSettings.save();		
				}
			});		
		} else {
			useSystemMusicPickerRow.setVisibility(View.GONE);
		}
		
		// photoshoot
		photoshootSettings = PhotoshootPrefs.getInstance(this);
		
		final CompoundButton enablePhotoshootNotifications = (CompoundButton) findViewById(R.id.enable_photoshoot_notifications);		
		enablePhotoshootNotifications.setChecked(photoshootSettings.isSpnEnabled());
		
		enablePhotoshootNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean newValue) {
				photoshootSettings.setSpnEnabled(newValue);
				photoshootSettings.save(SettingsActivity.this);
			}
		});
		
		findViewById(R.id.enable_photoshoot_notifications_row).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View view) {
				// Only flips the switch; its change listener does the saving.
				enablePhotoshootNotifications.setChecked(!photoshootSettings.isSpnEnabled());
			}
		});
		
		
		final CompoundButton enablePhotoshootPicNotifications = (CompoundButton) findViewById(R.id.enable_photoshoot_processing);		
		enablePhotoshootPicNotifications.setChecked(photoshootSettings.isEppEnabled());
		
		enablePhotoshootPicNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean newValue) {
				photoshootSettings.setEppEnabled(newValue);
				photoshootSettings.save(SettingsActivity.this);
			}
		});
		
		findViewById(R.id.enable_photoshoot_processing_row).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View view) {
				enablePhotoshootPicNotifications.setChecked(!photoshootSettings.isEppEnabled());
			}
		});
	
		progressLayout = findViewById(R.id.progress_bar_layout);		
		adsManager = BannerManager.create(this);
	}
	
	@Override
	public void onStart(){
	   super.onStart();
	   AnalyticsProvider.getAnalytics().startSession(this);
	   
	   // The progress bar stays until onInventoryQueried hides it.
	   if(openIapOnStart){
		   showProgress();      
	   }
	}
	
	@Override
	public void onStop(){
	   super.onStop();
	   AnalyticsProvider.getAnalytics().endSession(this);
	}
	
	@Override
	public void onPause() {
	    // The banner is paused before super.onPause and resumed after super.onResume.
	    adsManager.pause();	    
	    super.onPause();
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    adsManager.resume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
        adsManager.destroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId()==android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}        
	
	@Override
	public void onPurchaseCompleted(Purchase purchase) {
		Logger2.logError(TAG, "onProductPurchaseConfirmed: " + purchase);
		
		AnalyticsProvider.getAnalytics().logEvent("iap_ads", "confirmed");
		// Checks that the completed purchase is the configured ad-removal product.
		Logger2.assertTrue(purchase.getSku().equals(billingConfig.getProductId()));
		markAdsForRemoval();
        onAdsRemoved();
        
        // When opened only to buy, the screen closes after a successful purchase.
        if(openIapOnStart){
        	finish();
        }
	}  
	
	@Override
	public void onInventoryQueried(BillingResult result, Inventory inventory) {
		hideProgress();
		Logger2.logError(TAG, "onQueryInventoryFinished: " + result + " inventory: " + inventory);
		
		// The row stays visible unless removal is restored here; otherwise a pending OPEN_IAP
		// request launches the purchase.
		boolean shouldRemoveAdsFromSettingsScreen = restoreAdsRemoval(result, inventory);
		if (shouldRemoveAdsFromSettingsScreen) {
			onAdsRemoved();
		} else if (openIapOnStart) {				
			startRemoveAdsPurchase();
        }		     
    }
	
	private boolean restoreAdsRemoval(BillingResult result, Inventory inventory) {
		// Returns true only when the query succeeded, the inventory holds the product and removal
		// is not already recorded.
		if (result.isSuccess() && inventory!=null) {
			if (inventory.hasPurchase(billingConfig.getProductId())) {
				if (!appSettings.hasRatedApp()) {		
					Logger2.logError(TAG, "Restoring Ads Removal");
					AnalyticsProvider.getAnalytics().logEvent("iap_ads", "restored");
					markAdsForRemoval();
					return true;
				}
		    }
		}
		
		return false;
	}
	
	private void onAdsRemoved() {
		adsManager.removeBanner(this);
    	removeAdsLayout.setVisibility(View.GONE);
    	Toast.makeText(SettingsActivity.this, R.string.ads_removed_successfully, Toast.LENGTH_LONG).show();
	}
	    
    private void startRemoveAdsPurchase() {
    	// While billing is busy, a dialog asks the user to wait instead of starting a second
    	// purchase.
    	if (isBillingBusy()) {
    		AlertDialog.Builder b = new AlertDialog.Builder(this);
	  		b.setMessage(R.string.wait_for_iap);
			b.setPositiveButton(android.R.string.ok, null);
			b.create().show();	    			    		
    	} else {
    		launchPurchase(billingConfig.getProductId());
    	}
	}
	
	private void markAdsForRemoval() {
		Logger2.logError(TAG, "Marking ads for removal");
		
		AnalyticsProvider.getAnalytics().logEvent("iap_ads", "removed");
		// The rated-app flag doubles as the ads-removed state checked in onCreate and
		// restoreAdsRemoval.
		appSettings.markRatedApp();
		appSettings.save();
		AdTypeToggles.disableAll();
	}
	
	private void showProgress() {
		progressLayout.setVisibility(View.VISIBLE);
	}
	
	private void hideProgress() {
		progressLayout.setVisibility(View.GONE);
	}
	  
}
