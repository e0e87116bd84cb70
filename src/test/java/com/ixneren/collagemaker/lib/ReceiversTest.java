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
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiversTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void bootSchedulesTheReminderAndTheAlarmShowsIt() {
    GlobalBroadcastReceiver receiver = new GlobalBroadcastReceiver();
    receiver.onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
    AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    receiver.onReceive(context, new Intent(context.getPackageName() + ".ALARM"));
    NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals(1, shadowOf(notifications).getAllNotifications().size());
  }

  @Test
  public void cleanUpDropsBrokenDocumentsAndRendersMissingThumbnails() throws Exception {
    String broken = DocumentStore.createDocId(context, DocumentStore.FolderType.USER_GENERATED);
    DocumentStore.ensureDocDir(context, broken);
    String noThumb = DocumentStore.createDocId(context, DocumentStore.FolderType.USER_GENERATED);
    Robolectric.buildActivity(GalleryActivity.class).get().createCollage(noThumb,
        Collections.singletonList(CollageDocumentsTest.writePhoto(context, "c", 0xff336699, 30, 30)));
    assertFalse(DocumentStore.hasThumb(context, noThumb));

    new CleanUpAlarmBroadcastReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
    for (int i = 0; i < 100 && !DocumentStore.hasThumb(context, noThumb); i++) {
      Thread.sleep(100);
    }

    assertFalse(new File(DocumentStore.getDocPath(context, broken)).exists());
    assertTrue(DocumentStore.hasThumb(context, noThumb));
  }
}
