/*
 * Strokes a path, given in units of the canvas width, using the transforms of AnimatedLayer.
 */
package com.ixneren.common.android.video;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class StrokedPathLayer extends AnimatedLayer {
	private Path path;
	private float aspectRatio;
	private float strokeWidthRatio;
	private int strokeColor;
	/**
	 * Shared by every instance, so the stroke style set in the constructor applies to all of them,
	 * while color, width and alpha are set again on each draw.
	 */
	private static Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path transformedPath = new Path();
	
	private StrokedPathLayer(Path path, float aspectRatio, int strokeColor, float strokeWidthRatio, int startMs, int endMs) {
		super(startMs, endMs);
		this.path = path;
		this.aspectRatio = aspectRatio;
		this.strokeColor = strokeColor;
		this.strokeWidthRatio = strokeWidthRatio;
		strokePaint.setStyle(Paint.Style.STROKE);
	}
	
	public static StrokedPathLayer create(Path path, float aspectRatio, int strokeColor, float strokeWidthRatio, int startMs, int duration){
		return new StrokedPathLayer(path, aspectRatio, strokeColor, strokeWidthRatio, startMs, startMs+duration);
	}

	@Override
	protected void drawContent(Canvas canvas, float progress, Matrix transformationMatrix, float alpha, boolean highQuality) {
		if (path == null){
			return;
		}
		strokePaint.setColor(strokeColor);
		// Stroke width scales with the canvas: ratio 0.01 on a 1080-wide canvas is 10.8 pixels.
		strokePaint.setStrokeWidth(strokeWidthRatio * canvas.getWidth());
		strokePaint.setAlpha((int)(alpha * 255));
		// The result goes into a per-instance path, so the source path is never modified.
		path.transform(transformationMatrix, transformedPath);
		canvas.drawPath(transformedPath, strokePaint);
	}

	@Override
	void applyScale(Canvas canvas, Matrix matrix) {
		// both axes use the canvas width to keep dx and dy proportional
		float scale = canvas.getWidth();
		// A path point (0.5, 0.25) becomes (540, 270) pixels on a 1080-wide canvas, before
		// rotation and positioning.
		matrix.postScale(scale, scale);
	}

	/**
	 * No centring: the path's own origin is the point that is rotated and placed at the layer
	 * position.
	 */
	@Override
	void applyPivot(Matrix matrix) {
	}
}
