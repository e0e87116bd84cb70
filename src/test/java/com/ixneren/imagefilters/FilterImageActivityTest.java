/*
 * Runs FilterImageActivity with an intent that names a source image, an output path and a filter
 * name, taps its accept button, and waits until the activity finishes. Each test then checks the
 * result code, the result intent's extras and whether the output file was written. Ad types are
 * turned off before each test and all turned back on afterwards, because the toggles are shared by
 * the whole process.
 */
package com.ixneren.imagefilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import com.ixneren.ads.AdTypeToggles;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Filtering an image: the screen applies the chosen filter to the full image and returns the JPEG. */
@RunWith(RobolectricTestRunner.class)
public class FilterImageActivityTest {
  /**
   * Each test gets a fresh directory for the source PNG and the JPEG output, and the directory is
   * removed after the test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Before
  public void setUp() {
    // The ad networks are not part of this job.
    AdTypeToggles.disableAll();
  }

  @After
  public void restoreAds() {
    // The toggles are process-wide: give the next tests the default (all ad types on).
    for (AdTypeToggles.AdType type : AdTypeToggles.AdType.values()) {
      AdTypeToggles.setEnabled(type, true);
    }
  }

  private File writePng(int width, int height) throws Exception {
    // The left half and the right half get different colors, so the source is not uniform: with
    // width 80, columns 0 to 39 get the first color and 40 to 79 the second.
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        image.setRGB(x, y, x < width / 2 ? 0x3060c0 : 0xe0c040);
      }
    }
    // newFile fails if the name already exists in the folder, so writePng can run only once per
    // test.
    File file = folder.newFile("source.png");
    ImageIO.write(image, "png", file);
    return file;
  }

  private Activity runFilterScreen(String sourcePath, String outputPath, String filterName) throws Exception {
    Intent intent = new FilterImageActivity.FilterImageIntentBuilder(RuntimeEnvironment.getApplication()).build();
    intent.putExtra(FilterImageActivity.SOURCE_PATH_EXTRA, sourcePath);
    intent.putExtra(FilterImageActivity.OUTPUT_PATH_EXTRA, outputPath);
    intent.putExtra(FilterImageActivity.FILTER_NAME_EXTRA, filterName);
    // setup() takes the activity through create, start and resume, so its views exist before the
    // button is searched for.
    ActivityController<FilterImageActivity> controller = Robolectric.buildActivity(FilterImageActivity.class, intent).setup();
    Activity activity = controller.get();

    // The accept button is the FAB the screen places over its content.
    ViewGroup content = activity.findViewById(android.R.id.content);
    View fab = null;
    for (int i = 0; i < content.getChildCount(); i++) {
      // The button is found by a class name that contains "Fab", not by id; if several children
      // match, the last one wins.
      if (content.getChildAt(i).getClass().getName().contains("Fab")) {
        fab = content.getChildAt(i);
      }
    }
    assertNotNull("accept button", fab);
    fab.performClick();

    // The image is filtered and saved on a background thread.
    for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
      // Up to 200 rounds of draining the main looper and sleeping 25 ms, about 5 seconds in all,
      // let the background work post its result before finishing is asserted.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    assertTrue(activity.isFinishing());
    return activity;
  }

  @Test
  public void acceptingAFilterSavesTheFilteredImageAndReturnsItsPathAndName() throws Exception {
    File source = writePng(80, 60);
    File output = new File(folder.getRoot(), "filtered.jpg");

    Activity activity = runFilterScreen(source.getAbsolutePath(), output.getAbsolutePath(), "SEPIA");

    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    Intent result = shadowOf(activity).getResultIntent();
    assertEquals(output.getAbsolutePath(), result.getStringExtra(FilterImageActivity.RESULT_PATH_EXTRA));
    assertEquals("SEPIA", result.getStringExtra(FilterImageActivity.FILTER_NAME_EXTRA));
    // A non-empty file shows that something was written; the JPEG itself is not decoded.
    assertTrue(output.length() > 0);
  }

  @Test
  public void noFilterReturnsOkWithoutWritingAnything() throws Exception {
    File source = writePng(80, 60);
    File output = new File(folder.getRoot(), "filtered.jpg");

    // With a null filter name the screen still returns RESULT_OK, but the result has no path extra
    // and no file is created.
    Activity activity = runFilterScreen(source.getAbsolutePath(), output.getAbsolutePath(), null);

    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertNull(shadowOf(activity).getResultIntent().getStringExtra(FilterImageActivity.RESULT_PATH_EXTRA));
    assertFalse(output.exists());
  }

  @Test
  public void anUnreadableSourceEndsWithoutAResult() throws Exception {
    File output = new File(folder.getRoot(), "filtered.jpg");

    // The source file is never created, so reading it fails; the activity then cancels and shows
    // the save-failed toast.
    Activity activity = runFilterScreen(new File(folder.getRoot(), "missing.png").getAbsolutePath(), output.getAbsolutePath(), "B_W");

    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    assertFalse(output.exists());
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.image_filters_lib_save_failed), ShadowToast.getTextOfLatestToast());
  }
}
