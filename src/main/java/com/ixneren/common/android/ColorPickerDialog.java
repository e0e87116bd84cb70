/*
 * Builds a dialog, entirely in code, for choosing a color with a ColorWheelView, a row of
 * quick-pick buttons and Cancel and OK buttons. The OK button carries a small bitmap swatch that
 * is redrawn in place whenever the wheel or a quick-pick button changes the color, so the button
 * previews the current choice, while the Cancel button keeps a swatch of the starting color. The
 * quick-pick row shows the stored recent colors, with empty entries taken from PRESET_COLORS.
 * Pressing OK moves the chosen color to the front of the recent list, saves that list, reports the
 * color to the listener and closes the dialog; Cancel only closes it.
 */
package com.ixneren.common.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;

public class ColorPickerDialog extends Dialog {
  /**
   * Called only from the OK button, without a null check, so it must be non-null by the time OK is
   * pressed.
   */
  private OnColorSelectedListener listener;
  private int initialColor;
  
  /**
   * Fills empty recent-color slots in order, one preset per empty slot.
   */
  private static final int[] PRESET_COLORS = new int[] {  
      0xff000000, 0xff808080, 0xffc0c0c0, // black and grays
      0xffffffff, 0xff33b5e5, 0xffc58be2, // white, blue, purple
      0xff99cc00, 0xffffbd21, 0xffff4444};// green, yellow, red
      
  public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
    super(context);
    
