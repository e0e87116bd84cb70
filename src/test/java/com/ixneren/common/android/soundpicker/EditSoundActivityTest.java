/*
 * Runs EditSoundActivity on hand-built mp3 files in three cases. The first is a full trim, with
 * the extractor and decoder shadows fed five seconds of silence. The second calls cutMp3 directly
 * on a file whose tag holds picture bytes, and the third uses a file that cannot be decoded.
 * Results are read from the activity's result code and extras, and cut files are checked by byte
 * length against whole 417-byte frames.
 */
package com.ixneren.common.android.soundpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;

import com.ixneren.common.android.ui.RangeBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The sound trim screen: keeping a part of a picked mp3, and the way out when a sound can't be read.
 */
@RunWith(RobolectricTestRunner.class)
public class EditSoundActivityTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Clears the tracks and decoders registered on the shadows so the next test starts with none.
   */
  @After
  public void tearDown() {
    ShadowMediaExtractor.reset();
    ShadowMediaCodec.clearCodecs();
  }

  /** MPEG-1 layer III frames at 128 kbps / 44.1 kHz (417 bytes, 1152 samples each), after an ID3 tag. */
  private File writeMp3(String name, int frames, byte... tag) throws IOException {
    File file = new File(folder.getRoot(), name);
    FileOutputStream out = new FileOutputStream(file);
    // A 10-byte ID3 header comes first. Arrays.copyOf below pads the given tag with zeros, or cuts
    // it, to exactly 20 bytes, so every file starts with 30 tag bytes before the frames.
    out.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 20});
    out.write(Arrays.copyOf(tag, 20));
    // Only the first three bytes of each frame are set, and the rest stay zero.
    byte[] frame = new byte[417];
    frame[0] = (byte) 0xff;
    frame[1] = (byte) 0xfb;
    frame[2] = (byte) 0x90;
    for (int i = 0; i < frames; i++) {
      out.write(frame);
    }
    out.close();
    return file;
  }

  /**
   * Builds the launch intent with trimming on, output into the temporary folder, and maximum and
   * default lengths in seconds, then runs the activity through setup.
   */
  private EditSoundActivity start(File sound, int maxSeconds, int defaultSeconds) {
    Intent intent = new EditSoundActivity.IntentBuilder(Robolectric.buildActivity(Activity.class).get())
        .setSoundUri(Uri.fromFile(sound))
        .setOutputDirectory(folder.getRoot().getAbsolutePath())
        .setMaxDuration(maxSeconds)
        .setDefaultDuration(defaultSeconds)
        .setTrimEnabled(true)
        .build();
    return Robolectric.buildActivity(EditSoundActivity.class, intent).setup().get();
  }

  private static void awaitUi(Activity activity, boolean finished) throws InterruptedException {
    // Polls for up to 200 rounds of 25 ms, about 5 s, running main-looper work each round until
    // isFinishing matches. On timeout it returns quietly, and the asserts that follow fail
    // instead.
    for (int i = 0; i < 200 && activity.isFinishing() != finished; i++) {
      Thread.sleep(25);
      Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void savingKeepsTheSelectedStartOfTheSound() throws Exception {
    File mp3 = writeMp3("Summer_song.mp3", 192);
    // The platform decoder: 5 s of 8 kHz mono PCM, handed through as decoded.
    MediaFormat format = MediaFormat.createAudioFormat("audio/mpeg", 8000, 1);
    format.setLong(MediaFormat.KEY_DURATION, 5000000L);
    // The track holds 80000 bytes of zero samples: 8000 samples a second, two bytes each, for 5 s.
    // KEY_DURATION is in microseconds, so 5000000 is the same 5 s.
    ShadowMediaExtractor.addTrack(DataSource.toDataSource(mp3.getPath()), format, new byte[80000]);
    // A pass-through decoder with 4096-byte buffers hands each input buffer back as output.
    ShadowMediaCodec.addDecoder("audio/mpeg", new ShadowMediaCodec.CodecConfig(4096, 4096,
        new ShadowMediaCodec.CodecConfig.Codec() {
          @Override
          public void process(ByteBuffer in, ByteBuffer out) {
            out.put(in);
          }
        }));

    EditSoundActivity activity = start(mp3, 4, 3);
    RangeBar range = (RangeBar) activity.findViewById(R.id.range_bar);
    // Save becomes enabled once the sound has been read, so this loop waits for that, for up to
    // about 5 s.
    for (int i = 0; i < 200 && !activity.findViewById(R.id.save).isEnabled(); i++) {
      Thread.sleep(25);
      Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
    // The first 3 s are selected.
    assertEquals(0, range.getProgressFrom());
    // With a 4 s maximum and a 3 s default, the range starts at 0 and ends at 3000 ms.
    assertEquals(3000, range.getProgressTo());

    activity.findViewById(R.id.save).performClick();
    awaitUi(activity, true);

    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    Intent result = Shadows.shadowOf(activity).getResultIntent();
    // The result extras are checked as they stand: "bb" equals the 3000 ms end, and "cc" is the
    // file name without its extension, with the underscore turned into a space.
    assertEquals(3000, result.getIntExtra("bb", 0));
    assertEquals("Summer song", result.getStringExtra("cc"));
    // One frame lasts 1152 / 44100 s, about 26.12 ms. Frame 114 starts near 2978 ms and frame 115
    // near 3004 ms, so frames 0 to 114 are kept without the 30 tag bytes, giving 115 * 417 bytes.
    File kept = new File(result.getStringExtra("aa"));
    assertTrue(kept.getName().endsWith(".mp3"));
    // Frames starting before 3000 ms: 115 of 26.1 ms; the tag is left out.
    assertEquals(115 * 417, kept.length());
  }

  @Test
  public void cuttingAnMp3WithCoverArtInItsTagKeepsItsFrames() throws Exception {
    // The tag holds the start of a JPEG picture.
    File mp3 = writeMp3("cover.mp3", 10, new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 16, 'J', 'F', 'I', 'F'});
    File out = new File(folder.getRoot(), "part.mp3");

    // All 10 frames start before 1000 ms, the last near 235 ms, so the cut keeps 10 whole frames
    // and none of the 30 tag bytes.
    EditSoundActivity.cutMp3(mp3.getPath(), out.getPath(), 0, 1000);

    assertEquals(10 * 417, out.length());
  }

  @Test
  public void anUnreadableSoundIsHandedBackToImportAsItIs() throws Exception {
    // No track is registered on the extractor shadow for this file, so the activity cannot read
    // it.
    File broken = writeMp3("broken.mp3", 3);

    EditSoundActivity activity = start(broken, 0, 0);
    awaitUi(activity, true);

    // The sound is handed back with RESULT_CANCELED, the "eoeo" flag set and the source path under
    // "a".
    assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
    Intent result = Shadows.shadowOf(activity).getResultIntent();
    assertTrue(result.getBooleanExtra("eoeo", false));
    assertEquals(broken.getPath(), result.getStringExtra("a"));
  }
}
