/*
 * A dialog asking the user to rate the app. "Sure" opens the store listing for this app's package
 * name and then runs the optional callback. "Later" only cancels the dialog.
 */
package com.ixneren.common.android.gallerygrid;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.gallery.grid.resources.R;

public class RateAppDialog extends DialogFragment {

	private Runnable callback;

	public void setCallback(final Runnable callback) {
		this.callback = callback;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// The root is null because the AlertDialog supplies the parent when the view is set.
		View layout = inflater.inflate(R.layout.gallery_dialog_rate_app, null);
		builder.setView(layout).setPositiveButton(R.string.sure,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						AlertUtils.openAppInStore(getActivity(),
								AlertUtils.getPackageName(getActivity()));
						if (callback != null) {
							callback.run();
						}
					}
				}).setNegativeButton(R.string.later,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Cancels without running the callback, so only a positive answer reaches
						// it.
						RateAppDialog.this.getDialog().cancel();
					}
				});

		return builder.create();
	}

}
