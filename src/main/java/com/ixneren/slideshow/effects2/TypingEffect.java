/*
 * Types the title out letter by letter. animateLetters makes each letter sprite appear at a fixed
 * interval and moves a bar cursor sprite from letter to letter, mirroring it for right-to-left
 * text. drawOverlay is the still-preview counterpart and paints one bar between two letters of the
 * first line.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.common.geometry.Point2;

import java.text.Bidi;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the letters of the title one after another, led by a moving cursor.
 */
class TypingEffect extends LetterTitle {

	public TypingEffect(int iconResId) {
		super("typing", iconResId);
	}

	@Override
	void animateLetters(Context context, TitleParams titleParams, TimelineBuilder2 timeline, LayoutResult layout, int frameNum, int duration) {
		ProviderObject firstLetter = layout.getLetters().get(0).getSprite();
		// The cursor bitmap is 64 wide, with its height divided by the first letter's measure, and
		// it takes the first letter's start scale.
		float xAspect = firstLetter.measure(context);
		float cursorSize = firstLetter.getScaleXAtFrame(firstLetter.getStartFrame());
		int size = 64;
		Bitmap cursor = Bitmap.createBitmap(size, (int) (size / xAspect), Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(cursor);

		Paint p = new Paint();
		p.setTypeface(resolveTypeface(context, titleParams.getTitle()));
		p.setTextSize(cursor.getHeight());
		// The bar sits at the right edge of an M-wide box centred in the bitmap, stroked at 15% of
		// that width; a 64-wide bitmap and an M width of 40 put it at x = 52.
		float cursorWidth = TextLayoutUtils.measureTextWidth("M", p);

		Paint cp = new Paint(Paint.ANTI_ALIAS_FLAG);
		cp.setStyle(Paint.Style.STROKE);
		cp.setColor(getTextColor(titleParams));
		cp.setStrokeWidth(cursorWidth*0.15f);
		float delta = (cursor.getWidth()-cursorWidth)/2;
		float x = cursor.getWidth()-delta;
		c.drawLine(x, 0, x, c.getHeight(), cp);

		ProviderObject cursorSprite = timeline.addBitmapLayer(cursor, frameNum, duration);
		cursorSprite.setScaleX(cursorSize);
		// It stays invisible unless there are at least two letters, since only that branch adds
		// alpha keyframes.
		cursorSprite.setAlpha(0);

		int letterCount = layout.getLetters().size();
		boolean leftToRight = true;
		// This leaves a tail of up to a third of the clip, at most 5000, with all letters shown.
		// For duration 6000 and 10 letters the delay is 600, the tail 2000 and the gap min(400,
		// 3400 / 10) = 340, so letter i appears at frameNum + 600 + 340 i. At least one letter is
		// needed here and for get(0) above.
		int firstLetterDelayMs = Math.min(1000, duration/10);
		int betweenLettersMs = Math.min(400, (duration-firstLetterDelayMs-Math.min(5000, duration/3))/ letterCount);
		for (int i=0; i<letterCount; i++) {
			int startFrame = frameNum+firstLetterDelayMs+i*betweenLettersMs;
			PositionedLetter l = layout.getLetters().get(i);
			ProviderObject s = l.getSprite();

			// Each letter switches from hidden to visible within one frame.
			s.setAlphaRange(0, 1);
			s.addAlphaKeyframe(startFrame, 0);
			s.addAlphaKeyframe(startFrame+1, 1);

			Point2 sPos = s.getPositionAtFrame(startFrame);
			if (letterCount>1) {
				// The previous letter's direction is the default, so neutral characters such as
				// spaces keep it; mixed text leaves it unchanged.
				Bidi bidi = new Bidi(l.getText(), leftToRight?Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT:Bidi.DIRECTION_DEFAULT_RIGHT_TO_LEFT);
				if (bidi.isRightToLeft()) {
					leftToRight = false;
				} else if (bidi.isLeftToRight()) {
					leftToRight = true;
				}

				if (leftToRight) {
					cursorSprite.addScaleXKeyframe(startFrame, cursorSize);
					cursorSprite.addScaleXKeyframe(startFrame+betweenLettersMs-1, cursorSize);
				} else {
					cursorSprite.addScaleXKeyframe(startFrame, -cursorSize);
					cursorSprite.addScaleXKeyframe(startFrame+betweenLettersMs-1, -cursorSize);
				}
				// Position and scale are held from the letter's start to one frame before the
				// next, so the cursor jumps rather than glides.
				cursorSprite.addPositionKeyframe(startFrame, sPos.x, sPos.y);
				cursorSprite.addPositionKeyframe(startFrame+betweenLettersMs-1, sPos.x, sPos.y);

				// The cursor appears with the first letter and disappears one gap after the last
				// letter appears.
				if (i == 0) {
					cursorSprite.addAlphaKeyframe(startFrame-1, 0);
					cursorSprite.addAlphaKeyframe(startFrame, 1);
				} else if (i == (letterCount-1)) {
					cursorSprite.addAlphaKeyframe(startFrame+betweenLettersMs-1, 1);
					cursorSprite.addAlphaKeyframe(startFrame+betweenLettersMs, 0);
				}
			}
		}
	}

	@Override
	void drawOverlay(Context context, LayoutResult layout, TitleParams titleParams, Canvas canvas) {
		String[] lines = layout.getLines();
		if (lines[0].length() < 2) {
			return;
		}

		List<ProviderObject> letters = new ArrayList<ProviderObject>();
		List<Point2> positions = new ArrayList<Point2>();

		for (PositionedLetter letter : layout.getLetters()) {
			if (letter.getLine() == 0) {
				ProviderObject s = letter.getSprite();
				letters.add(s);
				positions.add(s.getPositionAtFrame(s.getStartFrame()));
			}
		}

		//find largest jump
		int pos = 0;
		float maxJump = 0;
		for (int i=0; i<letters.size()-1; i++) {
			float jump = Math.abs(positions.get(i).x-positions.get(i+1).x);
			if (jump > maxJump) {
				maxJump = jump;
				pos = i;
			}
		}

		ProviderObject firstLetter = letters.get(pos);
		ProviderObject secondLetter = letters.get(pos+1);
		float aspect = canvas.getWidth()/(float)canvas.getHeight();
		Point2 firstLetterPos = firstLetter.getPositionAtFrame(firstLetter.getStartFrame());
		Point2 secondLetterPos = secondLetter.getPositionAtFrame(secondLetter.getStartFrame());
		//turn into canvas space
		float x = Interpolation.remap(-1, 1, (firstLetterPos.x+secondLetterPos.x)/2, 0, canvas.getWidth());
		float y = Interpolation.remap(1/aspect, -1/aspect, firstLetterPos.y, 0, canvas.getHeight());
		// Half-height of the bar: the letter's scale times a quarter of the canvas width.
		float height = Interpolation.remap(0, 1, firstLetter.getScaleXAtFrame(firstLetter.getStartFrame()), 0, canvas.getWidth()*0.25f);

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStyle(Paint.Style.FILL);
		p.setColor(0x80000000);


		// Half-width is 0.8% of the smaller canvas side, first in half-transparent black, then 80%
		// as wide in the text colour, leaving a dark outline; 1920x1080 gives 8.64 and about 6.9.
		float pad = Math.min(canvas.getWidth(), canvas.getHeight())*0.008f;
		canvas.drawRect(x-pad, y-height-pad, x+pad, y+height+pad, p);

		p.setColor(getTextColor(titleParams));
		pad*=0.8f;
		canvas.drawRect(x-pad, y-height-pad, x+pad, y+height+pad, p);

	}
}
