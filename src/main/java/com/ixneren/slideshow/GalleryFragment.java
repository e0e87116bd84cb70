package com.ixneren.slideshow;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.ads.AdTypeToggles;
import com.ixneren.common.android.Analytics;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.gallerygrid.ClickableItem;
import com.ixneren.common.android.gallerygrid.ContentGridView;
import com.ixneren.common.android.gallerygrid.CustomViewRow;
import com.ixneren.common.android.gallerygrid.FeedbackDialog;
import com.ixneren.common.android.gallerygrid.FixedHeightRow;
import com.ixneren.common.android.gallerygrid.GalleryHeaderItem;
import com.ixneren.common.android.gallerygrid.GalleryRowItem;
import com.ixneren.common.android.gallerygrid.GalleryRowItem.ButtonItem;
import com.ixneren.common.android.gallerygrid.GalleryRowItem.SelectableImageItem;
import com.ixneren.common.android.gallerygrid.GalleryRowItem.TitledItem;
import com.ixneren.common.android.gallerygrid.GridRow;
import com.ixneren.common.android.gallerygrid.GridRow.RowBindListener;
import com.ixneren.common.android.gallerygrid.RateAppDialog;
import com.ixneren.common.android.gallerygrid.RateItem;
import com.ixneren.common.android.gallerygrid.RateItem.RateListener;
import com.ixneren.common.android.gallerygrid.RateItem.RateListener.Rating;
import com.ixneren.common.android.image.ImageDownloader;
import com.ixneren.content.catalog.Catalog;
import com.ixneren.content.catalog.CatalogProvider;
import com.ixneren.content.catalog.ContentPack;
import com.ixneren.content.packs.ContentPackInstaller;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.content.packs.ContentPacksUnlocker;
import com.ixneren.facebook.InfeedAdInjector;
import com.ixneren.photopicker.PhotoPickerActivity.Builder.TabType;
import com.ixneren.photosuite.BillingSku;
import com.ixneren.photosuite.FeatureFlags;
import com.ixneren.photosuite.ads.DocListPromoAds;
import com.ixneren.slideshow.model.Slideshow;
import com.ixneren.slideshow.paywall.PaywallManager;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

/**
 * Also acts as the PromoSelector for DocListPromoAds, which calls back into pickPromoPackage and
 * isPromoExcluded while rows are filled.
 */
public class GalleryFragment extends Fragment implements DocListPromoAds.PromoSelector {
	private static final String TAG = "q";
	
	/**
	 * Pixel sizes set in onCreateView from dimensions and dp values; rebuildRows and the row
	 * builders read them, so they must be set before the first rebuild.
	 */
	private int gridSpacing;
	private int galleryItemSize;
	private int sectionPadding;

	// Static rows
	private CustomViewRow photoshootRow = null;
	private GalleryHeaderItem createSlideshowHeaderRow;
	private GalleryRowItem photoSourcesRow;
	private CustomViewRow whatsNewRow;
	private GridRow noDocsTipRow;
	private GridRow bottomSpacerRow;
	private GridRow deleteTipRow;
	private GridRow iapPromoRow = null;
	private GridRow saleRow = null;
	
	/**
	 * Slideshow ids as last read by updateDocumentLists; null until its first call, which
	 * onCreateView makes before any rebuild can run.
	 */
	private List<String> documentIds;
	private List<String> photoshootIds;
	/**
	 * Shuffled order of the extension packs shown; kept across rebuilds so the row does not
	 * reorder each time, and reset in onResume to force a new shuffle.
	 */
	private List<ContentPack> extensionPacks = new ArrayList<ContentPack>();

	/**
	 * Unseen photoshoot count from AppSettings; above zero it moves the photoshoot card before the
	 * slideshows and shows the badge.
	 */
	private int newPhotoshootCount = 0;

	private FrameLayout gridContainer;
	private ContentGridView contentGrid;
	/**
	 * Selection keys of the selected items: slideshow ids for normal items, and built promo keys
	 * for promo items.
	 */
	private Set<String> selectedPaths = new HashSet<String>();
	
	private ImageDownloader imageLoader;
	private InfeedAdInjector facebookAd;
	private DocListPromoAds adManager;
	/**
	 * Set in onResume from whether the related packages are installed.
	 */
	private boolean faceChangerPromoHidden;
	private boolean faceEditorPromoHidden;
	private PromoCollageRenderer thumbnailRenderer;

	private BroadcastReceiver galleryReceiver;

    /**
     * Created on the thread that constructs the fragment and used to post the delayed opening of
     * slideshows and the photo picker.
     */
    private Handler handler = new Handler();

