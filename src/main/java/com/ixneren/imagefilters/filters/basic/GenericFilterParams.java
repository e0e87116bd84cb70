package com.ixneren.imagefilters.filters.basic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The steps of a CompositeFilter and their settings. Each step runs only when its flag is set.
 */
public class GenericFilterParams implements Parcelable {
  public boolean colorAdjustEnabled;
  /** -1..1, added to each channel as a fraction of full scale. */
  public float brightness = 0f;
  /** Scale about mid grey; 1 leaves the image. */
  public float contrast = 1f;
  /** 0 grey, 1 unchanged, above 1 more saturated. */
  public float saturation = 1f;

  public boolean colorMatrixEnabled;
  /** A 4x5 matrix in ColorMatrix layout. */
  public float[] colorMatrix;

  public boolean gradientEnabled;
  /** Radius as a fraction of the image width. */
  public float gradientRadius;
  public int[] gradientColors;
  public float[] gradientStops;

  public boolean overlayEnabled;
  /** Drawable resource drawn over the image. */
  public int overlay;
  /** 0..255. */
  public int overlayAlpha = 255;

  public GenericFilterParams() {
  }

  protected GenericFilterParams(Parcel in) {
    colorAdjustEnabled = in.readInt() != 0;
    brightness = in.readFloat();
    contrast = in.readFloat();
    saturation = in.readFloat();
    colorMatrixEnabled = in.readInt() != 0;
    colorMatrix = in.createFloatArray();
    gradientEnabled = in.readInt() != 0;
    gradientRadius = in.readFloat();
    gradientColors = in.createIntArray();
    gradientStops = in.createFloatArray();
    overlayEnabled = in.readInt() != 0;
    overlay = in.readInt();
    overlayAlpha = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(colorAdjustEnabled ? 1 : 0);
    dest.writeFloat(brightness);
    dest.writeFloat(contrast);
    dest.writeFloat(saturation);
    dest.writeInt(colorMatrixEnabled ? 1 : 0);
    dest.writeFloatArray(colorMatrix);
    dest.writeInt(gradientEnabled ? 1 : 0);
    dest.writeFloat(gradientRadius);
    dest.writeIntArray(gradientColors);
    dest.writeFloatArray(gradientStops);
    dest.writeInt(overlayEnabled ? 1 : 0);
    dest.writeInt(overlay);
    dest.writeInt(overlayAlpha);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<GenericFilterParams> CREATOR = new Creator<GenericFilterParams>() {
    @Override
    public GenericFilterParams createFromParcel(Parcel in) {
      return new GenericFilterParams(in);
    }

    @Override
    public GenericFilterParams[] newArray(int size) {
      return new GenericFilterParams[size];
    }
  };
}
