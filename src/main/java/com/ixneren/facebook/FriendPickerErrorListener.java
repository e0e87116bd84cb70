/*
 * Reports each friend-picker load failure to the user as a long toast, putting the exception's
 * message into the ixneren_facebook_error string; the picker itself is left as it is.
 */
package com.ixneren.facebook;

import android.app.Activity;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.android.R;
import com.facebook.widget.PickerFragment;

/**
 * Shows the friend picker's load errors as a toast.
 */
class FriendPickerErrorListener implements PickerFragment.OnErrorListener {
	private final Activity activity;

	FriendPickerErrorListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(PickerFragment<?> fragment, FacebookException error) {
		Toast.makeText(activity, activity.getString(R.string.ixneren_facebook_error, error.getMessage()), Toast.LENGTH_LONG).show();
	}
}
