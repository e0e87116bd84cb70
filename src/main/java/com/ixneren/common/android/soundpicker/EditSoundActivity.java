/*
 * Runs the trim flow for one sound. onCreate reads the extras and starts LoadTask, which resolves
 * the Uri to a readable path (copying content into the cache when needed) and decodes it with
 * SoundFile. onSoundLoaded then draws the waveform, sizes the range bar and enables saving.
 * Playback uses one MediaPlayer in player, polled by playbackTick on the main handler; range
 * drags, saving and onPause all go through stopPlayback. save snapshots range and title and runs
 * writeSegment in the background, which makes a whole-file copy, an MP3 frame cut or a MediaMuxer
 * cut.
 */
package com.ixneren.common.android.soundpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivex.soundfile.SoundFile;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.ui.RangeBar;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * The sound trim screen: shows the waveform of a sound, lets the user pick the part to keep (within
 * a maximum length) and a title, and writes that part to a new file in the output directory.
 * <p>
 * Result: RESULT_OK with "bb" (duration ms), "aa" (path of the new file) and "cc" (title), read by
 * {@link com.ixneren.common.android.media.SoundFileInfo#fromIntent}. When the sound cannot be read,
 * RESULT_CANCELED with "eoeo" = true and "a" = the sound's path, so the caller can import the file
 * as it is.
 */
public class EditSoundActivity extends AppCompatActivity {
  /**
   * Extra keys shared by IntentBuilder, onCreate and onSoundLoaded.
   */
  private static final String EXTRA_URI = "uri";
  private static final String EXTRA_OUTPUT_DIR = "outputDir";
  private static final String EXTRA_MAX_DURATION = "maxDuration";
  private static final String EXTRA_DEFAULT_DURATION = "defaultDuration";
  private static final String EXTRA_TRIM_ENABLED = "trimEnabled";

  /**
   * Readable path of the sound, set by LoadTask in the background and null when the Uri could not
   * be resolved; playback and save read it.
   */
  private String soundPath;
  private String outputDir;
  /**
   * Length of the whole sound in ms from onSoundLoaded; writeSegment compares the range with it to
   * choose a plain copy.
   */
  private int durationMs;
  private RangeBar rangeBar;
  private TextView startText;
  private TextView endText;
  private EditText titleView;
  private ImageButton playButton;
  /**
   * The active player or null; the play button toggles on this null check.
   */
  private MediaPlayer player;
  private final Handler handler = new Handler();
  /**
   * Every 50 ms moves the position marker and stops once playback reaches the range's end, since
   * the player itself would play on past it.
   */
  private final Runnable playbackTick = new Runnable() {
    @Override
    public void run() {
      if (player == null) {
        return;
      }
      int position = player.getCurrentPosition();
      rangeBar.setCurrentPosition(position);
      if (position >= rangeBar.getProgressTo()) {
        stopPlayback();
      } else {
        handler.postDelayed(this, 50);
      }
    }
  };

  /**
   * Builds the intent that starts this screen.
   */
  public static class IntentBuilder {
    private final Intent intent;

    public IntentBuilder(Activity activity) {
      intent = new Intent(activity, EditSoundActivity.class);
    }

    public IntentBuilder setSoundUri(Uri uri) {
      intent.putExtra(EXTRA_URI, uri);
      return this;
    }

    /** Directory the trimmed file is written to; the app's external cache when not set. */
    public IntentBuilder setOutputDirectory(String dir) {
      intent.putExtra(EXTRA_OUTPUT_DIR, dir);
      return this;
    }

    /** Longest part that can be kept, in seconds; 0 for no limit. */
    public IntentBuilder setMaxDuration(int seconds) {
      intent.putExtra(EXTRA_MAX_DURATION, seconds);
      return this;
    }

    /** Length of the part selected at the start, in seconds; 0 for the whole sound. */
    public IntentBuilder setDefaultDuration(int seconds) {
      intent.putExtra(EXTRA_DEFAULT_DURATION, seconds);
      return this;
    }

    /** Whether the ends of the kept part can be moved. */
    public IntentBuilder setTrimEnabled(boolean enabled) {
      intent.putExtra(EXTRA_TRIM_ENABLED, enabled);
      return this;
    }

    public Intent build() {
      return intent;
    }
  }

  /**
   * Builds the intent that starts this screen from a picked sound Uri and a title.
   */
  public static class EditSoundBuilder extends IntentBuilder {
    public EditSoundBuilder(Activity activity) {
      super(activity);
    }

    public EditSoundBuilder setUri(Uri uri) {
      setSoundUri(uri);
      return this;
    }
  }

  /**
   * A title for a sound from its file name: the name without its extension, or "Sound-" and a
   * number when nothing is left.
   */
  public static String createTitle(String fileName) {
    // Underscores become spaces, so a name like "my_song" reads "my song".
    String title = fileName == null ? "" : FileUtils.removeExtension(fileName).replace('_', ' ').trim();
    if (title.isEmpty()) {
      // The suffix is the current milliseconds modulo 1000, a number from 0 to 999, so titles can
      // repeat.
      title = "Sound-" + (System.currentTimeMillis() % 1000);
    }
    return title;
  }

  /**
   * A path for a new file in {@code dir}, with the extension {@code extension} (dot included).
   */
  public static String createCacheFilePath(String dir, String extension) {
    String path;
    long stamp = System.currentTimeMillis();
    // Starts at the current time and counts up until the name is free, so existing files are never
    // overwritten.
    do {
      path = FileUtils.joinPath(dir, "sound_" + stamp++ + extension);
    } while (new File(path).exists());
    return path;
  }

  /**
   * The file path of a picked sound: the path of a file Uri, the media store's path of a content
   * Uri, or else a copy of the content in the app's cache. Null when it cannot be read.
   */
  public static String getSoundPath(Context context, Uri uri) {
    if (uri == null) {
      return null;
    }
    // A file Uri already names a path, so no provider query is needed.
    if ("file".equals(uri.getScheme())) {
      return uri.getPath();
    }
    String path = null;
    Cursor cursor = null;
    try {
      // Providers without a DATA column leave path null or throw; both fall through to copying.
      cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
      if (cursor != null && cursor.moveToFirst()) {
        int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        if (column >= 0) {
          path = cursor.getString(column);
        }
      }
    } catch (RuntimeException e) {
      AppLog.getLogger().logException(e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    // A DATA path is used only when readable, as it can name storage the app cannot open.
    if (path != null && new File(path).canRead()) {
      return path;
    }
    // No readable file behind the Uri: read the content into the cache.
    String extension = android.webkit.MimeTypeMap.getSingleton()
        .getExtensionFromMimeType(context.getContentResolver().getType(uri));
    File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
    // The extension comes from the Uri's MIME type, mp3 when unknown; writeSegment later picks how
    // to cut by it.
    String copy = createCacheFilePath(dir.getAbsolutePath(), "." + (extension == null ? "mp3" : extension));
    InputStream in = null;
    try {
      in = context.getContentResolver().openInputStream(uri);
      if (in == null) {
        return null;
      }
      FileUtils.writeToFile(in, copy);
      return copy;
    } catch (IOException | SecurityException e) {
      AppLog.getLogger().logException(e);
      return null;
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.soundpicker_activity_edit_sound);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    Intent intent = getIntent();
    Uri uri = intent.getParcelableExtra(EXTRA_URI);
    outputDir = intent.getStringExtra(EXTRA_OUTPUT_DIR);
    // Without an output directory, trimmed files go to the same cache the copies use.
    if (outputDir == null) {
      File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
      outputDir = dir.getAbsolutePath();
    }

    rangeBar = findViewById(R.id.range_bar);
    startText = findViewById(R.id.start_time);
    endText = findViewById(R.id.end_time);
    titleView = findViewById(R.id.filename);
    playButton = findViewById(R.id.play);
    // Trimming is allowed unless the caller turned it off.
    rangeBar.setRangeChangeAllowed(intent.getBooleanExtra(EXTRA_TRIM_ENABLED, true));
    rangeBar.setOnSeekBarChangeListener(new RangeListener());
    playButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (player != null) {
          stopPlayback();
        } else {
          startPlayback();
        }
      }
    });
    findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        save();
      }
    });
    // Save stays off until onSoundLoaded, as durationMs and the range are not set before then.
    findViewById(R.id.save).setEnabled(false);

    // The Uri travels as a string and is parsed back in the task; null goes through so the task
    // reports an unreadable sound.
    new LoadTask().execute(uri == null ? null : uri.toString());
  }

  /** Reads the sound's frames; the waveform and the range are set up from them. */
  private class LoadTask extends AsyncTask<String, Void, SoundFile> {
    @Override
    protected SoundFile doInBackground(String... paths) {
      // Off the main thread because resolving may copy the whole content.
      soundPath = getSoundPath(EditSoundActivity.this, paths[0] == null ? null : Uri.parse(paths[0]));
      if (soundPath == null) {
        return null;
      }
      try {
        SoundFile soundFile = SoundFile.create(soundPath, null);
        // Empty decodes are refused, as onSoundLoaded divides by the sample rate and draws columns
        // from the frames.
        if (soundFile == null || soundFile.getNumFrames() <= 0 || soundFile.getSampleRate() <= 0) {
          return null;
        }
        return soundFile;
      } catch (IOException | RuntimeException e) {
        AppLog.getLogger().logException(e);
        return null;
      }
    }

    @Override
    protected void onPostExecute(SoundFile soundFile) {
      // The task can end after the user has left; then nothing is touched.
      if (isFinishing()) {
        return;
      }
      // A title typed while loading, or restored with the screen, stays.
      if (titleView.getText().length() == 0) {
        titleView.setText(createTitle(soundPath == null ? null : FileUtils.getFileName(soundPath)));
      }
      // With no usable decode, the screen cancels with "eoeo" and the path so the caller can
      // import the file as it is; the path may be null.
      if (soundFile == null) {
        Toast.makeText(EditSoundActivity.this, R.string.soundpicker_edit_sound_error_reading_sound_file, Toast.LENGTH_LONG).show();
        Intent result = new Intent();
        result.putExtra("eoeo", true);
        result.putExtra("a", soundPath);
        setResult(RESULT_CANCELED, result);
        finish();
        return;
      }
      onSoundLoaded(soundFile);
    }
  }

  private void onSoundLoaded(SoundFile soundFile) {
    // Frames times samples per frame over the rate gives ms; the long cast keeps the product from
    // overflowing. Example: 1000 frames of 1152 samples at 44100 Hz give 1152000000 / 44100 =
    // 26122 ms.
    durationMs = (int) ((long) soundFile.getNumFrames() * soundFile.getSamplesPerFrame() * 1000L / soundFile.getSampleRate());
    ((ImageView) findViewById(R.id.waveform)).setImageBitmap(drawWaveform(soundFile.getFrameGains(), soundFile.getNumFrames()));

    // Extras are in seconds, turned into ms here.
    int maxMs = getIntent().getIntExtra(EXTRA_MAX_DURATION, 0) * 1000;
    int defaultMs = getIntent().getIntExtra(EXTRA_DEFAULT_DURATION, 0) * 1000;
    // Example: for a 45 s sound with max 30, default 0 gives the range 0 to 30000 ms, and default
    // 10 gives 0 to 10000.
    int end = defaultMs > 0 ? Math.min(durationMs, defaultMs) : durationMs;
    if (maxMs > 0) {
      rangeBar.setMaxProgressRange(maxMs);
      end = Math.min(end, maxMs);
    }
    // The range is kept at least 1 s long, or the whole sound when that is shorter.
    rangeBar.setMinProgressRange(Math.min(1000, durationMs));
    rangeBar.setProgressRange(durationMs, 0, end);
    updateTimes();
    findViewById(R.id.save).setEnabled(true);
  }

  private static Bitmap drawWaveform(int[] gains, int numFrames) {
    // One column per frame, at least 1 and at most 1000.
    int width = Math.max(1, Math.min(numFrames, 1000));
    int height = 120;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    paint.setColor(0xff4caf50);
    // Gains are scaled to the loudest frame; starting at 1 avoids dividing by zero for an
    // all-silent sound.
    int max = 1;
    for (int i = 0; i < numFrames; i++) {
      max = Math.max(max, gains[i]);
    }
    for (int x = 0; x < width; x++) {
      // Frames are picked evenly across the width: with 2500 frames and 1000 columns, column 999
      // shows frame 2497.
      int gain = gains[(int) ((long) x * numFrames / width)];
      // Half-height is proportional to gain, so the loudest frame spans all 120 px.
      float half = (height / 2f) * gain / max;
      canvas.drawLine(x, height / 2f - half, x, height / 2f + half, paint);
    }
    return bitmap;
  }

  private void updateTimes() {
    startText.setText(formatSeconds(rangeBar.getProgressFrom()));
    endText.setText(formatSeconds(rangeBar.getProgressTo()));
  }

  private String formatSeconds(int ms) {
    // Locale.US keeps a dot as the decimal sign; 12345 ms shows as 12.3.
    return getString(R.string.soundpicker_edit_sound_time_seconds, String.format(Locale.US, "%.1f", ms / 1000f));
  }

  private class RangeListener implements RangeBar.SeekBarChangeListener {
    @Override
    public void onStartTrackingFrom(RangeBar rangeBar) {
      stopPlayback();
    }

    @Override
    public void onRangeChanged(RangeBar rangeBar, int progressFrom, int progressTo, boolean fromUser) {
      updateTimes();
    }

    @Override
    public void onFromChanged(RangeBar rangeBar, int progressFrom, boolean fromUser) {
      updateTimes();
    }

    @Override
    public void onToChanged(RangeBar rangeBar, int progressTo, boolean fromUser) {
      updateTimes();
    }

    @Override
    public void onStopTrackingFrom(RangeBar rangeBar) {
    }

    @Override
    public void onStartTrackingTo(RangeBar rangeBar) {
      stopPlayback();
    }

    @Override
    public void onStopTrackingTo(RangeBar rangeBar) {
    }

    @Override
    public void onStartTrackingRange(RangeBar rangeBar) {
      stopPlayback();
    }

    @Override
    public void onStopTrackingRange(RangeBar rangeBar) {
    }
  }

  private void startPlayback() {
    try {
      // player is set before prepare, so stopPlayback in the catch releases a partly set up
      // player.
      player = new MediaPlayer();
      player.setDataSource(soundPath);
      player.prepare();
      // Playback starts at the range start; playbackTick ends it at the range end.
      player.seekTo(rangeBar.getProgressFrom());
      player.start();
      playButton.setImageResource(R.drawable.soundpicker_ic_pause);
      handler.post(playbackTick);
    } catch (IOException | RuntimeException e) {
      AppLog.getLogger().logException(e);
      stopPlayback();
      Toast.makeText(this, R.string.soundpicker_edit_sound_play_error, Toast.LENGTH_LONG).show();
    }
  }

  private void stopPlayback() {
    // The tick is removed first so it cannot touch a released player.
    handler.removeCallbacks(playbackTick);
    if (player != null) {
      try {
        // stop throws IllegalStateException when the player never started, as after a failed
        // prepare; release still runs.
        player.stop();
      } catch (IllegalStateException ignored) {
      }
      player.release();
      player = null;
    }
    playButton.setImageResource(R.drawable.soundpicker_ic_play);
    // -1 lies below any real position in ms.
    rangeBar.setCurrentPosition(-1);
  }

  private void save() {
    stopPlayback();
    // Range and title are read here on the main thread, as the background task must not touch
    // views and later edits must not change what is written.
    final int from = rangeBar.getProgressFrom();
    final int to = rangeBar.getProgressTo();
    final String title = titleView.getText().toString().trim().isEmpty()
        ? createTitle(FileUtils.getFileName(soundPath)) : titleView.getText().toString().trim();
    // Disabled while writing so a second tap cannot start a second write; re-enabled only on
    // failure.
    findViewById(R.id.save).setEnabled(false);
    new AsyncTask<Void, Void, String>() {
      @Override
      protected String doInBackground(Void... voids) {
        try {
          return writeSegment(soundPath, outputDir, from, to, durationMs);
        } catch (IOException | RuntimeException e) {
          AppLog.getLogger().logException(e);
          return null;
        }
      }

      @Override
      protected void onPostExecute(String path) {
        if (isFinishing()) {
          return;
        }
        if (path == null) {
          findViewById(R.id.save).setEnabled(true);
          Toast.makeText(EditSoundActivity.this, R.string.soundpicker_edit_sound_write_error, Toast.LENGTH_LONG).show();
          return;
        }
        Intent result = new Intent();
        // The duration reported is the selected length, not one measured from the written file.
        result.putExtra("bb", to - from);
        result.putExtra("aa", path);
        result.putExtra("cc", title);
        setResult(RESULT_OK, result);
        finish();
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Writes the part [fromMs, toMs) of the sound to a new file in {@code dir}: a plain copy for the
   * whole sound, MPEG audio frames for an mp3, otherwise the audio track muxed into an m4a.
   *
   * @return the new file's path
   */
  static String writeSegment(String path, String dir, int fromMs, int toMs, int durationMs) throws IOException {
    String extension = FileUtils.getExtension(path).toLowerCase(Locale.US);
    boolean mp3 = "mp3".equals(extension);
    String out = createCacheFilePath(dir, mp3 ? ".mp3" : ".m4a");
    // A whole mp3 or m4a is copied byte for byte; other formats are always re-muxed, so the output
    // is always .mp3 or .m4a.
    if (fromMs <= 0 && toMs >= durationMs && (mp3 || "m4a".equals(extension))) {
      FileUtils.copyFile(new File(path), new File(out));
    } else if (mp3) {
      cutMp3(path, out, fromMs, toMs);
    } else {
      cutWithMuxer(path, out, fromMs, toMs);
    }
    return out;
  }

  /**
   * Layer III bitrates in kbps by the header's 4-bit bitrate index; indexes 0 and 15 are refused
   * before lookup. MPEG1_RATES is divided by 2 or 4 for the other versions.
   */
  private static final int[] MPEG1_L3_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
  private static final int[] MPEG2_L3_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
  private static final int[] MPEG1_RATES = {44100, 48000, 32000};

  /**
   * Copies the MPEG layer III frames that start within [fromMs, toMs), skipping an ID3v2 tag.
   */
  static void cutMp3(String path, String out, int fromMs, int toMs) throws IOException {
    // If opening the output fails, the input is closed here, as the finally below only covers what
    // follows.
    InputStream in = new BufferedInputStream(new FileInputStream(path));
    OutputStream os;
    try {
      os = new BufferedOutputStream(new FileOutputStream(out));
    } catch (IOException | RuntimeException e) {
      in.close();
      throw e;
    }
    try {
      byte[] header = new byte[10];
      if (readFully(in, header, 4) < 4) {
        throw new IOException("Empty file: " + path);
      }
      int headerLength = 4;
      // An ID3v2 tag has a 10-byte header ending in a size held in four 7-bit bytes; the body is
      // skipped and the next 4 bytes are read as a frame header. Example: size bytes 00 00 02 01
      // give 2 << 7 | 1 = 257.
      if (header[0] == 'I' && header[1] == 'D' && header[2] == '3') {
        readFully(in, header, 4, 6);
        int tagSize = ((header[6] & 0x7f) << 21) | ((header[7] & 0x7f) << 14) | ((header[8] & 0x7f) << 7) | (header[9] & 0x7f);
        skipFully(in, tagSize);
        headerLength = readFully(in, header, 4);
      }
      long samples = 0;
      int written = 0;
      byte[] frame = new byte[4096];
      // The loop ends when fewer than 4 header bytes remain.
      while (headerLength == 4) {
        int b1 = header[1] & 0xff;
        int b2 = header[2] & 0xff;
        // A frame header starts with 11 set sync bits: all of byte 0 and the top three of byte 1.
        if ((header[0] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0) {
          // Not at a frame: move on by one byte until the next sync word.
          System.arraycopy(header, 1, header, 0, 3);
          // Shifts the window by one byte; at end of input it falls to 3 and ends the loop.
          headerLength = 3 + readFully(in, header, 3, 1);
          continue;
        }
        int version = (b1 >> 3) & 3;
        int layer = (b1 >> 1) & 3;
        int bitrateIndex = b2 >> 4;
        int rateIndex = (b2 >> 2) & 3;
        // Only layer III frames (layer bits 1) with a defined version, bitrate and rate index are
        // cut; anything else aborts the whole cut.
        if (layer != 1 || version == 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
          throw new IOException("Unsupported MPEG audio frame in " + path);
        }
        boolean mpeg1 = version == 3;
        // Version 3 uses the table rate, version 2 halves it and version 0 quarters it; rate index
        // 0 gives 44100, 22050 or 11025 Hz.
        int sampleRate = MPEG1_RATES[rateIndex] / (mpeg1 ? 1 : version == 2 ? 2 : 4);
        int kbps = (mpeg1 ? MPEG1_L3_KBPS : MPEG2_L3_KBPS)[bitrateIndex];
        // Frame bytes including the 4-byte header, plus one when the padding bit is set. Example:
        // MPEG 1 at 128 kbps and 44100 Hz gives 144 * 128000 / 44100 = 417, or 418 padded.
        int frameLength = (mpeg1 ? 144 : 72) * kbps * 1000 / sampleRate + ((b2 >> 1) & 1);
        System.arraycopy(header, 0, frame, 0, 4);
        // A truncated last frame keeps only the bytes present.
        int body = readFully(in, frame, 4, frameLength - 4);
        // Frame start from all earlier samples: at 44100 Hz each MPEG 1 frame adds 1152 samples,
        // so frame 100 starts at 115200 * 1000 / 44100 = 2612 ms.
        long timeMs = samples * 1000 / sampleRate;
        // Frames starting in [fromMs, toMs) are kept; the first one at or after toMs ends the
        // copy.
        if (timeMs >= toMs) {
          break;
        }
        if (timeMs >= fromMs) {
          os.write(frame, 0, 4 + body);
          written++;
        }
        samples += mpeg1 ? 1152 : 576;
        headerLength = readFully(in, header, 4);
      }
      // An empty cut is refused, so save reports a write error.
      if (written == 0) {
        throw new IOException("No audio frames in the selected part of " + path);
      }
    } finally {
      in.close();
      os.close();
    }
  }

  private static int readFully(InputStream in, byte[] buffer, int length) throws IOException {
    return readFully(in, buffer, 0, length);
  }

  /**
   * read may return fewer bytes than asked, so it loops; a result below length means end of input.
   */
  private static int readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
    int total = 0;
    while (total < length) {
      int n = in.read(buffer, offset + total, length - total);
      if (n < 0) {
        break;
      }
      total += n;
    }
    return total;
  }

  private static void skipFully(InputStream in, long count) throws IOException {
    while (count > 0) {
      // skip can return 0 before end of input, so one byte is read to tell the cases apart; end of
      // input just stops skipping.
      long n = in.skip(count);
      if (n <= 0) {
        if (in.read() < 0) {
          return;
        }
        n = 1;
      }
      count -= n;
    }
  }

  /** Copies the samples of the audio track within [fromMs, toMs) into an MPEG-4 file. */
  private static void cutWithMuxer(String path, String out, int fromMs, int toMs) throws IOException {
    MediaExtractor extractor = new MediaExtractor();
    MediaMuxer muxer = null;
    try {
      extractor.setDataSource(path);
      int track = -1;
      MediaFormat format = null;
      // The first audio track is used; format keeps that track's format because the loop breaks
      // there.
      for (int i = 0; i < extractor.getTrackCount(); i++) {
        format = extractor.getTrackFormat(i);
        String mime = format.getString(MediaFormat.KEY_MIME);
        if (mime != null && mime.startsWith("audio/")) {
          track = i;
          break;
        }
      }
      if (track < 0) {
        throw new IOException("No audio track in " + path);
      }
      extractor.selectTrack(track);
      muxer = new MediaMuxer(out, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
      // The extractor's format goes to the muxer unchanged, so samples are copied without
      // re-encoding; addTrack has to come before start.
      int outTrack = muxer.addTrack(format);
      muxer.start();
      long fromUs = fromMs * 1000L;
      long toUs = toMs * 1000L;
      // The nearest sync sample can lie before fromUs; those earlier samples are skipped below.
      extractor.seekTo(fromUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
      ByteBuffer buffer = ByteBuffer.allocate(256 * 1024);
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      while (true) {
        int size = extractor.readSampleData(buffer, 0);
        long time = extractor.getSampleTime();
        // Negative size means no more samples; a sample at or past toUs ends the copy.
        if (size < 0 || time >= toUs) {
          break;
        }
        if (time >= fromUs) {
          // Times are shifted so output starts near 0: a sample at 2500000 us with fromMs 2000 is
          // written at 500000 us.
          info.set(0, size, time - fromUs, extractor.getSampleFlags());
          muxer.writeSampleData(outTrack, buffer, info);
        }
        extractor.advance();
      }
      // stop completes the file; the finally releases extractor and muxer even on failure.
      muxer.stop();
    } finally {
      extractor.release();
      if (muxer != null) {
        muxer.release();
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up finishes without setting a result.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Leaving the screen stops and releases the player, so no sound goes on in the background.
    stopPlayback();
  }
}
