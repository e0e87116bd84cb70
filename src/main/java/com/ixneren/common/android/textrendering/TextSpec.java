/*
 * Holds one text image's settings in mutable fields with defaults, and moves them through a
 * Parcel: the private constructor reads the fields in exactly the order writeToParcel writes them,
 * and CREATOR calls that constructor. The font modifier crosses the Parcel as its stable id string
 * and the mirror flag as an int, because neither is written directly.
 */
package com.ixneren.common.android.textrendering;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixneren.common.Proguard;

/**
 * What a text image shows and how: the text (or the hint shown while it is empty), font, colours,
 * outline, alignment (0 left, 1 center, 2 right), padding and an optional speech bubble (id 0 = none).
 * Handed between screens as a Parcelable and stored in documents as Gson JSON.
 */
public class TextSpec implements Parcelable, Proguard.Keep {
  private String text;
  private String hint;
  private String fontName;
  /**
   * Starts as REGULAR, but the setter accepts null; writeToParcel then writes a null string in its
   * place.
   */
  private FontModifier fontModifier = FontModifier.REGULAR;
  private int padding;
  private int bubbleId;
  private float relativeStrokeWidth;
  private int textAlign;
  /**
   * Text defaults to white with a black outline; the bubble colour starts at 0, the fully
   * transparent colour int, and the bubble outline at black.
   */
  private int textColor = Color.WHITE;
  private int strokeColor = Color.BLACK;
  private int bubbleColor;
  private int bubbleStrokeColor = Color.BLACK;
  /**
   * A plain multiplier; 1 leaves the bubble outline at its base width.
   */
  private float bubbleWidthFactor = 1f;
  private boolean bubbleMirror;

  public TextSpec() {
  }

  /**
   * Must mirror writeToParcel field for field: a field added, removed or moved in one and not the
   * other shifts every later read onto the wrong value.
   */
  private TextSpec(Parcel in) {
    text = in.readString();
    hint = in.readString();
    fontName = in.readString();
    fontModifier = FontModifier.fromStableId(in.readString());
    padding = in.readInt();
    bubbleId = in.readInt();
    relativeStrokeWidth = in.readFloat();
    textAlign = in.readInt();
    textColor = in.readInt();
    strokeColor = in.readInt();
    bubbleColor = in.readInt();
    bubbleStrokeColor = in.readInt();
    bubbleWidthFactor = in.readFloat();
    // Any nonzero int reads as true; writeToParcel only writes 1 or 0.
    bubbleMirror = in.readInt() != 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(text);
    out.writeString(hint);
    out.writeString(fontName);
    // The enum is sent as its stable id and rebuilt with fromStableId, which keeps the Parcel form
    // tied to that id rather than to the enum's order.
    out.writeString(fontModifier == null ? null : fontModifier.getStableId());
    out.writeInt(padding);
    out.writeInt(bubbleId);
    out.writeFloat(relativeStrokeWidth);
    out.writeInt(textAlign);
    out.writeInt(textColor);
    out.writeInt(strokeColor);
    out.writeInt(bubbleColor);
    out.writeInt(bubbleStrokeColor);
    out.writeFloat(bubbleWidthFactor);
    out.writeInt(bubbleMirror ? 1 : 0);
  }

  @Override
  public int describeContents() {
    // 0 declares that the Parcel holds no file descriptors.
    return 0;
  }

  /**
   * Android looks this field up by name to unparcel a TextSpec; newArray serves arrays of them.
   */
  public static final Parcelable.Creator<TextSpec> CREATOR = new Parcelable.Creator<TextSpec>() {
    @Override
    public TextSpec createFromParcel(Parcel in) {
      return new TextSpec(in);
    }

    @Override
    public TextSpec[] newArray(int size) {
      return new TextSpec[size];
    }
  };

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getHint() {
    return hint;
  }

  public void setHint(String hint) {
    this.hint = hint;
  }

  public String getFontName() {
    return fontName;
  }

  public void setFontName(String fontName) {
    this.fontName = fontName;
  }

  public FontModifier getFontModifier() {
    return fontModifier;
  }

  public void setFontModifier(FontModifier fontModifier) {
    this.fontModifier = fontModifier;
  }

  public int getPadding() {
    return padding;
  }

  public void setPadding(int padding) {
    this.padding = padding;
  }

  public int getBubbleId() {
    return bubbleId;
  }

  public void setBubbleId(int bubbleId) {
    this.bubbleId = bubbleId;
  }

  /** Outline width as a fraction of the font size; 0 draws no outline. */
  public float getRelativeStrokeWidth() {
    return relativeStrokeWidth;
  }

  public void setRelativeStrokeWidth(float relativeStrokeWidth) {
    this.relativeStrokeWidth = relativeStrokeWidth;
  }

  public int getTextAlign() {
    return textAlign;
  }

  public void setTextAlign(int textAlign) {
    this.textAlign = textAlign;
  }

  public int getTextColor() {
    return textColor;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
  }

  public int getStrokeColor() {
    return strokeColor;
  }

  public void setStrokeColor(int strokeColor) {
    this.strokeColor = strokeColor;
  }

  public int getBubbleColor() {
    return bubbleColor;
  }

  public void setBubbleColor(int bubbleColor) {
    this.bubbleColor = bubbleColor;
  }

  /**
   * This getter and the next two have no setters in this class, and only the Parcel constructor
   * assigns their fields, so a spec built with new TextSpec() keeps black, 1 and false.
   */
  public int getBubbleStrokeColor() {
    return bubbleStrokeColor;
  }

  public float getBubbleWidthFactor() {
    return bubbleWidthFactor;
  }

  public boolean isBubbleMirror() {
    return bubbleMirror;
  }
}