	/**
	 * Inflates the layout, sizes the image loader, creates the ad helpers and the grid, and
	 * registers for new-slideshow broadcasts. The rows are not built here but on the grid's first
	 * layout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View ret = inflater.inflate(ResourceIds.LayoutResources.sm_fragment_gallery, container, false);
		
		galleryItemSize = (int) getResources().getDimension(ResourceIds.Dimen.gallery_item_size_large);
		gridSpacing = DisplayUtil.dpToPx(container.getContext(), 2);
		sectionPadding = DisplayUtil.dpToPx(container.getContext(), 16);
		
		gridContainer= ret.findViewById(ResourceIds.Id.content_grid_view_container);
		
		// nItems is (dim[0] + 3) * (dim[1] + 2), passed to the ImageDownloader as its third
		// argument; for dim of {3, 5} that gives 6 * 7 = 42.
		int[] dim = AlertUtils.getGridSize(getActivity(), galleryItemSize);
		int nItems = (dim[0] + 3) * (dim[1] + 2); 
		
		imageLoader = new ImageDownloader(getActivity(), "smgallery", nItems);
		
		// Fills documentIds and photoshootIds before createContentGrid, so the layout listener's
		// rebuildRows never reads null lists.
		updateDocumentLists();
		
		// Ads are only set up when the app is not rated; facebookAd stays null otherwise, and
		// later code checks for that.
		final boolean ads = !AppSettings.getInstance(getMainActivity()).isRatedApp();
		
		if (ads) {
			// When the in-feed ad is ready, the gallery is refreshed only if the fragment is still
			// attached and the gallery tab is showing.
			facebookAd = new InfeedAdInjector(getMainActivity(), "YOUR_FACEBOOK_PLACEMENT_ID", 0, new InfeedAdInjector.PlaceholderCallback() {
			
				@Override
				public void onReady() {
					if (getActivity() != null) {
						if (getMainActivity().getCurrentTab() == MainActivity.Tab.GALLERY) {
							getMainActivity().refreshGallery(false);
						}
					}
				}
			});
		}
		thumbnailRenderer = new PromoCollageRenderer();
		
		createContentGrid();
		
		// A new slideshow from PhotoshootSlideshowCreator triggers a rebuild only when the stored
		// lists actually changed.
		galleryReceiver = new BroadcastReceiver(){			
			@Override
			public void onReceive(Context context, Intent intent) {	
				if (updateDocumentLists()) {
					rebuildRows();	
				}
			}		
		};
		
		IntentFilter galleryFilter = new IntentFilter(PhotoshootSlideshowCreator.NEW_SLIDESHOW_ACTION);
		// Registered on the activity, so onDestroy must unregister it through the same activity.
		getActivity().registerReceiver(galleryReceiver, galleryFilter);
		
		// Passing this makes the fragment the promo selector; onPromoReady refreshes under the
		// same attached-and-on-gallery-tab check as the in-feed callback.
		adManager = new DocListPromoAds(getActivity(), 1, 4, ResourceIds.Drawable2.photosuite_placeholder_doclist_icon, new DocListPromoAds.PromoCallback() {
			
			@Override
			public void onPromoReady() {
				if (getActivity() != null) {
					if (getMainActivity().getCurrentTab() == MainActivity.Tab.GALLERY) {
						getMainActivity().refreshGallery(false);
					}
				}
				
			}
		}, this);
		return ret;
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(galleryReceiver);
		galleryReceiver = null;
		super.onDestroy();
	}
	
	/**
	 * Re-reads which promoted packages are installed, turns off the matching ad settings, clears
	 * the pending-refresh flag and rebuilds if the stored lists changed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		AppSettings settings = AppSettings.getInstance(getMainActivity());
		faceChangerPromoHidden = AlertUtils.isPackageInstalled(getMainActivity(), SlideshowApplication.FACE_CHANGER_PACKAGE);
		faceEditorPromoHidden= AlertUtils.isPackageInstalled(getMainActivity(), SlideshowApplication.FACE_EDITOR_PACKAGE);
		
		// An installed FACE_EDITOR_PACKAGE turns the cover ad setting off; an installed
		// FACE_CHANGER_PACKAGE turns the export ad setting off.
		if (faceEditorPromoHidden && settings.isCoverAdAllowed()) {
			settings.setCoverAdEnabled(false);
		}
		if (faceChangerPromoHidden && settings.isExportAdAllowed()) {
			settings.setExportAdEnabled(false);
		}
		settings.setGalleryRefreshPending(false);
		
		// An empty list makes the next addExtensionRows see a count mismatch and reshuffle.
		extensionPacks = new ArrayList<ContentPack>();
		if (updateDocumentLists())
			rebuildRows();
	}
	
	/**
	 * Picks one promo package at random from those the settings allow, or returns null when the
	 * app is rated or none remain. Three packages are gated by their own ad setting; any other
	 * package always passes. For example, with three candidates where only the one gated by
	 * isMovieAdAllowed is blocked, Random.nextInt(2) picks one of the other two.
	 */
	@Override
	public String pickPromoPackage(List<String> availablePromos) {
		AppSettings settings = AppSettings.getInstance(getMainActivity());
		if (settings.isRatedApp()) {
			return null;
		}
		
		List<String> usePromos = new ArrayList<String>();
		for (int i = 0; i < availablePromos.size(); i ++) {
			String s = availablePromos.get(i);
			if (s.equals(IxnerenAppInfo.COLLAGE_MAKER.getPackageName())) {
				if (settings.isMovieAdAllowed()) {
					usePromos.add(s);
				}
			}else if (s.equals(IxnerenAppInfo.FACE_CHANGER2.getPackageName())) {
				if (settings.isCoverAdAllowed()) {
					usePromos.add(s);
				}
			}else if (s.equals(IxnerenAppInfo.FACE_EDITOR.getPackageName())) {
				if (settings.isExportAdAllowed()) {
					usePromos.add(s);
				}
			} else {
				usePromos.add(s);
			}
		}
		if (usePromos.isEmpty()) {
			return null;
		}
		int index = new Random().nextInt(usePromos.size());		
		return usePromos.get(index);
	}
	
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
	}
	
	MainActivity getMainActivity() {
		return (MainActivity) getActivity();
	}
	
	/**
	 * Clearing the image cache before the rebuild makes the thumbnails load again;
	 * reloadSlideshows and force rebuild even when the lists are unchanged.
	 */
	void refresh(boolean reloadSlideshows, boolean force) {
		if (reloadSlideshows) {
			imageLoader.clearCache();
		}
		
		if (updateDocumentLists() || reloadSlideshows || force) {
			rebuildRows();			
		}
	}
	
	/**
	 * Replaces any existing grid view with a freshly inflated one and rebuilds once it has been
	 * laid out, because rebuildRows does nothing while the grid has zero width or height.
	 */
	private void createContentGrid() {
			
		gridContainer.removeAllViews();
		contentGrid = (ContentGridView) getActivity().getLayoutInflater().inflate(ResourceIds.LayoutResources.gallery_contentgrid, null);
		gridContainer.addView(contentGrid);
	
		contentGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	
		    @SuppressWarnings("deprecation")
			@Override
		     public void onGlobalLayout() {
		    	// Removed first so the rebuild runs on the first layout pass only, not on every
		    	// later layout.
		    	contentGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				rebuildRows();
		    }
		});
	}

	
	/**
	 * Assembles the full row list in display order and replaces the grid's rows. Order: optional
	 * photoshoot card, slideshow header and grid, empty-state tips, delete tip, photoshoot card,
	 * create rows, sale row, photoshoot card, extensions, rate card, in-feed placeholder, purchase
	 * card, bottom spacer. The photoshoot card lands in exactly one of its three positions.
	 */
	private void rebuildRows() {
		final MainActivity activity = getMainActivity();
		// Column counts are derived from the grid width, so nothing is built before layout; the
		// layout listener calls this again then.
		if (contentGrid.getWidth() == 0 || contentGrid.getHeight() == 0) {
			return;
		}
		
		if (AlertUtils.isActivityGone(activity)) {
			return;
		}
		if (activity.isRefreshSuspended()) {
			return;
		}
		
		adManager.reload(getActivity());
			

		// The photoshoot row is built once and reused; its bind listener fills the thumbnail and
		// badge each time the row is bound.
		boolean addPhotoshootCard = false;
		if (!photoshootIds.isEmpty()) {
			addPhotoshootCard = true;
			
			if (photoshootRow == null) {
				photoshootRow = new CustomViewRow(ResourceIds.LayoutResources.sm_gallery_row_photoshoot);
				photoshootRow.setMargin(sectionPadding);
				photoshootRow.setListener(new RowBindListener() {
					
					@Override
					public void onBind(View rowView) {
						bindPhotoshootCard(rowView);
					}
		
					
				});
				photoshootRow.setClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						AnalyticsProvider.getAnalytics().logEvent("galleryItemClicked", new String[]{"photoshoot_gallery_card"});
						Intent intent = new Intent(activity, AutoGeneratedGalleryActivity.class);
						intent.putExtra("kfpnotif", "gallery_card");
						activity.startActivity(intent);
					}
				});
			}
		}
		
		List<GridRow> newRows = new ArrayList<GridRow>();
		if (!documentIds.isEmpty()) {
			boolean photoshootAddedFirst = false;
			// With unseen photoshoots the card goes above the slideshows; clearing
			// addPhotoshootCard stops the later positions from adding it again.
			if (addPhotoshootCard && newPhotoshootCount > 0) {
				newRows.add(photoshootRow);
				addPhotoshootCard = false;
				photoshootAddedFirst = true;
			}
			

			newRows.add(new GalleryHeaderItem(getResources().getString(ResourceIds.StringIds.gallery_documents_header), false));
			// In-feed promos in the slideshow grid need more than two slideshows, an unrated app,
			// the native ad type enabled and the native_ad_in_doc_list preference set.
			boolean useInfeed = documentIds.size() > 2 && !AppSettings.getInstance(getMainActivity()).isRatedApp() && AdTypeToggles.isEnabled(AdTypeToggles.AdType.NATIVE) && PreferenceRegistry.getReader().getBoolean("native_ad_in_doc_list"); 
			int numberOfSlideshows = documentIds.size();
			int filledSlideshows = 0;
			int gridPosition = 0;
			
			// Fills rows until every slideshow is placed; ad slots take a cell without counting as
			// a slideshow, so ads add cells but not slideshows.
			while (filledSlideshows < numberOfSlideshows) {
				int columns = computeColumns(galleryItemSize, 2);
				// With 4 columns and 7 slideshows and no ads, the first row holds 3 and the second
				// 4, for 7 in total.
				if (columns > 2 && gridPosition == 0) {
					// the first row gets one column less
					columns--;
				}
				
				GalleryRowItem docListRow = new GalleryRowItem(columns);
				docListRow.setSpacing(gridSpacing);
				docListRow.setMargin(gridPosition == 0 ? 0 : gridSpacing);
				for (int i=0; i < columns && filledSlideshows < numberOfSlideshows; i++) {
					// galleryIndex is the slot's position across the whole grid: in the row
					// starting at gridPosition 3, column 1 is slot 4.
					int galleryIndex = i + gridPosition;
					// The row index passed to the ad manager does not count a photoshoot card
					// placed first, so ad positions stay the same with or without that card.
					int rowIndex = newRows.size();
					if (photoshootAddedFirst) {
						rowIndex--;
					}
					
					// When fillAdRow places an ad in slot i it returns true and the slideshow is
					// left for a later slot; otherwise the slot gets the next slideshow found by
					// getDocumentIdAt.
					if (!useInfeed || !adManager.fillAdRow(getActivity(), rowIndex, documentIds.size(), docListRow,
							columns, i, galleryIndex)) {
						
						final String path = getDocumentIdAt(galleryIndex);
						String thumbnailPath = SlideshowStorage.getThumbPath(getActivity(), path);
						boolean isSelected = selectedPaths.contains(path);
						
						final SelectableImageItem item = new SelectableImageItem(imageLoader, thumbnailPath, isSelected);
						item.setOverlayResId(ResourceIds.Drawable2.movie_overlay);
						
						item.setClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								onItemClick(v, path, item);
							}
						});
						item.setLongClickListener(new OnLongClickListener() {
							
							@Override
							public boolean onLongClick(View v) {
								onItemLongClick(v, path, item);
								return true;
							}
						});
						docListRow.setItem(i, item);
						filledSlideshows++;
					}
				}
				newRows.add(docListRow);
				// Advances by the full column count even if the last row is only partly filled,
				// which only happens when the loop is about to end.
				gridPosition += columns;
				
			}	
		}
		// Without slideshows the grid shows the no-documents tip and, when WhatsNewActivity allows
		// it, the what's-new card.
		if (documentIds.size() == 0) {
			createStaticRows();			
			newRows.add(noDocsTipRow);
			
			if (WhatsNewActivity.shouldShow(getMainActivity())) {
				newRows.add(whatsNewRow);
			}
		}
		
		boolean promoSale = PurchasePlanActivity.isSaleActive() && !AppSettings.getInstance(getMainActivity()).isSubscribed();
		// The delete tip is shown while settings flag 'd' reads true and there is at least one
		// slideshow.
		if (documentIds.size() > 0 && AppSettings.getInstance(getActivity()).getTsFlag('d')) {
			createDeleteTipRow();
			newRows.add(deleteTipRow);
		}
		// With no slideshows but unseen photoshoots, the card goes above the create rows.
		if (addPhotoshootCard && newPhotoshootCount > 0) {
			newRows.add(photoshootRow);
			addPhotoshootCard = false;
		}
		addCreateRows(newRows);
		
		if (promoSale) {
			addSaleRow(newRows);
		}
		
		// With photoshoots but none unseen, the card goes below the create and sale rows.
		if (addPhotoshootCard) {
			newRows.add(photoshootRow);
		}
		if (documentIds.size() > 0) {
			addExtensionRows(newRows);
		}
		
		if (documentIds.size()>= 1) {
			addRateRow(newRows);
		}
		
		if (documentIds.size()>= 1 && !AppSettings.getInstance(getMainActivity()).isRatedApp() && facebookAd != null) {
			Logger2.logDebug(TAG, "infeed: adding placeholder");
			facebookAd.addPlaceholder(newRows);
		}
		// The purchase card and the sale card are never shown together.
		if (documentIds.size() > 0 && !promoSale) {
			addIapRow(newRows);	
		}
		
		// A fixed 128dp spacer ends the list; it is built once and reused.
		if (bottomSpacerRow == null) {
			int padding = DisplayUtil.dpToPx(getActivity(), 128);
			bottomSpacerRow = new FixedHeightRow(padding);
		}
		newRows.add(bottomSpacerRow);
		
		contentGrid.setRows(newRows);
		
		// The activity is told the rows are ready only when there are slideshows and neither ad
		// helper is still loading; an ad callback then refreshes and comes back here.
		if (!isAdLoading()  && documentIds.size() > 0) {
			activity.onGalleryRowsReady();
		}
	}

	public boolean isAdLoading() {
		return (facebookAd != null && facebookAd.isLoading()) || (adManager != null && adManager.isLoading());
	}

	/**
	 * Builds the item for a promo in slot index of galleryRowItem and returns true once it is
	 * placed, or false when no image is available for it. Three packages reuse the first slideshow
	 * for their picture and key, so at least one slideshow must exist; rebuildRows only fills
	 * promos when there are more than two.
	 */
	@Override
	public boolean isPromoExcluded(String promoTag, GalleryRowItem galleryRowItem, final int index) {
		SelectableImageItem item;
		
		boolean isCollageMaker = promoTag.equals(IxnerenAppInfo.COLLAGE_MAKER.getPackageName());
		boolean isFaceEditor = promoTag.equals(IxnerenAppInfo.FACE_EDITOR.getPackageName());
		boolean isFaceChanger2 = promoTag.equals(IxnerenAppInfo.FACE_CHANGER2.getPackageName());
		final String path;
		if (isCollageMaker || isFaceChanger2 || isFaceEditor) {
			// The key combines promoTagFor with the first slideshow id or the tag itself, so
			// selecting a promo item stores this key in selectedPaths, not a slideshow id.
			path = DocListPromoAds.promoTagFor(promoTag) + documentIds.get(0);
		} else {
			path = DocListPromoAds.promoTagFor(promoTag) + promoTag;
		}
		boolean isSelected = selectedPaths.contains(path);
		if (isCollageMaker) {
			// This promo shows a collage rendered from the first slideshow; an unreadable
			// slideshow gives no promo.
			Slideshow slideshow = SlideshowStorage.loadSlideshow(getMainActivity(), documentIds.get(0));
			if (slideshow == null) {
				return false;
			}
			Bitmap collage = thumbnailRenderer.renderPromoCollage(getMainActivity(), slideshow, galleryItemSize);
			item = new SelectableImageItem(collage, isSelected);
			
		} else if (isFaceChanger2) {
			item = new SelectableImageItem(ResourceIds.Drawable2.photosuite_fc2_promo_icon,isSelected);
		} else if (isFaceEditor) {
			String thumbnailPath = SlideshowStorage.getThumbPath(getMainActivity(), documentIds.get(0));
			if (thumbnailPath == null) {
				return false;
			}
			item = new SelectableImageItem(imageLoader, thumbnailPath, isSelected);			
		} else {
			item = DocListPromoAds.findOfferImage(imageLoader, promoTag, isSelected);
			if (item == null) {
				return false;
			}
		}
		
		if (isFaceEditor) {
			item.setOverlayResId(ResourceIds.Drawable2.fe_promo_overlay);
		} else {
			// Overlay id 0 is set so these promo items get no movie overlay.
			item.setOverlayResId(0);
		}
		
		item.setClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onItemClick(v, path, item);
			}
		});
		
		item.setLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				onItemLongClick(v, path, item);
				return true;
			}
		});
		
		
	
		galleryRowItem.setItem(index, item);
		return true;
	}
	
	/**
	 * Clears the promo app held by the ad manager; the rows change only on the next rebuild.
	 */
	void clearPromoAds() {
		adManager.clearPromoApp();
		
	}

	/**
	 * Creates the empty-state rows once; later rebuilds reuse them.
	 */
	private void createStaticRows() {
		if (noDocsTipRow == null) {
			noDocsTipRow = new CustomViewRow(ResourceIds.LayoutResources.sm_gallery_row_no_docs_tip);
			noDocsTipRow.setMargin(gridSpacing);
		}
		
		
		if (whatsNewRow == null) {
			whatsNewRow = new CustomViewRow(ResourceIds.LayoutResources.sm_gallery_row_whats_new);
			whatsNewRow.setClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					WhatsNewActivity.launch(getMainActivity());
				}
			});
		}
	}
	

	private void createDeleteTipRow() {
		if (deleteTipRow == null) {
			deleteTipRow = new CustomViewRow(ResourceIds.LayoutResources.sm_gallery_row_delete_tip);
			deleteTipRow.setMargin(sectionPadding);			
		}
	}

	/**
	 * Columns are the grid width divided by the item size, rounded, with min as the floor. For a
	 * 1080px grid and 300px items, 3.6 rounds to 4; a 500px grid gives 2 through the floor.
	 */
	private int computeColumns(int galleryItemSize, int min) {
		return Math.max(min, Math.round(((float) contentGrid.getWidth() / galleryItemSize)));
	}
	
	private String getDocumentIdAt(int galleryIndex) {
		int adsBefore = adManager.countAdsBefore(galleryIndex);
		// galleryIndex counts ads as well as slideshows, so the ads placed before it are
		// subtracted. With slot 5 and one earlier ad, this returns documentIds[4].
		return documentIds.get(galleryIndex - adsBefore);
	}
	
	/**
	 * While anything is selected, a tap toggles selection. Otherwise the slideshow opens; on
	 * Lollipop and later it opens after 150ms and only if the activity is still there when the
	 * delay ends.
	 */
	private void onItemClick(View view, final String path, final SelectableImageItem item) {
		if (!selectedPaths.isEmpty()) {
			toggleSelection(path, item);
		} else {
			final ImageView thumb = view.findViewById(ResourceIds.Id.image);
			AnalyticsProvider.getAnalytics().trackUserEvent("existingDocumentClick");
			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				handler.postDelayed(new Runnable() {					
					@Override
					public void run() {
						MainActivity activity = getMainActivity();
						if (!AlertUtils.isActivityGone(activity)) {
							activity.openSlideshow(path, thumb);
						}
					}
				}, 150);
			}else {
				getMainActivity().openSlideshow(path, thumb);
			}
		}
		
	}
	
	/**
	 * A long press vibrates and toggles selection. When it starts a selection and flag 'd' reads
	 * true, setTsFlag('d') is called and the settings saved.
	 */
	private void onItemLongClick(View view, String path, SelectableImageItem item) {
		if (selectedPaths.isEmpty()) {
			AppSettings settings = AppSettings.getInstance(getActivity());
			if (settings.getTsFlag('d')) {
				settings.setTsFlag('d');
				settings.save();
			}
		}
		view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		toggleSelection(path, item);
	}

	/**
	 * Keeps the item's look, selectedPaths and the activity's selection mode in step: deselecting
	 * the last item leaves selection mode, otherwise the title shows the new count.
	 */
	private void toggleSelection(String path, SelectableImageItem item ) {		
		if (selectedPaths.contains(path)) {
			item.setSelected(false);
			selectedPaths.remove(path);
			if (selectedPaths.isEmpty()) {
				getMainActivity().exitSelectionMode();
			} else {
				getMainActivity().enterSelectionMode();
				getMainActivity().setSelectionTitle(getString(ResourceIds.StringIds.gallery_X_selected, selectedPaths.size()));
			}
		} else {
			item.setSelected(true);
			selectedPaths.add(path);
			getMainActivity().enterSelectionMode();
			getMainActivity().setSelectionTitle(getString(ResourceIds.StringIds.gallery_X_selected, selectedPaths.size()));
		}
	}

	/**
	 * Rebuilding recreates every item from the now empty selectedPaths, so none of them is drawn
	 * selected afterwards.
	 */
	void clearSelection() {
		if (!selectedPaths.isEmpty()) {
			selectedPaths.clear();
			rebuildRows();
			getMainActivity().exitSelectionMode();
		}
	}

	int getSelectedCount() {
		return selectedPaths.size();
	}

	boolean hasDocuments() {
		return documentIds != null && documentIds.size() > 0;
	}

	/**
	 * Returns a new list, so callers can change it without touching the selection; order follows
	 * the HashSet and is not fixed.
	 */
	List<String> getSelectedPaths() {
		List<String> ret = new ArrayList<String>();
		ret.addAll(selectedPaths);
		return ret;
	}

	/**
	 * Adds a header and one row of unlocked, visible, not-yet-installed packs, leaving out
	 * automatic, music, hidden and pre-installed packs. A NullPointerException while reading the
	 * catalog skips the section for this rebuild.
	 */
	private void addExtensionRows(List<GridRow> newRows) {
		final MainActivity activity = getMainActivity();
		Catalog catalog;
		try {
			catalog = CatalogProvider.getInstance(activity).getCatalog();
		} catch (NullPointerException e) {
			return;
		}
		
		ContentPacksUnlocker unlocker = ContentPacksHolder.getInstance().getUnlocker();
		ContentPackInstaller installer = ContentPacksHolder.getInstance().getInstaller();
		List<ContentPack> availablePacks = new ArrayList<ContentPack>();
		Collection<ContentPack> contentPacks = catalog.getAllContentPacks();
		
		for (ContentPack cp : contentPacks) {
			String id = cp.getId();
			if (!cp.isInstallAutomatically() && unlocker.isUnlocked(cp) && !cp.hasTag("music") && !cp.isHidden() && !cp.isPreInstalled() && !installer.isInstalled(id)) {
				availablePacks.add(cp);
			}
		}
		
		int availablePacksCount = availablePacks.size();
		if (availablePacksCount == 0) {
			return;
		}
		// The order is reshuffled only when the number of available packs differs from the kept
		// list; with equal counts the kept list is used as is.
		if (availablePacksCount != extensionPacks.size()) {
			Collections.shuffle(availablePacks, new Random());
			extensionPacks.clear();
			extensionPacks.addAll(availablePacks);
		}
		
		final int columns = computeColumns(galleryItemSize, 2);
		// The header becomes a link to all extensions only when there are more packs than columns,
		// for example 5 packs in 4 columns.
		boolean hasMore = availablePacksCount > columns;
		GalleryHeaderItem galleryHeaderItem = new GalleryHeaderItem(getResources().getString(ResourceIds.StringIds.free_extensions), hasMore);
		galleryHeaderItem.setMargin(sectionPadding);
		if (hasMore) {
			galleryHeaderItem.setClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AnalyticsProvider.getAnalytics().logEvent("galleryItemClicked", new String[]{"open_extensions_header"});
					activity.openExtensions();
				}
			});
		}
		
		GalleryRowItem row = new GalleryRowItem(columns);
		row.setSpacing(gridSpacing);
		// Items are as tall as a cell is wide plus 48dp below it.
		int itemHeight = GalleryRowItem.computeItemWidth(contentGrid.getContext(), contentGrid.getWidth(), columns, gridSpacing) + DisplayUtil.dpToPx(contentGrid.getContext(), 48);
		row.setItemHeight(itemHeight);
		
		int added = 0;
		// Packs without an icon are skipped, so the row can hold fewer than columns items; with
		// none added, neither header nor row is added.
		for (int i=0; i<availablePacksCount && added < columns;i++) {
			final ContentPack pack = extensionPacks.get(i);
			String shortDescription = pack.getDescription(activity);
			if (pack.getIconUri() != null) {
				Logger2.assertTrue(pack.getIconUri().isFromResources(), "we no longer support catalog remote updates");
				TitledItem titledItem = new TitledItem(pack.getIconUri().getResourceId(activity), shortDescription);
				row.setItem(added, titledItem);
				added++;
				titledItem.setClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						AnalyticsProvider.getAnalytics().logEvent("galleryItemClicked", new String[]{"extension_"+pack.getId()});
						activity.openExtension(pack.getId());
					}
					
				});
			}
		}
		
		if (added > 0) {
			newRows.add(galleryHeaderItem);
			newRows.add(row);
		}
	}
	
	
	
	/**
	 * Adds the rate card unless the user already rated. Any rating is logged, then GOOD opens the
	 * rate dialog and BAD or NEUTRAL the feedback dialog; r, passed to the dialog, saves the rated
	 * flag.
	 */
	private void addRateRow(List<GridRow> rows) {
		final MainActivity activity = getMainActivity();
		
		if (AppSettings.getInstance(activity).isRated()) {
			return;
		}
		
		RateItem rateItem = new RateItem();		
		rateItem.setMargin(sectionPadding);		
		rows.add(rateItem);
		
		rateItem.setListener(new RateListener() {
			
			@Override
			public void onRated(Rating rating) {
				AnalyticsProvider.getAnalytics().logEvent("galleryItemClicked", new String[]{"rate", rating.name()});
				Runnable r = new Runnable() {
					
					@Override
					public void run() {
						AppSettings.getInstance(activity).setRated(true).save();
					}
				};
				Analytics.getLogger().logRating(getMainActivity(), rating.ordinal(), "card");
				
				switch (rating) {
				case GOOD: {
					RateAppDialog dialog = new RateAppDialog();
					dialog.setCallback(r);
					dialog.show(activity.getSupportFragmentManager(), null);
					break;
				}
				case BAD:
				case NEUTRAL:
					FeedbackDialog feedback = new FeedbackDialog(); 
					feedback.setCallback(r);
					feedback.show(activity.getSupportFragmentManager(), null);
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * The purchase card is skipped for a rated app or when PaywallManager reports video enabled;
	 * otherwise the one cached row is added.
	 */
	private void addIapRow(List<GridRow> newRows) {
		final MainActivity activity = getMainActivity();
		
		if (AppSettings.getInstance(activity).isRatedApp() || PaywallManager.isVideoEnabled()) {
			return;
		}
		
		if (iapPromoRow == null) {
			ClickableItem row = new ClickableItem();
			row.setMargin(sectionPadding);
			
			row.setClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AnalyticsProvider.getAnalytics().logEvent("galleryItemClicked", new String[]{"IapPromotion"});
					activity.showPurchaseScreen(true);
				}
				
			});
			iapPromoRow = row;
		}
		newRows.add(iapPromoRow);
	}
	
	/**
	 * The sale card is built once; its tap opens PurchasePlanActivity with the sale SKU's product
	 * id under extra epp.
	 */
	private void addSaleRow(List<GridRow> newRows) {
		if (saleRow == null) {
			CustomViewRow row = new CustomViewRow(ResourceIds.LayoutResources.sm_gallery_row_2017_sale_promotion);
			row.setMargin(sectionPadding);
			
			row.setClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AnalyticsProvider.getAnalytics().logEvent("galleryItemClicked", new String[]{"Sale2017Promotion"});
					Intent purchaseIntent = new Intent(getMainActivity(), PurchasePlanActivity.class);
					purchaseIntent.putExtra("epp", BillingSku.SUBSCRIPTION_MONTHLY_BILLING_SALE_END_2017.getProductId());
					startActivity(purchaseIntent);
				}
			});
			saleRow = row;
		}
		
		newRows.add(saleRow);
	}

	/**
	 * Binds the card to the first photoshoot's thumbnail and shows the unseen count as a badge,
	 * hidden at zero.
	 */
	private void bindPhotoshootCard(View rowView) {
		if (photoshootIds.isEmpty()) {
			return;
		}
		
		final String photoshootId = photoshootIds.get(0);
		
		TextView newCount = rowView.findViewById(ResourceIds.Id.new_count);
		if (newPhotoshootCount == 0) {
			newCount.setVisibility(View.GONE);
		} else {
			newCount.setVisibility(View.VISIBLE);
			String text = String.format(Locale.getDefault(), "%d", newPhotoshootCount);
			newCount.setText(text);
		}
		
		ImageView thumb = rowView.findViewById(ResourceIds.Id.image);
		String thumbnailPath = SlideshowStorage.getThumbPath(getMainActivity(), photoshootId);
		imageLoader.load(thumbnailPath, thumb);
	}

	/**
	 * Re-reads both id lists and the unseen count from storage and returns true when any of them
	 * differs from the stored values, which tells callers to rebuild.
	 */
	private boolean updateDocumentLists() {
		List<String> newDocs = SlideshowStorage.listSlideshowIds(getActivity(), SlideshowStorage.SlideshowKind.USER_GENERATED);
		List<String> newPhotoshoots = SlideshowStorage.listSlideshowIds(getActivity(), SlideshowStorage.SlideshowKind.PHOTOHOOT);
		int unseenCount = AppSettings.getInstance(getMainActivity()).getNotificationCount();
		
		// On the first call documentIds and photoshootIds are null, and List.equals(null) is
		// false, so the result is dirty. The fields are replaced whether or not anything changed.
		boolean dirty = unseenCount != newPhotoshootCount || !newDocs.equals(documentIds) || !newPhotoshoots.equals(photoshootIds);
		newPhotoshootCount = unseenCount;
		documentIds = newDocs;
		photoshootIds = newPhotoshoots;

		return dirty;
	 }
	
		/**
		 * The header and photo-source buttons are built on the first call only, so sources follow
		 * the installed apps and flags as they were then; every call appends the two cached rows.
		 */
		public void addCreateRows(List<GridRow> rowsSoFar) {	
			
			if (photoSourcesRow == null) {
				createSlideshowHeaderRow = new GalleryHeaderItem(getResources().getString(ResourceIds.StringIds.create_slideshow_with_photos_from), false);
				createSlideshowHeaderRow.setMargin(sectionPadding);
		
				MainActivity activity = getMainActivity();
		
				
				List<PickedPhoto> sources = new ArrayList<PickedPhoto>();
		
				
		
				sources.add(new PickedPhoto(TabType.GALLERY, 0xFF0054A6, ResourceIds.Drawable2.photopicker_ic_gallery, ResourceIds.StringIds.photopicker_gallery_tab_label));
		
				
		
				// The social-app sources are offered only when their packages are installed; the
				// gallery and search sources are always offered.
				boolean hasFacebookApp = AlertUtils.isPackageInstalled(activity, "com.facebook.katana");
				if (hasFacebookApp) {
					sources.add(new PickedPhoto(TabType.FACEBOOK, 0xFF3B5998, ResourceIds.Drawable2.ic_facebook, ResourceIds.StringIds.photopicker_facebook_tab_label));
				}
		
				if (FeatureFlags.getPromoEnabled()) {
					boolean hasInstagramApp = AlertUtils.isPackageInstalled(activity, "com.instagram.android");
					if (hasInstagramApp) {
						sources.add(new PickedPhoto(TabType.INSTAGRAM, 0xFF517FA4, ResourceIds.Drawable2.ic_instagram, ResourceIds.StringIds.photopicker_instagram_tab_label));
					}
				}
		
				sources.add(new PickedPhoto(TabType.SEARCH, 0xFF55ADED, ResourceIds.Drawable2.ic_search, ResourceIds.StringIds.photopicker_search_tab_label));
		
				
		
				// One column per source, so the row's width is shared among however many sources
				// were added.
				photoSourcesRow = new GalleryRowItem(sources.size());
				photoSourcesRow.setSpacing(gridSpacing);
				photoSourcesRow.setItemHeight(DisplayUtil.dpToPx(activity, 72));
		
				for (int i = 0; i < sources.size(); i++) {
					final PickedPhoto picked = sources.get(i);
					String title = getResources().getString(picked.getLabelResId());
					ButtonItem buttonItem = new ButtonItem(picked.getIconResId(), title);
					buttonItem.setBackgroundColor(picked.getColor());
					photoSourcesRow.setItem(i, buttonItem);
		
					// The button's position, not its source, forms the analytics tag, so the tag
					// for a source can change with which apps are installed.
					final int position = i;
					buttonItem.setClickListener(new OnClickListener() {			
						@Override
						public void onClick(View v) {
							String logTag = "morePhotoSources_"+position;
							AnalyticsProvider.getAnalytics().logEvent("galleryItemClicked", new String[]{logTag});
							AnalyticsProvider.getAnalytics().logEvent("newDocumentClicked", new String[]{logTag});
							// On Lollipop and later the picker opens after 150ms; openPhotoPicker
							// skips the start if the activity is gone by then.
							if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
								handler.postDelayed(new Runnable() {					
									@Override
									public void run() {
										openPhotoPicker(picked.getSource());
									}
								}, 150);
							} else {
								openPhotoPicker(picked.getSource());
							}
						}
					});
				}
			}
		
			rowsSoFar.add(createSlideshowHeaderRow);
			rowsSoFar.add(photoSourcesRow);
		}

		private void openPhotoPicker(TabType source) {
			MainActivity activity = getMainActivity();
			if (!AlertUtils.isActivityGone(activity)) {
				getMainActivity().startNewSlideshow(null, source);
			}
		}

	/**
	 * A button of the "create a slideshow with photos from" row: the picker tab it opens, its
	 * colour, icon and label.
	 */
	private static class PickedPhoto {
		/**
		 * Passed to startNewSlideshow through openPhotoPicker to choose the picker tab.
		 */
		private final TabType source;
		private final int color;
		private final int iconResId;
		private final int labelResId;

		PickedPhoto(TabType source, int color, int iconResId, int labelResId) {
			this.source = source;
			this.color = color;
			this.iconResId = iconResId;
			this.labelResId = labelResId;
		}

		TabType getSource() {
			return source;
		}

		int getColor() {
			return color;
		}

		int getIconResId() {
			return iconResId;
		}

		int getLabelResId() {
			return labelResId;
		}
	}
}
