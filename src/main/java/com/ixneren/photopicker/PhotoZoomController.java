/*
 * Shows a full-screen preview of a grid thumbnail, then lets the user page through neighbouring
 * items and either cancel or select. zoomIn stores the item, source view and index in fields. It
 * then animates the wrapper from the thumbnail's screen position to the overlay centre and finally
 * swaps in the full image or a looping video. MultiTouchTracker reports pointer events through
 * this class, and a wide horizontal release replaces the shown item with its neighbour from the
 * activity. Cancel runs zoomOut back to the thumbnail. Select runs confirmSelection, which adds
 * the item to the activity's selection and flies it into the selected-images strip. The bitmap
 * field is shared by rotation, display and the selection thumbnail.
 */
package com.ixneren.photopicker;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.MediaTypes;
import com.ixneren.common.android.MultiTouchTracker;
import com.ixneren.common.android.TriangleWaveInterpolator;
import com.ixneren.common.android.media.ImageLoader;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.photopicker.lib.R;

/**
 * Registered with MultiTouchTracker as its pointer listener, so onPointerDown and onPointerUp are
 * driven by touches on the image wrapper.
 */
class PhotoZoomController implements MultiTouchTracker.PointerListener{

  private static final String TAG = "l";

  /**
   * Shared by every animation built here; zoom-in and zoom-out decelerate, the fly-to-selection
   * accelerates.
   */
  private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
  private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

  private ImageView zoomInImage;
  private VideoView zoomInVideo;
  private View zoomInScreenOverlay;
  private View zoomInImageWrapper;

  /**
   * Set by zoomIn and replaced by showAdjacentImage; the other methods read the current item and
   * index from here.
   */
  private PhotoItem currentMediaInfo;
  private ImageView sourceImageView;
  private MultiTouchTracker gestureDetector;
  private PhotoPickerActivity activity;
  private int currentIndex;

  /**
   * Wrapper size computed by resizeImageWrapper; onPointerUp also uses it as the vertical bounds
   * and the basis of the swipe threshold.
   */
  private int displayWidth;
  private int displayHeight;
  /**
   * Starts as the thumbnail's bitmap, then is replaced by rotated copies and by the full image
   * loaded in showMedia; confirmSelection hands it to the selected-images strip.
   */
  private Bitmap bitmap;
  /**
   * Reused output buffer for getLocationOnScreen; each call overwrites it, so coordinates are
   * copied into locals before the next call.
   */
  private int[] location = new int[2];
  /**
   * Gap kept on each side of the wrapper; resizeImageWrapper subtracts it twice from each overlay
   * dimension.
   */
  private int margin;

