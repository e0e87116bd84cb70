/*
 * Builds a tab strip and a ViewPager of sticker grids: an "all" page, a "recent" page, then one
 * page per shown, installed pack, with content limited by PickerMode. initialize reads the recent
 * list from preferences, then loadPacks builds stickersByPack, orders packs by install time, and
 * creates pageKeys and the header tabs in matching order. StickerPagerAdapter makes one GridView
 * per page key, each backed by a StickerGridAdapter that loads images through one lazily created
 * ImageDownloader. Tab clicks and page swipes stay in step because header child i, pageKeys entry
 * i and pager page i all refer to the same key. A sticker tap moves that sticker to the front of
 * recents, saves it, and notifies the listener.
 */
package com.ixneren.content.packs.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.FileUtils;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.image.ImageDownloader;
import com.ixneren.common.android.media.model.AnimatedSticker;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.android.media.model.FacePartSticker;
import com.ixneren.common.android.media.model.Sticker;
import com.ixneren.content.catalog.Catalog;
import com.ixneren.content.catalog.CatalogProvider;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.catalog.ContentItem.ItemType;
import com.ixneren.content.catalog.ContentPack;
import com.ixneren.content.packs.ContentPackInstaller;
import com.ixneren.content.packs.ContentPackPreferences;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.lib.contentpacks.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates a Pager containing grids for every sticker pack the user has
 * installed
 *
 */
public class StickerPicker {
    private static final String LOG_TAG = "a";

    /**
     * Judging by the filters below, ALL_STICKERS excludes face parts, STATIC_STICKERS also
     * excludes animated stickers, and FACE_PART keeps only face parts.
     */
    public static enum PickerMode {
        ALL_STICKERS, STATIC_STICKERS, FACE_PART
    }

    /**
     * onStickerSelected is called after a grid tap that passes the checks. onModeSelected is
     * called by the extensions button with the current mode.
     */
    public interface StickerPickerListener {
        void onStickerSelected(Sticker s);

        void onModeSelected(PickerMode mode);
    }

    private ContentPacks stickerRepository;
    private List<Sticker> allStickers;
    /**
     * Maps each pack id to its non-hidden stickers of this mode's types; it is replaced on every
     * loadPacks.
     */
    private Map<String, List<Sticker>> stickersByPack;
    private View rootView;

    private int gridItemWidth;
    private ImageDownloader imageLoader;
    private LinearLayout headerLayout;
    private View extensionsButton;
    private StickerPagerAdapter pagerAdapter;
    private ViewPager pager;

    private static final String ALL = "all";
    private static final String RECENT = "recent";
    /**
     * Holds ALL, RECENT or a pack id, always matching the tag of a header tab.
     */
    private String selectedPack = ALL;

    /**
     * First pack id of the previous load; when it changes, that pack gets
     * selected.
     */
    private String lastPack = null;
    private View selectedTab = null;

    /**
     * Entry i is the key for header child i and for pager page i; ALL and RECENT always occupy 0
     * and 1.
     */
    private List<String> pageKeys;
    private Catalog catalog;
    /**
     * Most recent first: taps insert at index 0. It is shared directly with the RECENT page's
     * adapter.
     */
    private List<Sticker> recentStickers = new LinkedList<Sticker>();

    /**
     * While false, the pager adapter reports zero pages.
     */
    private boolean visible = true;
    private float scale = AlertUtils.getImageScale();

    private StickerPickerListener listener;
    private ContentPackPreferences packPreferences;
    private PickerMode mode;
    private boolean showExtensions;

    /**
     * Tabs carry their page key as a tag, set in addTab.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tag = (String) view.getTag();
            selectPack(tag);
        }
    };

    public StickerPicker(Context context, ViewGroup rootViewToAttachTo, boolean showExtensions, PickerMode mode) {
        this.mode = mode;
        this.showExtensions = showExtensions;
        initialize(context, rootViewToAttachTo);
    }

    /**
     * Shows the extensions button and offers all non-face-part stickers.
     */
    public StickerPicker(Context context, ViewGroup rootViewToAttachTo) {
        this(context, rootViewToAttachTo, true, PickerMode.ALL_STICKERS);
    }

