/*
 * Scales its drawable through an image matrix so it covers the whole view, cropping the overflow,
 * and turns it by rotateAngle degrees about the view center. The matrix is rebuilt when the frame
 * changes and when the angle is set.
 */
package com.ixneren.photopicker;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/*
 * An ImageView that scales its image to fill the view, cropping
 * whatever overflows, and draws it rotated by a given angle.
 */
public class GridImageView extends ImageView {
	
	private int rotateAngle = 0;

	public GridImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public GridImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public GridImageView(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context) {
		// The MATRIX scale type is needed for setImageMatrix to take effect.
		setScaleType(ScaleType.MATRIX);
	}

	int getRotateAngle(){
		return rotateAngle;
	}
	
	void setRotateAngle(int rotateAngle) {
		this.rotateAngle = rotateAngle;
		
		// Before layout the size is zero, so this returns early, and setFrame applies the matrix
		// once the view has a size.
		updateImageMatrix(getWidth(), getHeight());
	}
	
	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		
		// Passes the new size before super stores it, since getWidth still holds the old one here.
		updateImageMatrix(r-l, b-t);
		
		return super.setFrame(l, t, r, b);
	}

	private void updateImageMatrix(int w, int h) {
		if (w <= 0 || h <= 0){
			return;
		}
		if (getDrawable() == null){
			return;
		}
		
		float dw = getDrawable().getIntrinsicWidth();
		float dh = getDrawable().getIntrinsicHeight();
		
		Matrix matrix = new Matrix();
		
		// At 90, 270 or -90 degrees the drawable's sides swap on screen, so each view side is
		// matched to the other drawable side. A 200x100 view with a 400x200 drawable at 90 degrees
		// scales by max(200/200, 100/400) = 1, giving a rotated image 200 wide and 400 tall.
		boolean quarterTurn = Math.abs(rotateAngle) % 180 == 90;
		float scale = quarterTurn
				? Math.max((float)w/dh, (float)h/dw)
				: Math.max((float)w/dw, (float)h/dh);

		matrix.reset();
		// Centers the drawable on the origin so scaling and rotation turn about its middle, then
		// the last step moves it to the view center.
		matrix.postTranslate(-dw * 0.5f, -dh * 0.5f);
		matrix.postScale(scale, scale);
		matrix.postRotate(rotateAngle);
		matrix.postTranslate(w * 0.5f, h * 0.5f);
		
		setImageMatrix(matrix);
	}
	

}
