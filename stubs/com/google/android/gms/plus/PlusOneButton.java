// Stand-in for Google+'s PlusOneButton (com.google.android.gms.plus.PlusOneButton): a "+1" button.
// Nobody is signed in to Google+ here: a click hands the listener an intent whose sign-in screen
// (PlusOneActivity) ends cancelled.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {
    public static final int ANNOTATION_NONE = 0;

    private final Button button;
    private OnPlusOneClickListener listener;
    private String url;

    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }

    public PlusOneButton(Context context) {
        this(context, null);
    }

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new Button(context);
        button.setText("+1");
        button.setEnabled(false);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlusOneClick(new Intent(getContext(), PlusOneActivity.class).putExtra(PlusOneActivity.EXTRA_URL, url));
                }
            }
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPlusOneClickListener(OnPlusOneClickListener listener) {
        this.listener = listener;
    }

    /** The stand-in button shows no +1 count or bubble: it always looks like ANNOTATION_NONE. */
    public void setAnnotation(int annotation) {
    }

    /** The button works once it knows the URL to +1; the request code is the caller's to start the intent with. */
    public void initialize(String url, int activityRequestCode) {
        this.url = url;
        button.setEnabled(url != null);
    }
}
