/*
 * Places up to two native ad rows into a document gallery grid and records where they sit, so that
 * list positions can be shifted past them. The constructor and reload may pick a promoted package
 * from the configured packages that are not installed. If one is picked, it is kept at a
 * configured chance and tied to ad slot 0 or 1. fillAdRow is called for each grid cell. At the
 * first or second configured position it starts one NativeAd load, puts that ad's AdRow holder
 * into the row, and stores the start of the next row in adPositions, which countAdsBefore and
 * hasAdRow then read. The listener lowers the loading count and then either shows the ad and fires
 * the callback, or turns the holder into an offer-wall placeholder.
 */
package com.ixneren.photosuite.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.ixneren.ads.PlacementStrings;
import com.ixneren.ads.lib.Offer;
import com.ixneren.ads.lib.OfferWallActivity;
import com.ixneren.ads.lib.IxnerenAds;
import com.ixneren.common.FormatUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.common.android.ReferrerSources;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.gallerygrid.AdRow;
import com.ixneren.common.android.gallerygrid.GalleryRowItem;
import com.ixneren.common.android.image.ImageDownloader;
import com.ixneren.photosuite.drawer.GenericPromoActivity;

import java.util.ArrayList;
import java.util.List;

public class DocListPromoAds {
  public static final String TAG = "a";
  
  /**
   * Strategy for the promoted package; when the constructor receives null, a default is used that
   * picks no package and excludes nothing.
   */
  public interface PromoSelector {
    String pickPromoPackage(List<String> eligible);

    /** Returns true to skip placing the ad item at the given position in the row */
    boolean isPromoExcluded(String promoPackage, GalleryRowItem galleryRowItem, int posInRow);
  }
  
  public interface PromoCallback {
    void onPromoReady();
  }
  
  private AdRow firstPosHolder;
  private AdRow secondPosHolder;
  
  private NativeAd firstNativeAd;
  private NativeAd secondNativeAd;

 
  /**
   * Start indices of the rows that follow placed ad rows, in ascending order, with one or two
   * entries; null means no ad row has been placed yet.
   */
  private int adPositions[] = null;
  private PromoCallback callback;
  
  private PromoSelector selector;
  private String promoPackage = null;
  /**
   * 0 ties the promo to the first ad position and 1 to the second; it is only read while
   * promoPackage is non-null.
   */
  private int promoSlot = 0;
  
  private int firstPosition;
  private int secondPosition;
  private int placeholderPosition;
  /** Native ads requested whose load has not ended yet. */
  private int adsLoading = 0;
  
  public DocListPromoAds(Activity activity, int firstPosition, int secondPosition, int placeholderPosition, PromoCallback callback, PromoSelector selector) {
    this.firstPosition = firstPosition;
    this.secondPosition = secondPosition;
    this.placeholderPosition = placeholderPosition;
    
    this.callback = callback;
    this.selector = selector;
    
    if (this.selector == null) {
      this.selector = new PromoSelector() {
        
        @Override
        public String pickPromoPackage(List<String> eligible) {
          return null;
        }

        @Override
        public boolean isPromoExcluded(String promoPackage, GalleryRowItem galleryRowItem, int posInRow) {
          return false;
        }
      };
    }
    
    loadPromoApp(activity);
  }
  
  /**
   * Dropping the ads and positions makes the next fillAdRow call create and load fresh NativeAds
   * for both positions.
   */
  public void reload(Context context) {
    adPositions = null;
    firstNativeAd = null;
    secondNativeAd = null;
    
    

    loadPromoApp(context);
  }
  
  private void loadPromoApp(Context context) {
    List<String> eligible = getEligiblePackages(context);
    // Returning early leaves promoPackage and promoSlot as they were set by any earlier load.
    if (eligible.size()==0) {
      AppLog.getLogger().logMessage("No ixneren app eligible for doc list promotion");
      return;
    }
    
    promoPackage = selector.pickPromoPackage(eligible);
    if (promoPackage!=null) {
      // With the default chance of 0.5, about 50% of loads keep no promo, 37.5% use slot 0 (0.5 ×
      // 0.75) and 12.5% use slot 1.
      float chance = PreferenceRegistry.getReader().getFloat("doclist_promo_apps_chance");
      if (Math.random()<chance) {
        if (Math.random()<0.75) {
          promoSlot = 0;
        } else {
          promoSlot = 1;
        }
      } else {
        promoPackage = null;
      }
    }
  }
  
  /** Returns how many ad rows precede the given list position */
  public int countAdsBefore(int posInList) {
    // Walks back from the end while posInList is not past an entry. Example: for {6, 15} and
    // posInList 10, i goes from 2 to 1, and 10 > 6 gives 1. For posInList 6 the result is 0,
    // because a row start counts as before the ad.
    if (adPositions!=null) {
      int i=adPositions.length;
      boolean done = false;
      while (!done) {
        if (i==0 || posInList > adPositions[i-1]) {
          done = true;
        } else {
          i--;
        }
      }
      return i;
    }
    
    return 0;
  }

