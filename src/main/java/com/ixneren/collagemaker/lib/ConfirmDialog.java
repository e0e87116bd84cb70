/*
 * Shows a dialog with no title, built from a layout, and records in confirmed whether it was
 * closed through the ok button; a click on ok or cancel dismisses it.
 */
package com.ixneren.collagemaker.lib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
  boolean confirmed;

  public ConfirmDialog(Context context, int layout) {
    super(context);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(layout);
    View okButton = findViewById(ResourceIds.Id.ok);
    // A layout without an ok button dismisses the dialog at once, leaving confirmed false.
    if (okButton == null) {
      dismiss();
    } else {
      okButton.setOnClickListener(this);
      View cancelButton = findViewById(ResourceIds.Id.cancel);
      if (cancelButton != null) {
        cancelButton.setOnClickListener(this);
      }
    }
  }

  @Override
  public void onClick(View view) {
    confirmed = view.getId() == ResourceIds.Id.ok;
    dismiss();
  }
}
