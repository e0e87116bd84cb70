/*
 * Plays a timeline of frames inside a letterboxed frame rectangle, timed by the wall clock rather
 * than by a timer. startTime marks when playback time zero falls, pauseTime freezes elapsed time,
 * and onDraw invalidates itself after each frame while playing. Frames come from a
 * TimelineRenderer built from the script once the view has a size, and are drawn at frameRect,
 * which updateFrameRect fits to the ratio and gravity. While paused, a play button, an optional
 * share button and a timeline slider fade in. Touches pause playback, press those buttons or scrub
 * by shifting startTime, and listeners hear each of these events.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.DisplayHelper;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.geometry.Interpolation;

public class MoviePlayerView extends View {
	/**
	 * Callbacks run synchronously from pause, resume, onDraw and onTouchEvent, and any time passed
	 * is elapsed playback milliseconds.
	 */
	public interface OnPlayStateChangeListener {
		void onStart2(MoviePlayerView moviePlayer);
		void onPause2(MoviePlayerView moviePlayer, int time);
		void onResume2(MoviePlayerView moviePlayer);
		void onFinish(MoviePlayerView moviePlayer);
		void onSeek(MoviePlayerView moviePlayer, int time);
	}
	
	/**
	 * Control the current touch started on; set on ACTION_DOWN, cleared on ACTION_UP or
	 * ACTION_CANCEL, and read by onDraw to highlight it.
	 */
	private enum PressedButton {
		NONE, PLAY, SHARE, SLIDER
	}

	private int buttonSize;
	private float playRadius;
	private float dotRadius;
	
	/**
	 * Where the movie frame sits in the view, in view pixels; used for drawing, hit-testing and
	 * the renderer's output size.
	 */
	private RectF frameRect = new RectF();
	private int backgroundColor = 0xFF333333;
	private Paint backgroundPaint = new Paint(); 
	private OnPlayStateChangeListener playStateListener;
	private OnDrawFrameListener drawFrameListener;
	/**
	 * Wall-clock millis at which playback time 0 falls; it lies in the future during a start
	 * delay, and 0 makes onDraw draw only the background.
	 */
	private long startTime=0;
	/**
	 * Wall-clock millis when playback froze, or 0 while playing; paused elapsed time is pauseTime
	 * - startTime.
	 */
	private long pauseTime=0;
	/**
	 * Wall-clock millis when the controls began fading out after resume, or 0 when no fade-out is
	 * running.
	 */
	private long fadeStart=0;
	/**
	 * Makes onStart2 fire once per start, on the first drawn frame whose time is not negative.
	 */
	private boolean startNotified=false;
	/**
	 * Makes onFinish fire once; it also hides the controls at the end unless showButtonsAtEnd is
	 * set.
	 */
	private boolean endNotified=false;
	private TimelineRenderer player;
	private Bitmap playIcon;
	private Bitmap playIconAccent;
	private Bitmap shareIcon;
	private Bitmap shareIconAccent;
	/**
	 * Left edges of the play and share bitmaps, and their shared top below, in view pixels, set by
	 * rebuildBitmaps.
	 */
	private int playX;
	private int shareX;
	private int buttonTop;
	private float trackHeight; 

	/**
	 * Offset from the thumb's left hit edge to the finger at ACTION_DOWN, subtracted on each move
	 * so the thumb does not jump under the finger.
	 */
	private float dragOffset;
	
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private DisplayHelper displayHelper;
	private TimelineBuilder script;
	private PressedButton pressedButton = PressedButton.NONE;
	private int accentColor;
	
    private OnClickListener shareClickListener;

	private boolean pauseEnabled = true;
	
	private int gravity = Gravity.CENTER;

	private boolean showTimeLine = true;
	
	private int frameBackgroundColor = Color.BLACK;
	
	private float frameWidthToHeightRatio = 1.f;

	private boolean showButtonsAtEnd = false;

	public MoviePlayerView(Context context) {
		super(context);
		init(context);
	}
	
	public MoviePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MoviePlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		buttonSize = (int) DisplayUtil.dpToPx(context, 48);
		playRadius = DisplayUtil.dpToPx(context, 18);
		dotRadius = DisplayUtil.dpToPx(context, 6);
		trackHeight = DisplayUtil.dpToPx(context, 3);
		displayHelper = new DisplayHelper(context);
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setStyle(Style.FILL);
		accentColor = ColorUtils.getAccentColor(context);
	}
	
	/**
	 * Also stores the color that onDraw fills the whole view with, which decides whether an
	 * ACTION_DOWN outside the frame is consumed.
	 */
	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		backgroundColor = color;
		backgroundPaint.setColor(backgroundColor);
	}
	
	public void setFrameBackgroundColor(int color) {
		frameBackgroundColor = color;
		if (player != null) {
			player.setClearColor(frameBackgroundColor);
		}
	}
	
	public void setAccentColor(int accentColor) {
		this.accentColor = accentColor;
	}
	
	/**
	 * After layout, re-fits frameRect and rebuilds the icons and renderer at the new frame size.
	 */
	public void setFrameWidthToHeightRatio(float frameWidthToHeightRatio) {
		this.frameWidthToHeightRatio = frameWidthToHeightRatio;
		if (getWidth()>0 && getHeight()>0) {
			rebuildBitmaps();
		}
	}
	
	public void setShowTimeLine(boolean showTimeLine) {
		this.showTimeLine = showTimeLine;
	}
	  
	public void setOnPlayStateChangeListener(OnPlayStateChangeListener playStateListener) {
		this.playStateListener = playStateListener;
	}

	public void setOnDrawFrameListener(OnDrawFrameListener drawFrameListener) {
		this.drawFrameListener = drawFrameListener;
	}
	
	public void setOnShareClickListener(OnClickListener listener) {
        this.shareClickListener = listener;
    }

	public void setPauseEnabled(boolean pauseEnabled) {
		this.pauseEnabled = pauseEnabled;
		invalidate();
	}
	
	public void setShowButtonsAtEnd(boolean showButtonsAtEnd) {
		this.showButtonsAtEnd = showButtonsAtEnd;
	}

	public boolean isPaused() {
		return pauseTime != 0;
	}
	
	/**
	 * The listener gets elapsed ms: started at 1000 and paused at 4000 gives 3000. A second call
	 * while paused does nothing.
	 */
	public void pause() {
		if (isPaused()) {
			return;
		}
		pauseTime = System.currentTimeMillis();
		if (playStateListener != null) {
			playStateListener.onPause2(this, (int) (pauseTime-startTime));
		}
		setKeepScreenOn(false);	
		invalidate();
	}
	
	public void resume() {
		if (!isPaused()) {
			return;
		}
		// A pause at or past the duration, as onDraw sets on finishing, replays from the beginning
		// instead.
		if (pauseTime - startTime >= player.getDurationMs()) {
			restart();
			return;
		}
		
		// Moves startTime forward by the paused span so elapsed time is kept: started at 1000,
		// paused at 4000, resumed at 9000 gives startTime 6000, still 3000 ms in.
		long now = System.currentTimeMillis();
		startTime = now - (pauseTime - startTime);
		fadeStart = now; 
		if (playStateListener != null) {
			playStateListener.onResume2(this);
		}
		pauseTime = 0;
		// Cleared so that after a scrub back from the end, reaching the end again reports onFinish
		// again.
		endNotified = false;
		setKeepScreenOn(true);	
		invalidate();
	}
	
	public void setGravity(int gravity) {
		this.gravity = gravity;
		if (getWidth() > 0 && getHeight() > 0) {
			updateFrameRect();
			invalidate();
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Bitmap.createBitmap rejects a zero size, so nothing is rebuilt for an empty view.
		if (w == 0 || h == 0) {
			return;
		}
		
		rebuildBitmaps();
	}

	/**
	 * Share bitmaps are drawn only if a share listener is already set when this runs.
	 */
	private void rebuildBitmaps() {
		updateFrameRect();
		
		// Icons are square, the larger of 25% of frame width and 20% of frame height: a 1080x1080
		// frame gives max(270, 216) = 270.
		int maxSize = Math.max((int) (frameRect.width()*0.25f), (int) (frameRect.height()*0.2f));
		playIcon = Bitmap.createBitmap(maxSize, maxSize, Config.ARGB_8888);
		playIconAccent = Bitmap.createBitmap(maxSize, maxSize, Config.ARGB_8888);

		// The triangle is inset a third of the icon on three sides and nudged right by 5%; for 270
		// px the inset is 89.
		int triangleInset = (int) (maxSize*0.33f);
		Path playTriangle = new Path();
		float triangleShiftX = maxSize*0.05f;
		playTriangle.moveTo(triangleInset+triangleShiftX, triangleInset);
		playTriangle.lineTo(maxSize-triangleInset+triangleShiftX, maxSize/2);
		playTriangle.lineTo(triangleInset+triangleShiftX, maxSize-triangleInset);
		playTriangle.close();
		
		int semiTransparentGray = 0x80333333;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		drawIcon(playIcon, playTriangle, paint, semiTransparentGray);
		drawIcon(playIconAccent, playTriangle, paint, accentColor);
		
		buttonTop = (int)(frameRect.top + frameRect.bottom)/2 - maxSize/2;
		
		if (shareClickListener != null) {
	        shareIcon = Bitmap.createBitmap(maxSize, maxSize, Config.ARGB_8888);
	        shareIconAccent = Bitmap.createBitmap(maxSize, maxSize, Config.ARGB_8888);

	        Path shareIconPath = new Path();
	        shareIconPath.setFillType(Path.FillType.WINDING);
	        // Three dots joined by two quads 2*dy thick, from the middle-left dot to the upper and
	        // lower right dots; WINDING fill merges the overlaps into one shape.
	        float r = maxSize*0.06f;
	        float midX = maxSize*0.32f;
	        float rightX = maxSize*0.62f;
	        float topY = maxSize*0.35f; 
	        float bottomY = maxSize - topY;
	        float midY = maxSize*0.5f;

	        shareIconPath.addCircle(midX, midY, r, Path.Direction.CW);
	        shareIconPath.addCircle(rightX, topY, r, Path.Direction.CW);
	        shareIconPath.addCircle(rightX, bottomY, r, Path.Direction.CW);

	        float dy=maxSize*0.02f;

	        shareIconPath.moveTo(midX, midY-dy);
	        shareIconPath.lineTo(rightX, topY-dy);
	        shareIconPath.lineTo(rightX, topY+dy);
	        shareIconPath.lineTo(midX, midY+dy);
	        shareIconPath.close();

	        shareIconPath.moveTo(midX, midY-dy);
	        shareIconPath.lineTo(rightX, bottomY-dy);
	        shareIconPath.lineTo(rightX, bottomY+dy);
	        shareIconPath.lineTo(midX, midY+dy);
	        shareIconPath.close();
	        
	        drawIcon(shareIcon, shareIconPath, paint, semiTransparentGray);
	        drawIcon(shareIconAccent, shareIconPath, paint, accentColor);
		}
		// With both icons the pair is centered on the frame's middle with a 0.2-icon gap: for 270
		// px, play spans mid-297 to mid-27 and share mid+27 to mid+297.
		int midX = (int)(frameRect.left+frameRect.right)/2;
		if (shareIcon == null) {			
			this.playX = midX - maxSize/2;
		} else {
	        this.playX = midX - (int)(maxSize*1.1f);
	        this.shareX = midX + (int)(maxSize*0.1f);
		}
		
		// The renderer is recreated because its output size is the frame's size; without a script
		// the existing one is left unchanged.
		if (script != null) {
			player = new TimelineRenderer(getContext(), (int) frameRect.width(), (int) frameRect.height(), script, TimelineRenderer.RenderQuality.LOW_AND_FAST);
			player.setClearColor(frameBackgroundColor);
		}
	}
	
	/**
	 * Fits the largest rectangle of the ratio into the view: a 1080x1920 view at ratio 1 keeps
	 * width 1080 and cuts height to 1080. Only CENTER_HORIZONTAL or CENTER_VERTICAL in gravity
	 * centers it on that axis (420 from the top here); any other gravity pins that side to 0.
	 */
	public void updateFrameRect() {
		int targetWidth = getWidth();
		int targetHeight = getHeight();

		if (targetHeight > ((float)targetWidth)/frameWidthToHeightRatio) {
			targetHeight = (int) (targetWidth/frameWidthToHeightRatio);
		} else if (targetWidth > targetHeight * frameWidthToHeightRatio) {
			targetWidth = (int) (frameWidthToHeightRatio * targetHeight);
		}
		
		if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
			frameRect.left = (getWidth() - targetWidth)/2;
		} else {
			frameRect.left = 0;
		}
		frameRect.right = frameRect.left + targetWidth;
		
		if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
			frameRect.top = (getHeight() - targetHeight)/2;
		} else {
			frameRect.top = 0;
		}
		frameRect.bottom = frameRect.top + targetHeight;
	}

	/**
	 * Paints a disc of 44% of the bitmap's width in color, then the glyph first in color and again
	 * in translucent white, restyling the passed paint.
	 */
	private void drawIcon(Bitmap bmp, Path iconPath, Paint paint, int color) {
		Canvas c = new Canvas(bmp);
		float radius = bmp.getWidth()*0.44f;
		paint.setStyle(Style.FILL);
		paint.setColor(color);
		c.drawCircle(bmp.getWidth()*.5f, bmp.getHeight()*.5f, radius, paint);
		c.drawPath(iconPath, paint);
		paint.setColor(0xC0FFFFFF);
		c.drawPath(iconPath, paint);
	}
	
	/**
	 * Calling invalidate while playing and before the end is what drives playback; a paused or
	 * finished player draws once per invalidate.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		
		if (backgroundPaint.getColor() != Color.TRANSPARENT) {
			canvas.drawRect(0, 0, viewWidth, viewHeight, backgroundPaint);
		}
		
		long now = System.currentTimeMillis();
		
		if (player == null || startTime <= 0) {
			return;
		}
		
		boolean isEnd = false;
		
		long time = 0;
		if (pauseTime == 0) {
			time = now - startTime;
		} else {
			time = pauseTime - startTime;
		}
		
		// Negative time means a start delay is pending, so the first frame is held. The first
		// non-negative frame re-anchors startTime to now, counting from the first frame drawn
		// rather than from start().
		if (time < 0) {
			time = 0;
		} else if (!startNotified && pauseTime == 0) {
			startNotified = true;
			startTime = now;
			if (playStateListener != null) {
				playStateListener.onStart2(this);
			}
			time = 0;
		}
		
		// At the end the last frame (duration - 1) is held and isEnd is raised once; the pause and
		// onFinish it triggers run after drawing.
		if (pauseTime == 0) {
			if (time < player.getDurationMs()) {
				invalidate();
			} else {
				time = player.getDurationMs() - 1;
				if (!endNotified) {
					endNotified = true;
					isEnd = true;
				}
			}
		}
		
		// Also clamps paused time, which after finishing lies at or past the duration.
		time = Math.min(time, player.getDurationMs()-1);
		Bitmap appFrame = player.renderFrame(time);
		
		if (appFrame != null) {
			canvas.drawBitmap(appFrame, frameRect.left, frameRect.top, null);
		}
		
		// fade runs 0 to 1 over 160 ms after a pause and back to 0 over 200 ms after resume; 80 ms
		// after a pause it is 0.5.
		float fade = 0;
		
		if (pauseTime != 0) {
			int timeSincePause = (int) (now-pauseTime);
			int fadeInDuration = 160;
			if (timeSincePause < fadeInDuration) {
				fade = Interpolation.remap(0, fadeInDuration, timeSincePause, 0, 1);
				invalidate();
			} else {
				fade = 1;
			}
		} else if (fadeStart != 0) {
		    int timeSinceStart = (int) (now-fadeStart);
            int fadeOutDuration = 200;
            if (timeSinceStart < fadeOutDuration) {
                fade = Interpolation.remap(0, fadeOutDuration, timeSinceStart, 1, 0);
            } else {
                fade = 0;
                fadeStart = 0;
            }
		}
		
		// With buttonSize 144, fade 1 and a 1080 px frame the thumb travels 936 px, so 5000 of
		// 10000 ms puts its center 468 px past left + 72. At fade 0 the track lies on the frame's
		// bottom edge.
		float size = buttonSize * fade;
		float offset = size*0.5f;
		float sliderTravel = frameRect.width() - size;
		float sliderX = sliderTravel * time / player.getDurationMs();
		float buttonY = Interpolation.remap(0, 1, fade, frameRect.bottom - trackHeight*.5f, frameRect.bottom - buttonSize*.5f);
		
		if (showTimeLine) {
			float y = buttonY - trackHeight*.5f;
			paint.setColor(0xD0808080);
			paint.setStyle(Style.FILL);
			canvas.drawRect(frameRect.left + offset, y, frameRect.right - offset, y + trackHeight, paint);
			paint.setColor(accentColor);
			canvas.drawRect(frameRect.left + offset, y, frameRect.left + offset + sliderX, y + trackHeight, paint);
			
			if (fade > 0) {
				float buttonX = frameRect.left + offset + sliderX;
				if (pressedButton == PressedButton.SLIDER) {
					paint.setAlpha(0xc0);
				} else {
					paint.setAlpha(0x80);				
				}
				canvas.drawCircle(buttonX, buttonY, playRadius * fade, paint);
				paint.setAlpha(0xff);
				canvas.drawCircle(buttonX, buttonY, dotRadius * fade, paint);
			}
		}
	
		if (shouldShowControls()) {
			Paint bitmapPaint = null;
			// Icons take fade through the paint's alpha until fully faded in, then draw with a
			// null paint; pressed accent icons are drawn without it.
			if (fade < 1) {
				bitmapPaint = paint;
				bitmapPaint.setAlpha((int) Interpolation.remap(0, 1, fade, 0, 255));
			} else {
				bitmapPaint = null;
			}
			
			if (pressedButton == PressedButton.PLAY && playIconAccent!=null) {
				canvas.drawBitmap(playIconAccent, playX, buttonTop, null);
			} else if (playIcon!=null) {
				canvas.drawBitmap(playIcon, playX, buttonTop, bitmapPaint);			
			}
			
	        if (pressedButton == PressedButton.SHARE && shareIconAccent!=null) {
	            canvas.drawBitmap(shareIconAccent, shareX, buttonTop, null);
	        } else if (shareIcon!=null) {
	            canvas.drawBitmap(shareIcon, shareX, buttonTop, bitmapPaint);           
	        }
		}
		
		// Finishing becomes a pause stamped now; elapsed time is then past the duration, so resume
		// restarts. The invalidate lets the controls fade in.
		if (isEnd) {
			setKeepScreenOn(false);
			pauseTime = System.currentTimeMillis();
			invalidate();
			if (playStateListener != null) {
				playStateListener.onFinish(this);
			}
		}
		
		// Frame callbacks fire only for playing frames, not for the final or paused ones.
		if (drawFrameListener != null && !isEnd && !isPaused()) {
			drawFrameListener.onDrawFrame(this, (int) time);
		}
	}
	

	/**
	 * Controls appear only while paused, not after finishing unless showButtonsAtEnd is set, and
	 * not during a scrub.
	 */
	private boolean shouldShowControls() {
		if (pauseTime == 0) {
			return false;
		}
		if (endNotified && !showButtonsAtEnd) {
			return false;
		}
		return pressedButton != PressedButton.SLIDER;
	}

	/**
	 * Every event except an ACTION_DOWN outside the frame is consumed, so accepted gestures keep
	 * delivering their later events here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		
		int action = event.getActionMasked();
		float pointerX = event.getX();
		float pointerY = event.getY();
		
		if (action == MotionEvent.ACTION_DOWN) {
			// touches outside the frame are only consumed when a background is drawn
			handled = backgroundColor != 0;
			
			// A tap on a playing frame only pauses (when allowed) and never presses a control in
			// the same gesture.
			if (frameRect.contains(pointerX, pointerY)) {
				if (pauseTime == 0) {
					if (pauseEnabled) {
						pause();
						invalidate();
					}
					return true;
				}
				
				// Buttons are hit-tested against their bitmap bounds; their action waits for
				// ACTION_UP.
				if (shouldShowControls() && pointerY >= buttonTop && pointerY < buttonTop+playIcon.getHeight()) {
					if (pointerX >= playX && pointerX < playX+playIcon.getWidth()) {
						pressedButton = PressedButton.PLAY;
						invalidate();
					} else if (shareIcon!=null && pointerX >= shareX && pointerX < shareX+shareIcon.getWidth()) {
						pressedButton = PressedButton.SHARE;
						invalidate();
					}
				} else if (showTimeLine && pointerY >= frameRect.bottom - buttonSize && pauseTime > 0) {
					float sliderWidth = frameRect.width() - buttonSize;
					float buttonX = Interpolation.remap(0, player.getDurationMs(), pauseTime - startTime, frameRect.left, frameRect.left + sliderWidth);
					if (pointerX >= buttonX && pointerX <= buttonX + buttonSize) {
						dragOffset = pointerX - buttonX;
						pressedButton = PressedButton.SLIDER;
						invalidate();
					}
				}

				return true;
			}
		} else if (action == MotionEvent.ACTION_MOVE && pressedButton == PressedButton.SLIDER) {
			if (player==null) {
				return true;
			}
			// Maps finger minus dragOffset back to time, clamps it and snaps down to 50 ms: with
			// 936 px of travel and 10000 ms, 470 px gives 5021, snapped to 5000. startTime moves
			// so pauseTime - startTime equals it; the full duration is skipped.
			float sliderWidth = frameRect.width() - buttonSize;
			int time = (int) Interpolation.clamp((int) Interpolation.remap(frameRect.left, frameRect.left + sliderWidth, pointerX - dragOffset, 0, player.getDurationMs()), 0, player.getDurationMs());
			if (time < player.getDurationMs()) {
				int tickDuration = 50;
				time = time/tickDuration*tickDuration;
				if (pauseTime - startTime != time) {
					startTime = pauseTime - time;
					invalidate();
				}
			}
			return true;
		} else if (action == MotionEvent.ACTION_UP) {
			// Play and share fire only when the finger is released over the button it went down
			// on.
			if (pressedButton == PressedButton.PLAY) {
				if (pointerY >= buttonTop && pointerY < buttonTop+playIcon.getHeight()) {
					if (pointerX >= playX && pointerX < playX+playIcon.getWidth()) {
						resume();
					}
				}				
			}
			
			if (pressedButton == PressedButton.SHARE) {
	            if (pointerY >= buttonTop && pointerY < buttonTop+shareIcon.getHeight()) {
	                if (pointerX >= shareX && pointerX < shareX+shareIcon.getWidth()) {
	                    shareClickListener.onClick(this);
	                }
	            }
            }

			// onSeek reports the scrubbed position once, on release.
			if (pressedButton == PressedButton.SLIDER && playStateListener != null) {
				int time = (int) (pauseTime - startTime);
				playStateListener.onSeek(this, time);
			}
			
			pressedButton = PressedButton.NONE;
			invalidate();
			return true;
		} else {
			// A cancelled gesture drops the press without firing anything.
			if (action == MotionEvent.ACTION_CANCEL) {
				pressedButton = PressedButton.NONE;
				invalidate();
			}
			return true;
		}
		
		return handled;
	}
	
	int getMovieWidth() {
		return (int) frameRect.width();
	}
	
	int getMovieHeight() {
		return (int) frameRect.height();
	}
	
	/**
	 * Before the view has a size only the script is kept, and rebuildBitmaps builds the renderer
	 * from it in onSizeChanged.
	 */
	public void setScript(TimelineBuilder script) {
		this.script = script;
		if (getWidth() > 0 && getHeight() > 0) {
			player = new TimelineRenderer(getContext(), (int) frameRect.width(), (int) frameRect.height(), script, TimelineRenderer.RenderQuality.LOW_AND_FAST);
			player.setClearColor(frameBackgroundColor);
			invalidate();
		}
	}
	
	/**
	 * With startTime 0 and no script, onDraw draws only the background and a resize builds no
	 * renderer.
	 */
	public void release() {
		script = null;
		if (player != null) {
			player.reset();
			player = null;
		}
		startTime = 0;
		invalidate();
	}
	
	public void restart() {
		start(0);
	}

	/**
	 * startDelay postpones time zero; onDraw holds the first frame until then and fires onStart2
	 * when it arrives. Pause, fade and notice state are reset and the renderer rewound.
	 */
	public void start(int startDelay) {
		startTime = System.currentTimeMillis() + startDelay;
		pauseTime = 0;
		fadeStart = 0;
		startNotified = false;
		endNotified = false;
		if (player != null) {
			player.reset();
		}
		invalidate();
		setKeepScreenOn(true);
	}
	
	public int getFrameWidth() {
		return (int) frameRect.width();
	}
	
	public int getFrameHeight() {
		return (int) frameRect.height();
	}
	
	public int getFrameTop() {
	    return (int) frameRect.top;
	}
	
	public int getFrameLeft() {
	    return (int) frameRect.left;
	}
	
	/**
	 * Returns 0 while no renderer exists.
	 */
	protected long getDuration() {
		if (player != null) {
			return player.getDurationMs();
		} else {
			return 0;
		}
	}
	
    /**
     * Called from onDraw for each frame drawn while playing, with its playback time in ms.
     */
    public interface OnDrawFrameListener {
        void onDrawFrame(MoviePlayerView moviePlayer, int atTime);
    }
}
