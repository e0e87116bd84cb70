/*
 * Settings screen where each row and switch reads a value from one of several preference objects
 * and writes it back when changed. Tapping a row flips the stored value through its switch, and
 * each switch listener stores the new state and saves it. Settings tied to video output refuse
 * changes while the rendering service reports that it is rendering; the service is bound in
 * onStart and unbound in onStop. The banner ad follows the pause, resume and destroy callbacks.
 */
package com.ixneren.collagemaker.lib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.ixneren.ads.AdTypeToggles;
import com.ixneren.ads.lib.BannerManager;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.photoshoot.PhotoshootPrefs;
import com.ixneren.common.android.video.VideoSupportVerifier;
import com.ixneren.content.packs.ContentPackPreferences;
import com.ixneren.slideshow.AccountDetailsActivity;
import com.ixneren.slideshow.AppSettings;
import com.ixneren.slideshow.paywall.PaywallManager;
import com.ixneren.slideshow.paywall.RestrictionDialog;
import com.ixneren.video.rendering.AppContextHolder;
import com.ixneren.video.rendering.VideoRenderingServiceConnection;

public class SmIntegratedSettingsActivity extends AppCompatActivity {
    private static final String logTag = "z";

    private PhotoshootPrefs photoshootSettings;
    private ContentPackPreferences contentPackPreferences;
    private AppSettings appSettings;
    private PromoPrefs promoPrefs;
    private BannerManager adManager;
    /**
     * Bound only between onStart and onStop; isRendering treats an unbound service as not
     * rendering.
     */
    private VideoRenderingServiceConnection renderingTracker = new VideoRenderingServiceConnection();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutResourceIds.activity_sm_integrated_settings);

        // Both names refer to the same ContentPackPreferences instance.
        ContentPackPreferences contentPackManager = contentPackPreferences = ContentPackPreferences.getInstance(this);
        promoPrefs = PromoPrefs.getInstance(this);
        appSettings = AppSettings.getInstance(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(ResourceIds.StringIds.settings);

        // account settings
        View accountRow = findViewById(ResourceIds.Id.account_settings_row);

        // The account row is shown only when isSupported is true; otherwise it is removed from the
        // layout.
        if (BaseApplication.getInstance().isSupported()) {
            accountRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SmIntegratedSettingsActivity.this, AccountDetailsActivity.class));
                }
            });
        } else {
            accountRow.setVisibility(View.GONE);
        }

        final CompoundButton notificationsToggle = (CompoundButton) findViewById(ResourceIds.Id.enable_content_notifications);
        notificationsToggle.setChecked(contentPackManager.isShowNotifications());

        notificationsToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                contentPackPreferences.setShowNotifications(isChecked);
                contentPackPreferences.save(SmIntegratedSettingsActivity.this);
            }
        });

        View notificationsRow = findViewById(ResourceIds.Id.enable_content_notifications_row);
        notificationsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setChecked fires the switch listener above when the state changes, so this path
                // stores the value both through the listener and through the direct calls below.
                boolean isEnabled = !contentPackPreferences.isShowNotifications();
                notificationsToggle.setChecked(isEnabled);
                contentPackPreferences.setShowNotifications(isEnabled);
                contentPackPreferences.save(SmIntegratedSettingsActivity.this);
            }
        });

        // music picker
        View systemMusicPickerRow = findViewById(ResourceIds.Id.use_system_music_picker_row);
        final CompoundButton systemMusicPicker = (CompoundButton) findViewById(ResourceIds.Id.use_system_music_picker);
        // The checked state mirrors the sound picker's setting (PromoPrefs.isShowUpdatePromo). Both
        // the row and the toggle write it and save asynchronously.
        systemMusicPickerRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isEnabled = !promoPrefs.isShowUpdatePromo();
                systemMusicPicker.setChecked(isEnabled);
                promoPrefs.setShowUpdatePromo(isEnabled);
                promoPrefs.saveAsync();
            }
        });

        systemMusicPicker.setChecked(promoPrefs.isShowUpdatePromo());
        systemMusicPicker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                promoPrefs.setShowUpdatePromo(isChecked);
                promoPrefs.saveAsync();
            }
        });


        // photoshoot notifications

        photoshootSettings = PhotoshootPrefs.getInstance(this);
        final CompoundButton enablePhotoshootNotificationsToggle = (CompoundButton) findViewById(ResourceIds.Id.enable_photoshoot_notifications);
        enablePhotoshootNotificationsToggle.setChecked(photoshootSettings.isSpnEnabled());
        enablePhotoshootNotificationsToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                photoshootSettings.setSpnEnabled(isChecked);
                photoshootSettings.saveInBackground(SmIntegratedSettingsActivity.this);
            }
        });

        View enablePhotoshootNotificationsRow = findViewById(ResourceIds.Id.enable_photoshoot_notifications_row);
        enablePhotoshootNotificationsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the notifications row, this only flips the switch and relies on the
                // switch's listener to store and save the value.
                enablePhotoshootNotificationsToggle.setChecked(!photoshootSettings.isSpnEnabled());
            }
        });

        // photoshoot processing

        final CompoundButton pe = (CompoundButton) findViewById(ResourceIds.Id.enable_photoshoot_processing);
        pe.setChecked(photoshootSettings.isEppEnabled());
        pe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                photoshootSettings.setEppEnabled(isChecked);
                photoshootSettings.saveInBackground(SmIntegratedSettingsActivity.this);
            }
        });

        View enablePhotoshootProcessingRow = findViewById(ResourceIds.Id.enable_photoshoot_processing_row);
        enablePhotoshootProcessingRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pe.setChecked(!photoshootSettings.isEppEnabled());
            }
        });


        // show trailer
        View showTrailerRow = findViewById(ResourceIds.Id.show_trailer_row);

        // With ads removed, the whole trailer row is hidden and no listeners are attached.
        if (PaywallManager.getInstance().hasRemovedAds()) {
            showTrailerRow.setVisibility(View.GONE);
        } else {
            final CompoundButton showTrailerToggle = (CompoundButton) findViewById(ResourceIds.Id.show_trailer);
            // The trailer switch shows AppSettings' hardware-encoder flag.
            showTrailerToggle.setChecked(appSettings.isUseHwEncoder());
            showTrailerToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // When isPaywallRequired is true, the change is stored unless a render is
                    // running; otherwise the switch is forced back on and the restriction dialog
                    // is shown instead.
                    if (appSettings.isPaywallRequired()) {

                        if (isRendering()) {
                            // Reverts the user's change. CompoundButton doesn't call the listener
                            // again for a setChecked made while it is already notifying, so this
                            // doesn't re-enter.
                            buttonView.setChecked(!isChecked);
                            showCantChangeWhileRenderingToast();
                            return;
                        }

                        appSettings.setUseHwEncoder(isChecked);
                        appSettings.saveAsync();
                    } else {
                        buttonView.setChecked(true);
                        PaywallManager.getInstance().showRestrictionDialog(SmIntegratedSettingsActivity.this, RestrictionDialog.Restriction.REMOVE_WATERMARK_AND_TRAILER);
                    }
                }
            });

            showTrailerRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked before flipping, so the switch isn't toggled only to be reverted by
                    // its listener.
                    if (isRendering()) {
                        showCantChangeWhileRenderingToast();
                        return;
                    }

                    final boolean useHardwareEncoder = !appSettings.isUseHwEncoder();
                    showTrailerToggle.setChecked(useHardwareEncoder);
                }
            });
        }


        // enable h265
        View enableH265Row = findViewById(ResourceIds.Id.enable_h265_rendering_row);
        // The H.265 row is shown only when the device reports H.265 support.
        if (VideoSupportVerifier.getInstance().isSupportsH265()) {
            final CompoundButton enableH265Toggle = (CompoundButton) findViewById(ResourceIds.Id.enable_h265);
            // Read once to set the initial state; the row handler rereads AppSettings on each tap.
            final boolean enabled = appSettings.isH265Enabled();
            enableH265Row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enableH265Toggle.setChecked(!appSettings.isH265Enabled());
                }
            });

            enableH265Toggle.setChecked(enabled);
            enableH265Toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isRendering()) {
                        buttonView.setChecked(!isChecked);
                        showCantChangeWhileRenderingToast();
                        return;
                    }

                    // Attaches this activity through AppContextHolder before the setting is
                    // stored.
                    new AppContextHolder(SmIntegratedSettingsActivity.this).attachContext(SmIntegratedSettingsActivity.this);
                    appSettings.setH265Enabled(isChecked);
                    appSettings.saveAsync();
                }
            });
        } else {
            enableH265Row.setVisibility(View.GONE);
        }

        adManager = BannerManager.create(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The analytics session and the rendering binding start here and end in onStop, so each
        // start has a matching stop.
        AnalyticsProvider.getAnalytics().startSession(this);
        renderingTracker.bindWithListener(this, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsProvider.getAnalytics().endSession(this);
        renderingTracker.unbind(this);
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity's own pause.
        adManager.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume, the banner is resumed if that ad type is enabled and removed if it
        // isn't.
        if (AdTypeToggles.isEnabled(AdTypeToggles.AdType.BANNER)) {
            adManager.resume();
        } else {
            adManager.removeBanner(this);
        }
        
        // The lock is shown when the paywall isn't required and video is enabled, and it is
        // recomputed on each resume.
        boolean showTrailerLock = !appSettings.isPaywallRequired() && PaywallManager.isVideoEnabled();
        findViewById(ResourceIds.Id.show_trailer_lock).setVisibility(showTrailerLock ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adManager.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The action bar's up button, enabled in onCreate, closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private boolean isRendering() {
        // Returns false when no service is bound, so changes are allowed whenever the connection
        // isn't up.
        return renderingTracker.getService() != null ? renderingTracker.getService().isRendering() : false;
    }

    private void showCantChangeWhileRenderingToast() {
        Toast.makeText(this, ResourceIds.StringIds.cant_change_setting_while_rendering, Toast.LENGTH_LONG).show();
    }
}