  PhotoZoomController(final PhotoPickerActivity activity) {
    this.activity = activity;
    zoomInScreenOverlay = activity.findViewById(R.id.zoom_in_screen_overlay);
    zoomInImage = (ImageView) activity.findViewById(R.id.zoom_in_image);
    zoomInVideo = (VideoView) activity.findViewById(R.id.zoom_in_video);
    zoomInImageWrapper = activity.findViewById(R.id.zoom_in_image_wrapper);

    // The listener reads gestureDetector only when a touch arrives, by which time the constructor
    // has assigned it.
    zoomInImageWrapper.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
      }
    });

    margin = (int) activity.getResources().getDimension(R.dimen.photopicker_zoom_in_x_margin);

    gestureDetector = new MultiTouchTracker(this);
  }

  void zoomIn(final PhotoItem photoItem, final ImageView view, final int position) {

    if (photoItem == null || view == null) {
      Logger2.logError(TAG, "No way to proceed. View or PhotoPickerMediaInfo are null");
      return;
    }

    // Only BitmapDrawable thumbnails can be zoomed because the placeholder bitmap is taken from
    // the drawable; otherwise the call returns without changing any state.
    if (!(view.getDrawable() instanceof BitmapDrawable)){
      return;
    }

    this.currentMediaInfo = photoItem;
    this.sourceImageView = view;
    this.currentIndex = position;

    // The thumbnail bitmap is shown as a placeholder during the animation, until showMedia loads
    // the full media.
    bitmap = ((BitmapDrawable)(view.getDrawable())).getBitmap();
    zoomInImage.setVisibility(View.VISIBLE);
    zoomInVideo.setVisibility(View.GONE);

    AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
    fadeInAnimation.setDuration(300);

    zoomInScreenOverlay.setVisibility(View.VISIBLE);
    zoomInImageWrapper.setVisibility(View.VISIBLE);

    // Must run before the scale below, which reads the layout params this method writes.
    resizeImageWrapper();

    // Rotated before display so the placeholder has the same orientation as the full media shown
    // later.
    rotateBitmap();
    zoomInImage.setImageBitmap(bitmap);

    // The thumbnail is treated as a square: its width serves for both dimensions.
    view.getLocationOnScreen(location);
    float srcX = location[0];
    float srcY = location[1];
    float srcMinSize = view.getWidth();

    // Example: a 200 px thumbnail at (40, 300) has its centre at (140, 400).
    float srcCenterX = srcX + srcMinSize / 2;
    float srcCenterY = srcY + srcMinSize / 2;

    zoomInScreenOverlay.getLocationOnScreen(location);
    int overlayWidth = zoomInScreenOverlay.getWidth();
    int overlayHeight = zoomInScreenOverlay.getHeight();
    float destCenterX = location[0] + overlayWidth / 2;
    float destCenterY = location[1] + overlayHeight / 2;

    // The wrapper is taken to be centred in the overlay, so the start offset is the distance
    // between centres. Example: overlay at (0, 0), 1080x1920, has centre (540, 960); with the
    // thumbnail above the offset is (-400, -560), animated to 0.
    float xStart = srcCenterX - destCenterX;
    float yStart = srcCenterY - destCenterY;

    TranslateAnimation translateAnimation = new TranslateAnimation(xStart, 0, yStart, 0);
    translateAnimation.setInterpolator(decelerateInterpolator);
    translateAnimation.setDuration(300);

    // The larger ratio is the start scale, so the shrunk wrapper starts at least as large as the
    // thumbnail on both axes. Example: a 200 px thumbnail and a 1000x750 wrapper give 0.2 and
    // 0.267, so it starts at 0.267 about its centre.
    final float srcToDestScaleX = srcMinSize / zoomInImageWrapper.getLayoutParams().width;
    final float srcToDestScaleY = srcMinSize / zoomInImageWrapper.getLayoutParams().height;
    float srcToDestScale = FloatMath.max(srcToDestScaleX, srcToDestScaleY);
    ScaleAnimation scaleAnimation = new ScaleAnimation(srcToDestScale, 1, srcToDestScale, 1, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnimation.setDuration(300);
    scaleAnimation.setAnimationListener(new AnimationListener(){

      @Override
      public void onAnimationEnd(Animation animation) {
        // For videos, the placeholder image is swapped for the video view only after the zoom
        // ends, just before playback is prepared.
        if(photoItem.isVideo()){
          zoomInImage.setVisibility(View.GONE);
          zoomInVideo.setVisibility(View.VISIBLE);      
        }
        showMedia();
        showSwipeTip(true);
        
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationStart(Animation animation) {
      }});

    AnimationSet animationSet = new AnimationSet(true);
    animationSet.addAnimation(scaleAnimation);
    animationSet.addAnimation(translateAnimation);

    // The overlay fades in on its own while the wrapper scales and moves with the set.
    zoomInScreenOverlay.startAnimation(fadeInAnimation);
    zoomInImageWrapper.startAnimation(animationSet);

    activity.hideFab();
  }

  /**
   * The buttons are looked up inside the wrapper. Showing them re-attaches the click listeners
   * each time; hiding only changes the wrapper's visibility.
   */
  private void setButtonsVisible(boolean visible) {
    View cancelButton = zoomInImageWrapper.findViewById(R.id.zoom_in_cancel);
    View selectButton = zoomInImageWrapper.findViewById(R.id.zoom_in_select);
    View buttons = zoomInImageWrapper.findViewById(R.id.zoom_in_button_wrapper);

    if (visible){
      buttons.setVisibility(View.VISIBLE);
      cancelButton.setOnClickListener(new OnClickListener(){

        @Override
        public void onClick(View v) {
          zoomOut();
        }
      });

      selectButton.setOnClickListener(new OnClickListener(){

        @Override
        public void onClick(View v) {
          confirmSelection();
        }
      });

    } else {
      buttons.setVisibility(View.GONE);
    }
  }

  /**
   * Fits the media inside the overlay minus the margin on each side while keeping the aspect
   * ratio. Example: with a 1080x1920 overlay and a 40 px margin, the preferred area is 1000x1840.
   * A 4000x3000 photo gets min(0.25, 0.613) = 0.25, giving 1000x750. Rotated 90 degrees it becomes
   * 3000x4000, so min(0.333, 0.46) gives 1000x1333.
   */
  private void resizeImageWrapper() {
    int preferredWidth = zoomInScreenOverlay.getWidth() - margin * 2;
    int preferredHeight = zoomInScreenOverlay.getHeight() - margin * 2;
    int preferredSize = Math.min(preferredHeight, preferredWidth);

    String path = currentMediaInfo.getFullMediaUri();
    // With no path, only the display fields get the square preferredSize; the wrapper's layout
    // params keep their previous values.
    if(path == null) {
      displayHeight = preferredSize;
      displayWidth = preferredSize;
      return;
    }

    Point mediaSize;
    if(currentMediaInfo.isVideo()){
      mediaSize = MediaTypes.getVideoSize(path);
    } else {
      mediaSize = BitmapHelper.getImageDimensions(path);
    }

    int mediaWidth = mediaSize.x;
    int mediaHeight = mediaSize.y;
    int rotate = currentMediaInfo.getNaturalOrientation();
    // A quarter turn swaps width and height, so the fit uses the orientation the media is shown
    // in.
    if (rotate == 90 || rotate == 270){
      mediaWidth = mediaSize.y;
      mediaHeight = mediaSize.x;
    }

    float scaleX = preferredWidth / (float)mediaWidth;
    float scaleY = preferredHeight / (float)mediaHeight;
    float scale = Math.min(scaleX, scaleY);

    displayWidth = (int) (mediaWidth * scale);
    displayHeight = (int) (scale * mediaHeight);

    // The layout params are written directly; zoomIn reads them back to compute the start scale.
    zoomInImageWrapper.getLayoutParams().width = displayWidth;
    zoomInImageWrapper.getLayoutParams().height = displayHeight;
  }

  /**
   * Fades in whichever view holds the media, and the buttons appear only when that fade ends.
   */
  private void showMedia(){
    Animation fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), android.R.anim.fade_in);
    fadeInAnimation.setAnimationListener(new AnimationListener(){

      @Override
      public void onAnimationEnd(Animation animation) {
        setButtonsVisible(true);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationStart(Animation animation) {
      }});

    if(currentMediaInfo.isVideo()){
      zoomInVideo.setVideoPath(currentMediaInfo.getFullMediaUri());
      zoomInVideo.setOnPreparedListener(new OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer player) {
          // Looping is set on the player once it is prepared, so the preview repeats until
          // stopVideo or a touch stops it.
          player.setLooping(true);
          zoomInVideo.start();
        }
      });
      zoomInVideo.startAnimation(fadeInAnimation);
    } else {
      // Replaces the placeholder with the full image, passing the wrapper's width to the loader,
      // then rotates it the same way.
      bitmap = ImageLoader.load(activity, currentMediaInfo.getFullMediaUri(), zoomInImageWrapper.getWidth()).getBitmap();
      rotateBitmap();
      zoomInImage.setImageBitmap(bitmap);
      zoomInImage.startAnimation(fadeInAnimation);
    }
  }

  private void rotateBitmap() {
    // rotate the displayed bitmap by the media's rotation
    int rotate = currentMediaInfo.getNaturalOrientation();
    if (rotate != 0) {
      // create another bitmap to draw the rotated image
      boolean quarterTurn = rotate == 90 || rotate == 270;
      // A quarter turn swaps the canvas dimensions. Example: a 400x300 bitmap rotated 90 degrees
      // needs a 300x400 canvas.
      int rotatedWidth = quarterTurn ? bitmap.getHeight() : bitmap.getWidth();
      int rotatedHeight = quarterTurn ? bitmap.getWidth() : bitmap.getHeight();
      Bitmap rotatedBitmap = Bitmap.createBitmap(rotatedWidth, rotatedHeight, Config.ARGB_8888);
      // If no bitmap can be created, the field keeps the unrotated bitmap.
      if (rotatedBitmap == null) {
        return;
      }
      Canvas canvas = new Canvas(rotatedBitmap);
      Matrix matrix = new Matrix();
      // Moves the bitmap's centre to the origin, rotates about it, then moves it to the new canvas
      // centre. Example: (-200, -150), rotate, then (150, 200).
      matrix.postTranslate(-bitmap.getWidth() / 2, - bitmap.getHeight() / 2);
      matrix.postRotate(rotate);
      matrix.postTranslate(rotatedWidth / 2, rotatedHeight / 2);
      canvas.drawBitmap(bitmap, matrix, null);
      bitmap = rotatedBitmap;
    }
  }

  /**
   * The overlay becomes INVISIBLE only when the fade-out ends, so this stays true while the
   * zoom-out is animating.
   */
  boolean isShowing() {
    return zoomInScreenOverlay.getVisibility() == View.VISIBLE;
  }

  void zoomOut() {
    stopVideo();
    
    activity.showFab();
    boolean sourceViewExists = sourceImageView != null;

    // After a swipe, sourceImageView is null, so the wrapper just fades instead of flying back to
    // a thumbnail that no longer matches.
    if (sourceViewExists){
      AnimationSet animationSet = new AnimationSet(true);

      // move and shrink the zoomed media back onto the source view
      sourceImageView.getLocationOnScreen(location);
      float destX = location[0];
      float destY = location[1];
      float destSize = sourceImageView.getWidth();

      zoomInImageWrapper.getLocationOnScreen(location);
      float srcX = location[0];
      float srcY = location[1];

      // Moves the wrapper's top-left onto the thumbnail's top-left.
      TranslateAnimation translateAnimation = new TranslateAnimation(0, destX - srcX, 0, destY - srcY);
      translateAnimation.setInterpolator(decelerateInterpolator);

      // Without a pivot, ScaleAnimation scales about the top-left, which matches the translation
      // target. Example: a 1000x750 wrapper shrinking to a 200 px thumbnail uses 0.2 and 0.267.
      float scaleX = destSize / zoomInImageWrapper.getWidth();
      float scaleY = destSize / zoomInImageWrapper.getHeight();
      ScaleAnimation scaleAnimation = new ScaleAnimation(1, scaleX, 1, scaleY);

      // A duration set on the set applies to every child, including the fade added below.
      animationSet.setDuration(250);
      animationSet.addAnimation(scaleAnimation);
      animationSet.addAnimation(translateAnimation);
      animationSet.addAnimation(new AlphaAnimation(1, 0));
      
      zoomInImageWrapper.startAnimation(animationSet);

    } else {
      Animation alphaAnimation = new AlphaAnimation(1, 0);
      alphaAnimation.setDuration(250);

      zoomInImageWrapper.startAnimation(alphaAnimation);
    }
      
    // The overlay's fade drives the cleanup: buttons hide when it starts, and both views hide when
    // it ends.
    AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
    fadeOutAnimation.setDuration(250);
    fadeOutAnimation.setAnimationListener(new AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {
        setButtonsVisible(false);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the overlay in layout, so its width and height stay available to the
        // next zoomIn and resizeImageWrapper.
        zoomInScreenOverlay.setVisibility(View.INVISIBLE);
        zoomInImageWrapper.setVisibility(View.GONE);
      }
    });

    zoomInScreenOverlay.startAnimation(fadeOutAnimation);
  }
  
  private void stopVideo(){
    // Playback is stopped only if running, so calling this for an image or a paused video does
    // nothing.
    if(zoomInVideo.isPlaying()){
      zoomInVideo.stopPlayback();
    }
  }

  private void confirmSelection() {
    stopVideo();
    
    // showFab is posted 100 ms later on this thread's looper.
    new Handler().postDelayed(new Runnable(){

      @Override
      public void run() {
        activity.showFab();
      }}, 100);
    
    // The item is added before the single-selection check, so activity.confirmSelection sees it.
    activity.getSelectedItems().add(currentMediaInfo);

    // Single-selection mode skips the fly-to-strip animation and hands over to the activity at
    // once.
    if (activity.isSingleImageMode()) {
      zoomInScreenOverlay.setVisibility(View.INVISIBLE);
      activity.confirmSelection();
      return;
    }

    AnimationSet animationSet = new AnimationSet(true);

      // The strip adds the shared bitmap and returns the new thumbnail's screen position and
      // bitmap, which become the animation's target.
      SelectedImagesView.SelectionInfo selectionInfo = activity.getSelectedImagesView().
        addImageWithInfo(bitmap, "", 0, currentMediaInfo.isVideo(), 250);
    
    zoomInImageWrapper.getLocationOnScreen(location);
    float srcX = location[0];
    float srcY = location[1];

    float destX = selectionInfo.left;
    float destY = selectionInfo.top;

    TranslateAnimation translateAnimation = new TranslateAnimation(0, destX - srcX, 0, destY - srcY);
    translateAnimation.setInterpolator(accelerateInterpolator);
    translateAnimation.setDuration(250);

    // The added thumbnail's width is the target size for both axes, scaled about the wrapper's
    // top-left like in zoomOut.
    float destSize = selectionInfo.bitmap.getWidth();

    float scaleX = destSize / zoomInImageWrapper.getWidth();
    float scaleY = destSize / zoomInImageWrapper.getHeight();
    ScaleAnimation scaleAnimation = new ScaleAnimation(1, scaleX, 1, scaleY);
    scaleAnimation.setDuration(250);

    animationSet.addAnimation(scaleAnimation);
    animationSet.addAnimation(translateAnimation);

    AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
    fadeOutAnimation.setDuration(250);
    fadeOutAnimation.setAnimationListener(new AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {
        setButtonsVisible(false);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        zoomInScreenOverlay.setVisibility(View.INVISIBLE);
        zoomInImageWrapper.setVisibility(View.GONE);
        // The activity is notified only after the wrapper has reached the strip and both views are
        // hidden.
        activity.onItemSelected();
      }
    });

    zoomInScreenOverlay.startAnimation(fadeOutAnimation);
    zoomInImageWrapper.startAnimation(animationSet);
  }

  @Override
  public void onPointerDown(int pointerIndex, float x, float y) {
    // Any touch on the wrapper stops video playback.
    stopVideo();
  }

  @Override
  public void onPointerUp(int pointerIndex, float downX, float downY, float upX, float upY, int numOfPointers) {
    // The first release hides the swipe tip and stores the flag that keeps it from showing again.
    showSwipeTip(false);
    
    // A release counts as a swipe only if upY lies between 0 and displayHeight and the horizontal
    // travel exceeds 20% of displayWidth. Example: with displayWidth 1000 the travel must be over
    // 200 px; down at x=800 and up at x=500 moves 300 px to the left, which shows the next item.
    if(upY > 0 && upY < displayHeight){    
      float xDiff = Math.abs(downX - upX);
      if (xDiff > displayWidth * 0.2f){
        showAdjacentImage(upX < downX);
      }
    }
  }

