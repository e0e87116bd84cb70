/*
 * Draws a looping two-second animation in which a paper sheet grows and shrinks between 1x and
 * 1.25x, two touch dots follow the sheet's scale, and the two lower fingers of a hand outline
 * spread apart as the sheet grows. onSizeChanged stores the view size in bounds. Each onDraw
 * derives every size from the shorter side of that rectangle and reuses one Path and one Matrix
 * for all three shapes. It times the frame from the inherited getAnimationStartTime and ends by
 * calling invalidate, so frames keep coming while the view is shown.
 */
package com.ixneren.common.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import com.ixneren.common.geometry.Interpolation;

/**
 * Shows three things: a sheet of paper, two touch points and a hand that represents a scale
 * gesture.
 */
public class OnboardAnimationGestureScaleView extends PaperView {
	/**
	 * Stays empty until the first non-zero size arrives, so a draw before that gets frameSize 0
	 * and every shape collapses to a point.
	 */
	private Rect bounds = new Rect();
	/**
	 * Path and matrix are reused for every shape in every frame and are reset or rebuilt before
	 * each use, so onDraw allocates nothing.
	 */
	private Path path = new Path();
	private Matrix matrix = new Matrix();

	public OnboardAnimationGestureScaleView(Context context) {
		super(context);
	}

