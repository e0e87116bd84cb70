/*
 * A holder with no setters that carries a title, a fallback colour used when the title's colour is
 * 0, and a Random to an effect.
 */
package com.ixneren.slideshow.effects2;

import com.ixneren.slideshow.model.SlideTitle;

import java.util.Random;

public class TitleParams {
	
	private SlideTitle title;
	private int color;
	private Random random;
	
	public TitleParams(SlideTitle title, int color, Random random) {
		super();
		this.title = title;
		this.color = color;
		this.random = random;
	}
	

	public SlideTitle getTitle() {
		return title;
	}

	public int getColor() {
		return color;
	}

	public Random getRandom() {
		return random;
	}

}
