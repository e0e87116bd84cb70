// Stand-in for Facebook Audience Network's NativeAdView (com.facebook.ads.NativeAdView): lays out
// a native ad's title, text and call to action in a view of the template's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Unlike the SDK's styled template, this builds only three plain text views. Their text comes from
 * the stub NativeAd's getters, which give null.
 */
public class NativeAdView {
    public enum Type {
        HEIGHT_100(100);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(type.heightDp * context.getResources().getDisplayMetrics().density)));
        TextView title = new TextView(context);
        title.setText(nativeAd.getAdTitle());
        TextView body = new TextView(context);
        body.setText(nativeAd.getAdBody());
        TextView callToAction = new TextView(context);
        callToAction.setText(nativeAd.getAdCallToAction());
        layout.addView(title);
        layout.addView(body);
        layout.addView(callToAction);
        nativeAd.registerViewForInteraction(layout, Arrays.<View>asList(title, body, callToAction));
        return layout;
    }
}
