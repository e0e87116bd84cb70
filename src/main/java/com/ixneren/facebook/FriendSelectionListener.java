package com.ixneren.facebook;

import com.facebook.widget.PickerFragment;

/**
 * The picker's selection listener. The stand-in picker never loads friends, so no selection is
 * ever made.
 */
class FriendSelectionListener implements PickerFragment.OnSelectionChangedListener {

	FriendSelectionListener(FacebookFriendsListActivity activity) {
	}
}
