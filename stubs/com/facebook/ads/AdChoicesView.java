// Stand-in for Facebook Audience Network's AdChoicesView (com.facebook.ads.AdChoicesView): the
// "AdChoices" mark of a native ad; empty, as no ad is ever shown here.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
