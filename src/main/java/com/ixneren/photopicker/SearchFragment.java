/*
 * Runs web image searches and shows the results in the shared photo grid. onCreateView fills the
 * search box with the stored last query and binds an ImageSearchController to the layout's
 * WebView, with this fragment as its listener; onDestroyView cancels and drops both. onSubmit
 * saves the query, clears the grid and starts a search, and the controller answers through
 * onResults or onError, whose work is moved onto the UI thread. The keyboard is shown or hidden as
 * the box is cleared or submitted, the fragment pauses, and the tab is hidden or shown.
 */
package com.ixneren.photopicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixneren.common.android.Analytics;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.EditTextClearHelper;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.net.ImageSearchController;
import com.ixneren.common.android.net.ImageSearchResults;
import com.ixneren.photopicker.res.R;

public class SearchFragment extends PhotoGridFragment implements EditTextClearHelper.EditTextListener, ImageSearchController.Listener {
	private EditTextClearHelper searchBox;
	private WebView webView;
	private ImageSearchController imageSearchController = null;
	/**
	 * Shared LastQueryStore instance that holds the query used to fill the search box.
	 */
	private LastQueryStore queryHistory;
	
	private static final String TAG = "k";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photopicker_fragment_search, container, false);
		
		queryHistory = LastQueryStore.getInstance(getActivity());
		
		final EditText query = (EditText) view.findViewById(R.id.query);
		final View clearQuery = view.findViewById(R.id.clear_query);
		
		// Null once the stored query is more than a week old.
		String lastQuery = queryHistory.getLastQuery();
		
		searchBox = new EditTextClearHelper(query, clearQuery, this, lastQuery);
		webView = (WebView) view.findViewById(R.id.search_webview);
		
		initSearchController();
		
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		updateImageGrid();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The controller is bound to this view's WebView, so it is released with the view.
		cancelSearch();
		imageSearchController = null;
		webView = null;
	}
	
	private void initSearchController() {
		// The guard keeps a single controller and listener for each created view.
		if (imageSearchController == null) {
			imageSearchController = new ImageSearchController(webView);
			imageSearchController.setListener(this);
		}
	}
	
	private void showSearchError(String message) {
		if (isActivityAttached()) {
			AlertUtils.showAlert(getActivity(), getString(R.string.photopicker_imagesearch_error), message);
		}
	}
	
	@Override
	public void onCleared(EditTextClearHelper clear) {
		cancelSearch();
		hideProgress();
		clear.showKeyboard(getActivity());
	}

	@Override
	public void onTextEdited(EditTextClearHelper clear, String query) {
	}



	@Override
	void onFragmentHidden() {
		super.onFragmentHidden();
		if (isActivityAttached()) {
			searchBox.hideKeyboard(getActivity());
		}
	}
	
	@Override
	void onFragmentShown() {
		super.onFragmentShown();
		// The keyboard opens only over an empty grid, so it does not cover results that are
		// already shown.
		if (isActivityAttached() && !hasImages()) {
			searchBox.showKeyboard(getActivity());
		}
	}

	
	@Override
	public void onPause() {
		super.onPause();
		searchBox.hideKeyboard(getActivity());
	}

	@Override
	public void onSubmit(EditTextClearHelper clear, String query) {
		// For example, "  cats " becomes "cats", and a blank entry trims to an empty string.
		query = query.trim();
		
		// Saved before the empty check, so submitting a blank box also replaces the stored query
		// with an empty one.
		queryHistory.setLastQuery(query);
		queryHistory.saveInBackground(getContext());
		
		if (query.length() == 0) {
			return;
		}
		
		clear.hideKeyboard(getActivity());
		showProgress();
		// The old results are cleared and the previous search is cancelled before the new search
		// starts.
		clearImages();
		updateImageGrid();
		cancelSearch();
		
		Logger2.logError(TAG, "imageSearch starting query: " + query);
		Analytics.getLogger().logQuery(getContext(), query);
		// search returns false when the query could not be started, and that case is reported as
		// not connected.
		if (!imageSearchController.search(query)) {
			hideProgress();
			showSearchError(getString(R.string.photopicker_search_err_not_connected));
		}
	}

	private void cancelSearch() {
		if (imageSearchController != null) {
			imageSearchController.cancel();
		}
	}

	@Override
	public void onError() {
		// Callbacks that arrive after the fragment has left its activity, or while the activity is
		// finishing, are dropped.
		if (!isActivityAttached() || getActivity().isFinishing()) {
			return;
		}
		
		// The progress and alert calls have to run on the UI thread; attachment is checked again
		// inside because the activity can detach before the runnable runs.
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				hideProgress();
				if (isActivityAttached()) {
					showSearchError(getString(R.string.photopicker_search_err_not_connected));
				}
			}
		});
	}

	@Override
	public void onResults(final ImageSearchResults results) {
		if (!isActivityAttached() || getActivity().isFinishing()) {
			return;
		}
		
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				hideProgress();
				// An empty result list is reported with a no-matches alert and leaves the grid
				// empty.
				if (results.getResults().size() == 0) {
					if (isActivityAttached()) {
						showSearchError(getString(R.string.photopicker_search_err_no_matches));
					}
				} else {
					Logger2.logError(TAG, "ImageSearch found: " + results.getResults().size() + " results");
					for (ImageSearchResults.ImageResult result : results.getResults()) {
						// The image URL is both the image to download and the preview.
						addImage(new PhotoItem(PhotoSource.IMAGE_SEARCH, result.getImageUrl(), result.getImageUrl()));
					}
					
					updateImageGrid();
				}
			}
		});
	}
}
