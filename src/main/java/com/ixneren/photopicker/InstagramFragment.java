/*
 * Shows the signed-in user's Instagram feed in the shared photo grid, with a login button when
 * there is no session and a spinner to choose the feed type. onViewCreated builds the client from
 * the picker config, then either shows the login button or loads the current feed; startLogin runs
 * the client's login dialog and loads the feed on success. Every load goes through loadImages,
 * which cancels and replaces any running ImageLoadTask, so loadTask tracks one task at a time. The
 * task clears the grid, fetches on a background thread, then fills the grid or shows an error, and
 * a failed authentication logs out and restarts login.
 */
package com.ixneren.photopicker;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.instagram.InstagramClient;
import com.ixneren.photopicker.res.R;

import java.io.IOException;
import java.util.List;

public class InstagramFragment extends PhotoGridFragment {
	
	private static final String TAG = "g";
	
	private Spinner filterSpinner;
	private Button loginButton;
	private InstagramClient instagram;
	private ImageLoadTask loadTask;
	private TextView errorText;
	/**
	 * Feed currently shown; its ordinal doubles as the spinner position, so the filter array
	 * resource must list its entries in FeedType order.
	 */
	private InstagramClient.FeedType filter = InstagramClient.FeedType.RECENT;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.photopicker_fragment_instagram, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Pushes whatever the base class already holds to the grid, so images kept in the fragment
		// reappear before any new load.
		updateImageGrid();
		
		loginButton = (Button) view.findViewById(R.id.login);
		loginButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startLogin();
			}
		});
		
		filterSpinner = (Spinner) view.findViewById(R.id.filter);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.photopicker_instagram_filter, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		filterSpinner.setAdapter(adapter);
		filterSpinner.setSelection(filter.ordinal());
		filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Position maps back to the enum by index, the reverse of the ordinal used for
				// setSelection; for example, position 0 selects the first FeedType constant.
				filter = InstagramClient.FeedType.values()[position];
				loadImages(filter);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		errorText = (TextView) view.findViewById(R.id.error_message);
		errorText.setVisibility(View.GONE);
		
		PhotoPickerActivity.Params pickerConfig = getPickerConfig();
		instagram = new InstagramClient(getActivity(), pickerConfig.instagramId,  pickerConfig.instagramSecret,  pickerConfig.instagramRedirectUrl);

		if (!instagram.isAuthenticated()) {
			loginButton.setVisibility(View.VISIBLE);
			loginButton.setEnabled(true);
			filterSpinner.setVisibility(View.GONE);
		} else {
			Logger2.logError(TAG, "Already logged in to Instagram");
			loginButton.setVisibility(View.GONE);
			errorText.setVisibility(View.GONE);
			filterSpinner.setVisibility(View.VISIBLE);
			// Loads only when the grid is empty, so coming back to an already filled fragment does
			// not fetch again.
			if (!hasImages()) {
				loadImages(filter);
			}
		}
	}

	private void startLogin() {
		errorText.setVisibility(View.GONE);
		// Created on the calling UI thread; the auth callbacks below post their view changes to it
		// instead of touching views directly.
		final Handler handler = new Handler();
		instagram.showLoginDialog();
		instagram.setListener(new InstagramClient.AuthListener() {
			
			@Override
			public void onSuccess() {
				Logger2.logError(TAG, "Instagram login successful");
				handler.post(new Runnable() {
					public void run() {
						loginButton.setVisibility(View.GONE);
						loginButton.setEnabled(false);
						filterSpinner.setVisibility(View.VISIBLE);
						loadImages(filter);
					}
				});
			}
			
			@Override
			public void onError(final String reason) {
				handler.post(new Runnable() {
					public void run() {
						showError(reason);
					};
				});
			}
		});
	}
	
	/**
	 * Puts the screen back in the logged-out state: login button enabled, spinner hidden and the
	 * reason shown.
	 */
	void showError(String errorMessage) {
		hideProgress();
		loginButton.setVisibility(View.VISIBLE);
		loginButton.setEnabled(true);
		errorText.setText(errorMessage);
		errorText.setVisibility(View.VISIBLE);
		filterSpinner.setVisibility(View.GONE);
	}
	
private void loadImages(InstagramClient.FeedType filterType) {
		
		// Does nothing without a session, so a spinner change while logged out starts no fetch.
		if (instagram.isAuthenticated()) {
			if (loadTask != null) {
				// Once a task is cancelled, AsyncTask calls onCancelled instead of onPostExecute,
				// so its results never reach the grid that the new task has just cleared.
				loadTask.cancel(true);
			}
			loadTask = new ImageLoadTask();
			// The thread pool executor lets the new task start while a cancelled one may still be
			// blocked in its network call, instead of queuing behind it on the default serial
			// executor.
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, filterType);
		}
	}

	private class ImageLoadTask extends AsyncTask<InstagramClient.FeedType, Void, Boolean> {
		
		private int imageCount;
		/**
		 * Set only by an AuthException and read in onPostExecute to force a fresh login.
		 */
		private boolean authFailed;
		private InstagramClient.FeedType currentFilter;
		private List<InstagramClient.UserImage> fetchedImages;

		@Override
		protected void onPreExecute() {
			errorText.setVisibility(View.GONE);
			showProgress();
			clearImages();
			updateImageGrid();
		}

		@Override
		protected Boolean doInBackground(InstagramClient.FeedType... params) {
			currentFilter = params[0];
			Logger2.logError(TAG, "AsyncTask Fetching instagram images: " + currentFilter.name());
			try {
				List<InstagramClient.UserImage> images = instagram.getUserImages(currentFilter);
				// A task that was replaced while it was fetching drops its result here.
				if (isCancelled()) {
					return false;
				}
				
				fetchedImages = images;
				imageCount = images.size();
				return true;
			} catch (InstagramClient.AuthException e) {
				Logger2.logError("Instagram", "Authentication exception:", e);
				authFailed = true;
			} catch (IOException e) {
				Logger2.logError("Instagram", "Can't get images: ", e);
			}
			// Both exception paths fall through to false, so onPostExecute shows the generic
			// loading error.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			hideProgress();
			filterSpinner.setVisibility(View.VISIBLE);
			if (success) {
				// A successful but empty feed gets its own message instead of the load error.
				if (imageCount == 0) {
					errorText.setText(R.string.photopicker_no_instagram_images);
					errorText.setVisibility(View.VISIBLE);
				} else {
					for (InstagramClient.UserImage userImage : fetchedImages) {
						addImage(new PhotoItem(PhotoSource.INSTAGRAM, userImage.getImageUrl(), userImage.getThumbnailUrl()));
					}
					updateImageGrid();
					// The filter is recorded only when images were actually added to the grid.
					filter = currentFilter;
				}
			} else {
				errorText.setText(R.string.photopicker_error_loading_instagram_images);
				errorText.setVisibility(View.VISIBLE);
			};
			
			// Runs after the error text is set, so the load error stays visible while the session
			// is discarded and the login dialog reopens.
			if (authFailed) {
				instagram.logout();
				startLogin();
			}
		}

	}
	
	
}
