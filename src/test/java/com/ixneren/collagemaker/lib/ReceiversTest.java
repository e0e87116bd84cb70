/*
 * Sends intents straight to the app's broadcast receivers under Robolectric and checks the results
 * through the alarm and notification shadows and the document folders on disk. The clean-up test
 * creates documents with DocumentStore and GalleryActivity.createCollage, using photos from
 * CollageDocumentsTest.writePhoto. It then runs CleanUpAlarmBroadcastReceiver and finds its
 * background thread by name, waiting for it to end before checking the files.
 */
package com.ixneren.collagemaker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiversTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void bootSchedulesTheReminderAndTheAlarmShowsIt() {
    GlobalBroadcastReceiver receiver = new GlobalBroadcastReceiver();
    // Boot completion must leave exactly one scheduled alarm, so any second alarm set on boot
    // fails the count.
    receiver.onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
    AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

    // External storage is set to mounted before the alarm arrives, so the notification is checked
    // in that state.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // The alarm action is the package name plus ".ALARM", and the same receiver instance handles
    // both intents.
    receiver.onReceive(context, new Intent(context.getPackageName() + ".ALARM"));
    NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals(1, shadowOf(notifications).getAllNotifications().size());
  }

  @Test
  public void cleanUpDropsBrokenDocumentsRendersMissingThumbnailsAndCopiesThePhotosIn() throws Exception {
    // This document gets a folder but no collage, and the clean-up must delete it.
    String broken = DocumentStore.createDocId(context, DocumentStore.FolderType.USER_GENERATED);
    DocumentStore.ensureDocDir(context, broken);
    String noThumb = DocumentStore.createDocId(context, DocumentStore.FolderType.USER_GENERATED);
    String[] photos = {CollageDocumentsTest.writePhoto(context, "c", 0xff336699, 30, 30),
        CollageDocumentsTest.writePhoto(context, "d", 0xff996633, 30, 30)};
    // The activity is only built, not set up, because createCollage is called directly. The assert
    // after it confirms that the collage starts without a thumbnail.
    Robolectric.buildActivity(GalleryActivity.class).get().createCollage(noThumb, Arrays.asList(photos));
    assertFalse(DocumentStore.hasThumb(context, noThumb));

    cleanUp();
    // Each photo is copied into the document folder under MediaFiles' name for its path.
    File copy1 = new File(DocumentStore.getDocPath(context, noThumb), photos[0].replace('/', '_'));
    File copy2 = new File(DocumentStore.getDocPath(context, noThumb), photos[1].replace('/', '_'));
    // The copies may not exist yet when cleanUp returns. This loop waits up to 100 times for 100
    // ms, about ten seconds in all. If the copies never appear, the length asserts below fail.
    for (int i = 0; i < 100 && !(copy1.exists() && copy2.exists()); i++) {
      Thread.sleep(100);
    }

    assertFalse(new File(DocumentStore.getDocPath(context, broken)).exists());
    assertTrue(DocumentStore.hasThumb(context, noThumb));
    assertEquals(new File(photos[0]).length(), copy1.length());
    assertEquals(new File(photos[1]).length(), copy2.length());

    // Two days later, the next clean-up keeps the copies: they are the document's.
    copy1.setLastModified(System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L);
    // 2 * 24 * 60 * 60 * 1000 is 172,800,000 ms, and the L suffix keeps the product in long
    // arithmetic.
    cleanUp();
    assertTrue(copy1.exists());
  }

  /** Runs the clean-up and waits for its thread to end. */
  private void cleanUp() throws InterruptedException {
    // A boot intent is enough to start the clean-up, which runs on a thread named "CleanUpTask".
    new CleanUpAlarmBroadcastReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (thread.getName().equals("CleanUpTask")) {
        // getAllStackTraces lists only live threads, so a clean-up that has already ended is not
        // waited on. Any thread still running gets at most ten seconds.
        thread.join(10000);
      }
    }
  }
}
