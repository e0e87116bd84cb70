/*
 * A yes/no check, given an Android Context, of whether one kind of notification is enabled.
 */
package com.ixneren.photosuite.jobs;

import android.content.Context;

public interface Condition2 {
    boolean isEnabled(Context context);
}
