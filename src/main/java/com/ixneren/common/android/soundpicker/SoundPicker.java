/*
 * Shows a grid of selectable sounds and hands the user's choice to a listener, with an optional
 * two-step flow that joins two sounds into a new merged sound. The grid holds three fixed cells,
 * then the imported sounds, then the installed content sounds. loadSounds rebuilds both lists and
 * a fresh adapter, and onItemClicked and onBindViewHolder map each adapter position back to a list
 * index according to the current merge state. Clicks open a preview dialog whose confirmation
 * calls onSoundChosen, which either notifies the listener or records the first or second merge
 * pick. Imports go through activity results: onPickSoundResult opens the sound editor,
 * onEditSoundResult copies the edited file in the background, and the new sound is chosen when
 * that finishes. setSelectedSound must run before other use, because it creates the lists and the
 * adapter.
 */
package com.ixneren.common.android.soundpicker;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.common.DurationFormat;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AndroidFileUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.StorageUtils;
import com.ixneren.common.android.media.SoundFileInfo;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.android.media.model.Sound;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.catalog.ContentPack;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Grid of sounds to pick from: "no music", "my music", "join sounds", imported sounds and content
 * sounds. Supports importing sounds from the device and merging two sounds into a new one.
 */
public class SoundPicker {
  private static final String TAG = "b";

  /**
   * Only DEVICE is tested: openSoundPicker tells the picker activity whether the current sound's
   * source is DEVICE.
   */
  public enum SoundSource {
    DEVICE, IXNEREN
  }

  public enum ImportMode {
    /**
     * Allow user to import sounds from the device and join sounds together.
     */
    ALLOW_IMPORT_AND_MERGE,

    /**
     * Don't allow user to import sounds from the device and join sounds together.
     */
    DONT_ALLOW_IMPORT
  };

  /**
   * NONE shows the normal grid, and the other two states mark which merge pick the next
   * onSoundChosen fills. While the state is not NONE, the three fixed cells and the mute content
   * item leave the grid, so every position shifts.
   */
  private enum MergeState {
    NONE, SELECT_FIRST_SOUND, SELECT_SECOND_SOUNND
  };
  
  /**
   * Sounds reach this listener through onSoundChosen only while mergeState is NONE. A finished
   * merge and a finished import both end up here that way.
   */
  public interface OnSoundSelectedListener {
    /**
     * Called when a sound is selected in the Sound panel.
     * 
     * @param sound
     */
    public void onSoundSelected(Sound sound); 
  
  }

  private SoundSource soundSource;
  private ImportMode importMode;
  private List<ContentItem> contentSounds;
  private List<Sound> importedSounds;
  /**
   * Compared with equals against list ids, so it must be non-null once setSelectedSound has run.
   */
  private String selectedSoundId;

  /**
   * Replaced on every loadSounds call, and null until the first load.
   */
  private SoundsAdapter adapter;

  private Activity activity;

  private ProgressDialog progressDialog;

  private OnSoundSelectedListener soundSelectedListener;
  private SoundPreviewDialog previewDialog;
  /**
   * Read by binding, click mapping and item counting. Most changes are followed by refresh, which
   * rebuilds the adapter so that positions match the new state.
   */
  private MergeState mergeState = MergeState.NONE;

  /**
   * Ids of the two merge picks. They are cleared whenever the flow starts, restarts or ends.
   */
  private String firstSoundId = null;
  private String secondSoundId = null;


  private int requestCode;
  private String projectName;
  private RecyclerView soundsGrid;

  /**
   * Set only by the Fragment constructor. When it is present, sub-activities are started from it
   * so that their results arrive at the fragment.
   */
  private Fragment fragment = null;

  /**
   * Supplies the imported sounds, registers new imported sounds and removes local packs.
   */
  private com.ixneren.content.packs.ContentPacks soundManager;
  
  private com.ixneren.content.packs.ContentPackPreferences packUsageTracker;
  private com.ixneren.content.packs.ContentPackInstaller packInstaller;

  /**
   * Cache for the card objects
   */
  private com.ixneren.common.android.image.ImageDownloader imageLoader;
  private View rootView;
  private View addMusicButton;
  private SparseArray<SoundViewHolder> viewHolders = new SparseArray<>();
  /**
   * Reused on every refresh to snap the selected cell to the top of the grid.
   */
  private RecyclerView.SmoothScroller smoothScroller;
  private final Typeface titleTypeface;


