package com.ixneren.slideshow;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;

import com.ixneren.slideshow.resources.ResourceIds;

/**
 * Asks for run-time permissions on behalf of the screens of an activity. The activity hands its
 * onRequestPermissionsResult to this object, which answers the callback of the request.
 */
public class PermissionRequester {

	public interface PermissionCallback {
		void onGranted();

		/** The user read why the permission is needed and the system prompt is now shown. */
		void onRationaleAccepted();

		void onDenied();
	}

	private final Activity activity;
	private final SparseArray<PermissionCallback> pending = new SparseArray<>();

	public PermissionRequester(Activity activity) {
		this.activity = activity;
	}

	public void requestRecordAudioPermission(int requestCode, PermissionCallback callback) {
		request(Manifest.permission.RECORD_AUDIO, ResourceIds.StringIds.permission_explain_record_audio, requestCode, callback);
	}

	private void request(final String permission, int rationaleResId, final int requestCode, final PermissionCallback callback) {
		if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
			callback.onGranted();
			return;
		}
		pending.put(requestCode, callback);
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
			new AlertDialog.Builder(activity)
					.setMessage(rationaleResId)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.onRationaleAccepted();
							ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							pending.remove(requestCode);
							callback.onDenied();
						}
					})
					.setCancelable(false)
					.show();
		} else {
			ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
		}
	}

	/**
	 * Returns false when the request was not made here. A refusal the system will no longer ask
	 * about is explained, since only the app settings can change it then.
	 */
	public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionCallback callback = pending.get(requestCode);
		if (callback == null) {
			return false;
		}
		pending.remove(requestCode);
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			callback.onGranted();
		} else {
			if (permissions.length > 0 && Manifest.permission.RECORD_AUDIO.equals(permissions[0])
					&& !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
				new AlertDialog.Builder(activity)
						.setMessage(ResourceIds.StringIds.permission_explain_mandatory_record_audio)
						.setPositiveButton(android.R.string.ok, null)
						.show();
			}
			callback.onDenied();
		}
		return true;
	}
}
