/*
 * Shows the gallery dialogs as fragments in an AppCompatActivity, clicks their buttons and reads
 * the intents the shadowed activity recorded. The tests cover the feedback mail, a mail with a
 * file attached, and the two choices of the rate dialog. The shared done flag tells whether a
 * dialog ran its callback.
 */
package com.ixneren.common.android.gallerygrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.gallery.grid.resources.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryDialogsTest {

  /**
   * JUnit makes a new test instance for each test, so the flag starts false in every test.
   */
  private final boolean[] done = new boolean[1];
  private final Runnable callback = new Runnable() {
    @Override public void run() { done[0] = true; }
  };

  /**
   * Commits the fragment and runs the main looper so the dialog is created, then returns it cast
   * to the support AlertDialog.
   */
  private static AlertDialog show(AppCompatActivity activity, DialogFragment fragment) {
    fragment.show(activity.getSupportFragmentManager(), "dialog");
    shadowOf(Looper.getMainLooper()).idle();
    return (AlertDialog) fragment.getDialog();
  }

  @Test
  public void feedbackIsMailedOnceSomethingIsTyped() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    FeedbackDialog feedback = new FeedbackDialog();
    feedback.setCallback(callback);
    AlertDialog dialog = show(activity, feedback);

    Button send = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    // Send stays disabled while the input is empty and becomes enabled as soon as text is typed.
    assertFalse(send.isEnabled());
    ((EditText) dialog.findViewById(R.id.input)).setText("Please add more frames");
    assertTrue(send.isEnabled());
    send.performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // The mail is wrapped in a chooser, so the mail intent itself is read from the chooser's
    // EXTRA_INTENT.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    String tag = activity.getPackageName().substring(activity.getPackageName().lastIndexOf('.') + 1);
    assertEquals("feedback+" + tag + "@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    String body = mail.getStringExtra(Intent.EXTRA_TEXT);
    // The body opens with a support id line and ends with a blank line followed by the typed text.
    assertTrue(body, body.startsWith("Support id: "));
    assertTrue(body, body.endsWith("\n\nPlease add more frames"));
    assertTrue(done[0]);
  }

  @Test
  public void mailWithAFileAttachedSharesItAsContent() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // The file lies under the cache directory, and the mail must carry it as a content uri rather
    // than a file uri.
    AlertUtils.sendEmailWithAttachment(activity, "Support", "Log attached",
        new File(activity.getCacheDir(), "log.txt"), "Send", "feedback@mail.example");

    Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("content", ((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
  }

  @Test
  public void rateOpensTheStoreLaterDoesNothing() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    RateAppDialog rate = new RateAppDialog();
    rate.setCallback(callback);
    // The negative button starts nothing and leaves the callback unrun.
    show(activity, rate).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertFalse(done[0]);

    // A second dialog instance is shown to try the positive button.
    RateAppDialog again = new RateAppDialog();
    again.setCallback(callback);
    show(activity, again).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The store link is a market uri built from the app's own package name.
    assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    assertTrue(done[0]);
  }
}