  /**
   * @param activity
   * @param parent
   *          if null will inflate to the activity, when not null will inflate to parent.
   * @param requestCodeForSubActivityResults
   * @param projectName
   * @param importMode
   */
  public SoundPicker(Activity activity, ViewGroup parent, int requestCodeForSubActivityResults, String projectName,
                     ImportMode importMode) {
    this.activity = activity;
    this.requestCode = requestCodeForSubActivityResults;
    this.projectName = projectName;
    this.importMode = importMode;

    smoothScroller = new LinearSmoothScroller(activity) {
      @Override
      protected int getVerticalSnapPreference() {
        // The target cell ends up at the top of the grid.
        return SNAP_TO_START;
      }
    };

    soundManager = com.ixneren.content.packs.ContentPacks.getInstance(activity);
    packUsageTracker = com.ixneren.content.packs.ContentPackPreferences.getInstance(activity);
    packInstaller = com.ixneren.content.packs.ContentPacksHolder.getInstance().getInstaller();
    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    imageLoader = new com.ixneren.common.android.image.ImageDownloader(activity, "soundpicker_cards", 20);
    // With a non-null parent, inflate attaches the layout and returns the parent itself, so the
    // root view has to be looked up by id inside it. With a null parent, the inflated view is the
    // root.
    View root = inflater.inflate(R.layout.sound_picker_grid_view, parent);

    if (parent == null) {
      this.rootView = root;
    } else {
      this.rootView = parent.findViewById(R.id.sound_picker_view_root);
    }
    // Views are searched under root, which is the parent itself when a parent was given.
    soundsGrid = root.findViewById(R.id.palette_sounds_grid);
    soundsGrid.setHasFixedSize(true);
    // The column count is fixed here from the current content width and is not recomputed anywhere
    // in this class.
    final int numColumns = getColumnCount();
    soundsGrid.setLayoutManager(new GridLayoutManager(activity, numColumns));
    addMusicButton = root.findViewById(R.id.palette_sounds_add_music);
    addMusicButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        AnalyticsProvider.getAnalytics().logEvent("EditorSoundClick", new String[] {"ADD"});
        startMerge();
      }
    });
    root.findViewById(R.id.palette_sounds_open_picker)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            AnalyticsProvider.getAnalytics().logEvent("EditorSoundClick", new String[] {"PLUS"});
            // Leaving any merge flow first means a later import result reaches the listener
            // instead of filling a merge step.
            resetMergeState();
            openSoundPicker();
          }
        });

    root.findViewById(R.id.palette_sounds_mute).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              AnalyticsProvider.getAnalytics().logEvent("EditorSoundClick", new String[] {"MUTE"});
              // Mute is chosen without a preview. It passes through onSoundChosen, so during a
              // merge it is recorded as a pick, although mergeSelectedSounds declines to merge it.
              Sound mute = getSound(activity, "sound_mute.m4a");
              onSoundChosen(mute);
          }
        });
    titleTypeface = Typeface.createFromAsset(activity.getAssets(), "montserrat-eb.ttf");
  }

  /**
   * Divides the width of the activity's content view by the minimum column width. For example,
   * 1080 px over a 300 px minimum gives 3 columns. Before layout the width is 0, and the max still
   * yields one column.
   */
  private int getColumnCount() {
    View decorView = activity.findViewById(android.R.id.content);
    int totalWidth = decorView.getWidth();

    Resources res = activity.getResources();
    final int minColumnWidth = (int) res.getDimension(R.dimen.sound_grid_min_col_width);
    return Math.max(totalWidth / minColumnWidth, 1);
  }

  public SoundPicker(Fragment fragment, ViewGroup parent, int requestCodeForSubActivityResults,
     String projectName, ImportMode importMode) {
    // Runs the activity constructor first, then records the fragment so that picker and editor
    // results are routed to it.
    this(fragment.getActivity(), parent, requestCodeForSubActivityResults, projectName, importMode);
    this.fragment = fragment;
  }

  /**
   * Does nothing when no preview is open. Clearing the field also turns a later confirm callback
   * from that dialog into a no-op.
   */
  public void dismissPreviewDialog() {
    if (previewDialog != null) {
      previewDialog.dismiss();
      previewDialog = null;
    }
  }
  
  /**
   * The activity result goes to whichever of the fragment or the activity started the picker,
   * under requestCode.
   */
  private void openSoundPicker() {
    if (fragment != null) {
      SoundPickerActivity.startPicker(fragment, requestCode, soundSource == SoundSource.DEVICE);
    } else {
      SoundPickerActivity.startPicker(activity, requestCode, soundSource == SoundSource.DEVICE);
    }
  }

  /**
   * @param selectedSoundId Id of currently selected sound
   * @param soundSource
   */
  public void setSelectedSound(String selectedSoundId, SoundSource soundSource) {
    // Stores the selection, drops any merge in progress and rebuilds lists, adapter and scroll
    // position through refresh. The id must be non-null.
    this.selectedSoundId = selectedSoundId;
    this.soundSource = soundSource;

    this.mergeState = MergeState.NONE;
    this.firstSoundId = null;
    this.secondSoundId = null;

    refresh();
  }

  /**
   * Reloads data and adapter and scrolls the selected cell to the top. It then sets the option row
   * and step title: in NONE the row shows and the title hides, during a merge the row hides and
   * the title names the current pick, and with DONT_ALLOW_IMPORT both stay hidden.
   */
  private void refresh() {
    loadSounds();

    adapter.notifyDataSetChanged();

    int itemToShow = getSelectedSoundPosition();
    // The target comes from the lists that were just loaded, so it matches the new adapter's
    // layout.
    smoothScroller.setTargetPosition(itemToShow);
    soundsGrid.getLayoutManager().startSmoothScroll(smoothScroller);

    View merge = rootView.findViewById(R.id.palette_sounds_options);
    TextView mergeTitle = rootView.findViewById(R.id.palette_sounds_merge_title);

    if (importMode == ImportMode.ALLOW_IMPORT_AND_MERGE) {
      merge.setVisibility(mergeState == MergeState.NONE ? View.VISIBLE : View.GONE);
      if (mergeState == MergeState.NONE) {
        mergeTitle.setVisibility(View.GONE);
      } else {
        if (mergeState == MergeState.SELECT_FIRST_SOUND) {
          mergeTitle.setVisibility(View.VISIBLE);
          mergeTitle.setText(R.string.soundpicker_merge_first_sound_title);
        } else {
          mergeTitle.setVisibility(View.VISIBLE);
          mergeTitle.setText(R.string.soundpicker_merge_second_sound_title);
        }
      }
      if (mergeState == MergeState.NONE) {
        rootView.findViewById(R.id.palette_sounds_open_picker_button);
      }
    } else {
      merge.setVisibility(View.GONE);
      mergeTitle.setVisibility(View.GONE);
    }
  }
  
  /**
   * Calculate and return the position of the item with the ID that was
   * {@link #setSelectedSound(String, SoundSource) initialized} with.
   * 
   * @return The position of the item for scrolling and highlighting.
   */
  private int getSelectedSoundPosition() {
    // During a merge the grid simply starts from the top.
    if (mergeState != MergeState.NONE) {
      return 0;
    }
    int i = 0;
    // Imported sound i sits at position i + 3, after the no music, my music and join sounds cells.
    int listSize = importedSounds.size();
    Sound sound;
    for (i = 0; i < listSize; i++) {
      sound = importedSounds.get(i);
      if (selectedSoundId.equals(sound.getId())) {
        return i + 3;
      }
    }
    listSize = contentSounds.size();
    // Content item i sits at i + imported + 2. For example, with 4 imported sounds, content item 1
    // is at position 7. Index 0 is skipped: after sorting it is the mute item whenever one is
    // installed, shown as the no music cell at position 0, which is also the fallback below.
    for (i = 1; i < listSize; i++) {
      ContentItem item = contentSounds.get(i);
      if (selectedSoundId.equals(item.getId())) {
        return i + importedSounds.size() + 2;
      }
    }
    Logger2.logWarning(TAG, "can't find sound. Selected sound id:" + selectedSoundId);
    return 0;
  }

  private void loadSounds() {
    // The store's sounds: the installed sound items less the imported ones, which are listed apart.
    contentSounds = new ArrayList<ContentItem>();
    // The item list is iterated while holding the instance's monitor. This only excludes other
    // code that synchronizes on the same instance.
    com.ixneren.content.packs.ContentPacks packs = com.ixneren.content.packs.ContentPacks.getInstance(activity);
    synchronized (packs) {
      for (ContentItem item : packs.getItemsOfType(ContentItem.ItemType.SOUND)) {
        if (!item.getAttributes().getBoolean("isImported", false)) {
          contentSounds.add(item);
        }
      }
    }
    // Mute sorts first so that it lands at content index 0, which every position mapping in this
    // class relies on. The remaining items are ordered by description, ignoring case.
    Collections.sort(contentSounds, new Comparator<ContentItem>() {
      public int compare(ContentItem i1, ContentItem i2) {
        if (i1.getId().equals("sound_mute.m4a")) {
          return -1;
        }
        if (i2.getId().equals(("sound_mute.m4a"))) {
          return 1;
        }
        return String.CASE_INSENSITIVE_ORDER.compare(i1.getDescription(), i2.getDescription());
      }
    });
    // Imported sounds come from the pack manager as a separate list and are shown before the
    // content items.
    importedSounds = soundManager.getImportedSounds();
    // The adapter copies contentSounds when it is constructed, so it must be created after the
    // list is built. This is why each reload needs a new adapter.
    adapter = new SoundsAdapter();
    soundsGrid.setAdapter(adapter);
  }

  public boolean isVisible() {
    return rootView.getVisibility() == View.VISIBLE;
  }

  public void setOnSoundSelectedListener(OnSoundSelectedListener soundSelectedListener) {
    this.soundSelectedListener = soundSelectedListener;
  }

  /**
   * Clears the merge flow without refreshing; callers refresh when the grid must change.
   */
  public void resetMergeState() {
    mergeState = MergeState.NONE;
    firstSoundId = null;
    secondSoundId = null;
  }

  /**
   * Exactly one argument is expected to be non-null: either a Sound that is already available, or
   * a content item that has no Sound yet.
   */
  private void showPreviewDialog(Sound assetToPreview, ContentItem soundItemToDownload) {
    
    
    previewDialog = new SoundPreviewDialog(activity, assetToPreview, soundItemToDownload, projectName, new Runnable() {
      public void run() {
        // A dismissed dialog nulls this field, so a confirm that arrives after dismissal is
        // ignored.
        if (previewDialog != null) {
          Sound sound;
          if (assetToPreview != null) {
            sound = assetToPreview;
          } else {
            // The item had no Sound when the dialog opened, so it is looked up again by id at
            // confirm time.
            sound = getSound(activity, soundItemToDownload.getId());
          }

          onSoundChosen(sound);
        }
      }

    });
    // Clearing the field on dismiss is what disables the confirm callback above.
    previewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        previewDialog = null;
      }
    });
    previewDialog.show();
  }
  
  /**
   * In NONE the sound goes to the listener, which must already be set. As the first pick it moves
   * the flow to the second step. As the second pick it triggers the merge.
   */
  private void onSoundChosen(Sound sound) {
    if (mergeState == MergeState.NONE) {
      soundSelectedListener.onSoundSelected(sound);
    } else if (mergeState == MergeState.SELECT_FIRST_SOUND) {
      firstSoundId = sound.getId();
      showSecondSoundSelection();
    } else {
      secondSoundId = sound.getId();
      mergeSelectedSounds();
    }
  }

  private static Sound getSound(Context context, String soundId) {
    return com.ixneren.content.packs.ContentPacks.getInstance(context).getSound(soundId);
  }

  /**
   * Maps an adapter position to a list index. In NONE, positions 1 and 2 are the picker and join
   * cells, and other non-zero positions drop by 2: imported cells become 1 to imported, and
   * content item k becomes k + imported. In merge mode there are no fixed cells, and positions
   * stay raw here.
   */
  private void onItemClicked(int position) {

    LogSink errorReporter;

    if (mergeState == MergeState.NONE) {
      if (position == 1) {
        AnalyticsProvider.getAnalytics().logEvent("EditorSoundClick", new String[] { "PLUS" });
        resetMergeState();
        openSoundPicker();
        return;
      } else if (position == 2) {
        AnalyticsProvider.getAnalytics().logEvent("EditorSoundClick", new String[] { "ADD" });
        startMerge();
        return;
      } else if (position != 0) {
        position = position - 2;
      }
    } 

    errorReporter = AppLog.getLogger();

    // In NONE, position 0 counts as a content position and, left unchanged, selects content index
    // 0, the mute item when it sorts first.
    if (adapter.isContentItemPosition(position)) {
      // Not in "no music" position
      if (position != 0) {
        // For example, with 4 imported sounds, adapter position 9 in NONE gives 9 - 2 = 7, then 7
        // - 4 = 3, which is content item 3.
        position -= importedSounds.size();
      }

      if (mergeState != MergeState.NONE) {
        // In merge mode content item k sits at k + imported - 1, so adding 1 restores k. For
        // example, with 4 imported sounds, position 6 gives 6 - 4 + 1 = 3.
        position++;
      }

      // An out-of-range index is reported with the list sizes and merge state, and the user sees
      // an error toast instead of a crash.
      if (position >= contentSounds.size() || position < 0) {

        errorReporter.logValue("importedSounds size", String.valueOf(importedSounds.size()));
        errorReporter.logValue("merge mode", mergeState.name());
        errorReporter.logException(new ArrayIndexOutOfBoundsException("Position: " + position + " is outside array size of " + contentSounds.size()));
        Toast.makeText(activity, R.string.soundpicker_edit_sound_error_reading_sound_file, Toast.LENGTH_SHORT).show();
        return;
      }
      ContentItem item = contentSounds.get(position);

      Sound selectedSound = getSound(activity, item.getId());

      // There is no local Sound for this item yet, so the preview dialog receives the item itself.
      if (selectedSound == null) {
        showPreviewDialog(null, item);
        return;
      } else {
        // Mute skips the preview and is chosen at once.
        if (selectedSound.getId().equals("sound_mute.m4a")) {
          onSoundChosen(selectedSound);
          return;
        }
      }

      showPreviewDialog(selectedSound, null);

    } else {
      Logger2.assertTrue(adapter.isImportedSoundPosition(position));
      // position == 0 is "no music"
      // so if position > 0, change it to the item position
      if (mergeState == MergeState.NONE) {
        // The earlier -2 leaves imported cells at 1 to imported, so one more step gives the
        // 0-based index. For example, position 3 becomes 1 and then 0.
        position--;
      }

      if (position >= importedSounds.size() || position < 0) {

        errorReporter.logValue("sounds size", String.valueOf(contentSounds.size()));
        errorReporter.logValue("merge mode", mergeState.name());

        errorReporter.logException(new ArrayIndexOutOfBoundsException("Position: " + position + " is outside array size of " + importedSounds.size()));
        Toast.makeText(activity, R.string.soundpicker_edit_sound_error_reading_sound_file, Toast.LENGTH_SHORT).show();
        return;
      }

      Sound selectedSound = importedSounds.get(position);

      if (selectedSound == null) {
        Toast.makeText(activity, R.string.soundpicker_edit_sound_error_reading_sound_file, Toast.LENGTH_SHORT).show();
        errorReporter.logException(new IllegalStateException("Failed to get sound object for imported sound at position: " + position));
        return;
      }
      showPreviewDialog(selectedSound, null);
    }
  }

  /**
   * Enters the first merge step and rebuilds the grid without the fixed cells.
   */
  private void startMerge() {
    mergeState = MergeState.SELECT_FIRST_SOUND;
    firstSoundId = null;
    secondSoundId = null;
    refresh();
  }

  /**
   * The grid is rebuilt for the second pick and then slides in from the right edge over 250 ms.
   */
  private void showSecondSoundSelection() {
    mergeState = MergeState.SELECT_SECOND_SOUNND;
    secondSoundId = null;
    refresh();

    TranslateAnimation in = new TranslateAnimation(soundsGrid.getWidth(), 0, 0, 0);
    in.setDuration(250);
    soundsGrid.startAnimation(in);
  }


  /**
   * The state changes at once, but refresh waits until the slide-out ends, so the second-step
   * cells stay visible while they move out.
   */
  private void backToFirstSoundSelection() {
    resetMergeState();
    mergeState = MergeState.SELECT_FIRST_SOUND;

    TranslateAnimation out = new TranslateAnimation(0, soundsGrid.getWidth(), 0, 0);
    out.setDuration(250);
    out.setAnimationListener(new TranslateAnimation.AnimationListener() {
      public void onAnimationEnd(Animation animation) {
        refresh();
      }

      public void onAnimationRepeat(Animation animation) {

      }

      public void onAnimationStart(Animation animation) {
      }
    });
    soundsGrid.startAnimation(out);
  }

  /**
   * Acts only in the second step, and only when both picks are non-null and not mute. Otherwise it
   * returns and the flow stays where it is.
   */
  private void mergeSelectedSounds() {
    
    if (mergeState != MergeState.SELECT_SECOND_SOUNND) {
      return;
    }

    if ((firstSoundId == null) || (firstSoundId.equals("sound_mute.m4a"))) {
      return;
    }
    if ((secondSoundId == null) || (secondSoundId.equals("sound_mute.m4a"))) {
      return;
    }
    Logger2.logDebug(TAG, "Creating new track, from " + firstSoundId + " and " + secondSoundId);
    
    // The file name comes from the hash of the two ids joined in order, so the same ordered pair
    // yields the same name and an existing merged sound is reused. A then B and B then A are
    // different strings, so they usually get different names.
    int pairHash = (firstSoundId + secondSoundId).hashCode();
    String newSoundFileName = "merged_" + pairHash + ".m4a";
    String newSoundTitle;
    Sound newSound = getSound(activity, newSoundFileName);
    
    if (newSound == null) {
      // Merged sound does not exist

      // Build tracks list
      List<String> composingTracks = new ArrayList<String>(10);

      // Tracks are flattened: a pick that is itself merged contributes its component ids, and a
      // plain pick contributes its own id. For example, a merge of x and y followed by z gives [x,
      // y, z].
      Sound firstSound = getSound(activity, firstSoundId);
      List<String> firstSoundTracks = firstSound.getComposingTrackIds();
      if (firstSoundTracks != null) {
        composingTracks.addAll(firstSoundTracks);
      } else {
        composingTracks.add(firstSound.getId());
      }
      Sound secondSound = getSound(activity, secondSoundId);
      List<String> secondSoundTracks = secondSound.getComposingTrackIds();
      if (secondSoundTracks != null) {
        composingTracks.addAll(secondSoundTracks);
      } else {
        composingTracks.add(secondSound.getId());
      }
      
      // The merged duration is the sum of both parts.
      int duration = firstSound.getDuration() + secondSound.getDuration();
      
      newSoundTitle = createMergedTitle(firstSound, secondSound);

      // Registers the merged sound as an imported entry that carries its component track ids.
      newSound = soundManager.addImportedSound(activity, newSoundFileName, newSoundTitle, duration, null, true, composingTracks.toArray(new String[0]));
    }
    // Resetting first makes onSoundChosen hand the result to the listener instead of feeding it
    // back into the merge.
    resetMergeState();
    onSoundChosen(newSound);
  }
  
  /**
   * A merged sound yields one path per component track, in order, and a plain sound yields a
   * single path. Throws IOException when the main id is unknown.
   */
  public static List<String> getSoundTrackPaths(Context context, String soundId) throws IOException {
    Sound mainSound = getSound(context, soundId);
    if (mainSound == null) {
      throw new IOException("Failed to load sound with id: " + soundId);
    }
    
    List<Sound> allSoundTracks;
    List<String> trackIds = mainSound.getComposingTrackIds();
    if (trackIds != null) {
      allSoundTracks = new ArrayList<Sound>();
      for (String trackId: trackIds) {
        allSoundTracks.add(getSound(context, trackId));
      }
    } else {
      allSoundTracks = Collections.singletonList(mainSound);
    }
    
    List<String> trackPaths = new ArrayList<String>(allSoundTracks.size());
    
    for (Sound soundTrack : allSoundTracks) {
      AssetUri trackUri = soundTrack.getUri();
      String path;
      // Resource-backed tracks get a file path from StorageUtils with an .m4a suffix, and all
      // other tracks use the app's sound file path.
      if (trackUri.isFromResources()) {
        path = StorageUtils.getResourceFilePath(context, trackUri.getResourceId(context), trackUri.getName(), ".m4a", false);  
      } else {
        path = AndroidFileUtils.getSoundFilePath(context, soundTrack);  
      }
      trackPaths.add(path);
    }
    
    return trackPaths;
  }

  /**
   * Returns true when back was consumed by the merge flow: the first step returns to the normal
   * grid, and the second step goes back to the first. A hidden picker or no active merge returns
   * false.
   */
  public boolean handleBackPressed() {
    if (!isVisible()) {
      return false;
    }
    if (mergeState == MergeState.SELECT_FIRST_SOUND) {
      resetMergeState();
      refresh();
      return true;
    }
    if (mergeState == MergeState.SELECT_SECOND_SOUNND) {
      backToFirstSoundSelection();
      return true;
    }
    return false;
  }
  
  /**
   * Removes a leading Sound- prefix from each title and joins the two with a plus. For example,
   * Sound-3 and Rain give 3 + Rain.
   */
  private String createMergedTitle(Sound sound1, Sound sound2) {
    String title1 = sound1.getTitle();
    String title2 = sound2.getTitle();
    
    final String defaultSoundTitle = "Sound-";
    
    if (title1.startsWith(defaultSoundTitle)) {
      title1 = title1.substring(defaultSoundTitle.length());
    }
    
    if (title2.startsWith(defaultSoundTitle)) {
      title2 = title2.substring(defaultSoundTitle.length());
    }
    
    return title1 + " + " + title2;
  }

  /**
   * Deletes an imported sound off the main thread. A plain sound still used by merged sounds is
   * kept, and the ids of those merged sounds are returned for a warning. Otherwise the plain
   * sound's file is deleted and its local pack removed. A merged sound skips the file step and
   * only has its pack removed.
   */
  private final class DeleteSoundTask extends AsyncTask<String, Void, List<String>> {

    @Override
    protected List<String> doInBackground(String... soundToDeleteIds) {
      String id = soundToDeleteIds[0];

      Sound sound = getSound(activity, id);
      if (sound == null) {
        AppLog.getLogger().logException(new IllegalArgumentException("Invalid sound to delete. Id: " + id));
        return null;
      }


      // Not a merged sound
      if (sound.getComposingTrackIds() == null) {
        Logger2.assertTrue(sound.isImported(), "Attempting to delete non imported sound. Id: " + id);

        List<String> dependentMergedSoundIds = new ArrayList<String>();
        // Dependents are found by scanning the imported list for merged sounds whose component ids
        // contain this id.
        for (Sound importedSound : importedSounds) {
          List<String> tracks = importedSound.getComposingTrackIds();
          if (tracks != null) {
            if (tracks.contains(id)) {
              dependentMergedSoundIds.add(importedSound.getId());
            }
          }
        }
        if (!dependentMergedSoundIds.isEmpty()) {
          return dependentMergedSoundIds;
        }

        try {
          String soundDir = getSoundsDir(activity);
          String soundFilePath = com.ixneren.common.FileUtils.joinPath(soundDir, sound.getUri().getName());
          Logger2.logDebug(TAG, "deleting imported sound: " + sound.getTitle() + " file: " + soundFilePath);
          // A failed file delete is only logged; the pack is still removed below.
          if (!new File(soundFilePath).delete()) {
            Logger2.logWarning(TAG, "Uninstalled imported sound but failed deleting file " + soundFilePath);
          }
        } catch (IOException e) {
          Logger2.logWarning(TAG, "Uninstalled imported sound but failed deleting the file" );
          AppLog.getLogger().logException(e);
        }
      }

      soundManager.removeLocalPack(activity, id);

      return null;
    }

    /**
     * Runs on the main thread and skips all UI if the activity is gone. A null or empty result
     * reloads the grid. Otherwise a dialog lists the titles of the merged sounds that block the
     * deletion.
     */
    @Override
    protected void onPostExecute(List<String> dependentMergedSoundIds) {
      if (AlertUtils.isActivityGone(activity)) {
        return;
      }

      if (dependentMergedSoundIds == null || dependentMergedSoundIds.isEmpty()) {
        // Reloading builds a new adapter, so the notify just below applies to it.
        loadSounds();
        adapter.notifyDataSetChanged();
      } else {
        Resources res = activity.getResources();
        String msg = res.getString(R.string.soundpicker_track_is_in_use);
        for (String mergedSoundId : dependentMergedSoundIds) {
          msg += "\n" + getSound(activity, mergedSoundId).getTitle();
        }

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setTitle(res.getString(R.string.error));
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setMessage(msg);
        builder.show();
      }
    }
  }
  
  /**
   * In NONE the positions are 0 no music, 1 my music, 2 join sounds, then the imported sounds,
   * then content items from index 1 on. In merge mode the fixed cells are absent: imported sounds
   * start at 0, followed by content items from index 1. items is a snapshot of contentSounds taken
   * at construction.
   */
  private class SoundsAdapter extends RecyclerView.Adapter  {
    List<ContentItem> items = new ArrayList<ContentItem>(contentSounds);
    
    /**
     * Each click reads the holder's current adapter position, so it follows the holder across
     * rebinds.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      View view = activity.getLayoutInflater().inflate(R.layout.palette_sound_picker_grid_item, parent, false);
      final SoundViewHolder holder = new SoundViewHolder(view);
      holder.imageContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SoundPicker.this.onItemClicked(holder.getAdapterPosition());
        }
      });

      holder.imageContainer.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

          // Only imported sounds, which follow the three fixed items, can be deleted
          if (holder.getAdapterPosition() >= 3 &&
                  holder.getAdapterPosition() - 2 <= importedSounds.size() &&
                  mergeState == MergeState.NONE) {

            // Positions 3 to imported + 2 hold imported sounds. For example, with 2 imported
            // sounds, positions 3 and 4 map to indexes 0 and 1.
            final Sound sound = importedSounds.get(holder.getAdapterPosition() - 3);
            Logger2.assertTrue(sound.isImported());

            // The currently selected sound cannot be deleted; the long press is still consumed.
            if (selectedSoundId.equals(sound.getId())) {
              Toast.makeText(activity, R.string.soundpicker_cant_delete_current_sound, Toast.LENGTH_SHORT).show();
              return true;
            }

            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);

            builder.setMessage(activity.getString(R.string.soundpicker_confirm_delete_sound, sound.getTitle()));
            builder.setNegativeButton(activity.getString(android.R.string.no), null);
            builder.setPositiveButton(activity.getString(android.R.string.yes), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // After confirmation, the deletion runs on the thread pool executor.
                new DeleteSoundTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sound.getId());
              }
            });
            builder.show();
          }
          // Every long press is consumed, including presses on cells that cannot be deleted.
          return true;
        }
      });

      return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      final SoundViewHolder holder = (SoundViewHolder) viewHolder;
      holder.titleView.setTypeface(titleTypeface);

      String soundId;
      // The fixed cells exist only in NONE. Each sets an id that the selection check below uses.
      if (position == 0 && mergeState == MergeState.NONE) {
        holder.durationView.setText("");
        holder.titleView.setText(activity.getResources().getString(R.string.soundpicker_no_music));
        imageLoader.loadResource(R.drawable.icon_sound_mute, holder.iconView);
        soundId = "sound_mute.m4a";
        holder.newLabelView.setVisibility(View.GONE);
      } else if (position == 1 && mergeState == MergeState.NONE) {
        holder.durationView.setText("");
        holder.titleView.setText(activity.getResources().getString(R.string.soundpicker_my_music));
        imageLoader.loadResource(R.drawable.icon_sound_import, holder.iconView);
        soundId = "import_sound";
        holder.newLabelView.setVisibility(View.GONE);
      } else if (position == 2 && mergeState == MergeState.NONE) {
        holder.durationView.setText("");
        holder.titleView.setText(activity.getResources().getString(R.string.soundpicker_add_music));
        imageLoader.loadResource(R.drawable.icon_sound_join, holder.iconView);
        soundId = "join_sounds";
        holder.newLabelView.setVisibility(View.GONE);
      } else if ((mergeState == MergeState.NONE && position - 3 < importedSounds.size()) || (mergeState != MergeState.NONE && position < importedSounds.size())) {

        // imported sounds
        Sound sound;
        // Imported sounds sit at positions 3 to imported + 2 in NONE, and at 0 to imported - 1 in
        // merge mode.
        if (mergeState == MergeState.NONE) {
          sound = importedSounds.get(position - 3);
        } else {
          sound = importedSounds.get(position);
        }

        holder.titleView.setText(sound.getTitle());
        final int durationMs = sound.getDuration();

        String durationFormatted = "";
        // A duration of zero or less shows no duration text.
        if (durationMs > 0) {
          durationFormatted = "  (" + DurationFormat.format(Locale.getDefault(), durationMs, DurationFormat.Style.MM_SS) + ")";
        }

        holder.durationView.setText(durationFormatted);
        soundId = sound.getId();

        int iconId;
        // hash % 3 lies in -2 to 2, abs gives 0 to 2, and adding one gives 1 to 3. So each id
        // keeps the same one of the three icons on every bind.
        int suffixNum = (soundId.hashCode() % 3);
        suffixNum = Math.abs(suffixNum);
        suffixNum++;
        if (suffixNum == 1) {
          iconId = R.drawable.icon_sound_imported_1;
        } else if (suffixNum == 2) {
          iconId = R.drawable.icon_sound_imported_2;
        } else if (suffixNum == 3) {
          iconId = R.drawable.icon_sound_imported_3;
        } else {
          iconId = 0;
        }
        imageLoader.loadResource(iconId, holder.iconView);
        holder.newLabelView.setVisibility(View.GONE);
      } else {
        // Content items from the store
        if (mergeState == MergeState.NONE) {
          // This reverses the layout used by getItemCount. In the default state, content item k
          // sits at adapter position k + imported + 2. In merge mode it sits at k + imported - 1.
          // Either way, contentIndex comes out as k.
          position = position - 2;
        } else {
          position = position + 1;
        }
        int contentIndex = position - importedSounds.size();
        // contentIndex is at least 1 here, so content index 0, the mute item when present, never
        // gets a cell of its own.
        ContentItem soundItem = items.get(contentIndex);
        String soundPackId = soundItem.getContentPackId();
        ContentPack soundPack = com.ixneren.content.catalog.CatalogProvider.getInstance(activity).getCatalog().getPackById(soundPackId);
        // 7 days and 45 days, in milliseconds
        Long installTime = packInstaller.getInstallTime(soundPackId);
        // The New label shows when the pack is not recently used and was installed within the last
        // 7 days, or when the pack itself was added within the last 45 days.
        boolean showNew = (!packUsageTracker.getRecentlyUsed().contains(soundPackId)
                && installTime != null && installTime > System.currentTimeMillis() - 604800000L) ||
                soundPack.addedAfter(System.currentTimeMillis() - 3888000000L);
        holder.newLabelView.setVisibility(showNew ? View.VISIBLE : View.GONE);
        holder.titleView.setText(soundItem.getDescription());
        // A missing duration attribute reads as -1 and shows no duration text.
        int durationMs = soundItem.getAttributes().getInt("duration", -1);
        String durationFormatted = "";
        if (durationMs != -1) {
          durationFormatted = "  (" + DurationFormat.format(Locale.getDefault(), durationMs, DurationFormat.Style.MM_SS) + ")";
        }
        holder.durationView.setText(durationFormatted);

        // The icon is loaded from resources or by name, with a default icon when the item has
        // none.
        if (soundItem.getIconUri() != null) {
          if (soundItem.getIconUri().isFromResources()) {
            imageLoader.loadResource(soundItem.getIconUri().getResourceId(activity),
                    holder.iconView);
          } else {
            imageLoader.loadByName(soundItem.getIconUri().getName(), holder.iconView);
          }
        } else {
          imageLoader.loadResource(R.drawable.icon_sound_default, holder.iconView);
        }
        soundId = soundItem.getId();
      }


      // Selected
      if (mergeState == MergeState.NONE && soundId.equals(selectedSoundId)) {
        // Selection is shown only outside merge mode.
        holder.itemView.setSelected(true);
      } else {
        holder.itemView.setSelected(false);
      }

      // Caching views for getting positions for selectors
      viewHolders.put(position, holder);
    }

    /**
     * In NONE this expects positions after onItemClicked has already subtracted 2, so the imported
     * range is 1 to imported and position 0 counts as content. In merge mode the range is 0 to
     * imported - 1 on raw positions.
     */
    private boolean isImportedSoundPosition(int position) {
      if (mergeState != MergeState.NONE) {
        return position < importedSounds.size();
      }

      return position > 0 && position <= importedSounds.size();
    }

    private boolean isContentItemPosition(int position) {
      return !isImportedSoundPosition(position);
    }

    @Override
    public int getItemCount() {
      // In NONE, 3 fixed cells plus imported plus content, without content index 0, gives items +
      // imported + 2. In merge mode, content index 0 is dropped and there are no fixed cells,
      // giving items + imported - 1. For example, 10 items and 4 imported give 16 or 13.
      int soundsSize = items.size() + importedSounds.size();
      if (mergeState != MergeState.NONE) {
        soundsSize--;
      } else {
        // Counting extra items - no music, my music, merge sounds
        soundsSize += 2;
      }
      return soundsSize;
    }
  }

  /**
   * Copies an edited sound into the sounds directory off the main thread and chooses it on
   * success. A failure sets errorMessageResId, which onPostExecute shows in an alert.
   */
  private class ImportSoundTask extends AsyncTask<SoundFileInfo, Void, Sound> {

    private int errorMessageResId;

    @Override
    protected Sound doInBackground(SoundFileInfo... params) {
      SoundFileInfo soundToImport = params[0];

      try {
        Sound importedSound = importSound(soundToImport);
        AnalyticsProvider.getAnalytics().logEvent("importSoundResult", new String[]{"OK"});
        return importedSound;
      } catch (UnsupportedEncodingException e) {
        final String originalPath = soundToImport.getFullPath();
        errorMessageResId = R.string.soundpicker_error_unsupported_file_type_import;
        AppLog.getLogger().logException(e);
        Logger2.logDebug(TAG, "Unsupported file type: " + originalPath, e);
        AnalyticsProvider.getAnalytics().logEvent("importSoundResult", new String[]{"ERROR_unsupported"});
      } catch (IOException e) {
        errorMessageResId = R.string.soundpicker_error_saving_imported_sound;
        AppLog.getLogger().logException(e);
        AnalyticsProvider.getAnalytics().logEvent("importSoundResult", new String[]{"ERROR_IOException"});
      }

      return null;
    }

    @Override
    protected void onPostExecute(Sound sound) {
      // Nothing is shown once the activity is gone.
      if (AlertUtils.isActivityGone(activity)) {
        return;
      }

      if (sound != null) {
        onSoundChosen(sound);
      } else {
        AlertUtils.showAlert(activity, R.string.soundpicker_error_importing_sound, errorMessageResId);
      }
    }
  }

  /**
   * OK with data imports the edited file. CANCELED with the boolean extra set takes the path from
   * a string extra and imports that file as it is, after logging that the editor could not read
   * it. All other results are ignored.
   */
  public void onEditSoundResult(int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK && data != null) {
      SoundFileInfo soundResult = SoundFileInfo.fromIntent(data);
      new ImportSoundTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, soundResult);
    } else if (resultCode == Activity.RESULT_CANCELED) {
      if (data != null && data.getBooleanExtra("eoeo", false)) {
        final String path = data.getStringExtra("a");
        AppLog.getLogger().logException(new IllegalStateException("EditSound could not read [" + path + "], directly importing."));
        importFileDirectly(path);
      }
    }
  }
  
  /**
   * Ignores null or empty paths. The duration is read on the calling thread. The file is then
   * copied to the external cache with its extension kept, and ImportSoundTask moves the copy into
   * the sounds directory.
   */
  private void importFileDirectly(String path) {
    if (path == null || path.isEmpty()) {
      return;
    }
    int duration;
    try {
      duration = com.ixneren.common.android.VideoDurationReader.getVideoDuration(activity, path);
    } catch (IOException e) {
      String msg = "error reading meta data of file: " + path;
      AppLog.getLogger().logMessage(msg);
      AppLog.getLogger().logException(e);
        AlertUtils.showAlert(activity, R.string.soundpicker_error_importing_sound,
            R.string.soundpicker_error_importing_sound);
      return;
    }

    // The title is built from the file name through EditSoundActivity.createTitle.
    String title = EditSoundActivity.createTitle(com.ixneren.common.FileUtils.getFileName(path));
    final SoundFileInfo soundResult = new SoundFileInfo(duration, path, title);

    AsyncTask<Void,Void,Exception> asyncTask = new AsyncTask<Void, Void, Exception>() {

      @Override
      protected Exception doInBackground(Void... voids) {
        String to = null;
        try {
          to = EditSoundActivity.createCacheFilePath(activity.getExternalCacheDir().getAbsolutePath(),
                  "." + com.ixneren.common.FileUtils.getExtension(path));
          com.ixneren.common.FileUtils.copyFile(path, to);
          // Pointing the info at the copy means ImportSoundTask deletes the cache copy, not the
          // file at the picked path.
          soundResult.setFullPath(to);
        } catch (Exception e) {
          String msg = "error copying file: " + path + " to: " + to + " reason: " + e.getLocalizedMessage();
          AppLog.getLogger().logMessage(msg);
          AppLog.getLogger().logException(e);
          return e;
        }

        return null;
      }

      @Override
      protected void onPostExecute(Exception e) {
        if (AlertUtils.isActivityGone(activity)) {
          return;
        }

        if (e == null) {
          new ImportSoundTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, soundResult);
        } else {
          AlertUtils.showAlert(activity, R.string.soundpicker_error_importing_sound,
                  R.string.soundpicker_error_importing_sound);
        }
      }
    };

    // This uses AsyncTask's default serial executor, unlike the import and delete tasks, which use
    // the thread pool.
    asyncTask.execute();
  }

  /**
   * Checks the picked content Uri's type and opens the sound editor on it, with output going to
   * the external cache. The editor's result returns under requestCodeForSubActivityResults.
   */
  public void onPickSoundResult(int resultCode, Intent data, int requestCodeForSubActivityResults) {
    if (resultCode == Activity.RESULT_OK && data != null) {
      Uri inputUri = data.getData();
      if (inputUri != null) {
        ContentResolver contentResolver = activity.getContentResolver();
        MimeTypeMap map = MimeTypeMap.getSingleton();
        String mimeType = contentResolver.getType(inputUri);
        String extension = map.getExtensionFromMimeType(mimeType);
        // The condition reads as (known MIME type and no mapped extension) or mp3 or m4a. An
        // unmapped MIME type still proceeds and is logged below. A null MIME type, or any other
        // extension, is rejected with an alert.
        if (mimeType != null && extension == null ||
            "mp3".equals(extension) || "m4a".equals(extension)) {
          if (extension == null) {
            AppLog.getLogger().logException(new IllegalStateException("Proceeding with import although couldn't get extension from sound uri [" + inputUri + "]. Mime type [" + mimeType + "]"));
          }
          EditSoundActivity.IntentBuilder builder = new EditSoundActivity.IntentBuilder(activity);
          builder.setSoundUri(inputUri).setOutputDirectory(activity.getExternalCacheDir().getAbsolutePath())
                  .setMaxDuration(1200).setDefaultDuration(600).setTrimEnabled(true);
          Intent intent = builder.build();
          if (fragment != null) {
            fragment.startActivityForResult(intent, requestCodeForSubActivityResults);
          } else {
            activity.startActivityForResult(intent, requestCodeForSubActivityResults);
          }

        } else {
          AlertUtils.showAlert(activity, R.string.soundpicker_error_importing_sound, R.string.soundpicker_error_unsupported_file_type_import);
        }
      }
    }
  }

  /**
   * Copies the cached file into the sounds directory under the same name, registers it as an
   * imported sound with no composing tracks, then deletes the cached copy. An IOException thrown
   * before registration aborts the whole import.
   */
  private Sound importSound(SoundFileInfo soundResult) throws IOException {
      String cachedSoundPath = soundResult.getFullPath();
      String soundTitle = soundResult.getTitle();

      String newFileName = com.ixneren.common.FileUtils.getFileName(cachedSoundPath);
      int duration = soundResult.getDuration();

      String soundDir = getSoundsDir(activity);

      com.ixneren.common.FileUtils.createDirectory(soundDir, true);

      String soundPath = com.ixneren.common.FileUtils.joinPath(soundDir, newFileName);

      com.ixneren.common.FileUtils.copyFile(cachedSoundPath, soundPath);

      Sound importedSound = soundManager.addImportedSound(activity, newFileName, soundTitle, duration, null, true, null);

      com.ixneren.common.FileUtils.deleteFile(cachedSoundPath);

     return importedSound;
  }

  /**
   * Turns a null sounds directory into an IOException, so callers handle it as an I/O failure.
   */
  private static String getSoundsDir(Context context) throws IOException {
    String soundDir = AndroidFileUtils.getSoundsDir(context);
    if (soundDir == null) {
      throw new IOException("SD not mounted");
    }
    return soundDir;
  }

  private class SoundViewHolder extends RecyclerView.ViewHolder {
    private ImageView iconView;
    private ImageView newLabelView;
    private View imageContainer;
    private TextView titleView;
    private TextView durationView;

    SoundViewHolder(View v) {
      super(v);
      iconView = v.findViewById(R.id.image);
      newLabelView = v.findViewById(R.id.new_label_image_view);
      imageContainer = v.findViewById(R.id.image_container);
      titleView = v.findViewById(R.id.title);
      durationView = v.findViewById(R.id.duration);
    }

  }

  public void dismissProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }

  }

}
