/*
 * Lets the user pick an animated GIF sticker and returns its id to the caller through the result
 * Intent. After a short delay, onCreate loads trending results; a search typed in the query field
 * replaces them. loadGifs fetches each page on a background task into the shared searchResult
 * field, then appends its items to the stickers list that GifGridAdapter renders. Binding one of
 * the last two rows triggers loadMoreGifs for the next page. A tap runs selectSticker, which
 * either reuses an existing sticker file or downloads the GIF and converts it before finishing.
 * The loading, allLoaded and hasResults flags decide when more pages may be fetched.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.FileCache;
import com.ixneren.common.android.FileDownloader;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.ResultCallback;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.android.media.model.Sticker;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.slideshow.res.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The TextWatcher callbacks only toggle the clear button; searches start from onEditorAction.
 */
public class GifPickerActivity extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener {
    private static final String TAG = "GifPickerActivity";
    private RecyclerView gifGrid;
    private TextView gifGridTitle;
    private GifGridAdapter gridAdapter;
    private View clearQueryButton;
    private EditText queryInput;
    private FileCache diskCache;
    private String query;
    /**
     * Holds the latest page, and loadMoreGifs reads its pagination and type to build the next
     * request. A failed load stores null here but also sets allLoaded, so loadMoreGifs returns
     * before reading it.
     */
    private GiphyStickers.StickerSearchResult searchResult = null;
    /**
     * Backs the grid. Trending loads put recent items at its front, and new searches clear it
     * before fetching.
     */
    private List<GiphyStickers.StickerItem> stickers = new ArrayList<>();
    private View progressBarLayout;
    /**
     * True while a loadGifs task runs, so loadMoreGifs won't start an overlapping page.
     */
    private boolean loading = false;
    /**
     * Set once a first page (offset 0) arrives and never cleared, so paging stays off until some
     * load succeeds.
     */
    private boolean hasResults = false;
    private static final int RECENT_MAX_COUNT = 24;
    private static final int TRENDING_COUNT = 24;
    /**
     * Two hours, 7,200,000 ms; used both for evicting cache files in onStop and for dropping stale
     * previews at bind time.
     */
    private static final long CACHE_MAX_AGE_MILLIS = 2 * 3600 * 1000;
    private static final String EXTRA_GIF_STICKER_ID_OUT = "sticker_id_out";

