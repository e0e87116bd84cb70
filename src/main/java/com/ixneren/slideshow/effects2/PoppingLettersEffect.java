/*
 * Makes the letters blink during the first half of the title. prepareLetters starts roughly a
 * third of the letters at a random lower alpha. animateLetters gives each letter alternating off
 * and on alpha keyframes at random gaps.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;

import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;

import java.util.Random;

class PoppingLettersEffect extends LetterTitle {

	public PoppingLettersEffect(int iconResId) {
		super("popping_letters", iconResId);
	}
	
	@Override
	void animateLetters(Context context, TitleParams params,
			TimelineBuilder2 timelineBuilder, LayoutResult layoutResult,
			int startFrame, int totalFrames) {
		int letterCount = layoutResult.getLetters().size();
		int effectDuration = (int)(0.5f*totalFrames);
		float ed = effectDuration;
		// The gap is 10% of the effect, raised to at least 500 but never above 30%. A 4000-frame
		// clip gives ed 2000 and a gap of 500; a 2000-frame clip gives min(500, 300) = 300.
		int popMinGap = (int)Math.min(Math.max(ed*0.1f, 500), ed*0.3f);
		Random r = params.getRandom();
		for (int lc=0; lc < letterCount; lc++) {
			ProviderObject sprite = layoutResult.getLetters().get(lc).getSprite();
			sprite.addAlphaKeyframe(startFrame, 0f);
			int x = 0;
			// Each pass moves on by at least two gaps. The clamps keep keyframes inside the
			// effect, and a pass always ends on an "on" keyframe.
			while (x < effectDuration - 2*popMinGap) {
				x += popMinGap + r.nextInt(effectDuration/3);
				if (x > effectDuration-popMinGap) {
					x = effectDuration-popMinGap;
				}
				sprite.addAlphaKeyframe(startFrame+x, 0f);
				x += popMinGap + r.nextInt(effectDuration/3);
				if (x > effectDuration) {
					x = effectDuration;
				}
				sprite.addAlphaKeyframe(startFrame+x, 1f);
			}
		}

	}
	
	@Override
	void prepareLetters(Context context, LayoutResult layoutResult,
			TitleParams params, float videoAspectRatio) {
		Random r = params.getRandom();
		for (PositionedLetter letter : layoutResult.getLetters()) {
			ProviderObject sprite = letter.getSprite();
			// The value falls in [0, 3), so it is below 1 about a third of the time. The other
			// letters keep their alpha.
			float alpha = r.nextFloat()*3f;
			
			if (alpha < 1) {
				sprite.setAlpha(alpha);
			}
		}
	}
}
