/*
 * Checks face scanning with FaceDb keeping one answer per photo path. A stub FaceDetector2 returns
 * a fixed list of faces for any bitmap, so FaceThumbnailScanner records a yes or no without a real
 * detector, and each test starts from a fresh FaceDb by nulling its static instance and
 * initializing it with SAVE_FACE_RECTS. The other tests run CreateFaceDbService's onStartJob: once
 * with the real FaceDetectorImpl, which reports no support here, and once with the stub placed in
 * FaceDetectorFactory's static detector field, waiting until the shadow service reports the job
 * finished.
 */
package com.ixneren.facedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.PersistableBundle;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.ixneren.common.android.media.model.ImageAreaOfInterest2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Finding faces or not, and the face database that remembers the answer per photo. */
@RunWith(RobolectricTestRunner.class)
public class FaceDetectionTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** A detector that finds the given faces (in bitmap pixels) in every image. */
  private static FaceDetector2 detectorFinding(final ImageAreaOfInterest2... faces) {
    return new FaceDetector2() {
      @Override public boolean supports(DetectionMode mode) { return true; }
      @Override public int getMaxImageSize() { return 1280; }
      @Override public int getOptimalImageSize() { return 512; }
      @Override public List<ImageAreaOfInterest2> detect(Bitmap bitmap, int max, DetectionMode mode) {
        List<ImageAreaOfInterest2> found = new ArrayList<>();
        // A new list is built on each call, so a caller can change it without touching the faces
        // array.
        Collections.addAll(found, faces);
        return found;
      }
      @Override public void release() { }
    };
  }

  private static void clearInstance() throws Exception {
    java.lang.reflect.Field instance = FaceDb.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  @Before
  public void setUp() throws Exception {
    clearInstance();
    // initialize follows the reset so each test gets a new database of this type.
    FaceDb.initialize(context, FaceDb.DbType.SAVE_FACE_RECTS);
  }

  @Test
  public void scannedPhotosAreRememberedWithOrWithoutFaces() throws Exception {
    FaceDb db = FaceDb.getInstance();
    Bitmap photo = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);

    // scanBitmap returns whether faces were found: one face is given here, none in the next call.
    assertTrue(FaceThumbnailScanner.scanBitmap(photo, "/photos/party.jpg", db,
        detectorFinding(new ImageAreaOfInterest2(10, 20, 50, 60, null))));
    assertFalse(FaceThumbnailScanner.scanBitmap(photo, "/photos/sea.jpg", db, detectorFinding()));

    assertEquals(Boolean.TRUE, db.hasFace("/photos/party.jpg"));
    assertEquals(Boolean.FALSE, db.hasFace("/photos/sea.jpg"));
    // hasFace answers in three ways: true, false, or null for a path never scanned.
    assertNull(db.hasFace("/photos/not_scanned.jpg"));

    // The answers survive a restart once flushed.
    db.flush();
    // Dropping the instance and calling getInstance without initialize, then loadOrRebuild, reads
    // back what flush wrote.
    clearInstance();
    FaceDb reloaded = FaceDb.getInstance();
    reloaded.loadOrRebuild(context);
    assertEquals(Boolean.TRUE, reloaded.hasFace("/photos/party.jpg"));
    assertEquals(Boolean.FALSE, reloaded.hasFace("/photos/sea.jpg"));
  }

  @Test
  public void withoutAnOperationalDetectorNothingIsFoundAndNoDatabaseIsBuilt() {
    // Play services' face detector reports itself not operational on this machine.
    FaceDetector2 real = new FaceDetectorImpl(context);
    assertFalse(real.supports(FaceDetector2.DetectionMode.FACE_RECTS_ONLY));

    // With read permission granted, the false start below is expected from the detector's missing
    // support checked above.
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    CreateFaceDbService service = Robolectric.setupService(CreateFaceDbService.class);
    boolean started = service.onStartJob(new FirebaseJobDispatcher(new GooglePlayDriver(context)).newJobBuilder()
        .setService(CreateFaceDbService.class).setTag("CreateFaceDbService2").build());

    assertFalse(started);
    // The file named cdbf in the app's external files folder must not have been created.
    assertFalse(new File(context.getExternalFilesDir(null), "cdbf").exists());
  }

  @Test
  public void aScanThatEndsTellsTheSchedulerTheJobIsDone() throws Exception {
    // Puts a stub that finds nothing into the factory's static detector field; the finally block
    // sets it back to null so the stub does not reach later tests.
    java.lang.reflect.Field detector = FaceDetectorFactory.class.getDeclaredField("detector");
    detector.setAccessible(true);
    detector.set(null, detectorFinding());
    try {
      Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
      CreateFaceDbService service = Robolectric.setupService(CreateFaceDbService.class);
      // onStartJob returning true means the work goes on in the background, hence the wait below.
      assertTrue(service.onStartJob(new JobParameters(null, null, 1, new PersistableBundle(), null, null, 0,
          false, false, false, null, null, null)));

      // Polls the shadow's finished flag every 10 ms for up to five seconds, then asserts once so
      // a timeout fails the test.
      long deadline = System.currentTimeMillis() + 5000;
      while (!Shadows.shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < deadline) {
        Thread.sleep(10);
      }
      assertTrue(Shadows.shadowOf(service).getIsJobFinished());
    } finally {
      detector.set(null, null);
    }
  }
}
