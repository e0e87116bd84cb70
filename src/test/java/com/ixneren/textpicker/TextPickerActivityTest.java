/*
 * Drives TextPickerActivity under Robolectric. open builds and sets up the activity from an
 * IntentBuilder intent. typeAndConfirm fills the latest AlertDialog's editText and presses its
 * positive button. clickDone presses each child of the content view whose class name contains Fab.
 * result checks RESULT_OK and reads the TextSpec parcelled under ixneren_textpicker_text_result.
 * Each step idles the main looper after acting, except clickDone, so posted work has run before
 * the next step.
 */
package com.ixneren.textpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixneren.common.android.textrendering.FontManager;
import com.ixneren.common.android.textrendering.FontModifier;
import com.ixneren.common.android.textrendering.TextSpec;
import com.ixneren.resources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Entering a text with a font: the picker returns the text and how to draw it. */
@RunWith(RobolectricTestRunner.class)
public class TextPickerActivityTest {


  private static TextPickerActivity open(Intent intent) {
    TextPickerActivity activity = Robolectric.buildActivity(TextPickerActivity.class, intent).setup().get();
    // Idling runs what the activity posted during setup, such as showing the text dialog that
    // typeAndConfirm and the cancel test then pick up.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static void typeAndConfirm(String text) {
    // Takes whichever AlertDialog was shown last, so it must follow the step that put the editor
    // dialog on screen.
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) dialog.findViewById(R.id.editText)).setText(text);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void clickDone(Activity activity) {
    ViewGroup content = activity.findViewById(android.R.id.content);
    for (int i = 0; i < content.getChildCount(); i++) {
      View child = content.getChildAt(i);
      // The done button is found by class name, not by view id: any direct child of the content
      // view whose class name contains Fab is clicked.
      if (child.getClass().getName().contains("Fab")) {
        child.performClick();
      }
    }
  }

  private static TextSpec result(Activity activity) {
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    return shadowOf(activity).getResultIntent().getParcelableExtra("ixneren_textpicker_text_result");
  }

  @Test
  public void typedTextComesBackWithTheChosenFont() {
    TextPickerActivity activity = open(new TextPickerActivity.IntentBuilder(RuntimeEnvironment.getApplication()).build());

    // The spaces around the text are expected to be trimmed in the result, giving Hello picker.
    typeAndConfirm("  Hello picker  ");
    // The font is then chosen by name through setSelectedFont rather than by clicking in a list.
    activity.onIconClick(1); // the fonts tool
    String serif = FontManager.getInstance().getSerifFontName();
    activity.setSelectedFont(serif);
    clickDone(activity);

    TextSpec spec = result(activity);
    assertEquals("Hello picker", spec.getText());
    assertEquals(serif, spec.getFontName());
    assertEquals(FontModifier.REGULAR, spec.getFontModifier());
    // A new text carries no edit extra, unlike the last test, where an index was given.
    assertFalse(TextPickerActivity.hasEditExtra(shadowOf(activity).getResultIntent()));
  }

  @Test
  public void boldIsDroppedWhenTheChosenFontHasNoBold() {
    TextPickerActivity activity = open(new TextPickerActivity.IntentBuilder(RuntimeEnvironment.getApplication()).build());

    typeAndConfirm("Bold");
    activity.onIconClick(1); // the fonts tool
    // Bold is turned on while the default font is selected; switching to the serif font must then
    // give REGULAR.
    activity.onIconClick(2); // bold, which the default font has
    activity.setSelectedFont(FontManager.getInstance().getSerifFontName());
    clickDone(activity);

    assertEquals(FontModifier.REGULAR, result(activity).getFontModifier());
  }

  @Test
  public void cancellingTheFirstEditOfANewTextClosesThePicker() {
    TextPickerActivity activity = open(new TextPickerActivity.IntentBuilder(RuntimeEnvironment.getApplication()).build());

    // Cancelling the very first dialog of a new text finishes the picker with RESULT_CANCELED.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
  }

  @Test
  public void anEditedTextKeepsItsIndexAndIsMarkedAsAnEdit() {
    TextSpec existing = new TextSpec();
    existing.setText("Old");
    existing.setFontName(FontManager.getInstance().getDefaultFontName());
    existing.setFontModifier(FontModifier.REGULAR);
    TextPickerActivity.IntentBuilder builder = new TextPickerActivity.IntentBuilder(RuntimeEnvironment.getApplication());
    // With an existing spec, an index and putOpenTextEditor, the editor dialog is expected to be
    // open after open(), which typeAndConfirm then fills.
    builder.putTextSpec(existing);
    builder.putTextIndex(3);
    builder.putOpenTextEditor();
    TextPickerActivity activity = open(builder.build());

    typeAndConfirm("New");
    clickDone(activity);

    TextSpec spec = result(activity);
    assertEquals("New", spec.getText());
    Intent data = shadowOf(activity).getResultIntent();
    assertTrue(TextPickerActivity.hasEditExtra(data));
    // The index 3 put by putTextIndex comes back unchanged in the result intent.
    assertEquals(3, TextPickerActivity.getTextIndex(data));
  }
}