  public boolean fillAdRow(Activity activity, int positionInList, int galleryItemCount, GalleryRowItem item, int columnCount, int posInRow, int firstPosInNextRow) {
    // The first ad goes after the last cell of a row: either posInRow is the last column (2 when
    // columnCount is 3), or the next row would start at galleryItemCount, meaning this is the
    // final row.
    if (positionInList==firstPosition && (posInRow == columnCount-1 || firstPosInNextRow==galleryItemCount)) {
      
      // The ad is skipped only when the promo targets slot 0 and the selector excludes this cell,
      // yet the position is still recorded and true is returned.
      if (promoPackage==null || promoSlot!=0 || !selector.isPromoExcluded(promoPackage, item, posInRow)) {
        
        // There are three cases: a loaded ad is bound now; a null ad is created and loaded; an ad
        // still loading reuses its holder and is bound later by its listener.
        if (firstNativeAd!=null && firstNativeAd.isAdLoaded()) {
          firstPosHolder.setAd(firstNativeAd);
        } else if (firstNativeAd == null) {
          firstPosHolder = new AdRow();
          String fbAdId = PlacementStrings.getString(PlacementStrings.Placement.FB_DOC_LIST);
          Logger2.assertTrue(fbAdId != null, "Must define NativeAdsIds.FB_DOC_LIST");
          firstNativeAd = new NativeAd(activity, fbAdId);

          firstNativeAd.setAdListener(new NativeAdListener(activity, firstNativeAd, firstPosHolder));
          Logger2.logError(TAG, "loading 1st pos");
          // The count rises before loadAd, so that the listener's decrement always matches a
          // request.
          adsLoading++;
          firstNativeAd.loadAd();
        }
        
        Logger2.logError(TAG, "setting row best post to: " + posInRow);
        item.setItem(posInRow, firstPosHolder);
      }
      
      // The array is replaced with a single entry, so any second-position entry stored earlier is
      // dropped.
      adPositions = new int[1];
      adPositions[0] = firstPosInNextRow;
      return true;
      
    } else if (positionInList==secondPosition && posInRow == 0) {
      
      // Same exclusion rule as the first position, but for a promo tied to slot 1.
      if (promoPackage==null || promoSlot!=1 || !selector.isPromoExcluded(promoPackage, item, posInRow)) {
        if (secondNativeAd!=null && secondNativeAd.isAdLoaded()) {
          secondPosHolder.setAd(secondNativeAd);
        } else if (secondNativeAd == null) {
          secondPosHolder = new AdRow();
          String fbAdId = PlacementStrings.getString(PlacementStrings.Placement.FB_DOC_LIST_2ND);
          Logger2.assertTrue(fbAdId != null, "Must define NativeAdsIds.FB_DOC_LIST_2ND");
          secondNativeAd = new NativeAd(activity, fbAdId);
          
          secondNativeAd.setAdListener(new NativeAdListener(activity, secondNativeAd, secondPosHolder));
          Logger2.logError(TAG, "loading 2nd pos");
          adsLoading++;
          secondNativeAd.loadAd();
        } 
        
        Logger2.logError(TAG, "setting row 2nd post to: " + posInRow);
        item.setItem(posInRow, secondPosHolder);
      }
      
      // Keeps the first ad's row start and appends this one, so the array stays ascending when the
      // first position was filled before this one.
      if (adPositions!=null) {
        int firstAdPosition = adPositions[0];
        adPositions = new int[2];
        adPositions[0] = firstAdPosition;
        adPositions[1] = firstPosInNextRow;
      } else {
        adPositions = new int[1];
        adPositions[0] = firstPosInNextRow;
      }
      
      return true;
    } else {
      return false;
    }
  }
  
  public boolean hasAdRow() {
    return adPositions != null; 
  }

  /** True while a requested native ad has neither loaded nor failed. */
  public boolean isLoading() {
    return adsLoading > 0;
  }
  
  /**
   * Ties one NativeAd to the AdRow it fills, so each position's result updates only its own
   * holder.
   */
  private class NativeAdListener implements AdListener {
    private NativeAd nativeAd;
    private AdRow holder;
    private Activity activity;
    
    private NativeAdListener(Activity activity, NativeAd nativeAd, AdRow holder) {
      this.nativeAd = nativeAd;
      this.holder = holder;
      this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
      // On failure the holder becomes a placeholder at placeholderPosition. A click opens the
      // offer wall when offers exist and otherwise only logs.
      adsLoading--;
      Logger2.traceOnly(error.getErrorMessage());
      holder.setPromo(placeholderPosition, new View.OnClickListener() {
        
        public void onClick(View v) {
          if (IxnerenAds.get().hasOfferWall()) {
            Intent offerIntent = new Intent(activity, OfferWallActivity.class);
            activity.startActivity(offerIntent);
          } else {
            AppLog.getLogger().logMessage(TAG + ": doc list place holder pressed, but no offers available.");
          }
        }
      });
      
    }
    
