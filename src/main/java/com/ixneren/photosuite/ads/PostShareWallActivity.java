/*
 * Shows a scrolling wall after a share: a back row, a recommended header with a Facebook native
 * ad, a remove-ads row, a random pick of extension packs not yet installed, one promoted offer and
 * a bottom spacer. The native ad must be fetched beforehand through the static loadAds, which
 * stores a manager shared by isAdReady and every wall instance. onCreate reads the launch extras
 * written by IntentFactory and inflates the grid, and rows are built only after the first layout
 * pass, once the grid width is known. Extension and remove-ads clicks launch the caller's intents
 * for a result, and the offer card opens its click URL.
 */
package com.ixneren.photosuite.ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.ixneren.ads.PlacementStrings;
import com.ixneren.ads.lib.AdLoader;
import com.ixneren.ads.lib.Offer;
import com.ixneren.ads.lib.IxnerenAds;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.ReferrerSources;
import com.ixneren.common.android.gallerygrid.ClickableItem;
import com.ixneren.common.android.gallerygrid.ContentGridView;
import com.ixneren.common.android.gallerygrid.CustomViewRow;
import com.ixneren.common.android.gallerygrid.FixedHeightRow;
import com.ixneren.common.android.gallerygrid.GalleryHeaderItem;
import com.ixneren.common.android.gallerygrid.GalleryRowItem;
import com.ixneren.common.android.gallerygrid.GridRow;
import com.ixneren.common.android.gallerygrid.NativeAdItem;
import com.ixneren.common.android.gallerygrid.PromotedAppItem;
import com.ixneren.common.android.image.ImageDownloader;
import com.ixneren.content.catalog.Catalog;
import com.ixneren.content.catalog.CatalogProvider;
import com.ixneren.content.catalog.ContentPack;
import com.ixneren.content.packs.ContentPackInstaller;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.content.packs.ContentPacksUnlocker;
import com.ixneren.facebook.FacebookNativeAds;
import com.ixneren.photosuite.lib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Activity implementing the post-share wall.
 * In this wall, the user is presented with a facebook native ad, extension packs, a remove ads
 * row and a promoted app.
 * The activity finishes whenever it is paused.
 */
public class PostShareWallActivity extends AppCompatActivity {
  private static final String TAG = PostShareWallActivity.class.getSimpleName();
  /**
   * Set only by loadAds; addRecommendedRow calls nextAd on it, so loadAds has to run before the
   * wall is created.
   */
  private static FacebookNativeAds facebookAds;

  private ImageDownloader imageLoader;

  /**
   * Preferred item width in pixels from a dimension resource; computeColumnCount divides the grid
   * width by it.
   */
  private int itemSize;
  private int itemSpacing;
  private int itemMargin;

  private FrameLayout contentContainer;
  private Toolbar toolbar;
  private ContentGridView gridView;


  /**
   * Rows below are cached on first use, and populateRows adds the same instances on each pass
   * instead of rebuilding them.
   */
  private FixedHeightRow bottomSpacer;
  private CustomViewRow goBackRow;

  private NativeAdItem nativeAdRow;

  private GalleryHeaderItem recommendedHeaderRow;

  private GalleryHeaderItem extensionsHeaderRow;
  private GalleryRowItem extensionsGrid;

  private ClickableItem removeAdsRow;
  /**
   * Caller-supplied targets and request codes read from the launch extras; a request code that was
   * never set reads as 0.
   */
  private Intent extensionsIntent;
  private Intent removeAdsIntent;
  private int extensionsRequestCode;
  private int removeAdsRequestCode;
  private int sectionPadding;
  /**
   * String resource id for the back row's message; 0 hides the message view.
   */
  private int goBackMessageRes;


  /**
   * Replaces any earlier manager with a new one for the post-share placement and starts loading;
   * the listener only logs success or failure, and readiness is queried through isAdReady.
   */
  public static void loadAds(Context context) {
    facebookAds = new FacebookNativeAds(context, PlacementStrings.getString(PlacementStrings.Placement.FB_POST_SHARE_WALL), 1, new NativeAdsManager.Listener() {
      @Override
      public void onAdsLoaded() {
        Logger2.logError(TAG, "ads loaded");
      }

      @Override
      public void onAdError(AdError error) {
        String errorMessage = error.getErrorMessage();
        Logger2.logError(TAG, "failed loading ads: " + errorMessage);
      }
    });
    facebookAds.loadAds();
  }

