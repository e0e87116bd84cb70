/*
 * Shows the catalog's unlocked content packs as a list of cards, lets the user preview and install
 * them, and can mix native ad cards into the list. onCreate reads filter extras from the intent
 * and starts PackListLoadTask, which filters and orders packs off the main thread and hands them
 * to CardsAdapter; once the packs are shown, native ads may be fetched and placeholder entries
 * inserted among them. A download click goes through downloadPack into a PackDownloadTask. That
 * task reports progress and its result to the card through static maps linking pack ids and card
 * views, and through static sets of downloading and failed ids. These static members are shared by
 * every instance of the activity, so a task started by one instance can still update the cards
 * another instance shows.
 */
package com.ixneren.content.packs.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.plus.PlusOneButton;
import com.ixneren.ads.AdTypeToggles;
import com.ixneren.ads.OnLoadInterstitial;
import com.ixneren.ads.PlacementStrings;
import com.ixneren.library.resources.R;
import com.ixneren.common.Callbacks.Callback;
import com.ixneren.common.android.ActivityHooksHolder;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.IntentHelper;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.NetworkUtils;
import com.ixneren.common.android.e.ContentType;
import com.ixneren.common.android.e.ContentTypeRegistry;
import com.ixneren.common.android.image.ImageDownloader;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.content.catalog.Catalog;
import com.ixneren.content.catalog.CatalogProvider;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.catalog.ContentPack;
import com.ixneren.content.packs.ContentPackInstaller;
import com.ixneren.content.packs.ContentPackPreferences;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.content.packs.ContentPacksUnlocker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings({"deprecation", "unchecked", "rawtypes"})
public class DownloadPacksCardsActivity extends android.support.v7.app.AppCompatActivity {
	
	public static final String TAG = "DownloadPacksCardsActivity";
	
	// Two-way link between a pack id and the card view currently bound to it, filled by getView
	// and read by download tasks to find the card for their pack; both maps are cleared in
	// onDestroy.
	private static final Map<String, View> listItemViewsById = new HashMap<String, View>();
	private static final Map<View, String> idsByListItemView = new HashMap<View, String>();
	
	// Kept static so a recreated activity still shows packs as downloading or as needing a retry;
	// getView checks downloading first, then failed, then installed.
	private static final Set<String> downloadingPackIds = new HashSet<String>();
	private static final Set<String> failedPackIds = new HashSet<String>();
	
	// A single thread is shared by all instances, so pack installs queue and run one at a time.
	private static ExecutorService executor = Executors.newFixedThreadPool(1);
	
	private ArrayList<ContentPack> packs = new ArrayList<ContentPack>();
	
	private String[] requiredTags;
	private String[] excludedTags;
	private String[] includedPackIds;
	private String[] excludedPackIds;
	
	private boolean showNotificationToggle;

	private PackListLoadTask loadPacksTask;
	private CardsAdapter adapter;
	// The adapter of the activity instance currently showing the list, so download tasks started
	// by an earlier instance refresh the cards that are actually on screen.
	private static CardsAdapter liveAdapter;
	private View progressBar;
	
	private String preselectedPackId = null;
	
	private Catalog catalog;
	private ContentPackInstaller installedPackStore;
	private ContentPacksUnlocker packUpdateTracker;
	
	private NativeAdsManager nativeAdsManager;
	private boolean nativeAdsInserted;
	// The id "__nativeAd" is what getView checks to draw an ad card instead of a pack card; the
	// same instance is inserted at every ad slot.
	private static ContentPack nativeAdPlaceholderPack = new ContentPack("__nativeAd", new ContentItem[]{new ContentItem()}); 
	
	private PlusOneButton plusOneButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityHooksHolder.getHooks().attach(this);
		
		setContentView(R.layout.content_packs_lib_activity_download_packs_cards);
		
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
		
		ListView list = (ListView) findViewById(R.id.cards_container);

		adapter = new CardsAdapter(); 
		list.setAdapter(adapter);
		
		progressBar = findViewById(R.id.progress_bar);
		
		installedPackStore = ContentPacksHolder.getInstance().getInstaller();
		packUpdateTracker = ContentPacksHolder.getInstance().getUnlocker();
		