    @Override
    public void onAdLoaded(Ad ad) {
      adsLoading--;
      Logger2.markTrace();
      // When the activity is finishing, neither the callback nor the binding runs, but the loading
      // count has already been lowered.
      if (!AlertUtils.isActivityFinishing(activity)) {
        if (callback!=null) {
          Logger2.logError(TAG, "calling callback");
          // The callback fires before the ad is bound to its holder.
          callback.onPromoReady();
        }
        holder.setAd(nativeAd);
      }
    }


    @Override
    public void onAdClicked(Ad ad) {
      
    }
    
    @Override
    public void onLoggingImpression(Ad ad) {
      
    }
  }

  /**
   * With no promo package, fillAdRow skips the selector's exclusion check at both positions.
   */
  public void clearPromoApp() {
    promoPackage = null;
  }

  /**
   * Maps four known app packages to fixed tags; any other package, including an unexpanded short
   * name, gets "_OTHER-PRO_".
   */
  public static String promoTagFor(String eligiblePackage) {
    
    if (eligiblePackage.equals(IxnerenAppInfo.COLLAGE_MAKER.getPackageName())) {
      return "_PCM-PRO_";
    } else if (eligiblePackage.equals(IxnerenAppInfo.FACE_CHANGER2.getPackageName())) {
      return "_FC2-PRO_";
    } else if (eligiblePackage.equals(IxnerenAppInfo.FACE_EDITOR.getPackageName())) {
      return "_FE-PRO_";
    } else if (eligiblePackage.equals(IxnerenAppInfo.SLIDESHOW_MAKER.getPackageName())) {
      return "_SM-PRO_";
    } else {
      return "_OTHER-PRO_";
    }
  }

  /**
   * Returns an image item for the first offer whose expanded id equals eligible and whose image
   * URL is not empty; it returns null when the offer list is null or no offer matches.
   */
  public static GalleryRowItem.SelectableImageItem findOfferImage(ImageDownloader imageDownloader, String eligible, boolean isTopImage) {
    List<Offer> offers = IxnerenAds.get().getOffers();
    if (offers!=null) {
      for (Offer offer : offers) {
        String offerPackageName = offer.getId();
        // Offer ids starting with "." are short forms. Example: ".pcm" becomes "com.ixneren.pcm".
        if (offerPackageName.startsWith(".")) {
          offerPackageName ="com.ixneren" + offerPackageName;
        }
        
        if (offerPackageName.equals(eligible)) {
          String url = offer.getImageUrl();
          if (!FormatUtils.isEmpty(url)) {
            return new GalleryRowItem.SelectableImageItem(imageDownloader, url, isTopImage);
          }
        }
      }
    }
    
    return null;
  }

  /**
   * Alternating key and value pairs: a comma-separated short-name list and the promo chance read
   * in loadPromoApp.
   */
  public static String[] getConfigDefaults() {
    return new String[] {"doclist_promo_apps", ".pcm,.sm,.fc2,.vcm,.fe,.tf",
                                "doclist_promo_apps_chance", "0.5"};
  }

  /**
   * Starts the promo gallery, tagging the intent with the doc-list referrer key and the given
   * promo tag, then logs an analytics event.
   */
  public static void openPromoGallery(Context context, String promoTag) {

    Intent promoIntent = new Intent(context, GenericPromoActivity.class);
    promoIntent.putExtra("source", ReferrerSources.ReferrerSource.DOC_LIST.getKey());
    promoIntent.putExtra("etpn", promoTag);
    context.startActivity(promoIntent);
    AnalyticsProvider.getAnalytics().logEvent("openOtherPromotionGallery");
  
  }
  
  private List<String> getEligiblePackages(Context context) {
    // The comma-separated config entries are trimmed in place, and each entry starting with "." is
    // looked up by the short name after the dot.
    String packageNames[] = PreferenceRegistry.getReader().getString("doclist_promo_apps").split(",");
    
    for (int i=0; i < packageNames.length; i++) {
      String pkg = packageNames[i].trim();
      packageNames[i] = pkg;
      if (pkg.trim().startsWith(".")) {
        IxnerenAppInfo appInfo = IxnerenAppInfo.valueOfShortName(pkg.substring(1));
        // An unknown short name is left as written, dot included.
        if (appInfo != IxnerenAppInfo.UNKNOWN) {
          packageNames[i] = appInfo.getPackageName();
        }
      }
    }
    
    List<String> eligible = new ArrayList<String>(packageNames.length);
    for (String pkg : packageNames) {
      // Keeps config order and drops packages already installed as well as this app's own package.
      if (!AlertUtils.isPackageInstalled(context, pkg) && !pkg.equals(context.getPackageName())) {
        eligible.add(pkg);
      }
    }
    
    return eligible;
  }
}
