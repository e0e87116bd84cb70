/*
 * Asks the user for one line of text in an AlertDialog. When OK is pressed, the trimmed text goes
 * to the callback; cancelling reports nothing.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.ixneren.common.Callbacks;

public class TextInputDialog {
	public static void showTextInput(Context context, String title, final Callbacks.Callback<String> callback) {
		showTextInputWithType(context, title, callback, InputType.TYPE_CLASS_TEXT);
	}
	
	public static void showTextInputWithType(Context context, String title, final Callbacks.Callback<String> callback, int inputType) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setTitle(title);

		final EditText input = new EditText(context);
		input.setInputType(inputType);
		alert.setView(input);

		alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			  // Leading and trailing whitespace is dropped, for example "  abc " becomes "abc". An
			  // empty field yields an empty string.
			  callback.onValue(input.getText().toString().trim());
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    // Cancel never calls the callback, so callers get no signal for a dismissed dialog.
		    dialog.cancel();
		  }
		});

		alert.show();
	}
}
