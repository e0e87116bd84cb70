package com.ixneren.facebook;

import com.facebook.widget.FriendPickerFragment;
import com.facebook.widget.PickerFragment;

/**
 * Hands the friend picked in the (single-select) picker to the activity.
 */
class FriendSelectionListener implements PickerFragment.OnSelectionChangedListener {
	private final FacebookFriendsListActivity activity;

	FriendSelectionListener(FacebookFriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectionChanged(PickerFragment<?> fragment) {
		activity.handleSelection(((FriendPickerFragment) fragment).getSelection());
	}
}
