/*
 * A dialog that collects feedback text. On send, it opens an email composer whose body contains
 * the support id, the app version and the typed text, then runs the optional callback. The send
 * button starts disabled and is enabled only while the input is non-empty. "No thanks" cancels the
 * dialog without running the callback.
 */
package com.ixneren.common.android.gallerygrid;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.DeviceId;
import com.ixneren.gallery.grid.resources.R;

public class FeedbackDialog extends DialogFragment {
	private Runnable callback;

	public void setCallback(final Runnable callback) {
		this.callback = callback;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// The root is null because the AlertDialog supplies the parent when the view is set.
		View layout = inflater.inflate(R.layout.gallery_dialog_feedback, null);
		EditText input = layout.findViewById(R.id.input);
		builder.setView(layout);

		builder.setPositiveButton(R.string.send_feedback, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				String appName = getString(R.string.app_name);
				// The body reads "Support id: <id>", then a newline, "Version: <name>", a blank
				// line, and the typed text.
				String body = "Support id: " + DeviceId.getDeviceId(getContext())
						+ "\nVersion: " + AlertUtils.getVersionName(getActivity())
						+ "\n\n" + input.getText();
				// The local part of the recipient carries the tag returned by
				// AlertUtils.getEmailTag.
				String supportEmail = "feedback+"
						+ AlertUtils.getEmailTag(getContext())
						+ "@mail.example";
				AlertUtils.startEmail(getActivity(), appName + " Feedback", body, null,
						"Send feedback...", supportEmail);
				// Runs only on send, after the email composer has been started.
				if (callback != null) {
					callback.run();
				}
			}
		});

		builder.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				getDialog().cancel();
			}
		});

		final AlertDialog dialog = builder.create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// Buttons exist only once the dialog is shown, so the initial disabling happens
				// here, with a null check.
				Button button = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
				if (button != null) {
					button.setEnabled(false);
				}
			}
		});
		input.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				// Any character counts, including whitespace, so a single space enables sending.
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(s.length() != 0);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});

		return dialog;
	}

}
