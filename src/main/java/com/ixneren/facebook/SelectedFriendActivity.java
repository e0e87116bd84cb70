/*
 * Shows a friend's photos in a grid and returns the one tapped. onCreate reads the friend from the
 * intent, sets up the grid adapter and its click handler, then starts the photo fetch. The fetch
 * callbacks may arrive off the UI thread, so each view or adapter change goes through
 * runOnUiThread. Each adapter item is a two-string array: index 0 is drawn in the grid, and index
 * 1 is returned as the picked photo's url.
 */
package com.ixneren.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.android.R;
import com.ixneren.common.android.image.ImageDownloader;

/**
 * The photos of the friend picked in FacebookFriendsListActivity (extras "eifud" id, "eifun"
 * name). Picking one returns RESULT_OK with the friend ("ixneren_facebook.efui", ".efun") and the
 * photo's full-size url ("ixneren_facebook.efpu").
 */
public class SelectedFriendActivity extends android.support.v7.app.AppCompatActivity {

	private String friendId;
	private String friendName;
	private TextView messageView;
	private ArrayAdapter<String[]> photosAdapter;
	private ImageDownloader imageDownloader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ixneren_facebook_friend_photo_selection);

		// Either extra is null if the caller left it out; both are passed back as read, in the
		// result intent.
		friendId = getIntent().getStringExtra("eifud");
		friendName = getIntent().getStringExtra("eifun");

		getSupportActionBar().setTitle(friendName);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		imageDownloader = new ImageDownloader(this, "fbf", 60);
		messageView = (TextView) findViewById(R.id.message);
		// The message view starts as a loading notice and is hidden only once the fetch finishes
		// with at least one photo.
		messageView.setText(R.string.ixneren_facebook_loading_images);

		GridView grid = (GridView) findViewById(R.id.photos);
		photosAdapter = new ArrayAdapter<String[]>(this, 0) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled cell when the grid offers one; every cell is cropped to
				// fill, with its height taken from the grid item dimension resource.
				ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,
						getResources().getDimensionPixelSize(R.dimen.ixneren_facebook_photo_grid_item_width)));
				imageDownloader.load(getItem(position)[0], view);
				return view;
			}
		};
		grid.setAdapter(photosAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent result = new Intent();
				result.putExtra("ixneren_facebook.efui", friendId);
				result.putExtra("ixneren_facebook.efun", friendName);
				// Index 1 of the item, not the thumbnail at index 0, is what the caller receives.
				result.putExtra("ixneren_facebook.efpu", photosAdapter.getItem(position)[1]);
				setResult(RESULT_OK, result);
				finish();
			}
		});

		new FacebookUtil.FacebookPhotoCallback() {
			@Override
			public void onNoPhotos() {
				showMessage(getString(R.string.ixneren_facebook_friend_has_no_photos));
			}

			@Override
			public void onPhoto(final String url, final String source) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Adding on the UI thread keeps adapter and grid changes on the thread
						// Android requires.
						photosAdapter.add(new String[] {url, source});
					}
				});
			}

			@Override
			public void onError(String message) {
				showMessage(getString(R.string.ixneren_facebook_error, message));
			}

			@Override
			public void onFinished() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// If onPhoto and onFinished come from the same thread, their runnables run
						// in that order, so this check sees every photo already added. An empty
						// adapter leaves the message showing.
						if (!photosAdapter.isEmpty()) {
							messageView.setVisibility(View.GONE);
						}
					}
				});
			}
		}.fetchPhotos(friendId, null);
	}

	private void showMessage(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				messageView.setText(message);
				messageView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
