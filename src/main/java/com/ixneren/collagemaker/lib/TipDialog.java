package com.ixneren.collagemaker.lib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A one-time tip shown in a dialog: the given layout, closed by a tap on it (or on its ok view).
 */
public class TipDialog extends Dialog implements View.OnClickListener {

  public TipDialog(Context context, int layout) {
    super(context);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(layout);
    setCanceledOnTouchOutside(true);
    View okButton = findViewById(ResourceIds.Id.ok);
    if (okButton != null) {
      okButton.setOnClickListener(this);
    }
    findViewById(android.R.id.content).setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    dismiss();
  }
}
