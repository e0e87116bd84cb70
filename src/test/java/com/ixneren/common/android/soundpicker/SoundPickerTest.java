package com.ixneren.common.android.soundpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixneren.common.android.AndroidFileUtils;
import com.ixneren.common.android.media.model.Sound;
import com.ixneren.content.packs.ContentPackInstaller;
import com.ixneren.content.packs.ContentPackPreferences;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.content.packs.ContentPacksHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The sound palette: a trimmed sound comes back from the trim screen, is imported and chosen; two
 * sounds are joined into a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundPickerTest {
  private Activity activity;
  private SoundPicker picker;
  private final List<Sound> chosen = new ArrayList<>();

  private static void clearSingleton(Class<?> type) throws Exception {
    java.lang.reflect.Field instance = type.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  @Before
  public void setUp() throws Exception {
    clearSingleton(ContentPacks.class);
    clearSingleton(ContentPackPreferences.class);
    clearSingleton(com.ixneren.content.catalog.CatalogProvider.class);
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    ContentPacksHolder.getInstance().init(activity, "http://127.0.0.1:9/packs/",
        new File(activity.getExternalFilesDir(null), "packs").getAbsolutePath(),
        new ContentPackInstaller.OnPackInstalledListener() {
          @Override
          public void onPackInstalled(String packId) {
          }
        });
    FrameLayout parent = new FrameLayout(activity);
    activity.setContentView(parent);
    picker = new SoundPicker(activity, parent, 5, "project", SoundPicker.ImportMode.ALLOW_IMPORT_AND_MERGE);
    picker.setOnSoundSelectedListener(new SoundPicker.OnSoundSelectedListener() {
      @Override
      public void onSoundSelected(Sound sound) {
        chosen.add(sound);
      }
    });
    picker.setSelectedSound("sound_mute.m4a", SoundPicker.SoundSource.IXNEREN);
  }

  /** What the trim screen hands back: the kept part, written to the cache. */
  private Intent trimmedSound(String name, String title, int durationMs) throws Exception {
    File cached = new File(activity.getExternalCacheDir(), name);
    FileOutputStream out = new FileOutputStream(cached);
    out.write(new byte[]{(byte) 0xff, (byte) 0xfb, (byte) 0x90, 0});
    out.close();
    Intent data = new Intent();
    data.putExtra("bb", durationMs);
    data.putExtra("aa", cached.getPath());
    data.putExtra("cc", title);
    return data;
  }

  private void awaitChosen(int count) throws InterruptedException {
    for (int i = 0; i < 200 && chosen.size() < count; i++) {
      Thread.sleep(25);
      Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void aTrimmedSoundIsImportedAndChosen() throws Exception {
    Intent data = trimmedSound("sound_1.mp3", "Rain", 3000);
    String cachedPath = data.getStringExtra("aa");

    picker.onEditSoundResult(Activity.RESULT_OK, data);
    awaitChosen(1);

    Sound sound = chosen.get(0);
    assertEquals("Rain", sound.getTitle());
    assertEquals(3000, sound.getDuration());
    assertTrue(sound.isImported());
    // The file moved from the cache into the sounds folder.
    assertFalse(new File(cachedPath).exists());
    assertTrue(new File(AndroidFileUtils.getSoundFilePath(activity, sound)).exists());
    assertEquals(1, ContentPacks.getInstance(activity).getImportedSounds().size());
    // The host shows the chosen sound as selected: it is listed after the three fixed cells.
    picker.setSelectedSound(sound.getId(), SoundPicker.SoundSource.DEVICE);
    RecyclerView grid = (RecyclerView) activity.findViewById(R.id.palette_sounds_grid);
    assertEquals(3 + 1, grid.getAdapter().getItemCount());
  }

  @Test
  public void joiningTwoSoundsMakesOneOfBoth() throws Exception {
    picker.onEditSoundResult(Activity.RESULT_OK, trimmedSound("sound_1.mp3", "Sound-1", 3000));
    awaitChosen(1);
    picker.onEditSoundResult(Activity.RESULT_OK, trimmedSound("sound_2.mp3", "Rain", 2000));
    awaitChosen(2);
    chosen.clear();

    // "Join sounds", then the two imported sounds (merge mode shows no fixed cells: they are at 0 and 1).
    activity.findViewById(R.id.palette_sounds_add_music).performClick();
    TextView mergeTitle = (TextView) activity.findViewById(R.id.palette_sounds_merge_title);
    assertEquals(activity.getString(R.string.soundpicker_merge_first_sound_title), mergeTitle.getText().toString());
    choose(0);
    assertEquals(activity.getString(R.string.soundpicker_merge_second_sound_title), mergeTitle.getText().toString());
    choose(1);

    assertEquals(1, chosen.size());
    Sound joined = chosen.get(0);
    assertEquals(5000, joined.getDuration());
    assertEquals(2, joined.getComposingTrackIds().size());
    assertTrue(joined.getTitle().contains(" + "));
    assertNotNull(ContentPacks.getInstance(activity).getSound(joined.getId()));
    // Back in normal picking: the joined sound is listed with the imported ones.
    picker.setSelectedSound(joined.getId(), SoundPicker.SoundSource.DEVICE);
    assertEquals(View.GONE, mergeTitle.getVisibility());
    RecyclerView grid = (RecyclerView) activity.findViewById(R.id.palette_sounds_grid);
    assertEquals(3 + 3, grid.getAdapter().getItemCount());
  }

  /**
   * A tap on the grid cell at the position, then "select" in the preview dialog it opens. The preview
   * can't play the test's 4-byte file and says so from its player thread: that is waited for, so
   * nothing of this test runs on in the next one.
   */
  private void choose(int position) throws InterruptedException {
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    RecyclerView grid = (RecyclerView) activity.findViewById(R.id.palette_sounds_grid);
    grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_container).performClick();
    int toasts = ShadowToast.shownToastCount();
    ShadowDialog.getLatestDialog().findViewById(R.id.select_button).performClick();
    for (int i = 0; i < 200 && ShadowToast.shownToastCount() == toasts; i++) {
      Thread.sleep(10);
      Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
