/*
 * Hosts a Facebook FriendPickerFragment in single-select mode under a banner ad. handleSelection
 * uses the first user in the list it is given. If the extra "ixneren_facebook.eeps" is true, which
 * is the default, it opens SelectedFriendActivity with the friend's id and name and later passes
 * that activity's OK result back unchanged. Otherwise it sets the id and name directly as this
 * activity's result and finishes. The fragment reloads its data on every onStart, and any
 * exception from that load is shown as a long toast.
 */
package com.ixneren.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.facebook.android.R;
import com.facebook.model.GraphUser;
import com.facebook.widget.FriendPickerFragment;
import com.ixneren.ads.lib.BannerManager;
import com.ixneren.common.android.Logger2;

import java.util.List;

public class FacebookFriendsListActivity extends android.support.v7.app.AppCompatActivity {

	public static final String TAG = FacebookFriendsListActivity.class.getSimpleName();
	FriendPickerFragment friendPicker;
	private boolean returnResult;
	
	private BannerManager adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ixneren_facebook_friend_list);

		// Defaults to true, so callers that pass no extra get the SelectedFriendActivity path.
		returnResult = getIntent().getBooleanExtra("ixneren_facebook.eeps", true);
		
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(R.string.ixneren_facebook_select_friend);
		actionBar.setDisplayHomeAsUpEnabled(true);

		adView = BannerManager.create(this);


		android.support.v4.app.FragmentManager fm = getSupportFragmentManager();

		// create the friend picker only on the first creation; otherwise reuse the existing one
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
			// disable multi-select
			args.putBoolean("com.facebook.widget.FriendPickerFragment.MultiSelect", false);

			// create friend picker fragment 
			friendPicker = new FriendPickerFragment(args);
	
			// The picker's own title bar is hidden because the action bar already shows the
			// select-friend title.
			friendPicker.setShowTitleBar(false);
			// add friend picker fragment to the layout
			fm.beginTransaction().add(R.id.friend_picker_fragment, friendPicker)
					.commit();
		} else {
			// re-acquire the existing friend picker fragment
			friendPicker = (FriendPickerFragment) fm
					.findFragmentById(R.id.friend_picker_fragment);
		}
		
		
		// Attached on both paths so a fragment re-acquired after recreation also reports errors
		// and selections to this activity instance.
		friendPicker.setOnErrorListener(new FriendPickerErrorListener(this));
		friendPicker.setOnSelectionChangedListener(new FriendSelectionListener(this));
	}
	
	private void showError(Exception e) {
		Toast.makeText(FacebookFriendsListActivity.this, getString(R.string.ixneren_facebook_error, e.getMessage()), Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		adView.destroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

		try {
			// The exception is caught so a failed load cannot escape onStart; the user sees its
			// message through showError instead.
			friendPicker.loadData(false);
		} catch (Exception e) {
			showError(e);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();

	}
	

    protected void handleSelection(List<GraphUser> result) {
    	// A null or empty selection is reported through Logger2.assertTrue(false) and then
    	// ignored, leaving the list open.
    	if (result == null || result.isEmpty()) {
    		Logger2.assertTrue(false);
    		return;
		}

    	GraphUser friend = result.get(0);
    	String friendName = friend.getName();
    	String friendId = friend.getId();

    	if (returnResult) {
			Intent intent = new Intent(this, SelectedFriendActivity.class);
			intent.putExtra("eifud", friendId);
			intent.putExtra("eifun", friendName);
			// Request code 101 is matched in onActivityResult. Only an OK result there is
			// forwarded with its data before finishing, so a cancelled second screen leaves this
			// list open for another pick.
			startActivityForResult(intent, 101);
    	} else {
    		Intent resultIntent = new Intent();
        	
        	resultIntent.putExtra("ixneren_facebook.efui", friendId);
        	resultIntent.putExtra("ixneren_facebook.efun", friendName);
        	setResult(Activity.RESULT_OK, resultIntent);
        	finish();
    	}
    	
    }
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

}
