package com.ixneren.common.android.e;

import android.content.Intent;

/**
 * What a scan found and how to tell the user: a title, a text and an image for the notification,
 * and the intent (to the target activity) it opens.
 */
public class ScanResult {
	private final String title;
	private final String text;
	private final String imagePath;
	private final Intent intent;
	private final Class<?> targetActivity;

	public ScanResult(String title, String text, String imagePath, Intent intent, Class<?> targetActivity) {
		this.title = title;
		this.text = text;
		this.imagePath = imagePath;
		this.intent = intent;
		this.targetActivity = targetActivity;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getImagePath() {
		return imagePath;
	}

	/** The notification image as a resource: none, the image is the file at getImagePath. */
	public Integer getImageResource() {
		return null;
	}

	public Intent getIntent() {
		return intent;
	}

	public Class<?> getTargetActivity() {
		return targetActivity;
	}
}
