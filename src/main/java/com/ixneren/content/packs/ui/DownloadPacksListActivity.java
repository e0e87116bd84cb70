/*
 * Lists content packs in a cover-flow gallery. Focusing an item shows its description, and shows
 * the download button only if that pack is not installed; selecting an item starts a
 * DownloadPackTask. A LoadPacksTask is started on the first resume to fill the list. That task and
 * the listener objects receive this activity, and the fields left package-private (catalog, items,
 * downloadTask, destroyed and others) are reachable from them within this package. Intent extras
 * control whether the notification checkbox is shown ("c"), supply a pack id kept in packId ("b"),
 * and supply a PendingIntent ("d").
 */
package com.ixneren.content.packs.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.plus.PlusOneButton;
import com.ixneren.ads.lib.BannerManager;
import com.ixneren.ads.lib.PlusOneListener;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppUtil;
import com.ixneren.common.android.CoverFlowFocusListener;
import com.ixneren.common.android.CoverFlowItem;
import com.ixneren.common.android.CoverFlowSelectListener;
import com.ixneren.common.android.CoverFlowView;
import com.ixneren.content.catalog.Catalog;
import com.ixneren.content.catalog.ContentPack;
import com.ixneren.content.packs.InstalledPacksChecker;
import com.ixneren.content.packs.NotificationSettings;
import com.ixneren.content.packs.PackManager;
import com.ixneren.content.packs.PackRepository;
import com.ixneren.contentpacks.res.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadPacksListActivity extends android.support.v7.app.AppCompatActivity implements CoverFlowSelectListener, CoverFlowFocusListener {
	public final static String TAG = DownloadPacksListActivity.class.getSimpleName();
	
	private PlusOneButton plusOneButton;

	private TextView descriptionView;
	CoverFlowView galleryView;
	String packId;
	
	private BannerManager adView;
	Button downloadButton;
	private ProgressBar progressBar;
	Catalog catalog;
	ArrayList<CoverFlowItem> items = new ArrayList<CoverFlowItem>();
	/**
	 * Null until the first download starts; each new download replaces it.
	 */
	DownloadPackTask downloadTask = null;
	InstalledPacksChecker installedPacks;
	PackRepository packRepository;
	/**
	 * Set to true in onDestroy and not read in this class, so code elsewhere in the package can
	 * tell the activity is gone.
	 */
	boolean destroyed = false;
	LoadPacksTask loadTask;
	LinearLayout downloadingLayout;
	PendingIntent pendingIntent;

	/**
	 * Static and single-threaded, so downloads started from any instance of this activity share
	 * one thread and run one after another in submission order.
	 */
	private static ExecutorService executor = Executors.newFixedThreadPool(1);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.content_packs_lib_activity_download_packs_list);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	
		galleryView = (CoverFlowView) findViewById(R.id.gallery_view);

		galleryView.setOnSelectListener(this);
		galleryView.setOnFocusChangeListener(this);

		downloadButton = (Button) findViewById(R.id.download);
		downloadButton.setOnClickListener(new DownloadButtonListener(this));
		descriptionView = (TextView) findViewById(R.id.pack_description);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		installedPacks = PackManager.getInstance().getInstalledPacksChecker();
		packRepository = PackManager.getInstance().getPackRepository();
		
		downloadingLayout = (LinearLayout) findViewById(R.id.downloading);
		findViewById(R.id.cancel_download).setOnClickListener(new CancelDownloadListener(this));
		
		Intent intent = getIntent();
		
		// Defaults to false; in that case the checkbox is left with whatever visibility the layout
		// gives it.
		boolean showNotificationSettings = intent.getBooleanExtra("c", false);
		if (showNotificationSettings) {
		    NotificationSettings notificationSettings = NotificationSettings.getInstance(this);
            CheckBox enableNotificationsCheckBox = (CheckBox) findViewById(R.id.enable_notifications);
            
            enableNotificationsCheckBox.setVisibility(View.VISIBLE);
            enableNotificationsCheckBox.setChecked(notificationSettings.isEnabled());

            enableNotificationsCheckBox.setOnCheckedChangeListener(new NotificationsCheckListener(this, notificationSettings));
		}

		// Both are null when the extras are absent, and packId is overwritten whenever the gallery
		// focuses an item.
		pendingIntent = intent.getParcelableExtra("d");
		packId = intent.getStringExtra("b");

		// plusOneButton stays null when Google+ is unavailable, which is why every later use
		// checks for null.
		if (AlertUtils.isGooglePlusAvailable(this)) {
		    plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
		}
		if (plusOneButton != null) {
			plusOneButton.setOnPlusOneClickListener(new PlusOneListener(this));
		}
		adView = BannerManager.create(this);
	}
	
	@Override
	protected void onDestroy() {
	    // The banner is destroyed before the flag is raised and before super.onDestroy runs.
	    adView.destroy();
	    destroyed = true;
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
        adView.pause();
        super.onPause();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		
		adView.resume();
		if (plusOneButton != null) {
			plusOneButton.initialize(AppUtil.getAppStoreUrl(this), 7);
		}
		// The load task is created only once per activity instance, so later resumes neither
		// reload the packs nor show the spinner again; hideProgress is package-visible and is not
		// called in this class.
		if (loadTask == null) {
			showProgress();
			loadTask = new LoadPacksTask(this);
			loadTask.execute(new Void[0]);
		}
	}

	@Override
	public void onItemSelected(CoverFlowItem item) {
		startDownload(item.getId());
	}

	/**
	 * An installed pack only produces a toast. Otherwise the download button is removed from the
	 * layout, the downloading panel appears, and the gallery is disabled so no further selection
	 * can be made; nothing in this class re-enables them. The analytics event name is built from
	 * the id, so pack id x logs download_of_x with the value clicked.
	 */
	void startDownload(String packId) {
		if (installedPacks.isInstalled(packId)) {
			Toast.makeText(
					this,
					R.string.content_packs_lib_already_installed,
					Toast.LENGTH_SHORT).show();
		} else {
			downloadButton.setVisibility(View.GONE);

			downloadingLayout.setVisibility(View.VISIBLE);
			galleryView.setEnabled(false);
			downloadTask = new DownloadPackTask(this);
			downloadTask.executeOnExecutor(executor, packId);

			AnalyticsProvider.getAnalytics().logEvent(
					"download_of_" + packId,
					new String[] { "clicked" });
		}
	}

	@Override
	public void onItemFocused(CoverFlowItem item) {
		packId = item.getId();

		ContentPack pack = catalog.getPackById(packId);

		descriptionView.setText(pack.getDescription(this));

		if (installedPacks.isInstalled(packId)) {
			// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as
			// focus moves between installed and uninstalled packs.
			downloadButton.setVisibility(View.INVISIBLE);
		} else {
			downloadButton.setVisibility(View.VISIBLE);
		}
	}

	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	final void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}
}
