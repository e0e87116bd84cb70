/*
 * Plays a one-slide preview video full screen and closes itself when playback ends. Builder packs
 * the slide as JSON, along with a draft id and an aspect ratio, into an Intent. onCreate unpacks
 * them, sets up the GL player view and wraps it in a MoviePlayerController. The timeline is built
 * through SlideshowRenderer only after the first layout pass, and playback then starts at once.
 * Completion, end of play or a failed build finishes the activity, and the pause, resume and
 * destroy callbacks are passed on to the controller.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.TimelinePlayer;
import com.ixneren.common.android.video.GlMoviePlayerView;
import com.ixneren.common.android.video.MoviePlayerController;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.SlideshowJson;
import com.ixneren.slideshow.resources.ResourceIds;

import java.io.IOException;

public class SlideEditViewVideoPlayerActivity extends AppCompatActivity
    implements MoviePlayerController.OnPlayCompleteListener, MoviePlayerController.OnPlayerActionListener {

  private GlMoviePlayerView moviePlayerView;
  private MoviePlayerController moviePlayerController;

  private static final String EXTRA_DRAFT_ID = "did";
  private static final String EXTRA_SLIDE = "ss";
  private static final String EXTRA_ASPECT_RATIO = "ar";
  private static final String TAG = "SlideEditViewVideoPlayerActivity";
  private Slide slide;
  private String draftId;
  private float aspectRatio;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(ResourceIds.LayoutResources.sm_activity_slide_edit_view_video_player);
    Bundle bundle = getIntent().getExtras();

    draftId = bundle.getString(EXTRA_DRAFT_ID);
    // Reads 0 when the extra is absent, and that value goes to both the view and the renderer.
    aspectRatio = bundle.getFloat(EXTRA_ASPECT_RATIO);
    String slideJson = bundle.getString(EXTRA_SLIDE);

    // The slide extra is required; onCreate parses it straight into the Slide that the renderer
    // uses.
    Logger2.assertTrue(slideJson != null);

    slide = SlideshowJson.slideFromJson(slideJson);

    ImageView closeButtonImageView = (ImageView) findViewById(ResourceIds.Id.button_close);
    closeButtonImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        SlideEditViewVideoPlayerActivity.this.finish();
      }
    });

    moviePlayerView = (GlMoviePlayerView) findViewById(ResourceIds.Id.slide_edit_view_video_player);
    moviePlayerView.setShowTimeLine(GlMoviePlayerView.TimeLineMode.THIN_LINE);
    moviePlayerView.setMovieScaleType(GlMoviePlayerView.ScaleType.FIT_CENTER);
    moviePlayerView.setMovieAspectRatio(aspectRatio);
    moviePlayerView.setShowPlayButton(false);
    moviePlayerView.setShowShareButton(false);
    moviePlayerController = new MoviePlayerController(moviePlayerView, new TimelinePlayer(this));
    moviePlayerController.setPlayerActionListener(this);
    moviePlayerController.setPlayEndListener(this);

    // Loading waits until the view has been laid out; the listener removes itself first so a later
    // relayout doesn't rebuild and reload the timeline.
    moviePlayerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        moviePlayerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        try {
          TimelineBuilder2 timeline = buildScript();
          moviePlayerController.load(timeline);
          moviePlayerController.resumePlayback();
        } catch (IOException e) {
          Logger2.logError(TAG, "failed generating script: ", e);
          // A timeline that can't be built cancels the result and closes the preview instead of
          // leaving an empty player.
          setResult(RESULT_CANCELED);
          finish();
        }
      }
    });
  }

  private TimelineBuilder2 buildScript() throws IOException {
    return SlideshowRenderer.createSlideVideo(this, slide, aspectRatio, draftId);
  }

  /**
   * Both end callbacks close the preview, so it ends whichever one the controller fires.
   */
  @Override
  public void onPlayComplete(MoviePlayerController moviePlayerController) {
    finish();
  }

  @Override
  protected void onPause() {
    super.onPause();
    moviePlayerController.pauseView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    moviePlayerController.resumeView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    moviePlayerController.releaseView();
    moviePlayerController.onIdle();
  }

  @Override
  public void onPlayEnded(MoviePlayerController moviePlayerController) {
    finish();
  }

  /**
   * Start and pause need no handling in this preview.
   */
  @Override
  public void onPlayStarted(MoviePlayerController moviePlayerController) {
  }

  @Override
  public void onPlayPaused(MoviePlayerController moviePlayerController) {
  }

  /**
   * Builds the launch Intent under the same private keys onCreate reads; the slide travels as JSON
   * because onCreate rebuilds it with SlideshowJson.slideFromJson.
   */
  public static class Builder {
    private Intent intent;

    public Builder(Context context) {
      intent = new Intent(context, SlideEditViewVideoPlayerActivity.class);
    }

    public SlideEditViewVideoPlayerActivity.Builder withSlide(Slide slide) {
      intent.putExtra(EXTRA_SLIDE, SlideshowJson.slideToJson(slide));
      return this;
    }

    public SlideEditViewVideoPlayerActivity.Builder withDraftId(String draftId) {
      intent.putExtra(EXTRA_DRAFT_ID, draftId);
      return this;
    }

    public SlideEditViewVideoPlayerActivity.Builder withAspectRatio(float aspectRatio) {
      intent.putExtra(EXTRA_ASPECT_RATIO, aspectRatio);
      return this;
    }

    public Intent build() {
      return intent;
    }
  }
}
