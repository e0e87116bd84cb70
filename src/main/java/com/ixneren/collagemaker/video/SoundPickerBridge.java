/*
 * Fulfils MediaPickerHost through the sound-picker library. It covers beat detection, reading the
 * chosen sound from a result intent, turning a URI into a path, and starting the sound editor or
 * picker. Both start methods launch an activity for result, so the caller gets the outcome in
 * onActivityResult under the request code it passed.
 */
package com.ixneren.collagemaker.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixneren.collagemaker.lib.MediaPickerHost;
import com.ixneren.collagemaker.lib.PromoPrefs;
import com.ixneren.common.android.media.SoundFileInfo;
import com.ixneren.common.android.soundpicker.BeatDetector;
import com.ixneren.common.android.soundpicker.EditSoundActivity;
import com.ixneren.common.android.soundpicker.SoundPickerActivity;

import java.io.IOException;

public class SoundPickerBridge implements MediaPickerHost {
	@Override
	public int[] detectBeats(int durationMs, String filePath) throws IOException {
		return BeatDetector.detectBeats(durationMs, filePath);
	}
	
	@Override
	public SoundFileInfo getMediaFromIntent(Intent data) {
		return SoundFileInfo.fromIntent(data);
	}

	@Override
	public String getPathFromUri(Context context, Uri uri) {
		return EditSoundActivity.getSoundPath(context, uri);
	}

	@Override
	public void startEditor(Activity activity, Uri uri, String outputDir,
			int requestCode) {
		EditSoundActivity.EditSoundBuilder b = new EditSoundActivity.EditSoundBuilder(activity);
		b.setUri(uri);
		b.setOutputDirectory(outputDir);
		// The editor's result comes back to this activity under requestCode.
		activity.startActivityForResult(b.build(), requestCode);
	}

	@Override
	public void startPicker(Activity activity, int requestCode) {
		// Whether the picker shows the update promo follows the stored promo preference.
		SoundPickerActivity.startPicker(activity, requestCode, PromoPrefs.getInstance(activity).isShowUpdatePromo());
	}

	@Override
	public int getUnsupportedFileTypeMessage() {
		// This returns a string resource id, which callers resolve to text.
		return R.string.soundpicker_error_unsupported_file_type_import;
	}
}
