// Stand-in for the old Facebook SDK 3 FriendPickerFragment (com.facebook.widget.FriendPickerFragment):
// the signed-in user's friends to pick from; nobody is signed in here, so nobody can be picked.
package com.facebook.widget;

import android.os.Bundle;

import com.facebook.model.GraphUser;


public class FriendPickerFragment extends PickerFragment<GraphUser> {

    public FriendPickerFragment() {
        this(null);
    }

    public FriendPickerFragment(Bundle args) {
        super(args);
    }
}
