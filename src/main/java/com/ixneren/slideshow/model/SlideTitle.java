package com.ixneren.slideshow.model;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.textrendering.FontModifier;

/**
 * The title shown on a slide: its text, the title effect (style) that animates it, and the
 * optional colour and font the user picked. Stored with Gson inside Slide.titles.
 */
public class SlideTitle implements Proguard.Keep {
	private String text;
	private String styleId;
	/** 0 means unset: the effect's default colour is used. */
	private int color;
	/** null means the effect's default font. */
	private String fontName;
	private FontModifier fontModifier;

	public SlideTitle(String text, String styleId) {
		this.text = text;
		this.styleId = styleId;
	}

	public String getText() {
		return text;
	}

	public String getStyleId() {
		return styleId;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getFontName() {
		return fontName;
	}

	public FontModifier getFontModifier() {
		return fontModifier;
	}

	public void setFont(String fontName, FontModifier fontModifier) {
		this.fontName = fontName;
		this.fontModifier = fontModifier;
	}

	@Override
	public SlideTitle clone() {
		SlideTitle title = new SlideTitle(text, styleId);
		title.color = color;
		title.fontName = fontName;
		title.fontModifier = fontModifier;
		return title;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		SlideTitle other = (SlideTitle) o;
		return color == other.color
				&& (text == null ? other.text == null : text.equals(other.text))
				&& (styleId == null ? other.styleId == null : styleId.equals(other.styleId))
				&& (fontName == null ? other.fontName == null : fontName.equals(other.fontName))
				&& fontModifier == other.fontModifier;
	}

	@Override
	public int hashCode() {
		int result = text != null ? text.hashCode() : 0;
		result = 31 * result + (styleId != null ? styleId.hashCode() : 0);
		result = 31 * result + color;
		result = 31 * result + (fontName != null ? fontName.hashCode() : 0);
		result = 31 * result + (fontModifier != null ? fontModifier.hashCode() : 0);
		return result;
	}
}
