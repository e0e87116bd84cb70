/*
 * Builds a non-cancelable bottom sheet for sharing photo or video Uris. It creates the matching
 * share intent and puts custom targets first, then a fixed list of app packages ahead of the other
 * handlers in a ShareChooserView. A custom click logs analytics and hands the files to that
 * target's callback, leaving the sheet open. An app click sends the intent to that activity, logs
 * analytics and dismisses the sheet. create returns null for an empty file list.
 */
package com.ixneren.common.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixneren.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BottomSheet {
	public enum ShareMediaType {
		PHOTO, VIDEO
	}
	
	/**
	 * A target shows customView when it is non-null, otherwise a row built from labelResId and
	 * iconResId; packageName only labels analytics and falls back to "custom".
	 */
	public static class ShareTarget {
		private String packageName;
		public View customView = null;
		private int labelResId;
		private int iconResId;
		private ShareCompletionListener callback;
		
		public ShareTarget(String packageName, View customView, ShareCompletionListener callback) {
			this.packageName = packageName;
			this.customView = customView;
			this.callback = callback;
		}
		
		public ShareTarget(String packageName, int labelResId, int iconResId, ShareCompletionListener callback) {
			this.packageName = packageName;
			this.labelResId = labelResId;
			this.iconResId = iconResId;
			this.callback = callback;
		}
	}
	
	public interface ShareCompletionListener {
		void onFilesShared(ShareDialog me, List<Uri> customSelectedMediaUris);
	}
	
	private ShareDialog(BottomSheetBuilder builder) {
		super(builder);
	}
	
	public static ShareDialog create(final Activity activity, final ShareTarget[] customTargets, final ArrayList<Uri> files, String title, final String description, final ShareMediaType mediaType) {
		if (files.isEmpty()) {
			return null;
		}
		
		BottomSheetBuilder builder = new BottomSheetBuilder(activity);
		
		builder.setCancelable(false);
		
		builder.setTitle(title);
		
		// The video case appends one more package, which becomes the last preferred entry.
		List<String> preferredApps = CollectionUtils.asList(new String[]{"com.whatsapp", "com.google.android.apps.babel", "com.google.android.gm", "com.facebook", "com.instagram.android"});
		
		final Intent intent;

		if (mediaType == ShareMediaType.VIDEO) {
			preferredApps.add("com.google.android.youtube");
			intent = AlertUtils.createVideoShareIntent(activity, files, description);
		} else {
			intent = AlertUtils.createPhotoShareIntent(activity, files, description);
		}
		
		final ShareChooserView scv = new ShareChooserView(activity, intent);
		scv.setPreferredPackages(preferredApps.toArray(new String[preferredApps.size()]));
		
		// Targets are added in array order, so a chooser's custom position equals the index into
		// customTargets used by onCustomItemClick.
		if (customTargets != null) {
			for (ShareTarget st: customTargets) {
				if (st.customView != null) {
					scv.addCustomView(st.customView);
				} else {
					scv.addCustomItem(st.labelResId, st.iconResId);
				}
			}
		}
		
		View v = scv.create();
		builder.setContentView(v);
		
		// The listener is attached only after the dialog exists because both callbacks refer to
		// it.
		final ShareDialog dialog = new ShareDialog(builder);
		
		scv.setListener(new ShareChooserView.ShareChooserListener() {
			
			@Override
			public void onCustomItemClick(int position) {
				ShareTarget st = customTargets[position];
				
				String packageName = st.packageName;
				if (packageName == null) {
					packageName = "custom";
				}
				
				AnalyticsProvider.getAnalytics().trackUserEventWithParams("shareUsing", packageName);
				Analytics.getLogger().logShare(packageName, mediaType.name());
				
				// The callback receives the dialog itself; this path does not dismiss it.
				st.callback.onFilesShared(dialog, files);
			}
			
			@Override
			public void onActivityClick(String packageName, String name) {
				// Naming the activity explicitly makes startActivity skip the system chooser. The
				// intent is shared, so each click overwrites the previous class name.
				intent.setClassName(packageName, name);
				AnalyticsProvider.getAnalytics().trackUserEventWithParams("shareUsing", packageName);
				Analytics.getLogger().logShare(packageName, mediaType.name());

				activity.startActivity(intent);
				dialog.dismiss();
			}
		});
		return dialog;
	}
}