    /**
     * Returns null when the result Intent has no sticker id, as on a failed conversion.
     */
    public static String getStickerId(Intent resultIntent) {
        return resultIntent.getStringExtra(EXTRA_GIF_STICKER_ID_OUT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sm_activity_gif_picker);

        progressBarLayout = findViewById(R.id.progress_bar_layout);
        clearQueryButton = findViewById(R.id.clear_query);
        // Keeps the keyboard hidden on entry, so trending results are visible first.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        clearQueryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetQuery();
                showKeyboard(GifPickerActivity.this);
            }
        });

        queryInput = findViewById(R.id.query);
        // Must run after queryInput and clearQueryButton are found, because resetQuery uses both.
        resetQuery();
        queryInput.setOnEditorActionListener(this);
        // The listeners are attached after resetQuery, so its setText("") doesn't reach
        // afterTextChanged.
        queryInput.addTextChangedListener(this);

        gifGridTitle = findViewById(R.id.gif_grid_title);
        gifGrid = findViewById(R.id.gif_grid);
        gifGrid.setHasFixedSize(true);
        gridAdapter = new GifGridAdapter();
        gifGrid.setAdapter(gridAdapter);
        // The column count depends on the content width, which is known only after the first
        // layout. The listener removes itself, so the layout manager is set once.
        gifGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                gifGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int columnCount = getColumnCount();
                gifGrid.setLayoutManager(new GridLayoutManager(GifPickerActivity.this, columnCount));
            }
        });

        try {
            diskCache = new FileCache(this, "gif_cache");
        } catch (IOException e) {
            Logger2.logWarning(TAG, "Can't init disk cache: " + e.getLocalizedMessage());
            AppLog.getLogger().logException(e);
            // Without a disk cache the activity closes; the return skips the delayed trending
            // load.
            finish();
            return;
        }

        // Trending results load 100 ms later on the main thread through a Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTrendingGifs();
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard(this);
    }

    @Override
    protected void onStop() {
        AnalyticsProvider.getAnalytics().endSession(this);
        // Each stop evicts cached files older than two hours.
        diskCache.evictOlderThan(CACHE_MAX_AGE_MILLIS);
        hideKeyboard(this);
        super.onStop();
    }

    @Override
    protected void onStart() {
        AnalyticsProvider.getAnalytics().startSession(this);
        super.onStart();
    }

    /**
     * For example, a 1080 px wide content view with 160 dp equal to 480 px gives floor(2.25) = 2
     * columns. A width under one item, or zero, still gives 1.
     */
    private int getColumnCount() {
        int singleItemWidth = (int) DisplayUtil.dpToPx(this, 160.0F);
        int availableWidth = findViewById(android.R.id.content).getWidth();
        int columnCount = (int) Math.floor((float) availableWidth / singleItemWidth);
        return Math.max(columnCount, 1);
    }

    /**
     * Uses the tapped item's id. If a ".png" sticker already exists at the animated sticker path,
     * it returns that id at once. Otherwise it downloads the fixed-height GIF to a temp file and
     * converts it, so progress stays visible until the activity finishes or the download fails.
     */
    private void selectSticker(int position) {
        showProgress();

        final String gifId = stickers.get(position).id;
        String gifFileName = SlideshowStorage.getAnimatedStickerPath(this, AssetUri.fromExternal(gifId)) + ".png";
        if (FileUtils.exists(gifFileName)) {
            AnalyticsProvider.getAnalytics().logEvent("selectedGifSticker", new String[]{"reused"});
            Intent i = new Intent();
            i.putExtra(EXTRA_GIF_STICKER_ID_OUT, gifId);
            setResult(RESULT_OK, i);
            finish();
            return;
        }

        String fixedHeightUrl = stickers.get(position).fixedHeightUrl;
        // Every download goes to the same temp path, which createStickerFromGif then reads.
        final String targetPath = AppPaths.getTempGifPath(this);
        FileDownloader fileDownloader = new FileDownloader(fixedHeightUrl, targetPath,
                null, false, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                createStickerFromGif(targetPath, gifId);
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.logError(TAG, "Failed to download gif.", e);
                // On download failure only the progress is hidden; the activity stays open for
                // another pick.
                hideProgress();
            }

            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onStatus(int status) {

            }
        });
        AlertUtils.runInBackground(fileDownloader);
    }

    /**
     * Converts the downloaded GIF into a sticker off the main thread. An already-existing sticker
     * counts as success. The task's own createdGifId field shadows the parameter: it is set in
     * doInBackground and read in onPostExecute.
     */
    private void createStickerFromGif(final String gifFilePath, String createdGifId) {
        new AsyncTask<String, Void, Boolean>() {
            private String createdGifId;

            @Override
            protected Boolean doInBackground(String... params) {
                String gifFilePath = params[0];
                createdGifId = params[1];

                GiphyStickers.GifConversionResult result = GiphyStickers.createGifSticker(GifPickerActivity.this, createdGifId, gifFilePath);

                // Every result other than these two is treated as failure and logged with the
                // result's name.
                if (result != GiphyStickers.GifConversionResult.SUCCESS && result != GiphyStickers.GifConversionResult.STICKER_ALREADY_EXISTS_ERROR) {
                    Logger2.logError(TAG, "Failed to create new animated sticker out of giphy. Error: " + result.name());
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean isValid) {
                if (isValid) {
                    AnalyticsProvider.getAnalytics().logEvent("selectedGifSticker", new String[]{"new"});
                    Intent i = new Intent();
                    i.putExtra(EXTRA_GIF_STICKER_ID_OUT, createdGifId);
                    setResult(RESULT_OK, i);
                } else {
                    IOException e = new IOException("Failed to create animated sticker from gif: " + createdGifId);
                    Logger2.logError(TAG, "Gif validation error for: ", e);
                    AppLog.getLogger().logException(e);
                    Toast.makeText(GifPickerActivity.this, R.string.gif_conversion_failed_error_msg, Toast.LENGTH_SHORT).show();
                }
                // Finishes in both cases. On failure no result is set, so the caller receives
                // RESULT_CANCELED.
                finish();
            }
        }.execute(gifFilePath, createdGifId);
    }

    /**
     * Sets allLoaded to true before loading, so scrolling never requests more trending pages.
     */
    private void loadTrendingGifs() {
        showProgress();
        stickers.clear();
        // The title names both groups because loadRecentGifs puts recent items ahead of trending
        // ones.
        String title = getString(R.string.content_packs_lib_recent_packs)
                + " / " + getString(R.string.gif_type_trending);
        gifGridTitle.setText(title);
        allLoaded = true;
        loadGifs(0, GiphyStickers.ResultType.TRENDING);
    }

    /**
     * Walks the virtual GIF pack's stickers from last to first and keeps only those whose preview
     * is still in the disk cache. It stops at 24 kept items and prepends them to stickers. These
     * items carry only an id, so their rows show only what the cache holds.
     */
    @SuppressWarnings("unchecked")
    private void loadRecentGifs() {
        List<Sticker> recentGifs = (List) ContentPacks.getInstance(this)
                .getStickersByPack(ContentItem.ItemType.ANIMATED_STICKER).get("gif_virtual_pack_id");
        if (recentGifs == null || recentGifs.isEmpty()) {
            return;
        }

        List<GiphyStickers.StickerItem> recentGifItems = new ArrayList<>();
        for (int i = 0; i < recentGifs.size() && recentGifItems.size() < RECENT_MAX_COUNT; i++) {
            // Index size-1-i reads backwards: i = 0 gives the last sticker, i = 1 the one before
            // it.
            String id = recentGifs.get(recentGifs.size() - 1 - i).getId();
            String previewFileName = getPreviewFileName(id);
            if (diskCache.contains(previewFileName)) {
                GiphyStickers.StickerItem recentGif = new GiphyStickers.StickerItem();
                recentGif.id = id;
                recentGifItems.add(recentGif);
            }
        }
        stickers.addAll(0, recentGifItems);
    }

    /**
     * This cache key is shared by loadRecentGifs and the adapter, so both see the same preview
     * files.
     */
    private static String getPreviewFileName(String id) {
        return "preview_" + id + ".gif";
    }

    /**
     * Blank or whitespace-only queries are ignored. Otherwise the grid is cleared at once, the
     * query is stored for the background task, and paging is re-enabled.
     */
    private void searchGifs(String query) {
        if (query.trim().length() > 0) {
            showProgress();
            stickers.clear();
            gridAdapter.notifyDataSetChanged();

            gifGridTitle.setText("");
            this.query = query;
            allLoaded = false;
            loadGifs(0, GiphyStickers.ResultType.SEARCH);
        }
    }

    /**
     * Runs the request in the background and merges results on the UI thread. SEARCH sends the
     * stored query with the given offset and a page size of 24. TRENDING ignores offset and asks
     * for TRENDING_COUNT items.
     */
    private void loadGifs(final int offset, final GiphyStickers.ResultType type) {
        loading = true;

        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                if (type == GiphyStickers.ResultType.SEARCH) {
                    searchResult = GiphyStickers.searchStickers(GifPickerActivity.this, query, offset, 24);
                } else {
                    searchResult = GiphyStickers.trendingStickers(GifPickerActivity.this, TRENDING_COUNT);
                }

                if (searchResult == null) {
                    Logger2.logWarning(TAG, "Failed to get search gif result.");
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                hideProgress();
                loading = false;

                if (isSuccess) {
                    GiphyStickers.Pagination paging = searchResult.pagination;
                    // A first page replaces whatever the list holds. Later pages are appended.
                    if (paging.offset == 0) {
                        stickers.clear();
                        hasResults = true;
                    }
                    stickers.addAll(searchResult.items);
                    if (type == GiphyStickers.ResultType.TRENDING) {
                        // Runs after the trending items are added, so recent items are inserted
                        // ahead of them.
                        loadRecentGifs();
                    }
                    gridAdapter.notifyDataSetChanged();

                    // For example, totalCount 60, count 24 and offset 48 give 72 ≥ 60, so paging
                    // stops.
                    if (paging.totalCount <= paging.count + paging.offset) {
                        allLoaded = true;
                    }
                } else {
                    // The error text appears only when nothing is shown, so a failed later page
                    // keeps earlier results on screen.
                    if (stickers.size() == 0) {
                        gifGridTitle.setText(R.string.gif_search_returned_no_results_error_msg);
                    }
                    allLoaded = true;
                }
            }
        }.execute();
    }

    private class GifGridAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.sm_activity_gif_picker_grid_item, parent, false);
            final GifViewHolder holder = new GifViewHolder(itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, since the holder may have been rebound
                    // since creation.
                    selectSticker(holder.getAdapterPosition());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // A cached preview older than two hours is removed before use. For example, one
            // modified three hours ago is past the 7,200,000 ms limit. The file is then checked
            // again, and if it is missing the fixed-width GIF is downloaded into the cache path.
            final GifViewHolder holder = (GifViewHolder) viewHolder;
            String gifId = stickers.get(position).id;
            String previewFileName = getPreviewFileName(gifId);
            final String cachedFilePath = diskCache.getFilePath(previewFileName);
            File cachedFile = new File(cachedFilePath);
            if (cachedFile.exists() &&
                    cachedFile.lastModified() + CACHE_MAX_AGE_MILLIS < System.currentTimeMillis()) {
                diskCache.remove(previewFileName);
            }

            if (cachedFile.exists()) {
                holder.showGif(cachedFilePath);
                holder.pendingPath = null;
            } else {
                holder.showGif(null);
                String imageUrl = stickers.get(position).fixedWidthUrl;
                FileDownloader downloader = new FileDownloader(imageUrl, cachedFilePath, null, true, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // pendingPath guards against recycled holders: a callback acts only if
                        // this holder still waits for the same path, and stale callbacks are
                        // ignored.
                        if (cachedFilePath.equals(holder.pendingPath)) {
                            holder.pendingPath = null;

                            if (GiphyStickers.isValidGif(cachedFilePath)) {
                                // The download callback may not run on the UI thread, so the view
                                // update is posted to it.
                                AlertUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.showGif(cachedFilePath);
                                    }
                                });
                            } else {
                                IOException e = new IOException("Failed to validate gif: " + cachedFilePath);
                                Logger2.logError(TAG, "Gif validation error for: ", e);
                                AppLog.getLogger().logException(e);

                                // Deleting an invalid file makes the next bind download it again.
                                FileUtils.deleteFile(cachedFilePath);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (cachedFilePath.equals(holder.pendingPath)) {
                            holder.pendingPath = null;

                            Logger2.logError(TAG, "download Error: ", e);
                            AppLog.getLogger().logException(e);

                            FileUtils.deleteFile(cachedFilePath);
                        }
                    }

                    @Override
                    public void onProgress(int percent) {
                    }

                    @Override
                    public void onStatus(int status) {
                    }
                });
                // Set before the download starts, so the callbacks can compare against it.
                holder.pendingPath = cachedFilePath;
                AlertUtils.runInBackground(downloader);
            }

            // Binding either of the last two rows asks for more. With 24 items, positions 22 and
            // 23 trigger it.
            if (position >= stickers.size() - 2) {
                loadMoreGifs();
            }
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }

    private static class GifViewHolder extends RecyclerView.ViewHolder {
        GifImageView gifView;
        /**
         * Cache path this holder is waiting on; null when it shows a cached file or no download is
         * pending.
         */
        String pendingPath;

        private GifViewHolder(View itemView) {
            super(itemView);
            gifView = itemView.findViewById(R.id.gif_view);
        }

        void showGif(String path) {
            gifView.setSource(path);
        }
    }

    /**
     * When true, paging stops. It is set by trending loads, by the last page and by any failure,
     * and cleared by a new search.
     */
    private boolean allLoaded;

    /**
     * Also stops once more than 200 items are listed.
     */
    private void loadMoreGifs() {
        if (loading ||
                allLoaded ||
                !hasResults || // no results
                stickers.size() > 200) {
            return;
        }
        GiphyStickers.Pagination paging = searchResult.pagination;
        // The next offset is offset + count; for example, 0 + 24 requests from 24. The type comes
        // from the last result.
        loadGifs(Math.max(0, paging.offset + paging.count), searchResult.type);
    }

    /**
     * Clears only the query text; the grid keeps its current results.
     */
    private void resetQuery() {
        query = "";
        queryInput.setText("");
        clearQueryButton.setVisibility(View.INVISIBLE);
    }

    private String getQuery() {
        return queryInput.getText().toString().trim();
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    private void showKeyboard(Context context) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is requested at once and again 100 ms later through the field's message
        // queue.
        imm.showSoftInput(queryInput, InputMethodManager.SHOW_FORCED);
        // request the keyboard once more after a short delay
        queryInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(queryInput, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    private void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(queryInput.getWindowToken(), 0);
    }

    /**
     * A search or done action, or an Enter key-down, hides the keyboard and searches the trimmed
     * text. Returning true consumes the event.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && (event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            hideKeyboard(this);
            searchGifs(getQuery());
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so text that is only whitespace keeps the clear button hidden.
        String query = getQuery();
        clearQueryButton.setVisibility(query.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Posts to the UI thread, so it can be called from any thread.
     */
    private void showProgress() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                progressBarLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBarLayout.setVisibility(View.GONE);
            }
        });
    }
}
