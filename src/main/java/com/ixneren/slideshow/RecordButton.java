/*
 * A round record button that moves through three states on clicks: stopped, a two-second
 * countdown, then recording. The switch from countdown to recording happens inside onDraw once two
 * seconds have passed. While recording, each frame polls the Recorder for volume, keeps the peak
 * per 100 ms slot in levelHistory and draws a ring that grows with a smoothed level.
 * getSilentTimes later turns that history into quiet ranges. onSizeChanged supplies the radius,
 * arc bounds, text position and icon matrix that onDraw draws with.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.common.DownloadCallback;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class RecordButton extends View implements View.OnClickListener {
	
	public interface Recorder {
		void onCountdownStart();
		void onCountdownCancel();
		void onRecordingStart();
		void onRecordingStop();
		int getVolume();
	}

	private enum RecordState {
		COUNTDOWN,
		RECORDING,
		STOPPED
	};
	
	private Recorder recorder;
	private RecordState state = RecordState.STOPPED;
	private long recordingStartTime = 0;
	private Paint circlePaint = new Paint();
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint squarePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * Running weighted average of the volume, carried from frame to frame; it is only assigned in
	 * onDraw, so it is not reset between recordings.
	 */
	private int smoothedLevel;
	private float textX;
	private float textY;
	private int radius;
	private RectF arcBounds;
	private static final int MAX_RECORDING_DURATION = 1000 * 60 * 30; //30 minutes
	
	private int elapsedMillis = 0;
	/**
	 * One slot per 100 ms of the maximum duration plus one: 1800000/100 + 1 = 18001 slots.
	 */
	private int[] levelHistory = new int[MAX_RECORDING_DURATION/100 + 1];
	
	private Matrix iconMatrix = new Matrix();
	private Bitmap iconBitmap;
	

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		squarePaint.setColor(Color.WHITE);
		textPaint.setColor(0xFF333333);
		ringPaint.setColor(0xFFD32F2F);

		setOnClickListener(this);
		
		iconBitmap = BitmapFactory.decodeResource(context.getResources(), ResourceIds.Drawable2.ic_mic_white);
	}


	public void setRecorder(Recorder recorder) {
		this.recorder = recorder;
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int centerX = getWidth()/2;
		int centerY = getHeight()/2;
		
		switch(state) {
		case STOPPED:
			circlePaint.setColor(0xFFF44336);
			
			canvas.drawCircle(centerX, centerY, radius, circlePaint);
			
			canvas.drawBitmap(iconBitmap, iconMatrix, null);

			break;
		case COUNTDOWN:
			long dt = System.currentTimeMillis() - recordingStartTime;
			
			// The countdown lasts 2000 ms; the first frame past it draws the plain circle and
			// switches to RECORDING, so recording begins from a draw pass.
			if (dt >= 2000) {
				circlePaint.setColor(0xFFF44336);
				canvas.drawCircle(centerX, centerY, radius, circlePaint);

				startRecording();
			} else {
				int dtInt = (int)(dt/1000);
				
				int circle1Color;
				int circle2Color;
				
				// The two greys swap every second: dt = 1500 gives dtInt = 1, an odd second, so
				// the darker grey fills the circle and the lighter one sweeps over it.
				if (dtInt%2 == 0) {
					circle1Color = 0xFFCCCCCC;
					circle2Color = 0xFFBBBBBB;
				} else {
					circle1Color = 0xFFBBBBBB;
					circle2Color = 0xFFCCCCCC;
				}
				
				circlePaint.setColor(circle1Color);
				canvas.drawCircle(centerX, centerY, radius, circlePaint);
				
				
				// The sweep restarts each second from dt%1000 and starts at 270 degrees, the top
				// of the circle.
				float sweepAngle = Interpolation.remap(0, 1000, dt%1000, 0, 360);
				
				circlePaint.setColor(circle2Color);
				canvas.drawArc(arcBounds, 270, sweepAngle, true, circlePaint);
				
				// Shows 2 during the first second and 1 during the second.
				String text = String.valueOf(2-dtInt);
				canvas.drawText(text, textX, textY, textPaint);
			}
			
			invalidate();
			break;

		case RECORDING:
			elapsedMillis = (int) (System.currentTimeMillis() - recordingStartTime);
			
			if (elapsedMillis < 0) {
				// guard against the system clock moving backwards
				elapsedMillis = 0;
			}
			
			if (elapsedMillis >= MAX_RECORDING_DURATION) {
				stopRecording();
			}
			
			int amplitude;
			if (recorder != null) {
				amplitude = recorder.getVolume();
			} else {
				amplitude = 0;
			}
			
			// The raw peak is stored before the threshold below zeroes quiet values, so
			// getSilentTimes compares real peaks against 900.
			int historyIndex = elapsedMillis/100;
			if (historyIndex >= 0 && historyIndex < levelHistory.length) {
				if (amplitude > levelHistory[historyIndex]) {
					levelHistory[historyIndex] = amplitude;
				}
			}
			
			if (amplitude < 900) {
				amplitude = 0;
			}
			
			// The new value weighs twice the old one: old 3000 and amplitude 6000 give (3000 +
			// 12000)/3 = 5000.
			smoothedLevel = (smoothedLevel + (2 * amplitude))/3;
			
			// A smoothed level of 20000 or more is full scale, where the ring reaches half the
			// canvas width; at zero it stays at the button radius.
			float normalizedLevel = Interpolation.clamp(smoothedLevel/20000f, 0, 1);
			
			float ringRadius = Interpolation.remap(0, 1, normalizedLevel, radius, canvas.getWidth()/2);
			ringRadius = FloatMath.greater(ringRadius, radius);
			
			canvas.drawCircle(centerX, centerY, ringRadius, ringPaint);
			
			// The stop square is half the icon width across, centred on the view.
			canvas.drawRect(centerX-iconBitmap.getWidth()/4, centerY-iconBitmap.getWidth()/4, centerX+iconBitmap.getWidth()/4, centerY+iconBitmap.getWidth()/4, squarePaint);
			
			// Polls the volume again about every 50 ms while recording.
			postInvalidateDelayed(50);
			break;
		}
	}
	

	/**
	 * Restarts the clock so elapsedMillis counts from the recording start, not from the countdown
	 * start.
	 */
	private void startRecording() {
		state = RecordState.RECORDING;
		elapsedMillis = 0;
		recordingStartTime = System.currentTimeMillis();
		recorder.onRecordingStart();
	}
	

	/**
	 * A click during the countdown cancels it, and a click during recording stops it. Otherwise it
	 * clears levelHistory and starts a new countdown. setRecorder must be called first, because
	 * the countdown paths call the recorder without a null check.
	 */
	@Override
	public void onClick(View v) {
		if (state == RecordState.COUNTDOWN) {
			state = RecordState.STOPPED;
			recorder.onCountdownCancel();
		} else if (state == RecordState.RECORDING) {
			stopRecording();
		} else {
			state = RecordState.COUNTDOWN;
			for (int i=0; i<levelHistory.length; i++) {
				levelHistory[i] = 0;
			}
			recorder.onCountdownStart();
			recordingStartTime = System.currentTimeMillis();
			elapsedMillis = 0;
		}
		
		invalidate();
	}
	

	/**
	 * Only changes the display; unlike stopRecording it does not notify the Recorder.
	 */
	public void showStopped() {
		state = RecordState.STOPPED;
		invalidate();
	}
	

	public void stopRecording() {
		showStopped();
		
		if (recorder != null) {
			recorder.onRecordingStop();
		}
	}
	
	
	// Levels are kept per 100 ms; runs below the silence threshold become silent ranges
	public List<DownloadCallback> getSilentTimes() {
		// Returns null when no slot is silent. With elapsedMillis 1000 and slots 0–2 and 7–9 below
		// 900, the ranges are (0, 299) and (700, 1000). A loud slot closes a run one ms before it,
		// and a run still open at the end closes at elapsedMillis.
		List<DownloadCallback> result = null;
		DownloadCallback currentSilent = null;
		
		for (int i=0; (i<elapsedMillis/100) && (i<levelHistory.length); i++) {
			if (levelHistory[i] < 900) {
				if (currentSilent == null) {
					currentSilent = new DownloadCallback(i*100, i*100);
					
					if (result == null) {
						result = new ArrayList<DownloadCallback>();
					}
					
					result.add(currentSilent);
				}
			} else {
				if (currentSilent != null) {
					currentSilent.setEnd(i*100 - 1);
					currentSilent = null;
				}
			}
		}
		
		if (currentSilent != null) {
			currentSilent.setEnd(elapsedMillis);
		}
		
		return result;
	}
	
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Text is sized from the icon height, and textX/textY place the glyph bounds of "0" at the
		// view centre so the countdown digit sits centred.
		textPaint.setTextSize(0.8f*iconBitmap.getHeight());
		
		w = w/2;
		h = h/2;
		
		Rect textBounds = new Rect();
		
		textPaint.getTextBounds("0", 0, 1, textBounds);
		textX = w-textBounds.exactCenterX();
		textY = h-textBounds.exactCenterY();
		
		iconMatrix.reset();
		iconMatrix.postTranslate(-iconBitmap.getWidth()/2, -iconBitmap.getWidth()/2);
		iconMatrix.postTranslate(w, h);
		
		radius = DisplayUtil.dpToPx(getContext(), 24);
		// A square around the centre with the 24 dp button radius, used as the bounds of the
		// countdown sweep.
		arcBounds = new RectF(w-radius,h-radius,w+radius,h+radius);
	}

}
