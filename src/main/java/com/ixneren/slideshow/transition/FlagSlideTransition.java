/*
 * Plays a flag image across the screen as a transition. The image comes from a content pack item
 * and is added as a bitmap layer that slides from x=2 to x=-2, while the incoming clip stays
 * hidden until the layer is halfway across. getFlagDuration sets the layer length and the end
 * duration, and its half is the start duration, so the reported timing matches what apply builds.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixneren.common.android.FileUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

/**
 * Slide with an image, for specific holiday content
 * 
 * 
 */
public class FlagSlideTransition extends Transition {
  /**
   * Shared instance; the third argument is the content pack item name that apply looks up.
   */
  public static FlagSlideTransition INSTANCE = 
      new FlagSlideTransition("slideImageFlagUse", ResourceIds.Drawable2.t_fourth_july,"usa_content_fourth_july");
  
  private String assetName;
  
  private FlagSlideTransition(String key, int iconResId, String assetName) {
    super(key, iconResId);

    this.assetName = assetName;
    
    setFreezeMode(FreezeMode.KEEP_MOVING_UNTIL_TRANSITION_ENDS);
    setMoveStart(MoveStart.START_MOVING_IMMEDIATELY);
  }
  
  private int getFlagDuration(int transitionDuration){
    // A third of the transition, capped at 3000; e.g. 6000 gives 1980 and 12000 gives 3000.
    return FloatMath.min(3000,(int)(transitionDuration*0.33f));
  }

  @Override
  public int getStartDuration(int tr) {
    return getFlagDuration(tr)/2;
  }

  @Override
  public int getEndDuration(int tr) {
    return getFlagDuration(tr);
  }

  @Override
  public void apply(Context context, TimelineBuilder2 builder, VideoClip fromClip,
                    VideoClip toClip, int tr, int backgroundColor, Random random) {
    ContentItem item = ContentPacks.getInstance(context).getItem(assetName);
    AssetUri assetUri = item.getAssetUri();

    Logger2.assertTrue(assetUri.isExternal(), "If it's from resource, use ResourceTilesBitmapProvider");

    String localPath = FileUtils.getAssetPath(context, item.getType(), assetUri);
    // Decoding returns null on failure; the assert logs it, the layer step below is then skipped,
    // and the fade of toClip still runs.
    Bitmap flag = BitmapFactory.decodeFile(localPath);
    Logger2.assertTrue(flag != null, "Couldn't decode ["+localPath+"]");

    int totalDuration = getFlagDuration(tr);
    int halfDuration = totalDuration/2;
    int start = toClip.getStartFrame();

    if(flag != null){
      ProviderObject flagLayer = builder.addBitmapLayer(flag, start, totalDuration);
      flagLayer.setScaleX(1);
      float imageAspect = (float)flag.getWidth()/flag.getHeight();
      float screenAspect = builder.getAspectRatio();
      // With X scale fixed at 1, Y is scaled by image aspect over screen aspect; e.g. image aspect
      // 1.5 and screen aspect 1.78 give about 0.84.
      flagLayer.setScaleY(imageAspect/screenAspect);    
      flagLayer.setPosition(2.f, 0.f);
      flagLayer.addPositionKeyframe(start+totalDuration, -2.f, 0.f);
    }

    toClip.addAlphaKeyframe(start, 0);
    toClip.addAlphaKeyframe(start+halfDuration, 0);
    // The incoming clip is fully transparent until the flag reaches midway, then becomes opaque
    // within one frame.
    toClip.addAlphaKeyframe(start + halfDuration + 1, 1);
  }


}