    this.initialColor = initialColor;
    this.listener = listener;
  }
  
  @SuppressLint("NewApi")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // Must come before setContentView, since window features cannot be requested once content has
    // been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    
    Context context = getContext();
    final LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER_HORIZONTAL);
    layout.setBackgroundColor(0xffeeeeee);
    layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    
    final LinearLayout buttonsLayout = new LinearLayout(context);
    buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
    LayoutParams buttonsLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(context, 48));
    buttonsLp.gravity = Gravity.RIGHT;
    
    int pad = DisplayUtil.dpToPx(context, 6);
    buttonsLayout.setLayoutParams(buttonsLp);
    buttonsLayout.setPadding(pad, pad, pad, pad);
    
    StateListDrawable okButtonDrawable = new StateListDrawable();
    // The pressed state is listed before the empty state set because StateListDrawable uses the
    // first matching entry and the empty set matches every state.
    okButtonDrawable.addState(new int[] {android.R.attr.state_pressed }, new ColorDrawable(0x20000000));
    okButtonDrawable.addState(new int[] {}, new ColorDrawable(0x00000000));
    LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dpToPx(context, 36f));
    final Button okButton = new Button(context);
    okButton.setText(android.R.string.ok);
    
    if (Build.VERSION.SDK_INT >= 14) {
      okButton.setAllCaps(true);
    }
    
    okButton.setLayoutParams(buttonLp);
    okButton.setBackgroundDrawable(okButtonDrawable);
    okButton.setTextColor(0xff009688);
    okButton.setTextSize(14);
    okButton.setTypeface(Typeface.DEFAULT_BOLD);
    
    final int swatchSize = (int) DisplayUtil.spToPx(context, 14);
    // the swatch is drawn at the left of a wider bitmap, leaving a gap before the button text
    final int bitmapWidth = (int) (swatchSize * 1.5f);
    Bitmap swatchBitmap = Bitmap.createBitmap(bitmapWidth, swatchSize, Bitmap.Config.ARGB_8888);
    // This canvas wraps the same bitmap the OK button's drawable shows, so the listeners below
    // redraw into it and then invalidate the button to show the new color.
    final Canvas canvas = new Canvas(swatchBitmap);
    final Paint paint = new Paint();
    final float strokeWidth = DisplayUtil.dpToPx(context, 1);
    drawColorSwatch(canvas, swatchSize, initialColor, strokeWidth, paint);
    
    Drawable dialogButtonDrawable = new BitmapDrawable(context.getResources(), swatchBitmap);
    okButton.setCompoundDrawablesWithIntrinsicBounds(dialogButtonDrawable, null, null, null);
    
    StateListDrawable cancelButtonDrawable = new StateListDrawable();
    cancelButtonDrawable.addState(new int[] {android.R.attr.state_pressed }, new ColorDrawable(0x20000000));
    cancelButtonDrawable.addState(new int[] {}, new ColorDrawable(0x00000000));
    Button cancelButton = new Button(context);
    cancelButton.setLayoutParams(buttonLp);
    cancelButton.setText(android.R.string.cancel);
    
    if (Build.VERSION.SDK_INT >= 14) {
      cancelButton.setAllCaps(true);
    }
    cancelButton.setBackgroundDrawable(cancelButtonDrawable);
    cancelButton.setTextColor(0xff009688);
    cancelButton.setTextSize(14);
    
    // A separate bitmap so the Cancel button keeps showing the initial color when the OK swatch is
    // redrawn.
    Bitmap cancelBitmap = Bitmap.createBitmap(bitmapWidth, swatchSize, Bitmap.Config.ARGB_8888);
    Canvas cancelCanvas = new Canvas(cancelBitmap);
    drawColorSwatch(cancelCanvas, swatchSize, initialColor, strokeWidth, paint);
    Drawable cancelDrawable = new BitmapDrawable(context.getResources(), cancelBitmap);
    cancelButton.setCompoundDrawablesWithIntrinsicBounds(cancelDrawable, null, null, null);
    
    LinearLayout contentRow = new LinearLayout(context);
    contentRow.setGravity(Gravity.CENTER_HORIZONTAL);
    pad = DisplayUtil.dpToPx(context, 12);
    contentRow.setPadding(pad, pad, pad, pad);
    contentRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    final ColorWheelView wheelView = new ColorWheelView(context, initialColor);
    int wheelSize = DisplayUtil.dpToPx(context, 220);
    wheelView.setLayoutParams(new ViewGroup.LayoutParams(wheelSize, wheelSize));
    
    // Color changes on the wheel only update the OK button preview; the color is read back from
    // the wheel when OK is pressed.
    wheelView.setOnColorChangeListener(new ColorWheelView.OnColorChangeListener() {
      @Override
      public void onColorChanged(int selectedColor) {
        drawColorSwatch(canvas, swatchSize, selectedColor, strokeWidth, paint);
        okButton.invalidate();
      }
    });
    
    TableLayout swatchLayout = new TableLayout(context);
    swatchLayout.setShrinkAllColumns(true);
    swatchLayout.setStretchAllColumns(true);
    swatchLayout.setPadding(0, 0, 0, DisplayUtil.dpToPx(context, 4));
    swatchLayout.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(context, 28)));
    pad = DisplayUtil.dpToPx(context, 4);
    swatchLayout.setPadding(pad, 0, pad, 0);

    TableRow swatchRow = new TableRow(context);
    int[] recentColors = RecentColors.getInstance(context).getRecentColors();
    int presetIndex = 0;
    // A zero entry counts as an empty slot; e.g. recent colors [A, 0, B, 0] become [A, black, B,
    // the first gray] as each zero takes the next preset.
    for (int i=0;i<recentColors.length;i++) {
      if (recentColors[i] == 0) {
        recentColors[i] = PRESET_COLORS[presetIndex];
        presetIndex++;
      }
    }
    for (int i=0;i<recentColors.length;i++) {
      final int color = recentColors[i];
      Button colorButton = new Button(context);
      colorButton.setBackgroundColor(color);
      colorButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Moving the wheel to the chosen color makes OK return it, because OK reads the wheel,
          // not this button.
          wheelView.setColor(color);
          drawColorSwatch(canvas, swatchSize, color, strokeWidth, paint);
          okButton.invalidate();
        }
      });
      swatchRow.addView(colorButton);
      
    }

    swatchLayout.addView(swatchRow);

    buttonsLayout.addView(cancelButton);
    buttonsLayout.addView(okButton);
    layout.addView(contentRow);
    contentRow.addView(wheelView);
    layout.addView(swatchLayout);
    layout.addView(buttonsLayout);

    setContentView(layout);

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    
    okButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int selectedColor = wheelView.getColor();
        pushRecentColor(selectedColor);
        listener.onColorSelected(selectedColor);
        dismiss();
      }
    });
  }
  
  /**
   * Inserts color at the front and shifts the others back, stopping at an earlier copy of the same
   * color so it is not duplicated. With [A, B, C, D], pushing C gives [C, A, B, D]; pushing a new
   * E gives [E, A, B, C], dropping the last entry. The returned array is edited in place before
   * save() is called.
   */
  private void pushRecentColor(int color) {
    RecentColors recentColors = RecentColors.getInstance(getContext());
    int[] colors = recentColors.getRecentColors();
    int old = color;
    for (int i=0;i<colors.length;i++) {
      int next = colors[i];
      colors[i] = old;
      old = next;
      if (next == color) {
        break;
      }
    }
    recentColors.save();
  }
  
  /**
   * Fills the square with the color, then strokes a border inset by half the stroke width so the
   * whole line stays inside the square; with a 2px stroke the rectangle runs from 1 to size-1.
   */
  private void drawColorSwatch(Canvas canvas, int size, int selectedColor, float strokeWidth, Paint paint) {
    paint.setColor(selectedColor);
    paint.setStyle(Style.FILL);
    canvas.drawRect(0, 0, size, size, paint);
    paint.setStyle(Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    paint.setColor(0xFF333333);
    float offset = strokeWidth * 0.5f;
    canvas.drawRect(offset, offset, size-offset, size-offset, paint);
  }

  public interface OnColorSelectedListener {
    void onColorSelected(int color);
  }
}