  /**
   * False until loadAds has run and its manager reports loaded ads.
   */
  public static boolean isAdReady() {
    return facebookAds != null && facebookAds.isAdsLoaded();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Paired with endSession in onStop, so each visible period of the wall is one analytics
    // session.
    AnalyticsProvider.getAnalytics().startSession(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    AnalyticsProvider.getAnalytics().endSession(this);
  }

  @Override
  protected void onPause() {
    // the wall is left as soon as it loses the foreground
    super.onPause();
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.photosuite_post_share_wall_activity);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    Resources resources = getResources();
    // getDimension returns pixels as a float; the cast truncates the fraction.
    itemSize = (int) resources.getDimension(R.dimen.photosuite_post_share_wall_item_size);
    // Spacing, padding and margin are fixed dp values converted to pixels for this screen's
    // density.
    itemSpacing = (int) DisplayUtil.dpToPx(this, 2f);
    sectionPadding = (int) DisplayUtil.dpToPx(this, 24f);
    itemMargin = (int) DisplayUtil.dpToPx(this, 16f);

    contentContainer = (FrameLayout) findViewById(R.id.main_content_container);
    imageLoader = new ImageDownloader(this, "postsharewall", 1);

    // Extras are written by IntentFactory; getParcelableExtra returns null when the matching
    // builder method was not called.
    extensionsIntent = (Intent) getIntent().getParcelableExtra("koei");
    extensionsRequestCode = getIntent().getIntExtra("koeid", 0);

    removeAdsIntent = (Intent) getIntent().getParcelableExtra("korai");
    removeAdsRequestCode = getIntent().getIntExtra("koraid", 0);

    goBackMessageRes = getIntent().getIntExtra("kmri", 0);
    setupGridView();
  }

