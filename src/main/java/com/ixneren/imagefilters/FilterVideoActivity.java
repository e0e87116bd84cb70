/*
 * Screen that previews a video through one of a fixed set of GL filters and hands the chosen
 * filter name back to its caller. A caller builds the launch Intent with IntentBuilder, and
 * onCreate reads those extras and fills the icon palette. Once the player view is laid out, it
 * builds a timeline from the source path, rotation, crop values, intensity and current filter, and
 * loads it into the MoviePlayerController. Tapping an icon changes filterName, stops playback and
 * reloads the preview. The accept button returns RESULT_OK with the name, which getResultFilter
 * reads back; leaving any other way keeps RESULT_CANCELED.
 */
package com.ixneren.imagefilters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixneren.ads.lib.BannerManager;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.FabController;
import com.ixneren.common.android.HorizontalIconListView;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.TimelinePlayer;
import com.ixneren.common.android.video.GlMoviePlayerView;
import com.ixneren.common.android.video.MoviePlayerController;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoFilters;
import com.ixneren.common.android.video.VideoMetadataCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FilterVideoActivity extends AppCompatActivity implements MoviePlayerController.OnPlayerActionListener {
	private static final String TAG = FilterVideoActivity.class.getSimpleName();
	
	/**
	 * Extra keys written by IntentBuilder and read in onCreate; both sides use these same
	 * constants.
	 */
	private final static String EXTRA_FILTER_NAME = "kfi";
	private final static String EXTRA_SOURCE_PATH = "ksvp";

  private static final String EXTRA_VIDEO_INDEX = "kdmi";
  private static final String EXTRA_ROTATION = "komi";
  
  private static final String EXTRA_FILTER_INTENSITY = "ksfi";
	private static final String EXTRA_CROP_INFO = "kcinf";

	/**
	 * Key of the result extra, written by finishWithResult and read by getResultFilter.
	 */
	private static final String EXTRA_RESULT_FILTER_NAME = "fo";

  /**
   * Filters offered, in palette order. The index delivered by a palette click is used directly as
   * an index into this list, so icons and entries must stay in the same order.
   */
  private static List<FilterItem> filterItems = new ArrayList<FilterItem>();
  static {
    filterItems.add(new FilterItem(VideoFilters.FilterType.NONE, R.drawable.image_filter_icon_none,
        R.string.image_filter_name_none));
    filterItems.add(new FilterItem(VideoFilters.FilterType.B_W, R.drawable.image_filter_icon_black_and_white,
        R.string.image_filter_name_bw));
    
    filterItems.add(new FilterItem(VideoFilters.FilterType.COOL, R.drawable.image_filter_icon_cool, 
        R.string.image_filter_name_cool));
    filterItems.add(new FilterItem(VideoFilters.FilterType.LOFI, R.drawable.image_filter_icon_lofi,
        R.string.image_filter_name_lofi));
    filterItems.add(new FilterItem(VideoFilters.FilterType.GOLD, R.drawable.image_filter_icon_champaign,
        R.string.image_filter_name_champaign));
    
    filterItems.add(new FilterItem(VideoFilters.FilterType.BLUISH, R.drawable.image_filter_icon_bluish,
        R.string.image_filter_name_bluish));
    filterItems.add(new FilterItem(VideoFilters.FilterType.GREENISH, R.drawable.image_filter_icon_grinnish,
        R.string.image_filter_name_grinnish));    
    filterItems.add(new FilterItem(VideoFilters.FilterType.REDDISH, R.drawable.image_filter_icon_reddish,
        R.string.image_filter_name_reddish));
    
    filterItems.add(new FilterItem(VideoFilters.FilterType.NEGATIVE, R.drawable.image_filter_icon_negative,
        R.string.image_filter_name_negative));
  }

	/**
	 * Launch parameters, filled from extras in onCreate and passed unchanged to buildScript.
	 */
	private String sourcePath;
	private int videoIndex;
	private int rotation;
	private float filterIntensity;
	
	/**
	 * Crop values. Without a crop extra they become the cached aspect ratio (or 16:9), offset 0,
	 * zoom 1 and centre 0.5, 0.5.
	 */
	private float movieAspectRatio;
	private float offsetX;
	private float zoom;
	private float centerX;
  private float centerY;
  
	/**
	 * Name of the selected VideoFilters.FilterType constant; the palette click,
	 * selectCurrentFilter, buildScript and the result all use this string.
	 */
	private String filterName;
	
	private HorizontalIconListView filterPalette;
	private GlMoviePlayerView videoPlayer;
	private MoviePlayerController playerController;
	private BannerManager adManager;
	
  /**
   * All setters write into one Intent, which build returns. Every setter except setCropInfo
   * returns that Intent instead of the builder, so only setCropInfo can be chained, and further
   * calls need a kept IntentBuilder reference.
   */
  public static class IntentBuilder {
    private Intent intent;
    
    public IntentBuilder(Context context) {
      intent = new Intent(context, FilterVideoActivity.class);
    }
    
    public Intent setSourcePath(String sourcePath) {
      intent.putExtra(EXTRA_SOURCE_PATH, sourcePath);
      return intent;
    }

    public Intent setFilterName(String filterName) {
      intent.putExtra(EXTRA_FILTER_NAME, filterName);
      return intent;
    }
    
    public Intent setVideoIndex(int videoIndex) {
      intent.putExtra(EXTRA_VIDEO_INDEX, videoIndex);
      return intent;
    }

    public Intent setRotation(int rotation) {
      intent.putExtra(EXTRA_ROTATION, rotation);
      return intent;
    }

    public Intent setFilterIntensity(float filterIntensity) {
      intent.putExtra(EXTRA_FILTER_INTENSITY, filterIntensity);
      return intent;
    }
    
    public IntentBuilder setCropInfo(
        float movieAspectRatio, float offsetX,
        float zoom, float centerX,
        float centerY) {
      
      // Packed in the order onCreate unpacks: 0 aspect ratio, 1 offsetX, 2 zoom, 3 centerX, 4
      // centerY.
      float[] arr = {movieAspectRatio, offsetX, zoom, centerX, centerY};
      intent.putExtra(EXTRA_CROP_INFO, arr);
        
      return this;
    }

    public Intent build() {
      return intent;
    }
  }
  
  /**
   * Returns null when data carries no filter extra.
   */
  public static String getResultFilter(Intent data) {
    return data.getStringExtra(EXTRA_RESULT_FILTER_NAME);
  }
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_filter_video);
		
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		filterPalette = (HorizontalIconListView) findViewById(R.id.palette_filters);
    
    // Builds the palette from filterItems in list order, which fixes the index-to-filter mapping
    // the click listener relies on.
    List<HorizontalIconListView.IconItem> icons = new ArrayList<HorizontalIconListView.IconItem>(filterItems.size());
    for (FilterItem filterItem: filterItems) {
      icons.add(filterItem.icon);
    }
    filterPalette.setIcons(icons);
		
		// The launch Intent must carry extras. If a key is missing, videoIndex and rotation
		// default to 0 and intensity to 1.
		Bundle extras = getIntent().getExtras();
		sourcePath = extras.getString(EXTRA_SOURCE_PATH);
		videoIndex = extras.getInt(EXTRA_VIDEO_INDEX);
		rotation = extras.getInt(EXTRA_ROTATION, 0);
		filterIntensity = extras.getFloat(EXTRA_FILTER_INTENSITY, 1);

    float[] cropInfo = extras.getFloatArray(EXTRA_CROP_INFO);
    // When present, the crop array must hold at least five entries.
    if (cropInfo != null) {
      movieAspectRatio = cropInfo[0];
      offsetX = cropInfo[1];
      zoom = cropInfo[2];
      centerX = cropInfo[3];
      centerY = cropInfo[4];
    } else {
      // Without crop info, falls back to the cached ratio for this path, or 16/9 (about 1.78).
      movieAspectRatio = VideoMetadataCache.getInstance().getRatioOrDefault(sourcePath, 16f/9f) ;
      offsetX = 0;
      zoom = 1;
      centerX = 0.5f;
      centerY = 0.5f;
    }
    
		// Defaults to NONE's name. A name that matches no entry leaves the palette unselected but
		// is still passed to the timeline.
		filterName = extras.getString(EXTRA_FILTER_NAME, VideoFilters.FilterType.NONE.name());

		filterPalette.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
			@Override
			public void onIconClick(int index) {
			  AnalyticsProvider.getAnalytics().logEvent("videoFilterClick", new String[]{String.valueOf(index)});
			  
				// Stores the enum name string; index 1, for example, gives "B_W", the form that
				// buildScript and the result expect.
				filterName = filterItems.get(index).filter.name();
				selectCurrentFilter();
				AppLog.getLogger().logMessage("applyVideoFilter:" + filterName);
				
				// Playback is stopped before the new timeline is loaded.
				pausePlayback();
				updatePreview();
			}
		});
		selectCurrentFilter();
		
		// Set up front, so leaving by back, home or a failed preview reports cancellation; only
		// finishWithResult replaces it with RESULT_OK.
		setResult(RESULT_CANCELED);
		
		final FabController fab = new FabController(FilterVideoActivity.this);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			  fab.hide();
				finishWithResult();
			}
		});
		fab.setIconRes(R.drawable.image_filters_lib_ic_action_accept);
		
		int fabUpDownMargin = -1000;
		fab.placeAt(filterPalette, 
				FabController.HorizontalAnchor.INNER_RIGHT, fabUpDownMargin, 
				FabController.VerticalAnchor.OUTER_TOP, fabUpDownMargin);
		fab.show();
		
		videoPlayer = (GlMoviePlayerView) findViewById(R.id.video_player);
		videoPlayer.setShowTimeLine(GlMoviePlayerView.TimeLineMode.SLIDER_ON_PAUSE);
		videoPlayer.setMovieScaleType(GlMoviePlayerView.ScaleType.FIT_CENTER);
    videoPlayer.setMovieAspectRatio(movieAspectRatio);

		videoPlayer.setShowPlayButton(true);
		videoPlayer.setShowShareButton(false);
		

		// The controller drives the GL view through a TimelinePlayer and reports play events to
		// this activity's listener methods.
		playerController = new MoviePlayerController(videoPlayer, new TimelinePlayer(FilterVideoActivity.this));
		playerController.setPlayerActionListener(this);
		
		// The preview is loaded once the player view has been laid out
		videoPlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // The listener removes itself, so the preview loads only on the first layout pass and not
        // on later ones.
        videoPlayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        updatePreview();
      }
    });
		
		adManager = BannerManager.create(this);
	}
	
	/**
	 * Linear scan by name. It leaves the current selection unchanged when filterName is null or
	 * matches no entry.
	 */
	private void selectCurrentFilter() {
		if (filterName != null) {
		  for (int i=0;i<filterItems.size();i++) {
		    if (filterItems.get(i).filter.name().equals(filterName)) {
		      filterPalette.setSelectedIndex(i);
		      return;
		    }
		  }
		}
	}
	
  /**
   * Combines all launch values with the current filterName. An IOException from here is turned
   * into a cancelled finish by updatePreview.
   */
  private TimelineBuilder2 buildScript() throws IOException {
    return TimelineFactory.createVideoTimeline(movieAspectRatio, sourcePath, rotation, videoIndex, centerX,
        centerY, offsetX, zoom, filterIntensity, 1f, filterName);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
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
	  adManager.pause();
		// Playback stops whenever the activity leaves the foreground; onResume does not restart
		// it.
		playerController.stop();
		super.onPause();
	}
	

  @Override
  public void onResume() {
      super.onResume();
      adManager.resume();
  }
	
  @Override
  protected void onDestroy() {
    adManager.destroy();
    super.onDestroy();
  }

	
	/**
	 * Puts filterName into a new Intent under the result key, so getResultFilter can read it.
	 */
	private void finishWithResult() {
		Intent data = new Intent();
		data.putExtra(EXTRA_RESULT_FILTER_NAME, filterName);
		AnalyticsProvider.getAnalytics().logEvent("videoFilterUsed", new String[]{filterName});
		setResult(RESULT_OK, data);
		finish();
	}

  @Override
  public void onPlayStarted(MoviePlayerController controller) {
    startPlayback();
  }

  @Override
  public void onPlayPaused(MoviePlayerController controller) {
  }

  /**
   * When the timeline ends, playback is stopped through pausePlayback.
   */
  @Override
  public void onPlayEnded(MoviePlayerController controller) {
    pausePlayback();
  }
  
  private void startPlayback() {
    if (!playerController.isPlaybackActive() ) {
      playerController.resumePlayback();
    }
  }
  
  private void pausePlayback() {
    if (playerController.isPlaybackActive()) {
      playerController.stop();
    }
  }
  
	/**
	 * On success the controller loads the new timeline. On IOException the activity logs the
	 * error, sets RESULT_CANCELED and closes, even if a filter had been picked.
	 */
	private void updatePreview() {
		try {
			TimelineBuilder2 script = buildScript(); 
      playerController.load(script);
		} catch (IOException e) {
		  Logger2.logError(TAG, "failed generating script: ", e);
		  setResult(RESULT_CANCELED);
			finish();
		}
	}
	
	/**
	 * Pairs a VideoFilters type with the palette icon shown for it; the icon and name ids reuse
	 * the image-filter resources.
	 */
	private static class FilterItem {
	  private VideoFilters.FilterType filter;
	  private HorizontalIconListView.IconItem icon;
	  
    FilterItem(VideoFilters.FilterType filter, int iconRes, int nameRes) {
      this.filter = filter;
      this.icon = new HorizontalIconListView.IconItem(iconRes, nameRes);
    }
	}
	
}