		Intent i = getIntent();
		IntentHelper intentHelper = new IntentHelper(i);
		intentHelper.setDefaultSource("");
		// The notification checkbox is shown only when the activity was opened from a
		// notification, and this same flag changes how the home button behaves.
		showNotificationToggle = intentHelper.isFromNotification();
		if (showNotificationToggle) {
			final ContentPackPreferences prefs = ContentPackPreferences.getInstance(this);
			CheckBox notificationCheckBox = (CheckBox) findViewById(R.id.enable_notifications);
			notificationCheckBox.setVisibility(View.VISIBLE);
			notificationCheckBox.setChecked(prefs.isShowNotifications());
			notificationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					prefs.setShowNotifications(isChecked);
					prefs.saveAsync(DownloadPacksCardsActivity.this);
					
				}
			});
		}
		
		// Single-letter extra keys are written by IntentBuilder; each array is null when absent,
		// and isFilteredOut skips any null filter.
		requiredTags = i.getStringArrayExtra("f");
		excludedTags = i.getStringArrayExtra("e");
		includedPackIds = i.getStringArrayExtra("i");
		excludedPackIds = i.getStringArrayExtra("x");
		
		preselectedPackId = i.getStringExtra("b");
		
		catalog = CatalogProvider.getInstance(this).getCatalog();
		
		if (loadPacksTask == null) {
			showProgress();
			
			loadPacksTask = new PackListLoadTask();
			
			loadPacksTask.executeOnExecutor(PackListLoadTask.THREAD_POOL_EXECUTOR);
		} else {
			Logger2.logError(TAG, "not reload content packs list, a reload is already in progress");
		}
		
		if (OnLoadInterstitial.isInitialized()) {
			OnLoadInterstitial.getInstance().maybeShow(this);
		}
		
		// Opening with a preselected pack id also opens its preview dialog, but only when the
		// device is online.
		if (preselectedPackId != null && NetworkUtils.isOnline(this)) {
			ContentPack pack = catalog.getPackById(preselectedPackId);
			new PackPreviewDialog(this, pack).show();
		}
		
	}
	
	private void loadFbNativeAds(String placementId) {
		// The ad count is derived from the packs list, so this must run after onPacksLoaded has
		// filled it.
		Logger2.assertTrue(packs.size() > 0, "loadFbNativeAd should be called only after packs are populated.");
		// one ad for every five packs
		final int numOfAds = (int) Math.ceil(packs.size() / 5f);
		Logger2.logError(TAG, "fetching " + numOfAds + " ads.");
		nativeAdsManager = new NativeAdsManager(this, placementId, numOfAds);
		nativeAdsManager.disableAutoRefresh();
		nativeAdsManager.setListener(new NativeAdsManager.Listener() {
			
			@Override
			public void onAdsLoaded() {
				Logger2.logError(TAG, "loaded native ads");
				// Guards against inserting placeholders twice if the listener fires again.
				if (!nativeAdsInserted) {
					nativeAdsInserted = true;
					// The loop bound grows as placeholders are inserted. With 12 packs, inserts
					// land at 2 (size 13), 7 (size 14) and 12 (size 15), then 17 stops the loop.
					// That gives 3 placeholders, matching numOfAds, with four packs between each
					// pair of ads.
					for (int i = 2; i < packs.size(); i += 5) {
						packs.add(i, nativeAdPlaceholderPack);
					}
					adapter.notifyDataSetChanged();
				} else {
					Logger2.failAssertion("Must have finished loading ads by now");
				}
			}
			
			@Override
			public void onAdError(AdError adError) {
				Logger2.logError(TAG, "No native ads available:" + adError.getErrorMessage());
			}
		});
		nativeAdsManager.loadAds(EnumSet.of(NativeAd.MediaCacheFlag.ICON));
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            	// When opened from a notification, home is not consumed here and falls through to
            	// the superclass handling.
            	if (!showNotificationToggle) {
            		this.finish();
        			return true;
            	}
            default:
                return super.onOptionsItemSelected(item);
        }
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The menu is shown only when Google Plus is available; the +1 button then sits on the
		// right of the action bar as a custom view, and request code 7 is used both for the click
		// intent and for initialize.
		if (AlertUtils.isGooglePlusAvailable(this)) {
			ViewGroup plusOneLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.content_packs_lib_activity_download_packs_cards_actionbar_google_plus_one_button, null);
	        plusOneButton = (PlusOneButton)plusOneLayout.findViewById(R.id.plus_one_button);
	        if (plusOneButton != null) {
	        	plusOneButton.setOnPlusOneClickListener(new PlusOneButton.OnPlusOneClickListener() {
	    			@Override
	    			public void onPlusOneClick(Intent intent) {
	    				AnalyticsProvider.getAnalytics().logEvent("downloadPacksListDialogPlusOne");
	    				try {
	    					startActivityForResult(intent, 7);
	    				} catch (Throwable ignored) {
	    					
	    				}
	    			}
	    		});
	    		
	        	plusOneButton.initialize(AlertUtils.getPlusOneUrl(this), 7);
	        	android.support.v7.app.ActionBar.LayoutParams layoutParams = new android.support.v7.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	        	getSupportActionBar().setCustomView(plusOneLayout, layoutParams);
	        	getSupportActionBar().setDisplayShowCustomEnabled(true);
	        }
			return true;
		}
		
		return false;
	}
	
	@Override
	protected void onDestroy() {
		// Clearing the static maps drops the card views of this instance, so later download tasks
		// find no view and update no card.
		listItemViewsById.clear();
		idsByListItemView.clear();
		if (liveAdapter == adapter) {
			liveAdapter = null;
		}
		if (plusOneButton != null) {
	    	plusOneButton.setOnClickListener(null);
	    	plusOneButton = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		// Ends the analytics session that onStart opens, keeping the two calls paired per visible
		// period.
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
		super.onPause();	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Download tasks refresh whichever adapter is stored here, so the most recently resumed
		// instance receives their updates.
		liveAdapter = adapter;
		
		ContentTypeRegistry.getInstance().onContentTypeSelected(this, ContentType.TYPE_CONTENT);
		
		if (plusOneButton != null) {
			plusOneButton.initialize(AlertUtils.getPlusOneUrl(this), 7);
		}
	}
	
	private void onDownloadClicked(ContentPack pack) {
		downloadPack(pack);
	}

	private void downloadPack(ContentPack pack) {
		String packId = pack.getId();

		if (!NetworkUtils.isOnline(this)) {
			Toast.makeText(this, R.string.content_packs_lib_error_downloading_pack, Toast.LENGTH_LONG).show();
			return;
		}
		
		// An installed pack or one already in the download set is ignored, so repeated taps never
		// start a second install.
		if (installedPackStore.isInstalled(packId) || downloadingPackIds.contains(packId)) {
			return;
		}

		// The card may not be bound when the click comes from the preview dialog for a pack
		// scrolled off screen; the download still starts, and getView later draws the state from
		// the sets.
		View listItemView = listItemViewsById.get(packId);
		if (listItemView == null) {
			AppLog.getLogger().logException(new IllegalStateException("No listItemView found for pack [" + packId + "]"));
		} else {
			listItemView.playSoundEffect(SoundEffectConstants.CLICK);

			showDownloadProgress(listItemView);
			setCardStatus(listItemView, R.string.content_packs_lib_downloading, pack);
		}
		// Removing the id from the failed set before adding it to the downloading set keeps a
		// retried pack from showing "retry" again.
		failedPackIds.remove(packId);
		downloadingPackIds.add(packId);

		new PackDownloadTask(packId).executeOnExecutor(executor, packId);
		
		AnalyticsProvider.getAnalytics().trackUserEventWithParams("extensionClicked", packId);
	}
	
	
	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}
	
	private void hideProgress() {
		progressBar.setVisibility(View.INVISIBLE);
	}
	
	private class CardsAdapter extends BaseAdapter {

		/**
		 * Caches the ad chosen for each list position, so scrolling back to a slot shows the same
		 * ad instead of pulling the next one from the manager.
		 */
		private HashMap<Integer, NativeAd> nativeAdsByPosition = new HashMap<Integer, NativeAd>();
		
		@Override
		public int getCount() {
			return packs.size();
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ContentPack pack = packs.get(position);
			String packId = pack.getId();

			if (packId.equals("__nativeAd")) {
				Context context = DownloadPacksCardsActivity.this;
				NativeAd nativeAd;
				if (nativeAdsByPosition.containsKey(position)) {
					nativeAd = nativeAdsByPosition.get(position);
				} else {
					nativeAd = nativeAdsManager.nextNativeAd();
					nativeAdsByPosition.put(position, nativeAd);
				}
				
				// A recycled pack card lacks the ad layout, so a fresh ad view is inflated; only a
				// recycled ad view is reused as it is.
				if (convertView == null || !isAdView(convertView)) {
					View listItemView;
					listItemView = getLayoutInflater().inflate(R.layout.content_packs_lib_card_download_ad_unit, null);
					AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
					LinearLayout adChoicesContainer = (LinearLayout) listItemView.findViewById(R.id.adchoices);
	                adChoicesContainer.addView(adChoicesView);
					
					convertView = listItemView;
				} 
				
				TextView adTitle = (TextView) convertView.findViewById(R.id.card_description);
                TextView adBody = (TextView) convertView.findViewById(R.id.card_pack_restriction);
                ImageView adIcon = (ImageView) convertView.findViewById(R.id.local_image_view);
                TextView adCallToAction = (TextView) convertView.findViewById(R.id.card_status);
                
                adTitle.setText(nativeAd.getAdTitle());
                adBody.setText(nativeAd.getAdBody());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
                
                String cta = nativeAd.getAdCallToAction();
                if (cta != null) {
                	adCallToAction.setVisibility(View.VISIBLE);
                	adCallToAction.setText(cta.toUpperCase(Locale.getDefault()));
                } else {
                	adCallToAction.setVisibility(View.GONE);
                }
				
				// Only the call-to-action text and the icon respond to clicks on the ad.
				nativeAd.registerViewForInteraction(convertView,
						Arrays.<View>asList(adCallToAction, adIcon));

			} else {
				// Pack cards reuse only recycled pack views, never ad views.
				if (convertView == null || isAdView(convertView)) {
					convertView = getLayoutInflater().inflate(R.layout.content_packs_lib_card_download_packs, null);
				} else {
	
					// A recycled view still mapped to its old pack is unlinked first; otherwise a
					// task for that pack would draw progress onto a card now showing another pack.
					String existingListItemViewId = idsByListItemView.remove(convertView);
					if (existingListItemViewId != null) {
						listItemViewsById.remove(existingListItemViewId);
					}
				}

				listItemViewsById.put(packId, convertView);
				idsByListItemView.put(convertView, packId);

				// Progress is hidden first because a recycled view may still show the bar from its
				// earlier pack.
				hideDownloadProgress(convertView);

				if (downloadingPackIds.contains(packId)) {
					setCardStatus(convertView, R.string.content_packs_lib_downloading, pack);
					showDownloadProgress(convertView);
				} else if (failedPackIds.contains(packId)) {
					setCardStatus(convertView, R.string.content_packs_lib_retry, pack);
				} else if (installedPackStore.isInstalled(packId)) {
					setCardStatus(convertView, R.string.content_packs_lib_installed, pack);
				} else {
					setCardStatus(convertView, R.string.content_packs_lib_download, pack);
				}

				TextView desc = (TextView) convertView.findViewById(R.id.card_description);
				desc.setText(pack.getDescription(DownloadPacksCardsActivity.this));

				// The "new" tag shows only for a pack that is not installed and was unlocked
				// within the last 7 days, which is 604,800,000 ms.
				int newTagVisibility = installedPackStore.isInstalled(packId) || !packUpdateTracker.isUnlockedWithin(packId, 1000l * 60 * 60 * 24 * 7) ? View.GONE
						: View.VISIBLE;
				convertView.findViewById(R.id.new_tag_image_view).setVisibility(newTagVisibility);

				ImageView packPreviewIcon = (ImageView) convertView.findViewById(R.id.local_image_view);

				AssetUri imageUri = pack.getIconUri();
				if (imageUri != null) {
					Logger2.assertTrue(imageUri.isFromResources(), "we not longer support remote catalog updates");
					try {
						packPreviewIcon.setImageResource(imageUri.getResourceId(DownloadPacksCardsActivity.this));
					} catch (Exception e) {
						Logger2.logError(TAG, "No icon for [" + imageUri + "]", e);
						AppLog.getLogger().logException(e);
					}
				} else {
					AppLog.getLogger().logException(new IOException("missingPackImageUri " + pack.getId()));
				}

				View contentLayout = convertView.findViewById(R.id.content_pack_card_layout);
				contentLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (NetworkUtils.isOnline(DownloadPacksCardsActivity.this)) {
							new PackPreviewDialog(DownloadPacksCardsActivity.this, pack).show();
						} else {
							Toast.makeText(DownloadPacksCardsActivity.this, getText(R.string.content_packs_lib_error_no_network), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

			return convertView;
		}
	}

	// Sets the status label and its click action from the message id: "installed" greys out and
	// disables the label, and only "download" shows the free restriction note. The click listener
	// is attached in every state; downloadPack itself ignores installed or in-progress packs.
	private void setCardStatus(View listItemView, int messageStringId, final ContentPack pack) {
		TextView statusView = (TextView) listItemView.findViewById(R.id.card_status);
		String statusText = listItemView.getResources().getText(messageStringId).toString().toUpperCase(Locale.getDefault());
		
		if (messageStringId == R.string.content_packs_lib_installed) {
			statusView.setTextColor(listItemView.getResources().getColor(R.color.content_packs_lib_card_action_disabled));
			statusView.setEnabled(false);
		} else {
			statusView.setTextColor(listItemView.getResources().getColor(R.color.content_packs_lib_card_action_enabled));
			statusView.setEnabled(true);
		}
		
		TextView cardPackRestriction = (TextView) listItemView.findViewById(R.id.card_pack_restriction);
		
		if (messageStringId == R.string.content_packs_lib_download) {
			cardPackRestriction.setText(R.string.content_packs_lib_pack_restriction_free);
			cardPackRestriction.setVisibility(View.VISIBLE);
		} else {
			cardPackRestriction.setVisibility(View.GONE);
		}

		statusView.setText(statusText);
		statusView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onDownloadClicked(pack);
			}
		});
	}
	
	// Tells ad cards from pack cards by whether the view contains the ad_unit id, since both kinds
	// share the same list.
	private static boolean isAdView(View listItemView) {
        return listItemView != null && listItemView.findViewById(R.id.ad_unit) != null;
    }
	
	// Ad cards have no download bar, so both progress helpers do nothing on them.
	private static void showDownloadProgress(View listItemView) {
	    if (isAdView(listItemView)) {
            return;
        }
		listItemView.findViewById(R.id.downloading_progress_bar).setVisibility(View.VISIBLE);
	}
	
	private static void hideDownloadProgress(View listItemView) {
        if (isAdView(listItemView)) {
            return;
        }
		listItemView.findViewById(R.id.downloading_progress_bar).setVisibility(View.INVISIBLE);
	}

	private class PackDownloadTask extends AsyncTask<String, Integer, Boolean> {

		private String packId;

		public PackDownloadTask(String packId) {
			this.packId = packId;
		}

		@Override
		protected void onPreExecute() {
			// The bar starts indeterminate until the installer reports a nonzero percentage.
			View listItemView = listItemViewsById.get(packId);
			if (listItemView != null) {
				ProgressBar pb = (ProgressBar) listItemView.findViewById(R.id.downloading_progress_bar);
				pb.setIndeterminate(true);
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			packId = params[0];

			boolean success = installedPackStore.installPack(DownloadPacksCardsActivity.this, packId, new Callback<Integer>() {

				@Override
				public void onValue(Integer value) {
					// publishProgress hands each value from the installer's callback to
					// onProgressUpdate on the main thread.
					publishProgress(value);
				}
			});
			
			if (success) {
				AnalyticsProvider.getAnalytics().trackUserEventWithParams("extensionInstalled", packId);
			}
			return success;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			View listItemView = listItemViewsById.get(packId);
			if (listItemView != null) {
				// A null or zero value keeps the bar indeterminate; any other value, such as 40,
				// makes it determinate at that level.
				int progressValue = values[0] != null ? values[0] : 0;
				ProgressBar pb = (ProgressBar) listItemView.findViewById(R.id.downloading_progress_bar);
				pb.setIndeterminate(progressValue == 0);
				pb.setProgress(progressValue);
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The id leaves the downloading set before the refresh below, so getView then draws
			// the card as installed or as retry.
			downloadingPackIds.remove(packId);

			View listItemView = listItemViewsById.get(packId);
			if (listItemView != null) {
				hideDownloadProgress(listItemView);
			}

			Activity context = DownloadPacksCardsActivity.this;
			if (result) {
				if (liveAdapter != null) {
					liveAdapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(context, R.string.content_packs_lib_error_downloading_pack, Toast.LENGTH_SHORT).show();
				failedPackIds.add(packId);
				if (liveAdapter != null) {
					liveAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	// Loads the list in two groups: unlocked packs not yet installed, sorted, followed by unlocked
	// installed packs in catalog order.
	private class PackListLoadTask extends AsyncTask<Void, Object, List<ContentPack>> {

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before loading, so the adapter never sees a half-filled
			// list.
			packs.clear();
		}
		
		@Override
		protected List<ContentPack> doInBackground(Void... params) {
			List<ContentPack> result = new LinkedList<ContentPack>();
			
			List<ContentPack> allPacks = catalog.getAllContentPacks(); 
			
			for (ContentPack pack : allPacks) {
				if (isFilteredOut(pack)) {
					continue;
				}
				String packId = pack.getId();
				
				if (!packUpdateTracker.isUnlocked(pack) || installedPackStore.isInstalled(packId)) {
					continue;
				}
	
				result.add(pack);
			}
			
			// The preselected pack sorts first, then packs by unlock time, newest first. For
			// unlock times 300, 100 and 200, the order is 300, 200, 100. Equal times return 0, so
			// Collections.sort, being stable, keeps their catalog order.
			Collections.sort(result, new Comparator<ContentPack>() {
				@Override
				public int compare(ContentPack a, ContentPack b) {
					String preSelectId = preselectedPackId;
					if (preSelectId != null) {
						if (a.getId().equals(preSelectId)) {
							return -1;
						} else if (b.getId().equals(preSelectId)) {
							return 1;
						}
					}
					
					long timeA = packUpdateTracker.getUnlockTime(a.getId());
					long timeB = packUpdateTracker.getUnlockTime(b.getId());
					if (timeA == timeB) {
						return 0;
					} else if (timeA < timeB) {
						return 1;
					} else {
						return -1;
					}
				}
			});
			
			for (ContentPack pack : allPacks) {
				if (isFilteredOut(pack)) {
					continue;
				}
				String packId = pack.getId();
				
				if (!packUpdateTracker.isUnlocked(pack) || !installedPackStore.isInstalled(packId)) {
					continue;
				}
	
				result.add(pack);
			}
			return result;
		}

		/**
		 * A pack is dropped if it is hidden, preinstalled, or an auto-install pack already
		 * installed. It is also dropped if it shares no tag with requiredTags, shares any tag with
		 * excludedTags, is missing from includedPackIds, or is listed in excludedPackIds. Null
		 * filter arrays are not applied.
		 */
		private boolean isFilteredOut(ContentPack pack) {
			return pack.isHidden() 
					|| (pack.isInstallAutomatically() && installedPackStore.isInstalled(pack.getId()))
					|| pack.isPreInstalled()
					|| (requiredTags != null && Collections.disjoint(Arrays.asList(requiredTags), pack.getTags()))
					|| (excludedTags != null && !Collections.disjoint(Arrays.asList(excludedTags), pack.getTags()))
					|| (includedPackIds != null && !Arrays.asList(includedPackIds).contains(pack.getId()))
					|| (excludedPackIds != null && Arrays.asList(excludedPackIds).contains(pack.getId()));
		}
		
		@Override
		protected void onPostExecute(List<ContentPack> loadedPacks) {
			onPacksLoaded(loadedPacks);
		}

		protected void onPacksLoaded(List<ContentPack> loadedPacks) {
			packs.addAll(loadedPacks);
			adapter.notifyDataSetChanged();
			hideProgress();
			// Clearing the task reference marks the load as finished before ads are requested.
			loadPacksTask = null;
			
			// Ads are fetched only when native ads are enabled and a placement string exists for
			// the extensions list.
			if (AdTypeToggles.isEnabled(AdTypeToggles.AdType.NATIVE) 
					&& PlacementStrings.hasString(PlacementStrings.Placement.FB_EXTENSIONS_LIST)) {
				String fbPlacementId = PlacementStrings.getString(PlacementStrings.Placement.FB_EXTENSIONS_LIST);
				loadFbNativeAds(fbPlacementId);
			}
		}
	}
	
	private class PackPreviewDialog extends Dialog {
		
		private View previewProgressBar;

		private ImageDownloader imageLoader = new ImageDownloader(DownloadPacksCardsActivity.this, "pd", 100);
		
		private PackPreviewDialog(Context context, final ContentPack pack) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			setContentView(R.layout.content_packs_lib_download_card_preview_dialog);
			
			previewProgressBar = findViewById(R.id.preview_progress_bar);
			previewProgressBar.setVisibility(View.VISIBLE);
			
			ImageView previewImage = (ImageView) findViewById(R.id.content_pack_preview_image);
			imageLoader.loadWithCallback(ContentPacksHolder.getInstance().getInstaller().getPreviewPath(pack.getId()), previewImage, new ImageDownloader.Callback() {
			    @Override
			    public void onLoaded() {
			        previewProgressBar.setVisibility(View.GONE);
			    }
			    
			    @Override
			    public void onError(ImageDownloader.Callback.ErrorType errorType) {
			    	String errMessage = "Can't download preview for pack ["+ pack.getId() + "]";
			        Toast.makeText(DownloadPacksCardsActivity.this, getText(R.string.content_packs_lib_error_no_network), Toast.LENGTH_SHORT).show();
			        AppLog.getLogger().logException(new IllegalStateException(errMessage + " Got error of Type: " + errorType));
			        
			        // After the error toast, the dialog is closed after 50 ms, but only if the
			        // activity is no longer in the foreground and the dialog is still showing.
			        new Handler().postDelayed(new Runnable() {
			            @Override
			            public void run() {
			                if (!AlertUtils.isInForeground(DownloadPacksCardsActivity.this) && PackPreviewDialog.this.isShowing()) {
			                    dismiss();
			                }
			            }
			        }, 50L);
			    }
			});
			
			
			TextView previewName = (TextView) findViewById(R.id.content_pack_name);
			previewName.setText(pack.getDescription(DownloadPacksCardsActivity.this));
			
			final View cancelPreview = findViewById(R.id.cancel_preview);
			cancelPreview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			
			final View okButton = findViewById(R.id.ok_button);
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			
			final View downloadButton = findViewById(R.id.download_button);
			downloadButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onDownloadClicked(pack);
					dismiss();
				}
			});			
			
			String packId = pack.getId();
			// For a pack already downloading or installed, the download and cancel buttons are
			// replaced by a single OK button.
			if (downloadingPackIds.contains(packId) || installedPackStore.isInstalled(packId)) {
				downloadButton.setVisibility(View.GONE);
				cancelPreview.setVisibility(View.GONE);
				okButton.setVisibility(View.VISIBLE);
			}
		}
	}

	// Extra keys "f", "e", "i", "x" and "b" must match the ones onCreate reads. build() applies
	// IntentHelper.prepare, and the setters return the intent rather than the builder.
	public static class IntentBuilder {
		private Intent intent;

		public IntentBuilder(Context context) {
			this.intent = new Intent(context, DownloadPacksCardsActivity.class);
		}

		public Intent build() {
			IntentHelper.prepare(intent);

			return intent;
		}
		
		public Intent setRequiredTags(String[] tags) {
			intent.putExtra("f", tags);
			
			return intent;
		}

		public Intent setExcludedTags(String[] tags) {
			intent.putExtra("e", tags);
			
			return intent;
		}

		public Intent setIncludedPackIds(String[] packIds) {
			intent.putExtra("i", packIds);

			return intent;
		}

		public Intent setExcludedPackIds(String[] packIds) {
			intent.putExtra("x", packIds);

			return intent;
		}

		/**
		 * The id under "b" makes the list sort that pack first and, when online, opens its preview
		 * dialog on start.
		 */
		public Intent setPackId(String packId) {
			intent.putExtra("b", packId);
			
			return intent;
		}

		public Intent getIntent() {
			return intent;
		}
	}
}