/**
 * Steps the index by one. When activity.getItemAt gives null, nothing changes and the current item
 * stays shown.
 */
private void showAdjacentImage(boolean nextImage) {
  int adjacentIndex = currentIndex + (nextImage ? 1 : -1);
  PhotoItem adjacentItem = activity.getItemAt(adjacentIndex);
  
  if (adjacentItem != null){
    // Read before currentMediaInfo is replaced, so the fade-out targets the view that held the old
    // media.
    boolean wasShowingVideo = currentMediaInfo.isVideo();
    currentMediaInfo = adjacentItem;
    currentIndex = adjacentIndex;
    sourceImageView = null;
    
    if(currentMediaInfo.isVideo()){
      zoomInImage.setVisibility(View.GONE);
      zoomInVideo.setVisibility(View.VISIBLE);      
    } else {
      zoomInImage.setVisibility(View.VISIBLE);
      zoomInVideo.setVisibility(View.GONE);
    }
    
    if (wasShowingVideo){
      fadeOutView(zoomInVideo);
    } else {
      fadeOutView(zoomInImage);
    }
    
    // Resizes the wrapper for the new item's dimensions before showMedia loads and fades it in.
    resizeImageWrapper();
    showMedia();
  } 
}

/**
 * Hides the buttons as the old media fades; showMedia's fade-in shows them again when it ends.
 */