  private void setupGridView() {
    // Clears the container first so the freshly inflated grid is its only child.
    contentContainer.removeAllViews();
    gridView = (ContentGridView) getLayoutInflater().inflate(R.layout.gallery_contentgrid, null);
    contentContainer.addView(gridView);

    //to know the size of the columns we will need to wait for initial layout
    gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // The listener removes itself before building, so rows are populated from the first layout
        // pass only.
        gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        populateRows();
      }
    });
  }

  void populateRows() {
    // The measured width feeds the column and item-size calculations below, so with no measured
    // size no rows are set.
    int gridWidth = gridView.getWidth();
    int gridHeight = gridView.getHeight();
    if (gridWidth == 0 || gridHeight == 0) {
      return;
    }

    // The order of these calls is the top-to-bottom order on screen; the extension and offer steps
    // append nothing when they lack content, and the ad step may add just its header.
    List<GridRow> rows = new ArrayList<>();
    addGoBackRow(rows);
    addRecommendedRow(rows);
    addRemoveAdsRow(rows);
    addExtensionRows(rows);
    addOfferCard(rows);
    
    
    if (bottomSpacer == null) {
      // 128dp of empty space closes the list, e.g. 256px on a density-2 screen.
      int margin = (int) DisplayUtil.dpToPx(this, 128f);
      bottomSpacer = new FixedHeightRow(margin);
    }
    
    rows.add(bottomSpacer);

    gridView.setRows(rows);
  }

  private void addOfferCard(List<GridRow> rows) {
    List<Offer> offers = IxnerenAds.get().getOffers();

    if (offers == null || offers.size() == 0) {
      return;
    }

    // Only the first four offers are candidates: with 7 offers one of indices 0–3 is picked, with
    // 2 offers one of 0–1.
    offers = offers.subList(0, Math.min(4, offers.size()));
    final Offer offer = offers.get(new Random().nextInt(offers.size()));
    String imagePath = offer.getImageUrl();
    Bitmap icon;
    try {
      // The image URL is decoded as a local file path; decodeFile returns null for a missing or
      // undecodable file instead of throwing, hence the null check below.
      icon = BitmapFactory.decodeFile(imagePath);
    } catch (Exception e) {
      Logger2.logError(TAG, "Could not load bitmap for offer: " + offer.getId(), e);
      return;
    }
    // Without a decoded icon the card is left out entirely.
    if (icon == null) {
      Logger2.logWarning(TAG, "Could not load bitmap for offer: " + offer.getId());
      return;
    }

    PromotedAppItem item = new PromotedAppItem(icon, offer.getTitle(), offer.getDescription());
    item.setMargin(itemMargin);
    item.setClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AnalyticsProvider.getAnalytics().logEvent("postShareWallClick", new String[]{"AppPromotion"});
        // The referrer is built from the card source and this app's package name, and it is
        // appended as is to the offer's click URL before the URL is opened with ACTION_VIEW.
        String referrerQuery =
            AdLoader.buildReferrerQuery(ReferrerSources.ReferrerSource.POST_SHARE_WALL_CARD,
                AlertUtils.getPackageName(PostShareWallActivity.this), null);

        String urlWithReferrer = offer.getClickUrl() + referrerQuery;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlWithReferrer));
        PostShareWallActivity.this.startActivity(intent);
      }
    });
    
    rows.add(item);
  }

  private void addGoBackRow(List<GridRow> rows) {
    // Built once; the message view is hidden when the launch intent carried no message resource
    // (extra 0).
    if (goBackRow == null) {
      ViewGroup messageItemView = (ViewGroup) getLayoutInflater().inflate(R.layout.photosuite_post_share_wall_go_back_row, null);
      TextView messageTextView = (TextView) messageItemView.findViewById(R.id.title_message);
      if (goBackMessageRes == 0) {
        messageTextView.setVisibility(View.GONE);
      } else {
        messageTextView.setVisibility(View.VISIBLE);
        messageTextView.setText(getResources().getString(goBackMessageRes));
      }
      goBackRow = new CustomViewRow(messageItemView);
      goBackRow.setMargin(itemMargin);
    }

    rows.add(goBackRow);
  }

  private void addRecommendedRow(List<GridRow> rows) {
    if (recommendedHeaderRow == null) {
      String title = getResources().getString(R.string.photosuite_post_share_wall_recommended_for_you);
      recommendedHeaderRow = new GalleryHeaderItem(title, false);
      recommendedHeaderRow.setMargin(itemMargin);

      rows.add(recommendedHeaderRow);
    }

    if (nativeAdRow == null) {
      // Takes the next ad from the shared manager; if none is available, the ad row is skipped.
      NativeAd nativeAd = facebookAds.nextAd();
      if (nativeAd == null) {
        Logger2.logWarningMessage(TAG, "null nativeAd returned");
        return;
      }
      nativeAdRow = new NativeAdItem(null);
      nativeAdRow.setMargin(itemMargin);

      nativeAdRow.setNativeAd(nativeAd);
    }

    rows.add(nativeAdRow);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up/home closes the wall, and the event still goes on to the superclass.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }

    return super.onOptionsItemSelected(item);
  }

  private void addExtensionRows(List<GridRow> rows) {
    if (extensionsGrid == null) {
      Catalog catalog;
      try {
        //the catalog may not be available yet
        catalog = CatalogProvider.getInstance(this).getCatalog();
      } catch (NullPointerException npe) {
        // Without a catalog, the extensions section is left out.
        return;
      }

      //get an extensions list: list filtered and randomized
      ContentPacksUnlocker unlocker = ContentPacksHolder.getInstance().getUnlocker();
      ContentPackInstaller installer = ContentPacksHolder.getInstance().getInstaller();
      List<ContentPack> extensions = new ArrayList<>();
      // A pack qualifies only if it is unlocked and none of the exclusions below hold.
      for (ContentPack contentPack : catalog.getAllContentPacks()) {
        String packId = contentPack.getId();
        //we want to exclude all those that are installed, installed automatically, music, hidden and pre installed
        if (!contentPack.isInstallAutomatically() &&
            unlocker.isUnlocked(contentPack) &&
            !contentPack.hasTag("music") &&
            !contentPack.isHidden() &&
            !contentPack.isPreInstalled() &&
            !installer.isInstalled(packId)) {
          extensions.add(contentPack);
        }
      }
      int packCount = extensions.size();
      if (packCount == 0) {
        return;
      }

      // Shuffling varies which packs appear between visits, since the loop below takes them from
      // the front of the list.
      Collections.shuffle(extensions, new Random());

      // E.g. a 1080px grid with 300px items gives round(3.6) = 4 columns; a 400px grid gives
      // round(1.33) = 1, raised to the minimum of 2.
      int columnCount = computeColumnCount(itemSize, 2);
      String title = getResources().getString(R.string.photosuite_post_share_wall_extensions_header, getResources().getString(R.string.app_name));

      //the header opens the extensions only if there are more packs than fit in one row
      boolean clickable = packCount > columnCount;
      // E.g. with 4 columns, 5 qualifying packs make the header clickable, while 3 do not.
      extensionsHeaderRow = new GalleryHeaderItem(title, false);
      extensionsHeaderRow.setMargin(itemMargin);
      if (clickable) {
        extensionsHeaderRow.setClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            AnalyticsProvider.getAnalytics().logEvent("postShareWallClick", new String[]{"open_extensions_header"});
            PostShareWallActivity.this.startActivityForResult(extensionsIntent, extensionsRequestCode);
          }
        });
      }

      extensionsGrid = new GalleryRowItem(columnCount);
      extensionsGrid.setSpacing(itemSpacing);

      // Splits the grid width across the columns with the spacing taken into account, using
      // GalleryRowItem's helper.
      int itemWidth = GalleryRowItem.computeItemWidth(gridView.getContext(), gridView.getWidth(), columnCount, itemSpacing);
      //extra room below the icon for the description text
      int itemHeight = itemWidth + (int) DisplayUtil.dpToPx(gridView.getContext(), 48f);
      extensionsGrid.setItemHeight(itemHeight);

      // i counts filled cells apart from itemIndex because packs without an icon are skipped
      // without taking a cell; at most columnCount cells are filled, so the section is a single
      // row.
      int i = 0;
      for (int itemIndex = 0; itemIndex < packCount && i < columnCount; itemIndex++) {
        final ContentPack contentPack = extensions.get(itemIndex);
        String description = contentPack.getDescription(this);
        if (contentPack.getIconUri() != null) {
          Logger2.assertTrue(contentPack.getIconUri().isFromResources(), "we no longer support remote catalog updates");
          // Icons must be resource references; the id is resolved against this context.
          int resourceId = contentPack.getIconUri().getResourceId(this);
          GalleryRowItem.TitledItem item = new GalleryRowItem.TitledItem(resourceId, description);
          extensionsGrid.setItem(i, item);
          i++;
          item.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              AnalyticsProvider.getAnalytics().logEvent("postShareWallClick", new String[]{"extension_" + contentPack.getId()});
              PostShareWallActivity.this.startActivityForResult(extensionsIntent, extensionsRequestCode);
            }
          });
        }
      }

      // If no pack had an icon, the section is left out.
      if (i == 0) {
        return;
      }
    }

    rows.add(extensionsHeaderRow);
    rows.add(extensionsGrid);
  }


  private void addRemoveAdsRow(List<GridRow> rows) {
    if (removeAdsRow == null) {
      // The row is always shown; a click logs the event and launches the caller's remove-ads
      // intent for a result.
      removeAdsRow = new ClickableItem();
      removeAdsRow.setMargin(itemMargin);
      removeAdsRow.setClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AnalyticsProvider.getAnalytics().logEvent("postShareWallClick", new String[]{"remove_ads"});
          PostShareWallActivity.this.startActivityForResult(removeAdsIntent, removeAdsRequestCode);
        }
      });
    }
    rows.add(removeAdsRow);
  }


  /**
   * Rounds the grid width divided by the preferred size to the nearest column count, never going
   * below minimumColumns.
   */
  private int computeColumnCount(int preferredSize, int minimumColumns) {
    int desiredColumns = Math.round(((float) gridView.getWidth()) / preferredSize);
    return Math.max(minimumColumns, desiredColumns);
  }


  /**
   * Public, with a single View parameter, which is the signature Android requires for a handler
   * bound by an XML onClick attribute; it closes the wall.
   */
  public void backToEditorClicked(View v) {
    finish();
  }

  /**
   * Intent factory for starting the {@link PostShareWallActivity}
   */
  public static class IntentFactory {
    /**
     * Every with* method writes its extras onto this one intent and returns it, so extras from
     * earlier calls are kept.
     */
    private Intent intent;

    public IntentFactory(Context context) {
      this.intent = new Intent(context, PostShareWallActivity.class);
    }

    /**
     * @param intent Any parcelable intent that will be used for result-ing
     *               the {@link PostShareWallActivity} when the user clicks on an item
     *               located in the "Extensions" section.
     * @param requestCode the request code that will be used when result-ing
     *                    the intent.
     * @return the intent
     */
    public Intent withOpenIntent(Intent intent, Integer requestCode) {
      this.intent.putExtra("koei", intent);
      // Read back in onCreate with getIntExtra under the same key.
      this.intent.putExtra("koeid", requestCode);

      return this.intent;
    }

    /**
     * @param intent Any parcelable intent that will be used for result-ing
     *               the {@link PostShareWallActivity} when the user clicks on the
     *               "Remove ads" item.
     * @param requestCode the request code that will be used when result-ing
     *                    the intent.
     * @return the intent
     */
    public Intent withRemoveAdsIntent(Intent intent, Integer requestCode) {
      this.intent.putExtra("korai", intent);
      this.intent.putExtra("koraid", requestCode);

      return this.intent;
    }

    /**
     * @param messageRes A resource id representing a message displayed in the
     *                   {@link PostShareWallActivity#goBackRow} layout, or 0 for none.
     * @return the intent
     */
    public Intent withRecommendedItems(int messageRes) {
      // 0 means no message; see goBackMessageRes.
      intent.putExtra("kmri", messageRes);

      return intent;
    }

    public Intent getIntent() {
      return intent;
    }
  }
}
