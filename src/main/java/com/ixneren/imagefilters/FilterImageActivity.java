/*
 * Lets the user pick one of a fixed list of filters, previews it on a downscaled copy held by
 * FilterImageView, and on accept saves a filtered, larger decode as a JPEG. The source path,
 * output path and an optional starting filter name come from intent extras. Once the view has
 * allocated its bitmaps, the selected filter is applied. Each icon tap reapplies a filter to the
 * preview. Accepting with the first item returns RESULT_OK with no file written. Accepting with
 * any other item frees the preview bitmaps and runs SaveFilteredImageTask, which sets the result
 * and always finishes the activity.
 */
package com.ixneren.imagefilters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixneren.ads.lib.BannerManager;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.FabController;
import com.ixneren.common.android.HorizontalIconListView;
import com.ixneren.common.android.Logger2;
import com.ixneren.imagefilters.FilterFactory.FilterType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FilterImageActivity extends android.support.v7.app.AppCompatActivity {
	
	private static final String TAG = FilterImageActivity.class.getSimpleName();

	/**
	 * Pairs the icon shown in the list with the filter type it applies.
	 */
	static class FilterItem {
	    private HorizontalIconListView.IconItem iconItem;
	    private FilterType filterType;

		public FilterItem(FilterType filterType) {
	        iconItem = new HorizontalIconListView.IconItem(filterType.getIconRes(), filterType.getNameRes());
	        this.filterType = filterType;
		}
	}

	/**
	 * Each setter stores one extra and returns the same Intent that build returns.
	 */
	public static class FilterImageIntentBuilder {
		private Intent intent;

		public FilterImageIntentBuilder(Context context) {
			intent = new Intent(context, FilterImageActivity.class);
		}

		public Intent setSourcePath(String sourcePath) {
			intent.putExtra(SOURCE_PATH_EXTRA, sourcePath);
			return intent;
		}

		public Intent setResultPath(String resultPath) {
			intent.putExtra(RESULT_PATH_EXTRA, resultPath);
			return intent;
		}

		public Intent setOutputPath(String outputPath) {
			intent.putExtra(OUTPUT_PATH_EXTRA, outputPath);
			return intent;
		}
		
		public Intent setFilterName(String filterName) {
			intent.putExtra(FILTER_NAME_EXTRA, filterName);
			return intent;
		}

		public Intent build() {
			return intent;
		}
	}

	public static final String RESULT_PATH_EXTRA = "b";
	public static final String FILTER_NAME_EXTRA = "c";
	public static final String SOURCE_PATH_EXTRA = "a";
	public static final String OUTPUT_PATH_EXTRA = "d";

	private FilterImageView previewView;
	private View progressBar;
	private HorizontalIconListView filterList;
	/**
	 * Shared by all instances and filled once by the static block; a position here is the same
	 * index used by the icon list and selectedFilterIndex.
	 */
	private static List<FilterItem> filterItems = new ArrayList<FilterItem>();
	/**
	 * Index into filterItems; 0 is treated as no filter by applyFilter and onAcceptClicked.
	 */
	private int selectedFilterIndex;
	private String sourcePath;
	private String outputPath;
	private BannerManager adHelper;
	
	static {
		// This order fixes both the icon order and the indexes; NONE must stay first, because
		// index 0 is handled as unfiltered rather than run through FilterFactory.
		for (FilterType filterType:new FilterType[]{
				FilterType.NONE, 
				FilterType.REDDISH, 
				FilterType.B_W,
				FilterType.SHADOW,
				FilterType.YOLK,
				FilterType.WORN,
				FilterType.BLUISH,
				FilterType.PINHOLE,
				FilterType.COOL,
				FilterType.LOFI,
				FilterType.SEPIA,
				FilterType.DARKY,
				FilterType.TV_PRO,
				FilterType.GRINNISH,
				FilterType.VINTAGE,
				FilterType.LOMO,
				FilterType.B_W_1,
				FilterType.BINARY,
				FilterType.NEGATIVE,
				FilterType.BLOOM,
				FilterType.FRESH,
				FilterType.CHAMPAIGN,
				}) {
			
			filterItems.add(new FilterItem(filterType));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter_image);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		previewView=(FilterImageView) findViewById(R.id.preview);
		progressBar = findViewById(R.id.progress_bar);

        filterList = (HorizontalIconListView) findViewById(R.id.palette_filters);

		// Icons are added in filterItems order, so a click index maps straight back to a
		// FilterItem.
		List<HorizontalIconListView.IconItem> filterIcons = new ArrayList<HorizontalIconListView.IconItem>(filterItems.size());
		for (FilterItem item:filterItems) {
			filterIcons.add(item.iconItem);
		}
		
		filterList.setIcons(filterIcons);
		selectedFilterIndex=0;

		filterList.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
			@Override
			public void onIconClick(int index) {
				// No filter changes while the save task runs, since the preview bitmaps are freed.
				if (progressBar.getVisibility()==View.VISIBLE) {
					return;
				}
				AnalyticsProvider.getAnalytics().logEvent("filterClick", new String[]{String.valueOf(index)});

				try {
					applyFilter(index);
				} catch (FilterException e) {
					showApplyError();
				}
			}
		});
		
		// The result stays canceled unless accept succeeds, so leaving through the up button or
		// back returns RESULT_CANCELED.
		setResult(RESULT_CANCELED);
		
		final FabController fab=new FabController(this);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding the button on the first click keeps a second tap from starting another
				// save.
				fab.hide();
				onAcceptClicked();
			}
		});
		
		fab.setIconRes(R.drawable.image_filters_lib_ic_action_accept);
		fab.placeAt(filterList, FabController.HorizontalAnchor.INNER_RIGHT, -1000, FabController.VerticalAnchor.OUTER_TOP, -1000);		
		fab.show();
		
		Bundle extras=getIntent().getExtras();
		sourcePath=extras.getString(SOURCE_PATH_EXTRA);
		outputPath=extras.getString(OUTPUT_PATH_EXTRA);
		// The name is matched against the enum constant names; an absent or unknown name leaves
		// the first item, NONE, selected.
		String defaultFilterName=extras.getString(FILTER_NAME_EXTRA);
		
		// The view loads its bitmaps now only if it already has a size; otherwise loading waits
		// for its onSizeChanged.
		previewView.setSourceBitmapPath(sourcePath);
		
		if (defaultFilterName!=null) {
			for (int i=0;i<filterItems.size();i++) {
				if (filterItems.get(i).filterType.name().equals(defaultFilterName)) {
					selectedFilterIndex=i;
					break;
				}
			}
		}
		
		filterList.setSelectedIndex(selectedFilterIndex);
		
		// Runs after every bitmap load in the view, so the preview shows the selected filter again
		// after a reload such as a size change.
		previewView.setOnBitmapsAllocatedListener(new FilterImageView.OnBitmapsAllocatedListener() {
			@Override
			public void onBitmapsAllocated() {
				try {
					applyFilter(selectedFilterIndex);
				} catch (FilterException e) {
					showApplyError();
				}
			}
		});

		adHelper = BannerManager.create(this);
	}

	private void showApplyError() {
		AlertUtils.showError(this, R.string.image_filters_lib_error_applying_filter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		    case android.R.id.home:
		        finish();
		        return true;
		    default:
		        return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		AnalyticsProvider.getAnalytics().startSession(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsProvider.getAnalytics().endSession(this);
	}

	@Override
	public void onPause() {
		adHelper.pause();

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adHelper.resume();
	}

	@Override
	protected void onDestroy() {
		adHelper.destroy();
		super.onDestroy();
	}

	private void onAcceptClicked() {
		// With NONE selected, no file is written and the result Intent carries no result path.
		if (selectedFilterIndex==0) {
			setResult(RESULT_OK, new Intent());
			AnalyticsProvider.getAnalytics().logEvent("filterUsed", new String[]{"none"});
			finish();
		} else {
			// Making the progress bar visible also blocks icon clicks; the preview bitmaps are
			// recycled to free memory before the larger decode in the background.
			progressBar.setVisibility(View.VISIBLE);
			previewView.recycleBitmaps();
			new SaveFilteredImageTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	
	private void applyFilter(int index) throws FilterException {
		AppLog.getLogger().logMessage("applyFilter->position="+index);
		
		// Selection and index are updated before filtering, so a FilterException still leaves the
		// new item selected.
		filterList.setSelectedIndex(index);
		selectedFilterIndex=index;
		
		if (index==0) {
			previewView.setShowFiltered(false);
		} else {
			FilterItem filterItem=filterItems.get(index);
			// The filtered bitmap is redrawn from the source each time, so effects from earlier
			// taps never stack.
			applyFilterToBitmap(previewView.getSourceBitmap(), previewView.getFilteredBitmap(), filterItem);
			previewView.setShowFiltered(true);
		}
	}
	
	private void applyFilterToBitmap(Bitmap sourceBitmap, Bitmap filteredBitmap, FilterItem filterItem) throws FilterException {
		// Null until the view has loaded its bitmaps, and again after recycleBitmaps.
		if (filteredBitmap == null) {
			throw new FilterException("filteredBitmap is null");
		}
		// Clearing to transparent means that, when the source is null, the effect runs on an empty
		// bitmap rather than the previous result.
		filteredBitmap.eraseColor(0);
		
		Canvas c=new Canvas(filteredBitmap);
		if (sourceBitmap!=null) {
			c.drawBitmap(sourceBitmap, 0, 0, null);
		}
		
		applyEffect(filteredBitmap, filterItem);
	}
	
	private void applyEffect(Bitmap bitmap, FilterItem filterItem) throws FilterException {
		// The effect works on the given bitmap in place; the save task compresses that same bitmap
		// afterwards.
		FilterFactory.create(filterItem.filterType).apply(this, bitmap, null);
	}
	
	private class SaveFilteredImageTask extends AsyncTask<Void, Void, Void> {
		private FilterItem selectedFilter;
		private boolean saveSucceeded=false;
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread, capturing the selection before the background work starts.
			selectedFilter=filterItems.get(selectedFilterIndex);
		}
		
		@Override
		protected Void doInBackground(Void... vIn) {
			Point p=BitmapHelper.getImageDimensions(sourcePath);
			int sourceLongestSide = Math.max(p.x, p.y);
			
			Display d=((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			int screenLongestSide = Math.max(d.getWidth(), d.getHeight());
			
			// Target is the screen's longest side times 4 on API 16 and up, times 3 on 11 to 15,
			// and times 2 below 11.
			int targetSize=screenLongestSide*4;
			
			if (Build.VERSION.SDK_INT<11) {
				targetSize = screenLongestSide*2;
			} else if (Build.VERSION.SDK_INT<16) {
				targetSize = screenLongestSide*3;
			}

			// Example: a 4000 px source on a 1920 px screen at API 16 gives a target of 7680;
			// 4000/7680 = 0.52 rounds to 0, and the max keeps the sample size at 1.
			int sampleSize=Math.max(1,Math.round(1f*sourceLongestSide/targetSize));
			
			Bitmap bitmap=BitmapHelper.loadMutableBitmap(new File(sourcePath), sampleSize, 4);
			
			// A failed decode leaves saveSucceeded false, which leads to the failure toast in
			// onPostExecute.
			if (bitmap!=null) {
				try {
					applyEffect(bitmap, selectedFilter);
				} catch (FilterException e) {
					Logger2.logWarning(TAG, "Error applyting filter " + e);
					saveSucceeded=false;
					bitmap.recycle();
					return null;
				}
				
				try {
					OutputStream os=new FileOutputStream(outputPath);
					// JPEG at quality 90; compress returns false on failure, and that value
					// becomes the save result.
					boolean compressed=bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
					os.close();
					saveSucceeded=compressed;
					bitmap.recycle();
				} catch (IOException e) {
                    Logger2.logWarning(TAG, "Error saving bitmap " + e);
				}
			}
			
			return null;
		}
	
		@Override
		protected void onPostExecute(Void vIn) {
			// Runs on the UI thread; on success the result carries the output path and filter
			// name, and finish runs in both cases.
			if (saveSucceeded) {
				Intent i=new Intent();
				i.putExtra(RESULT_PATH_EXTRA, outputPath);
				i.putExtra(FILTER_NAME_EXTRA, selectedFilter.filterType.name());
				AnalyticsProvider.getAnalytics().logEvent("filterUsed", new String[]{selectedFilter.filterType.name()});
				setResult(RESULT_OK, i);
			} else {
                Toast.makeText(FilterImageActivity.this, R.string.image_filters_lib_save_failed, Toast.LENGTH_LONG).show();
				AnalyticsProvider.getAnalytics().logEvent("filterUsed", new String[]{"error"});
			}
			
			finish();
		}
	}
}