    /**
     * Order matters here. gridItemWidth must be set before any image loading, and loadPacks runs
     * before pager exists, so it skips its pager steps and the final selectPack here does the
     * first selection.
     */
    private void initialize(Context context, ViewGroup rootViewToAttachTo) {

        stickerRepository = ContentPacks.getInstance(context);
        
        
        if(mode == PickerMode.FACE_PART){
            gridItemWidth = (int) context.getResources().getDimension(R.dimen.contetnt_packs_lib_facepart_grid_item_width);    
        }else{
            gridItemWidth = (int) context.getResources().getDimension(R.dimen.contetnt_packs_lib_sticker_grid_item_width);
        }
        
        // The dimension is converted to int, then passed through adjustGridItemWidth before use as
        // column width.
        gridItemWidth = AlertUtils.adjustGridItemWidth(context, gridItemWidth);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a non-null parent, inflate attaches the layout and returns that parent, so the
        // picker's own root has to be looked up by id.
        final View inflated = layoutInflater.inflate(R.layout.content_packs_lib_stickers_grid_view,
                rootViewToAttachTo);

        if (rootViewToAttachTo == null) {

            // we are using the layout as-is, so the root view is the one we
            // inflated
            rootView = inflated;
        } else {
            rootView = rootViewToAttachTo.findViewById(R.id.stickers_grid_view_root);
        }

        packPreferences = ContentPackPreferences.getInstance(context);
        catalog = CatalogProvider.getInstance(context).getCatalog();

        headerLayout = (LinearLayout) rootView.findViewById(R.id.content_packs_header);
        List<String> recentlyUsedIds = packPreferences.getRecentlyUsed();

        
        // Ids whose sticker can no longer be found are skipped, and the rest are kept only if
        // their type fits the mode, preserving the stored order.
        for (String key : recentlyUsedIds) {
            Sticker sticker = stickerRepository.getSticker(key);
            
            if(sticker!=null){
                if( (mode==PickerMode.FACE_PART && sticker instanceof FacePartSticker)
                        || (mode==PickerMode.ALL_STICKERS && !(sticker instanceof FacePartSticker))
                        || (mode==PickerMode.STATIC_STICKERS && !(sticker instanceof AnimatedSticker)
                                && !(sticker instanceof FacePartSticker))){ 
                    recentStickers.add(sticker);
                }
            }
        }

        if(showExtensions){
            extensionsButton = rootView.findViewById(R.id.palette_stickers_open_extensions);
        }

        loadPacks(context);

        pager = (ViewPager) rootView.findViewById(R.id.stickers_pager);

        pagerAdapter = new StickerPagerAdapter(context);
        pager.setAdapter(pagerAdapter);
        // Keeps the tab strip in step with swipes; this relies on header child index equalling
        // page index.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                View header = headerLayout.getChildAt(index);
                selectTab(header);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        selectPack(selectedPack);
    }

    /**
     * Cache size is decodeSize[0] * (decodeSize[1] + 2); e.g. {4, 5} gives 4 * 7 = 28. The loader
     * is created on first getView and again after refresh drops it.
     */
    private void ensureImageLoader(Context context) {
        if (imageLoader == null) {
            int decodeSize[] = AlertUtils.getGridSize(context, gridItemWidth);
            int cacheSize = decodeSize[0] * (decodeSize[1] + 2);
            imageLoader = new ImageDownloader(context, "stkrpkr", cacheSize);
        }
    }

    /**
     * Hides the button, then shows it only if the unlocker reports an unlocked item of the mode's
     * type. ALL_STICKERS also accepts animated stickers, and the click expects setListener to have
     * been called.
     */
    private void updateExtensionsButton(Context context){
        if(showExtensions){
            extensionsButton.setVisibility(View.GONE);
            
            boolean stickersAvailable = false;
            
            if(mode == PickerMode.FACE_PART){
                stickersAvailable = ContentPacksHolder.getInstance().getUnlocker().hasUnlockedItemOfType(context, ItemType.FACE_PART);
            }else{
                stickersAvailable = ContentPacksHolder.getInstance().getUnlocker().hasUnlockedItemOfType(context, ItemType.STICKER);
                
                if(mode == PickerMode.ALL_STICKERS){
                    stickersAvailable = stickersAvailable | ContentPacksHolder.getInstance().getUnlocker().hasUnlockedItemOfType(context, ItemType.ANIMATED_STICKER);
                }
            }
            
            if (stickersAvailable) {
                extensionsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onModeSelected(mode);
                    }
                });