	public OnboardAnimationGestureScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnboardAnimationGestureScaleView(Context context,
			AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public OnboardAnimationGestureScaleView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// A zero width or height keeps the previous bounds instead of storing an empty frame.
		if (w == 0 || h == 0) { //illegal size
			return;
		}
		
		bounds.top = 0;
		bounds.left = 0;
		bounds.bottom = h;
		bounds.right = w;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// All sizes scale with the shorter side: a 400x300 view gives frameSize 300, handMainScale
		// 108, paperSize 75 and touchSize 15.
		float frameSize = Math.min(bounds.width(), bounds.height());
		float handMainScale = frameSize * 0.36f;
		
		float paperSize = 0.25f * frameSize;
		float touchSize = frameSize * 0.05f;

		long activeTime = System.currentTimeMillis();
		long elapsed = activeTime - getAnimationStartTime();
		
		// A start time later than now clamps to 0, and the modulo turns elapsed time into a
		// repeating 2000 ms cycle.
		long elapsedInAnimation = elapsed < 0 ? 0 : elapsed % 2000;
		
		float animTime = ((float) elapsedInAnimation) / 2000f;
		
		// One full sine period per cycle: 0 at 0 ms, 1 at 500 ms, 0 at 1000 ms and -1 at 1500 ms.
		float sin = (float) Math.sin(animTime * Math.PI * 2);
		
		// Maps -1..1 onto 1..1.25, so the sheet is largest (1.25) at 500 ms, smallest (1.0) at
		// 1500 ms and 1.125 at 0 ms.
		float paperScale = Interpolation.remap(-1f, 1f, sin, 1f, 1.25f);
		
		buildPaperPath(path, paperSize);
		// Scaling is applied before the move to the view centre, so the sheet is scaled in its own
		// path coordinates rather than around the view's corner.
		matrix.reset();
		matrix.postScale(paperScale, paperScale);
		matrix.postTranslate(bounds.exactCenterX(), bounds.exactCenterY());
		path.transform(matrix);
		
		canvas.drawPath(path, getPaperPaint());

		// The matrix from the paper is kept on purpose, so the touch dots move outward and inward
		// with the sheet's scale.
		path.reset();
		path.addCircle(-0.25f * paperSize, 0.35f * paperSize, touchSize, Path.Direction.CCW);
		path.addCircle(0.2f * paperSize, -0.2f * paperSize, touchSize, Path.Direction.CCW);
		path.transform(matrix);
		
		canvas.drawPath(path, getTouchPointPaint());

		// handOffset follows paperScale linearly: scale 1 gives -0.025, 1.25 gives 0.045, and
		// 1.125 gives 0.01.
		float handOffset = Interpolation.remap(1f, 1.25f, paperScale, -0.025f, 0.045f);
		
		// The hand is built in unit coordinates, about 0..1 wide and 0..1.04 tall. This first
		// subpath is the static part and does not use handOffset.
		path.reset();
		path.moveTo(0.517f, 1.036f);
		path.lineTo(0.823f, 1.015f);
		path.cubicTo(0.823f, 1.015f, 0.946f, 0.84f, 0.961f, 0.79f);
		path.cubicTo(0.976f, 0.739f, 1f, 0.564f, 0.989f, 0.493f);
		path.cubicTo(0.984f, 0.461f, 0.959f, 0.412f, 0.938f, 0.397f);
		path.cubicTo(0.917f, 0.382f, 0.885f, 0.378f, 0.859f, 0.408f);
		path.cubicTo(0.847f, 0.422f, 0.857f, 0.48f, 0.857f, 0.48f);
		path.cubicTo(0.857f, 0.48f, 0.859f, 0.392f, 0.825f, 0.356f);
		path.cubicTo(0.792f, 0.32f, 0.784f, 0.315f, 0.752f, 0.318f);
		path.cubicTo(0.72f, 0.322f, 0.716f, 0.333f, 0.713f, 0.348f);
		path.cubicTo(0.709f, 0.363f, 0.713f, 0.454f, 0.713f, 0.454f);
		path.cubicTo(0.713f, 0.454f, 0.722f, 0.33f, 0.698f, 0.296f);
		path.cubicTo(0.673f, 0.262f, 0.665f, 0.248f, 0.639f, 0.243f);
		path.cubicTo(0.612f, 0.238f, 0.589f, 0.244f, 0.577f, 0.254f);
		path.cubicTo(0.571f, 0.261f, 0.562f, 0.292f, 0.562f, 0.3f);
		path.cubicTo(0.562f, 0.307f, 0.566f, 0.373f, 0.57f, 0.397f);
		path.cubicTo(0.574f, 0.422f, 0.574f, 0.45f, 0.574f, 0.45f);

		// Second subpath: the lower-left finger's points subtract handOffset from x and add it to
		// y, and the upper finger's points do the opposite. A positive offset therefore spreads
		// the two apart diagonally, with weights from 0.4 to 1 so the tips move most.
		path.moveTo(0.515f, 1.037f);
		path.cubicTo(0.515f - handOffset * 0.4f, 1.037f + handOffset * 0.4f, 0.324f - handOffset * 0.4f, 0.924f + handOffset * 0.4f, 0.270f - handOffset * 0.4f, 0.865f - handOffset * 0.4f); 
		path.cubicTo(0.217f - handOffset * 0.5f, 0.806f + handOffset * 0.5f, 0.110f - handOffset * 0.5f, 0.699f + handOffset * 0.5f, 0.101F - handOffset * 0.5f, 0.659f + handOffset * 0.5f); 
		path.cubicTo(0.093f - handOffset, 0.620f + handOffset, 0f - handOffset, 0.518f + handOffset, 0.011f - handOffset, 0.487f + handOffset); 
		path.cubicTo(0.023f - handOffset, 0.456f + handOffset, 0.104f - handOffset * 0.75f, 0.426f + handOffset * 0.75f, 0.175f - handOffset * 0.5f, 0.491f + handOffset * 0.5f); 
		path.cubicTo(0.245f - handOffset * 0.5f, 0.556f + handOffset * 0.5f, 0.259f - handOffset * 0.5f, 0.590f + handOffset * 0.5f, 0.259f - handOffset * 0.5f, 0.590f + handOffset * 0.5f); 
		path.lineTo(0.197f - handOffset * 0.5f, 0.594f + handOffset * 0.5f);
		path.cubicTo(0.197f - handOffset * 0.4f, 0.594f + handOffset * 0.4f, 0.261f - handOffset * 0.4f, 0.576f + handOffset * 0.4f, 0.293f, 0.611f); 
		path.cubicTo(0.323f, 0.644f, 0.363f, 0.715f, 0.397f, 0.69f); 
		path.cubicTo(0.431f + handOffset * 0.4f, 0.665f - handOffset * 0.4f, 0.437f + handOffset * 0.4f, 0.579f - handOffset * 0.4f, 0.424f + handOffset * 0.4f, 0.472f - handOffset * 0.4f); 
		path.cubicTo(0.412f + handOffset * 0.5f, 0.368f - handOffset * 0.5f, 0.363f + handOffset * 0.5f, 0.208f - handOffset * 0.5f, 0.363f + handOffset * 0.5f, 0.208f - handOffset * 0.5f); 
		path.lineTo(0.354f + handOffset * 0.75f, 0.177f - handOffset * 0.75f);
		path.cubicTo(0.354f + handOffset, 0.177f - handOffset, 0.321f + handOffset, 0.158f - handOffset, 0.315f + handOffset, 0.113f - handOffset); 
		path.cubicTo(0.308f + handOffset, 0.069f - handOffset, 0.345f + handOffset, 0f - handOffset, 0.397f + handOffset, 0.02f - handOffset);
		path.cubicTo(0.451f + handOffset * 0.75f, 0.040f - handOffset * 0.75f, 0.5f + handOffset * 0.75f, 0.096f - handOffset * 0.75f, 0.519f + handOffset * 0.75f, 0.166f - handOffset * 0.75f);
		path.cubicTo(0.519f + handOffset * 0.5f, 0.168f - handOffset * 0.5f, 0.569f + handOffset * 0.5f, 0.344f - handOffset * 0.5f, 0.572f + handOffset * 0.5f, 0.38f - handOffset * 0.5f);
		path.cubicTo(0.575f, 0.417f, 0.577f, 0.459f, 0.577f, 0.459f);
		
		matrix.reset();
		// Shifting by -0.2 before scaling puts unit point (0.2, 0.2) of the hand, not its middle,
		// at the view centre.
		matrix.postTranslate(-0.2f, -0.2f);
		matrix.postScale(handMainScale, handMainScale);
		matrix.postTranslate(bounds.exactCenterX(), bounds.exactCenterY());
		path.transform(matrix);
		
		canvas.drawPath(path, getHandFillPaint());
		canvas.drawPath(path, getStrokePaint());
		
		
		// Requests the next frame right away, which keeps the animation running.
		invalidate();
	}


}
