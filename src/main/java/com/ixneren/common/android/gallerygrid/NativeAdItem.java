/*
 * A grid row that shows a NativeAd from the ads library in an inflated in-feed layout. The ad and
 * the bound views can arrive in either order. bindHolder inflates the views and fills them if an
 * ad is already set; setNativeAd fills them if the views already exist. populateAd fills the text,
 * images and AdChoices view, registers the views for interaction, reveals the top bar and notifies
 * the ready listener. All view fields refer to the most recent bind.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.ixneren.facebook.R;

import java.util.Arrays;

public class NativeAdItem extends GridRow {

    private static final String TAG = "p";

    private LinearLayout topContainer;
    private LinearLayout adChoicesContainer;
    private LinearLayout adView;
    private ImageView iconView;
    private TextView titleView;
    private TextView bodyView;
    private MediaView mediaView;
    private TextView socialContextView;
    private Button ctaButton;
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView = null;

    private AdReadyListener readyListener;

    /** Row position in the grid the ad is meant for. */
    private int position;

    static {
        // Runs when the class is initialized, which happens before the first constructor call. Row
        // type 7 therefore has its factory before any instance asks for that type.
        RowTypes.register(7, new NativeAdFactory());
    }

    public NativeAdItem(AdReadyListener readyListener) {
        super(7);
        this.readyListener = readyListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void bindHolder(RowViewHolder holder) {

        LinearLayout container = holder.getContainer().findViewById(R.id.native_ad_container);
        topContainer = holder.getContainer().findViewById(R.id.native_ad_top);
        // The top bar stays hidden until populateAd has an ad to show.
        topContainer.setVisibility(View.GONE);
        adChoicesContainer = topContainer.findViewById(R.id.ad_choices);

        // Each bind inflates a new ad layout, so any earlier one is removed first.
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        adView = (LinearLayout) inflater.inflate(R.layout.fb_native_infeed_ad, container, false);
        container.addView(adView);

        iconView = adView.findViewById(R.id.native_ad_icon);
        titleView = adView.findViewById(R.id.native_ad_title);
        bodyView = adView.findViewById(R.id.native_ad_body);
        mediaView = adView.findViewById(R.id.native_ad_media);
        socialContextView = adView.findViewById(R.id.native_ad_social_context);
        ctaButton = adView.findViewById(R.id.native_ad_call_to_action);

        // An ad that was set before the views existed is shown now.
        if (nativeAd != null) {
            populateAd();
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;

        // A non-null iconView means bindHolder has run; before that, only the ad is stored.
        if (iconView != null) {
            populateAd();
        }
    }

    private void populateAd() {
        // A single AdChoicesView is created per item and reused for every later populate.
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(adChoicesContainer.getContext(), nativeAd, true);
        }
        // A view that already has a parent cannot be added to another, so it is detached from its
        // earlier container first.
        if (adChoicesView.getParent() != null) {
            ((ViewGroup) adChoicesView.getParent()).removeView(adChoicesView);
        }
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView, 0);

        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), iconView);
        mediaView.setNativeAd(nativeAd);
        socialContextView.setText(nativeAd.getAdSocialContext());
        ctaButton.setText(nativeAd.getAdCallToAction());
        titleView.setText(nativeAd.getAdTitle());
        bodyView.setText(nativeAd.getAdBody());

        // Registers the whole ad view for interaction and passes the six child views in the list.
        nativeAd.registerViewForInteraction(adView, Arrays.asList(new View[]{
            mediaView,
            ctaButton,
            iconView,
            titleView,
            bodyView,
            socialContextView}));
        topContainer.setVisibility(View.VISIBLE);

        // Fires on every populate, so the listener may be called again after each bind once an ad
        // is set.
        if (readyListener != null) {
            readyListener.onReady();
        }
    }

    public interface AdReadyListener {
        void onReady();
    }

}
