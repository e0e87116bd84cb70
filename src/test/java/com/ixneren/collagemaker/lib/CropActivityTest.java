/*
 * Checks that the crop screen, opened with a photo and a starting crop as the editor sends them,
 * hands back that crop in a RESULT_OK intent when OK is tapped, and then finishes. The shapes list
 * must be filled before index 2 is read. awaitAssetReload therefore waits for the background
 * reload by scanning every thread's stack for a frame of AssetReloader.
 */
package com.ixneren.collagemaker.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixneren.common.android.media.model.Crop;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

  @Test
  public void cropIsReturnedToTheEditor() throws Exception {
    // The app reloads its assets (the crop shapes among them) in the background as it starts.
    awaitAssetReload();
    // The editor opens the crop screen with the photo and its current crop (a heart).
    String heart = new CropShapeLibrary().getShapes().get(2).getPath().toSvgString();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class);
    intent.putExtra("fp", CollageDocumentsTest.writePhoto(RuntimeEnvironment.getApplication(), "crop", 0xffffcc00, 80, 60));
    intent.putExtra("nr", 0f);
    intent.putExtra("sp", heart);
    intent.putExtra("x", 0.4f);
    intent.putExtra("y", 0.6f);
    intent.putExtra("s", 1.5f);
    intent.putExtra("r", 0f);
    CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();

    activity.findViewById(R.id.ok).performClick();

    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    Intent result = shadowOf(activity).getResultIntent();
    // The result extras are rebuilt into a Crop. The -1 defaults make any missing extra fail the
    // asserts below.
    Crop crop = new Crop(result.getStringExtra("sp"), result.getFloatExtra("x", -1), result.getFloatExtra("y", -1),
        result.getFloatExtra("s", -1), result.getFloatExtra("r", -1));
    assertEquals(heart, crop.getGeneralPath().toSvgString());
    assertEquals(0.4f, crop.getImageCenterX(), 0.001f);
    assertEquals(0.6f, crop.getImageCenterY(), 0.001f);
    assertEquals(0f, crop.getImageRotate(), 0.001f);
    assertEquals(true, activity.isFinishing());
  }

  private static void awaitAssetReload() throws InterruptedException {
    // Polls up to 500 times, 10 ms apart, about five seconds. If a reloader frame is still present
    // after that, the loop ends and the test carries on.
    for (int i = 0; i < 500; i++) {
      boolean reloading = false;
      for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
        for (StackTraceElement frame : stack) {
          reloading |= frame.getClassName().equals(AssetReloader.class.getName());
        }
      }
      if (!reloading) {
        return;
      }
      Thread.sleep(10);
    }
  }
}