                extensionsButton.setVisibility(View.VISIBLE);
            }
        }
    }
    
    
    /**
     * Reloads the pages and drops the image loader.
     */
    public void refresh(){
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page from the current
        // pageKeys, which refresh itself does not recompute.
        pagerAdapter.notifyDataSetChanged();
        imageLoader = null;
    }
    
    /**
     * A new array on each call, in the order buildStickerMap merges them.
     */
    public ItemType[] getContentTypes(){
        if(mode==PickerMode.ALL_STICKERS){
            return new ItemType[]{ContentItem.ItemType.STICKER, ContentItem.ItemType.ANIMATED_STICKER};
        }else if(mode==PickerMode.STATIC_STICKERS){
            return new ItemType[]{ContentItem.ItemType.STICKER};
        }
        
        return new ItemType[]{ContentItem.ItemType.FACE_PART};
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Notifies only on an actual change, since any notify rebuilds all pages.
     */
    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(StickerPickerListener listener) {
        this.listener = listener;
    }

    /**
     * Merges the per-type maps into one list per pack, then keeps only non-hidden stickers and
     * drops packs left empty. For example, in ALL_STICKERS a pack with one visible static, one
     * hidden static and one animated sticker yields a list of two.
     */
    private Map<String, List<Sticker>> buildStickerMap() {
        Map<String, List<Sticker>> ret = new HashMap<String, List<Sticker>>();
        Map<String, List<Sticker>> stickersbyPack = new HashMap<String, List<Sticker>>();

        ItemType[] contentTypes = getContentTypes();
        
        
        for (ItemType itemType : contentTypes) {
            Map<String, List<Sticker>> m = stickerRepository.getStickersByPack(itemType);

            for (String key : m.keySet()) {
                if (stickersbyPack.get(key) == null) {
                    // Copies the first list found so that addAll for a later type extends this
                    // copy rather than the repository's list.
                    stickersbyPack.put(key, new ArrayList<Sticker>(m.get(key)));
                } else {
                    stickersbyPack.get(key).addAll(m.get(key));
                }
            }

        }

        for (Map.Entry<String, List<Sticker>> entry : stickersbyPack.entrySet()) {
            List<Sticker> stickers = entry.getValue();
            List<Sticker> visibleStickers = new ArrayList<Sticker>(stickers.size());

            for (Sticker sticker : stickers) {
                if (!sticker.isHidden())
                    visibleStickers.add(sticker);
            }
            if(!visibleStickers.isEmpty()) {
                ret.put(entry.getKey(), visibleStickers);
            }

        }

        return ret;
    }

    public void loadPacks(final Context context) {

        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ContentPackInstaller installer = ContentPacksHolder.getInstance().getInstaller();

        stickersByPack = buildStickerMap();
        
        List<String> packOrder = new ArrayList<String>(stickersByPack.keySet());

        // Newest install first, with an unknown install time counted as 0 so those packs sort
        // last. For example, A at 200, B at 100 and C unknown give A, B, C.
        Collections.sort(packOrder, new Comparator<String>() {
            @Override
            public int compare(String firstPackId, String secondPackId) {
                Long firstInstallTime = installer.getInstallTime(firstPackId);

                if (firstInstallTime == null) {
                    firstInstallTime = 0l;
                }

                Long secondInstallTime = installer.getInstallTime(secondPackId);

                if (secondInstallTime == null) {
                    secondInstallTime = 0l;
                }

                return secondInstallTime.compareTo(firstInstallTime);
            }
        });

        // Removes stickers that appear in more than one pack while keeping the first pack order.
        // Every pack in the map contributes here, even ones that get no page below.
        Set<Sticker> allSet = new LinkedHashSet<Sticker>();

        for (String key : packOrder) {
            allSet.addAll(stickersByPack.get(key));
        }

        allStickers = new ArrayList<Sticker>(allSet);

        pageKeys = new ArrayList<String>(packOrder.size() + 2);
        pageKeys.add(ALL);
        pageKeys.add(RECENT);

        for (String key : packOrder) {
            ContentPack pack = catalog.getPackById(key);

            // A pack gets a page only if the catalog knows it, isPackShown accepts it and it is
            // installed.
            if (pack != null && isPackShown(pack) && installer.isInstalled(key)) {
                pageKeys.add(key);
            }
        }

        // Tabs are rebuilt in exactly the pageKeys order, which selectPack and the page listener
        // rely on.
        headerLayout.removeAllViews();

        addLabeledTab(context, layoutInflater, R.drawable.content_packs_lib_stickers_grid_icon_all_grey,
                R.string.content_packs_lib_all_packs, ALL);
        addLabeledTab(context, layoutInflater, R.drawable.content_packs_lib_stickers_grid_icon_recent_grey,
                R.string.content_packs_lib_recent_packs, RECENT);

        ImageView packIconView;

        // Starts at 2 because the ALL and RECENT tabs were added just above.
        for (int i = 2; i < pageKeys.size(); i++) {

            View packHeaderItem = layoutInflater.inflate(R.layout.content_packs_lib_stickers_grid_header_item, null);

            String packId = pageKeys.get(i);
            addTab(context, packHeaderItem, packId);

            packIconView = (ImageView) packHeaderItem.findViewById(R.id.pack_icon);

            // Cannot be null here, since only pack ids found in the catalog were put into
            // pageKeys.
            AssetUri uri = catalog.getPackById(packId).getIconUri();

            try {
                packIconView.setImageResource(uri.getResourceId(context));
            } catch (Exception ex) {
                Logger2.logError(LOG_TAG, "No icon for [" + uri + "]", ex);
                AppLog.getLogger().logException(ex);
            }
        }

        if (pager != null) {
            pagerAdapter.notifyDataSetChanged();
        }

        // When the first pack after ALL and RECENT differs from the previous load, such as after a
        // newer install, that pack becomes selected. The first load only records it.
        if (pageKeys.size() > 2) {
            String packId = pageKeys.get(2);
            if (lastPack != null && !lastPack.equals(packId)) {
                selectedPack = packId;
            }

            lastPack = packId;
        }
        
        updateExtensionsButton(context);

        if (pager != null) {
            selectPack(selectedPack);
        }
    }
    
    /**
     * In FACE_PART mode, packs with more than one tag are hidden as well.
     */
    private boolean isPackShown(ContentPack pack){
        if(!pack.isShownInStickerPicker()) return false;
        
        if(mode == PickerMode.FACE_PART && pack.getTags().size()>1) return false;
        
        return true;
    }

    private View addLabeledTab(Context context, LayoutInflater layoutInflater, int iconResource, int labelResource,
            String packId) {
        View ret = layoutInflater.inflate(R.layout.content_packs_lib_stickers_grid_header_item_labeled, null);
        ImageView iconImageView = (ImageView) ret.findViewById(R.id.pack_icon);
        iconImageView.setImageResource(iconResource);

        TextView labelTextView = (TextView) ret.findViewById(R.id.label);
        labelTextView.setText(labelResource);

        return addTab(context, ret, packId);
    }

    private View addTab(Context context, View tab, String packId) {
        tab.setOnClickListener(tabClickListener);
        tab.setTag(packId);

        int layoutWidth =
                (int) context.getResources().getDimension(R.dimen.contetnt_packs_lib_sticker_grid_header_item_width);
        // Tabs are square, with the header item width used for both sides.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutWidth, layoutWidth);
        headerLayout.addView(tab, layoutParams);

        return tab;
    }

    /**
     * ALL and RECENT return the shared lists themselves, so later changes such as a tap reordering
     * recents show up in their grids. Pack pages get a copy sorted by getStickerUsage, highest
     * first; Collections.sort is stable, so ties keep pack order.
     */
    private List<Sticker> getStickersFor(final Context context, String packId) {
        if (packId.equals(ALL)) {
            return allStickers;
        } else if (packId.equals(RECENT)) {
            return recentStickers;
        }

        List<Sticker> ret = new ArrayList<Sticker>(stickersByPack.get(packId));

        Collections.sort(ret, new Comparator<Sticker>() {
            @Override
            public int compare(Sticker stickerA, Sticker stickerB) {
                Long aUsage = getStickerUsage(context, stickerA);
                Long bUsage = getStickerUsage(context, stickerB);

                return bUsage.compareTo(aUsage);
            }
        });

        return ret;
    }

    /**
     * Looks up the sticker's content item and returns its pack's install time, or 0 when none is
     * recorded.
     */
    private long getStickerUsage(Context context, Sticker sticker) {
        ContentItem ci = ContentPacks.getInstance(context).getItem(sticker.getId());
        Long ret = ContentPacksHolder.getInstance().getInstaller().getInstallTime(ci.getContentPackId());

        return ret == null ? 0 : ret;
    }

    public String getSelectedPack() {
        return selectedPack;
    }

    /**
     * Selects the first tab whose tag equals packId and moves the pager to the same index. If no
     * tab matches, it only logs an IllegalStateException, and the selection stays unchanged.
     */
    public void selectPack(String packId) {
        for (int i = 0; i < headerLayout.getChildCount(); i++) {
            View child = headerLayout.getChildAt(i);

            if (child.getTag().equals(packId)) {
                selectTab(child);
                pager.setCurrentItem(i);
                return;
            }
        }

        LogSink logger = AppLog.getLogger();

        IllegalStateException ise = new IllegalStateException(packId + " selected but not found");
        logger.logException(ise);
    }

    /**
     * Also updates selectedPack, so a swipe changes what getSelectedPack returns.
     */
    private void selectTab(View tab) {
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }

        tab.setSelected(true);
        selectedTab = tab;
        String newSelection = (String) tab.getTag();

        if (newSelection != null)
            selectedPack = newSelection;

        headerLayout.requestChildFocus(tab, tab);
    }

    /**
     * Builds a key of the item type value, a slash, and the file name of the sprite sheet for
     * animated stickers or the plain URI otherwise. getView turns this key into the external file
     * path.
     */
    public final String getStickerKey(Sticker sticker) {
        ContentItem.ItemType type = ContentItem.getStickerType(sticker);
        
        if (type == ContentItem.ItemType.ANIMATED_STICKER) {
            return type.getValue() + "/" + ((AnimatedSticker) sticker).getSheetUri().getName();
        }

        return type.getValue() + "/" + sticker.getUri().getName();
    }

    /**
     * Trims the image cache, if one was created.
     */
    public void setCacheSize(int cacheSize) {
        if (imageLoader != null) {
            imageLoader.trimMemory(cacheSize);
        }
    }

    private class StickerPagerAdapter extends PagerAdapter {

        private Context context;
        private StickerGridAdapter currentAdapter;

        private StickerPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemPosition(Object object) {
            // Treats every existing page as gone on each notify, so all pages are destroyed and
            // rebuilt from current state.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Hiding the picker empties the pager rather than removing it.
            return isVisible() ? pageKeys.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater in = LayoutInflater.from(context);

            GridView ret = (GridView) in.inflate(R.layout.content_packs_lib_stickers_single_grid_view, container,
                    false);
            ret.setColumnWidth(gridItemWidth);

            String packId = pageKeys.get(position);

            ret.setTag(packId);

            ret.setBackgroundResource(R.color.content_packs_lib_stickers_grid_background);

            ContentPack pack = null;

            // ALL and RECENT have no pack, so they keep the default background resource.
            if (!packId.equals(ALL) && !packId.equals(RECENT)) {
                pack = catalog.getPackById(packId);
            }

            if (pack != null) {
                String color = pack.getBackgroundColor();

                if (color != null) {
                    try {
                        // parseColor throws on a string it cannot read. The error is logged along
                        // with the pack and colour, and the default background stays.
                        int bgColor = Color.parseColor(color);
                        ret.setBackgroundColor(bgColor);
                    } catch (IllegalArgumentException iae) {
                        LogSink logger = AppLog.getLogger();
                        logger.logValue("packId", packId);
                        logger.logValue("color", color);
                        logger.logException(iae);
                    }
                }
            }

            final StickerGridAdapter adapter = new StickerGridAdapter(context, packId);
            ret.setAdapter(adapter);

            // keep the adapter of the recent page so it can be refreshed
            // after a sticker is picked

            if (position == 1) {
                currentAdapter = adapter;
            }

            ret.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
                    Sticker sticker = adapter.getStickerAt(itemPosition);

                    // Taps are ignored on cells whose view has no tag, the same condition
                    // StickerImageView checks before drawing its badge.
                    if (sticker != null && view.getTag() != null) {
                        // Remove then insert at 0 moves the sticker to the front without
                        // duplicating it, relying on Sticker equality.
                        recentStickers.remove(sticker);
                        recentStickers.add(0, sticker);
                        packPreferences.markRecentlyUsed(sticker.getId());
                        packPreferences.saveAsync(context);

                        // The recent page shares recentStickers, so notifying its adapter is
                        // enough to show the new order.
                        if(currentAdapter!=null){
                            currentAdapter.notifyDataSetChanged();
                        }
                        
                        listener.onStickerSelected(sticker);
                    }
                }
            });

            container.addView(ret);

            return ret;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class StickerGridAdapter extends BaseAdapter {
        private Context context;
        private List<Sticker> stickers;
        private String packId;

        public StickerGridAdapter(Context context, String packId) {
            this.packId = packId;

            // Captured once per page. Pack pages hold a sorted snapshot, while ALL and RECENT hold
            // the live shared lists.
            stickers = getStickersFor(context, packId);
            this.context = context;
        }

        @Override
        public int getCount() {
            return stickers.size();
        }

        @Override
        public Object getItem(int i) {
            return stickers.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            Sticker sticker = (Sticker) getItem(i);
            
            // A null entry logs a warning and yields no view.
            if(sticker==null){
                Logger2.logWarningMessage(LOG_TAG, "called with bad sticker position: " + i);
                return null;
            }
            
            
            StickerImageView imageView;

            // Recycled cells get new layout params only if gridItemWidth no longer matches their
            // width.
            if (view == null) {
                imageView = new StickerImageView(context);
                imageView.setLayoutParams(new AbsListView.LayoutParams(gridItemWidth, gridItemWidth));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                imageView = (StickerImageView) view;

                if (imageView.getLayoutParams().width != gridItemWidth) {
                    imageView.setLayoutParams(new AbsListView.LayoutParams(gridItemWidth, gridItemWidth));
                }
            }


            imageView.setNew(stickerRepository.isRecentlyInstalled(sticker.getId()));
            imageView.setSticker(sticker);
            
            ContentItem.ItemType stickerType = ContentItem.getStickerType(sticker);

            // Needed on every call because refresh may have dropped the loader since the last
            // cell.
            ensureImageLoader(context);

            // Bundled stickers load from a resource id, using the sprite sheet for animated ones.
            // Others load from an external file found through getStickerKey, with background
            // removal for every type except animated.
            if (sticker.getUri().isFromResources()) {
                if (stickerType == ContentItem.ItemType.ANIMATED_STICKER) {
                    int sheetResId = ((AnimatedSticker) sticker).getSheetUri().getResourceId(context);
                    imageLoader.loadResource(sheetResId, imageView, scale);
                } else {
                    imageLoader.loadResource(sticker.getUri().getResourceId(context), imageView, scale);
                }
            } else {
                String stickerKey = getStickerKey(sticker);

                boolean removeBackground = stickerType != ContentItem.ItemType.ANIMATED_STICKER;

                imageLoader.loadFile(FileUtils.getExternalFilePath(context, stickerKey), imageView, scale,
                        removeBackground, new ImageDownloader.Callback() {
                            @Override
                            public void onError(ErrorType errorType) {
                                // Only network errors on pack pages are reported; failures on the
                                // ALL and RECENT pages stay silent.
                                if (errorType == ErrorType.NETWORK_ERROR && !packId.equals(ALL)
                                        && !packId.equals(RECENT)) {
                                    String error = "Image file gone for sticker [" + sticker.getId() + "]";
                                    IllegalStateException ise = new IllegalStateException(error);
                                    AppLog.getLogger().logException(ise);
                                }
                            }

                            @Override
                            public void onLoaded() {
                            }
                        });
            }

            return imageView;
        }

        public Sticker getStickerAt(int position) {
            return (Sticker) getItem(position);
        }
    }
}