private void fadeOutView(View view) {
  Animation fadeOutAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), android.R.anim.fade_out);
  fadeOutAnimation.setAnimationListener(new AnimationListener() {

    @Override
    public void onAnimationStart(Animation animation) {
      setButtonsVisible(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
  });
  
  view.startAnimation(fadeOutAnimation);
}


private void showSwipeTip(boolean show){
  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
  // The preference flag defaults to true; once it is false, the tip is never touched again.
  if(!prefs.getBoolean("stzis", true)){
    return;
  }
  
  View tip = zoomInImageWrapper.findViewById(R.id.zoom_in_swipe_tip);
  if (show){
    int size = activity.getResources().getDimensionPixelSize(R.dimen.photopicker_zoom_in_tip_swipe);
    // Slides the tip left by the dimension size and back, timed by TriangleWaveInterpolator(2)
    // over 1.5 seconds.
    TranslateAnimation tipAnimation = new TranslateAnimation(0, -size, 0, 0);
    tipAnimation.setDuration(1500);
    tipAnimation.setInterpolator(new TriangleWaveInterpolator(2));
    tip.setVisibility(View.VISIBLE);
    tip.startAnimation(tipAnimation);
  } else {
    tip.setVisibility(View.GONE);
    // Written asynchronously with apply; every later call returns at the flag check.
    prefs.edit().putBoolean("stzis", false).apply();
  }
}
}
