/*
 * Animates a multi-line title one line at a time: each line slides into a translucent band across
 * the middle of the frame, holds there, then slides out the other side, with entry sides
 * alternating between lines. getDuration lengthens the slide so each line has time. animateLines
 * builds the band, a feathered frame layer and a colour layer around the line tracks, then keys
 * each line in turn. prepareLines and drawOverlay give the still-preview state, with only the
 * first line shown, over the same band drawn as a rectangle. The band colour comes from
 * contrastColor.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.PathBitmapSource;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.ScissorClip;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.model.SlideTitle;

public class SideLinesEffect extends LayoutEffect {

	private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
	private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();

	public SideLinesEffect(int iconResId) {
		super("side_lines", iconResId);
	}

	@Override
	TextPlacement createMetrics(Layout2 layout,  float aspectRatio) {
		TextPlacement m = new TextPlacement(0.7f, 1, 0.3f);
		m.setHorizontalAlignment(TextLayoutUtils.HorizontalAlignment.CENTER, 0);
		m.setVerticalAlignment(TextLayoutUtils.VerticalAlignment.CENTER, 0);
		return m;
	}

	@Override
	int getDuration(SlideTitle title) {
		String[] lines = splitLines(title);

		// Budgets 2500 × 1.4 frames per line, so 3 lines give max(base, 10500).
		return Math.max(super.getDuration(title), (int)(lines.length * 2500 * 1.4f));
	}

	@Override
	ProviderObject createTrack(float aspectRatio, int lineCount, SlideTitle title, Context context, BitmapProvider provider, int startFrame, int duration, int slot,
			String line) {
		return super.createTrack(aspectRatio, lineCount, title, context, provider, startFrame, duration, slot, line);
	}

	@Override
	void animateLines(Context context, TitleParams params, TimelineBuilder2 builder, Layout2 layout, int startFrame, int duration) {
		int lineCount = layout.getLines().size();
		// Sixty percent of the time goes to the per-line holds, each capped at 2500. The rest is
		// split into 2n+2 gaps of lineSpace: one in and one out per line, plus one at each end.
		// For example, duration 10500 with 3 lines gives a hold of 2100, lineSpace 525 and
		// duration2 10500.
		int effectDuration = (int)(duration * 0.6f);
		int duration1 = Math.min(effectDuration / lineCount, 2500);
		int lineSpace = (duration - effectDuration) / (2*lineCount+1+1);
		int duration2 = 2*lineSpace + (2*lineSpace + duration1)*lineCount;

		LineInfo widestLine = layout.findWidest(context);

		// This value sets the band's ratio: the band spans ±1/lineAspectRatio vertically.
		float lineAspectRatio = widestLine.getScale();

		// The band is 5% wider than the widest line's on-screen scale at the effect's start.
		float screenWidth = widestLine.getTrack().getScaleXAtFrame(startFrame);

		float scale1 = screenWidth*1.05f;
		LineInfo firstLineInfo = layout.getLines().get(0);
		ProviderObject firstLineTrack = firstLineInfo.getTrack();
		LineInfo lastLineInfo = layout.getLines().get(lineCount-1);
		ProviderObject lastLineTrack = lastLineInfo.getTrack();

		// Layer indices are looked up again before each insertion because inserting a layer can
		// shift the indices of the tracks already present.
		ScissorClip maskingFrameClip = builder.insertFrameLayer(builder.indexOfLayer(firstLineTrack), startFrame, duration2);
		maskingFrameClip.setScaleX(scale1);
		maskingFrameClip.setFeather(3);


		builder.insertColorLayer(builder.indexOfLayer(lastLineTrack) + 1, startFrame, duration2);
		int lineColor = contrastColor(params);

		Path line = new Path();

		// A rectangle spanning x from -1 to 1 and y ±1/lineAspectRatio, drawn into a bitmap of
		// that same ratio.
		line.moveTo(-1, -1/lineAspectRatio);
		line.lineTo(1, -1/lineAspectRatio);
		line.lineTo(1, +1/lineAspectRatio);
		line.lineTo(-1, 1/lineAspectRatio);
		line.close();

		PathBitmapSource lineBitmapSource = new PathBitmapSource(line, lineAspectRatio, lineColor);

		ProviderObject lineClip = builder.insertTextureLayer(builder.indexOfLayer(firstLineTrack), lineBitmapSource, startFrame, duration2);
		lineClip.setScaleX(scale1);
		lineClip.setAlpha(0.7f);

		// The band decelerates in from x = -2, off screen to the left, reaches the centre one
		// lineSpace after start, and holds until one lineSpace before duration2. It then
		// accelerates out to x = 2.
		lineClip.setPositionRange(-2, 0,  2, 0);
		int effectStartFrame = startFrame + lineSpace;
		lineClip.addPositionKeyframe(effectStartFrame, 0, 0, decelerateInterpolator);
		lineClip.addPositionKeyframe(startFrame + duration2 - lineSpace, 0, 0);
		lineClip.addPositionKeyframe(startFrame + duration2, 2, 0, accelerateInterpolator);

		boolean flip = false;
		int pos1 = effectStartFrame;
		for(LineInfo lineInfo : layout.getLines()) {
			ProviderObject lineTrack = lineInfo.getTrack();
			lineTrack.setPosition(0, 0);
			lineTrack.setAlpha(0);

			// The alpha switches from 0 to 1 over a single frame when the line starts to move, and
			// back to 0 on its last frame, so each line is visible only while it is animating.
			lineTrack.addAlphaKeyframe(pos1, 0);
			lineTrack.addAlphaKeyframe(pos1 + 1, 1);

			lineTrack.addPositionKeyframe(pos1, flip? 2 : -2, 0);
			lineTrack.addPositionKeyframe(pos1 + lineSpace, 0, 0, decelerateInterpolator);
			pos1 += lineSpace + duration1;
			lineTrack.addPositionKeyframe(pos1, 0, 0);
			pos1 += lineSpace;
			lineTrack.addPositionKeyframe(pos1, flip? -2 : 2, 0);
			lineTrack.addAlphaKeyframe(pos1 - 1, 1);
			lineTrack.addAlphaKeyframe(pos1, 0);

			// Even-indexed lines enter from the left and leave to the right; odd-indexed lines do
			// the reverse.
			flip = !flip;
		}
	}

	private int contrastColor(TitleParams params) {
		int textColor = getTextColor(params);
		// The low byte of the grayscale value is a brightness level from 0 to 255. Levels of 96
		// and above get a black band, and darker text gets a white one.
		int textBw = ColorUtils.toGrayscale(textColor) & 0xFF;
		int backgroundColor;

		if (textBw>=256-160) {
			backgroundColor = Color.BLACK;
		} else {
			backgroundColor = Color.WHITE;
		}
		return backgroundColor;
	}
	
	@Override
	void prepareLines(Context context, Layout2 layout, TitleParams params, float aspectRatio) {
		boolean first = true;
		for(LineInfo lineInfo : layout.getLines()) {
			VideoClip lineTrack = lineInfo.getTrack();
			// In the preview, only the first line is shown, centred; all other lines start hidden.
			if (first) {
				first = false;
				lineTrack.setPosition(0, 0);
			} else {
				lineTrack.setAlpha(0);
			}		
		}
	}

	@Override
	void drawOverlay(Context context, Layout2 layout, TitleParams params, Canvas canvas) {
		LineInfo widestLine = layout.findWidest(context);

		float lineAspectRatio = widestLine.getScale();

		float screenWidth = widestLine.getTrack().getScaleXAtFrame(0);
		float scale1 = screenWidth*1.05f;
		int lineColor = contrastColor(params);

		Paint lightboxPaint = new Paint();
		lightboxPaint.setStyle(Paint.Style.FILL);
		lightboxPaint.setColor(lineColor);
		// An alpha of 178 out of 255 is about 0.7, matching the band clip's alpha in animateLines.
		lightboxPaint.setAlpha(178);

		float cx = canvas.getWidth() / 2;
		float cy = canvas.getHeight() / 2;

		// The half-width is scale1 of half the canvas, and the half-height divides it by
		// lineAspectRatio, mirroring the ±1/lineAspectRatio of the animated band's path.
		float dx = scale1 * canvas.getWidth() / 2;
		float dy = dx / lineAspectRatio;

		canvas.drawRect(cx - dx, cy - dy, cx + dx, cy + dy, lightboxPaint);
	}
}
