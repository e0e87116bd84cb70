package com.ixneren.common.android;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ToolbarUtils {

	/** The view that shows the toolbar's menu item with the given title; null when none is shown. */
	public static View findMenuItemView(Toolbar toolbar, String title) {
		ArrayList<View> found = new ArrayList<View>();
		toolbar.findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION | View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view.getParent() instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
				return view;
			}
		}
		return null;
	}
}
