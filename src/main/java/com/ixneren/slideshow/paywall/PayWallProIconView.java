/*
 * Plays a short animation that turns the ic_launcher image into the pro image, with no timeline,
 * end buttons or pausing, on a transparent background. Every constructor calls init to set that
 * up. Each time the view gets a non-zero size, onSizeChanged builds a new timeline in
 * rebuildBitmaps, installs it with setScript and restarts playback from the beginning.
 */
package com.ixneren.slideshow.paywall;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.ixneren.common.android.video.BitmapLayer;
import com.ixneren.common.android.video.ColorizedResourceImage;
import com.ixneren.common.android.video.MoviePlayerView;
import com.ixneren.common.android.video.TimelineBuilder;
import com.ixneren.slideshow.resources.ResourceIds;

public class PayWallProIconView extends MoviePlayerView {

	public PayWallProIconView(Context context) {
		super(context);
		init(context);
	}

	public PayWallProIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PayWallProIconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		setShowTimeLine(false);
		setShowButtonsAtEnd(false);
		setPauseEnabled(false);
		setBackgroundColor(Color.TRANSPARENT);
		setFrameBackgroundColor(Color.TRANSPARENT);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A zero width or height, as before the first layout, is skipped; every real resize
		// rebuilds the script and replays it.
		if (w > 0 && h > 0) {
			setScript(rebuildBitmaps());
			restart();
		}
	}

	private TimelineBuilder rebuildBitmaps() {
		TimelineBuilder timelineBuilder = new TimelineBuilder();
		ColorizedResourceImage logo = new ColorizedResourceImage(ResourceIds.Drawable2.ic_launcher);
		// The timeline is five chained segments, each starting where the previous one ends if the
		// third argument is its length; this first one holds the logo at full scale from 0 to
		// 1000.
		BitmapLayer logoLayer = timelineBuilder.addProvider(logo, 0, 1000);
		logoLayer.setScale(1);

		//vanishing logo
		logoLayer = timelineBuilder.addProvider(logo, 1000, 300);
		logoLayer.setScaleAnimation(1, 0.2f);
		logoLayer.setRotationAnimation(0, -30);
		
		//fading logo
		logoLayer = timelineBuilder.addProvider(logo, 1300, 200);
		logoLayer.setScale(0.2f);
		logoLayer.setRotation(-30);
		logoLayer.setAlphaAnimation(1, 0);
		
		//pro logo
		ColorizedResourceImage proLogo = new ColorizedResourceImage(ResourceIds.Drawable2.pro);
		// Uses the same window and pose as the fading logo, so the pro image fades in exactly as
		// the logo fades out.
		BitmapLayer proLogoLayer = timelineBuilder.addProvider(proLogo, 1300, 200);
		proLogoLayer.setAlphaAnimation(0, 1);
		proLogoLayer.setScale(0.2f);
		proLogoLayer.setRotation(-30);
		
		// The last segment, 1500 to 1800, reverses the shrink and turn, so the pro image ends
		// upright at full scale.
		proLogoLayer = timelineBuilder.addProvider(proLogo, 1500, 300);
		proLogoLayer.setScaleAnimation(0.2f, 1);
		proLogoLayer.setRotationAnimation(-30, 0);
		
		return timelineBuilder;
	}
}
