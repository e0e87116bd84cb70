/*
 * Builds and holds an audio plan for a movie: a list of audio tracks, a list of sound effects, and
 * a timeline of AudioChange lists keyed by timecode in ascending order. fromMovieScript scans the
 * timeline builder's layers and registers background music, voice overs, effects and the sound of
 * media clips. It then adds start, stop, volume and fade changes. Ducking of background music runs
 * only after the foreground start and stop changes exist, because it reads them back from the
 * timeline. splitOff moves items and their changes into a second AudioData, and the lookups scan
 * the timeline in timecode order.
 */
package com.ixneren.common.android.video.audio;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.video.AudioEffectObject;
import com.ixneren.common.android.video.AudioTrackObject;
import com.ixneren.common.android.video.MediaClip;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.android.video.VideoMetadataCache;
import com.ixneren.common.android.video.VideoSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Manages a collection of AudioTrackObjects. 
 */
public class AudioData {
  private static final String TAG = AudioData.class.getSimpleName();
  private List<AudioTrackObject> tracks;
  private List<AudioEffectObject> effects;
  /**
   * Counts the effects added so far per name hash, so that each occurrence of the same effect gets
   * its own numbered name.
   */
  private SparseIntArray effectCounts;
  /**
   * Each list holds the changes at one timecode, in the order they were added; the ascending
   * TreeMap order is what the ducking passes and the find methods rely on.
   */
  private TreeMap<Integer, List<AudioChange>> timeline;

  public AudioData() {
    tracks = new ArrayList<AudioTrackObject>();
    effects = new ArrayList<AudioEffectObject>();
    effectCounts = new SparseIntArray();
    timeline = new TreeMap<Integer, List<AudioChange>>();
  }
  
  public List<AudioTrackObject> getTracks() {
    return Collections.unmodifiableList(tracks);
  }
  
  public List<AudioEffectObject> getEffects() {
    return Collections.unmodifiableList(effects);
  }
  
  /**
   * Returns the map itself rather than a copy, so a caller's edits change this object's plan.
   */
  public TreeMap<Integer, List<AudioChange>> getTimeline() {
    return timeline;
  }
  
  /**
   * Linear search by id. On a miss it logs an exception listing every id it checked and returns
   * null.
   */
  public AudioTrackObject findTrack(int id) {
    String seenIds = "";
    for (AudioTrackObject track : tracks) {
      seenIds += track.getId() + " ";
      if (track.getId() == id) {
        return track;
      }
    }
    AppLog.getLogger().logException(new IllegalStateException("Couldn't find [" + id + "] in [" + seenIds + "]"));
    return null;
  }

  /**
   * The order of steps matters: track starts come first, then effects and media-clip audio, then
   * background stops, then ducking and fade, then voice-over stops. Ducking reads the foreground
   * starts and stops and each background's own stop from the timeline, so those must already be
   * added.
   */
  public static AudioData fromMovieScript(TimelineBuilder2 timelineBuilder) {
    // Keyed by start frame, so iteration follows ascending start frames; a second track with the
    // same start frame replaces the first one.
    SparseArray<AudioTrackObject> backgroundMusics = new SparseArray<AudioTrackObject>(5);
    SparseArray<AudioTrackObject> voiceOvers = new SparseArray<AudioTrackObject>(5);

    // Starts at 0, so with no voice overs the background volume is min(1.0, 1.05) = 1.0; a loudest
    // voice over at 0.8 gives 1.05 - 0.8 = 0.25.
    float maxVoiceOverVolume = 0;
    for (VideoClip videoClip: timelineBuilder.getLayers()) {
      if (videoClip instanceof AudioTrackObject) {
        AudioTrackObject audioTrackObject = (AudioTrackObject) videoClip;
        if (audioTrackObject.getTrackType() == AudioTrackObject.TrackType.BACKGROUND_MUSIC) {
          backgroundMusics.put(audioTrackObject.getStartFrame(), audioTrackObject);
        } else if (audioTrackObject.getTrackType() == AudioTrackObject.TrackType.VOICE_OVER) {
          voiceOvers.put(audioTrackObject.getStartFrame(), audioTrackObject);
          maxVoiceOverVolume = Math.max(maxVoiceOverVolume, audioTrackObject.getVolume());
        }
      }
    }

    //duck the background music below the loudest voice over
    float backgroundVolume = Math.min(1.0f, 1.05f - maxVoiceOverVolume);

    AudioData audioData = new AudioData();

    for (int i=0;i<backgroundMusics.size(); i++) {
      AudioTrackObject backgroundMusic = backgroundMusics.valueAt(i);
      audioData.addTrack(backgroundMusic);
      audioData.addChange(new AudioChange(backgroundMusic.getStartFrame(), 
          AudioChange.ChangeType.START_PLAYING, backgroundMusic.getId(), backgroundVolume));
    }
    
    for (int i=0;i<voiceOvers.size(); i++) {
      AudioTrackObject voiceOver = voiceOvers.valueAt(i);
      audioData.addTrack(voiceOver);
      audioData.addChange(new AudioChange(voiceOver.getStartFrame(), 
          AudioChange.ChangeType.START_PLAYING, voiceOver.getId(), voiceOver.getVolume()));
    }
    
    // Earliest start and latest end over all clips that share one source, so a source cut into
    // several clips gets a single track.
    class TimeSpan {int start; int end;};

    // Clips merge into one span when their sources are equal as HashMap keys.
    Map<VideoSource, TimeSpan> sourceSpans = new HashMap();
    
    for (VideoClip videoClip: timelineBuilder.getLayers()) {
      if (videoClip instanceof AudioEffectObject) {
        AudioEffectObject audioEffect = (AudioEffectObject) videoClip;
        addEffect(audioData, audioEffect);
      }

      if (videoClip instanceof MediaClip) {
        MediaClip mediaClip = (MediaClip) videoClip;
        VideoSource source = mediaClip.getSource();
        // The volume is used as the track volume below, so a zero value is skipped here, as are
        // clips with excluded ranges or a speed factor other than 1.
        if (source.getSpeedFactor() != 1.0f
            || source.getVolume() == 0 
            || mediaClip.hasExcludedRanges()) {
          continue;
        }
        
        boolean hasAudio = false;
        try {
          // If reading the metadata throws, hasAudio stays false and the clip is skipped just
          // below.
          hasAudio = VideoMetadataCache.getInstance().hasAudio(source.getPath());
        } catch (IOException e) {
          AppLog.getLogger().logException(e);
        }

        if (!hasAudio) {
          Logger2.logError(TAG, "Not adding audio for [" + source.getPath() +"] because it has no audio");
          continue;
        }
        
        // Example of a merge: clips at 1000-3000 and 5000-8000 from one source give a single span
        // of 1000-8000.
        if (sourceSpans.containsKey(source)) {
          TimeSpan timeSpan = sourceSpans.get(source);
          
          if (mediaClip.getEndFrame() > timeSpan.end) {
            timeSpan.end = mediaClip.getEndFrame();
          }
          if (mediaClip.getStartFrame() < timeSpan.start) {
            timeSpan.start = mediaClip.getStartFrame();
          }
        } else {
          TimeSpan timeSpan = new TimeSpan();
          timeSpan.start = mediaClip.getStartFrame();
          timeSpan.end = mediaClip.getEndFrame();
          sourceSpans.put(source, timeSpan);
        }
      }
    }
    
    
    for (Map.Entry<VideoSource, TimeSpan> entry : sourceSpans.entrySet()) {
      VideoSource videoSource = entry.getKey();
      TimeSpan videoTimeSpan = entry.getValue();
      
      int videoStart = videoTimeSpan.start;
      int videoDuration = videoTimeSpan.end - videoTimeSpan.start;
      int videoClipDuration = videoTimeSpan.end - videoTimeSpan.start;
      int audioDuration = videoClipDuration;
      
      // The track id is the absolute value of the source's hash code, and the start and stop
      // changes below use the same id.
      int id = Math.abs(videoSource.hashCode());
      
      try {
        // If this read throws, audioDuration and videoDuration both keep the span length, so loop
        // then depends only on the offset.
        int videoFileDuration = (int) VideoMetadataCache.getInstance().getDuration(videoSource.getPath());
        
        //the audio can't play past the end of the video file
        if (videoFileDuration < audioDuration) {
          audioDuration = videoFileDuration;
        }
        
        videoDuration = videoFileDuration;
        
      } catch (IOException e) {
        Logger2.logError(TAG, "error getting video duration: ", e);
      }
      
      // Example: a span of 10000 over a 20000 file keeps audioDuration at 10000 but sets
      // videoDuration to 20000, so the track loops. A 6000 file sets both to 6000, so it loops
      // only if the offset is nonzero.
      boolean loop = videoSource.getOffsetMs() != 0 || audioDuration != videoDuration;

      AudioTrackObject audioTrackObject = new AudioTrackObject(id, videoSource.getPath(), 
          loop, 
          videoStart, videoSource.getOffsetMs(), audioDuration, 
          videoSource.getVolume(),
          AudioTrackObject.TrackType.FOREGROUND_MUSIC);
      audioData.addTrack(audioTrackObject);

      audioData.addChange(new AudioChange(videoTimeSpan.start, 
          AudioChange.ChangeType.START_PLAYING, id, videoSource.getVolume()));
      
      // The stop is the earlier of the span end and the start plus the playable length. A span of
      // 1000-8000 with audioDuration 6000 stops at 7000.
      audioData.addChange(new AudioChange(Math.min(videoTimeSpan.start + audioDuration, videoTimeSpan.end), 
          AudioChange.ChangeType.STOP_PLAYING, id, 0f));
    }
    
    
    // Background stops are added before the fades because duckTrackVolume stops its second pass at
    // the track's own STOP_PLAYING.
    if (backgroundMusics.size() > 0) {
      //Add stop to background music
      for (int i=0;i<backgroundMusics.size(); i++) {
        AudioTrackObject backgroundMusic = backgroundMusics.valueAt(i);
        int endTime = backgroundMusic.getStartFrame() + backgroundMusic.getDuration();
        // A music track longer than the movie is stopped at the movie's end.
        audioData.addChange(new AudioChange(
            Math.min(timelineBuilder.getDuration(), endTime), 
            AudioChange.ChangeType.STOP_PLAYING, backgroundMusic.getId(), 0f));
      }
      
      addBackgroundFades(timelineBuilder, backgroundMusics, audioData, backgroundVolume);
    }
    
    //Adding stop to voice over
    for (int i=0;i<voiceOvers.size(); i++) {
      AudioTrackObject voiceOver = voiceOvers.valueAt(i);
      int endTime = voiceOver.getStartFrame() + voiceOver.getDuration();
      // Voice-over stops are added after ducking, so the ducking passes never see them; voice
      // overs are not foreground tracks anyway.
      audioData.addChange(new AudioChange(
          Math.min(timelineBuilder.getDuration(), endTime), 
          AudioChange.ChangeType.STOP_PLAYING, voiceOver.getId(), 0f));
    }
    
    Logger2.logError(TAG, "Audio data from movie script: " + audioData);
    
    return audioData;
  }

  private static void addEffect(AudioData audioData, AudioEffectObject audioEffect) {
    // SparseIntArray.get returns 0 for a missing key, so the first effect with a given name hash
    // is copied as name_1 and the second as name_2.
    int effectCount = audioData.effectCounts.get(audioEffect.getNameHash());
    
    int currentCount = effectCount + 1;
    audioData.effectCounts.put(audioEffect.getNameHash(), currentCount);
    
    if (currentCount >= 1) {
      int version = currentCount / 1;
      
      String name = audioEffect.getName() + "_" + version;
      audioEffect = new AudioEffectObject(name,
          audioEffect.getStartFrame(), audioEffect.getDuration(), audioEffect.getFilePath(),
          audioEffect.getVolume());
    }
    
    // Uses AudioEffectObject equality to decide whether to add the copy. The PLAY_EFFECT change is
    // always added and carries the copy's name hash as its id and its volume as param.
    if (!audioData.effects.contains(audioEffect)) {
      audioData.addEffect(audioEffect);
    }
    audioData.addChange(new AudioChange(audioEffect.getStartFrame(), 
        AudioChange.ChangeType.PLAY_EFFECT, audioEffect.getNameHash(), 
        audioEffect.getVolume()));
  }

  private static void addBackgroundFades(TimelineBuilder2 timelineBuilder,
      SparseArray<AudioTrackObject> backgroundMusics, AudioData audioData, 
      float backgroundVolume) {

    final int FADE_OUT_DURATION = 3000;

    //adding fade
    int movieDuration = timelineBuilder.getDuration();
    // The fade needs FADE_OUT_BACKGROUND_MUSIC mode and a movie longer than 6000. A 5000 movie
    // gets no fade, and its ducking runs to the end.
    boolean fadeOutMovie = timelineBuilder.getFadeOutMode() == TimelineBuilder2.FadeOutMode.FADE_OUT_BACKGROUND_MUSIC;

    //short movies will not fade out the movie
    fadeOutMovie = fadeOutMovie && movieDuration > FADE_OUT_DURATION * 2;

    // With a fade, ducking stops 3000 ms before the end. Example: a 20000 ms movie ducks only
    // up to 17000.
    int maxDucking = fadeOutMovie ? movieDuration - FADE_OUT_DURATION : movieDuration;
    for (int i=0;i<backgroundMusics.size(); i++) {
      duckTrackVolume(backgroundMusics.valueAt(i), audioData, maxDucking, backgroundVolume);
    }

    // With keys in ascending order, the last value is the background with the latest start frame,
    // and only that track fades. The caller calls this only when there is at least one background.
    AudioTrackObject lastBackground = backgroundMusics.valueAt(backgroundMusics.size() - 1);
    if (fadeOutMovie) {
      Logger2.logError(TAG, "Requesting music track fade");
      int fadeStartTime = movieDuration - FADE_OUT_DURATION;
      // Here param holds the fade length, 3000, rather than a volume.
      audioData.addChange(new AudioChange(fadeStartTime, 
          AudioChange.ChangeType.FADE_OUT, lastBackground.getId(), FADE_OUT_DURATION));
    }

  }

  /**
   * Two passes. The first walks timecodes up to and including the one holding this track's own
   * first change, to learn which foreground track is already playing when this track starts. The
   * second walks from the track's start frame to maxDucking, returns at the track's STOP_PLAYING,
   * and adds a CHANGE_VOLUME wherever the computed volume changes.
   */
  private static void duckTrackVolume(AudioTrackObject track, AudioData audioData, int maxDucking, float nominalVolume) {
    float currentTrackVolume = nominalVolume;
    // A value of -1 means no foreground track is playing.
    int currentForegroundTrackId = -1;
    for (List<AudioChange> audioChanges: audioData.getTimeline().values()) {
      int audioChangesCount = audioChanges.size();
      AudioChange startForegroundChange = null;
      AudioChange stopForegroundChange = null;
      boolean isLastChange = false;
      for (int i = 0; i < audioChangesCount; i++) {
        AudioChange audioChange = audioChanges.get(i);
        
        if (audioChange.getTrackId() == track.getId()) {
          //reached this track's own changes, stop after this timecode
          isLastChange = true;
          continue;
        }
        
        boolean isStartOrStop = audioChange.getChangeType() == AudioChange.ChangeType.STOP_PLAYING ||
            audioChange.getChangeType() == AudioChange.ChangeType.START_PLAYING;
        // isStartOrStop is tested first, so findTrack runs only for start and stop changes and
        // never on PLAY_EFFECT ids, which are name hashes.
        boolean isForeground = isStartOrStop
            && audioData.findTrack(audioChange.getTrackId()).getTrackType() == AudioTrackObject.TrackType.FOREGROUND_MUSIC;

        if (isStartOrStop && isForeground) {
          if (audioChange.getChangeType() == AudioChange.ChangeType.STOP_PLAYING) {
            Logger2.assertTrue(stopForegroundChange == null, "Can't have two foreground stops at the same time - is it due to background video?");
            stopForegroundChange = audioChange;
          }
          if (audioChange.getChangeType() == AudioChange.ChangeType.START_PLAYING) {
            Logger2.assertTrue(startForegroundChange == null, "Can't have two foreground start at the same time - is it due to background video?");
            startForegroundChange = audioChange;
          }
        }
      }

      if (startForegroundChange != null) {
        currentForegroundTrackId = startForegroundChange.getTrackId();
        // Example: a foreground at volume 0.6 over a nominal 0.25 gives (1 - 0.6) * 0.25 = 0.1; a
        // foreground at 0 leaves the nominal volume.
        currentTrackVolume = Math.min(1.0f, 1.0f - startForegroundChange.getParam()) * nominalVolume;
      } else if (stopForegroundChange != null && stopForegroundChange.getTrackId() == currentForegroundTrackId) {
        currentTrackVolume = nominalVolume;
        currentForegroundTrackId = -1;
      }
      
      if (isLastChange) {
        break;
      }
    }

    if (currentTrackVolume != nominalVolume) {
      // Placed at the track's start frame, where its START_PLAYING already sits, so players see
      // the adjusted volume from the first moment.
      audioData.addChange(new AudioChange(track.getStartFrame(), AudioChange.ChangeType.CHANGE_VOLUME, track.getId(), currentTrackVolume));
    }
    
    
    for (Map.Entry<Integer, List<AudioChange>> entry : audioData.getTimeline().entrySet()) {
      int audioTime = entry.getKey();
      
      // Keys ascend, so once past maxDucking no later timecode can qualify.
      if (audioTime > maxDucking) {
        break;
      }
      
      if (audioTime < track.getStartFrame()) {
        continue;
      }
      
      List<AudioChange> audioChanges = entry.getValue();
      int audioChangesCount = audioChanges.size();
      AudioChange startForegroundChange = null;
      AudioChange stopForegroundChange = null;
      for (int i = 0; i < audioChangesCount; i++) {
        AudioChange audioChange = audioChanges.get(i);
        
        if (audioChange.getTrackId() == track.getId()) {
          if (audioChange.getChangeType() == AudioChange.ChangeType.STOP_PLAYING) {
            // Nothing after the track's own stop can affect it, so the method ends here.
            return; //we don't care about this track since we stopped 
          } else {
            continue; //we expect to see this, as a starting point
          }
        }
        
        boolean isStartOrStop = audioChange.getChangeType() == AudioChange.ChangeType.STOP_PLAYING ||
            audioChange.getChangeType() == AudioChange.ChangeType.START_PLAYING;
        boolean isForeground = isStartOrStop
            && audioData.findTrack(audioChange.getTrackId()).getTrackType() == AudioTrackObject.TrackType.FOREGROUND_MUSIC;

        if (isStartOrStop && isForeground) {
          if (audioChange.getChangeType() == AudioChange.ChangeType.STOP_PLAYING) {
            Logger2.assertTrue(stopForegroundChange == null, "Can't have two foreground stops at the same time - is it due to background video?");
            stopForegroundChange = audioChange;
          }
          if (audioChange.getChangeType() == AudioChange.ChangeType.START_PLAYING) {
            Logger2.assertTrue(startForegroundChange == null, "Can't have two foreground start at the same time - is it due to background video?");
            startForegroundChange = audioChange;
          }
        }
      }

      float newTrackVolume = currentTrackVolume;
      
      if (startForegroundChange != null) {
        currentForegroundTrackId = startForegroundChange.getTrackId();
        newTrackVolume = Math.min(1.0f, 1.0f - startForegroundChange.getParam()) * nominalVolume;
      } else if (stopForegroundChange != null && stopForegroundChange.getTrackId() == currentForegroundTrackId) {
        newTrackVolume = nominalVolume;
        currentForegroundTrackId = -1;
      }
      
      if (newTrackVolume != currentTrackVolume) {
        currentTrackVolume = newTrackVolume;
        // audioTime is already a key, so addChange only appends to the current list and the
        // TreeMap is not structurally changed while its entry set is iterated. The inner loop used
        // a count taken beforehand, so the appended change is not read back.
        audioData.addChange(new AudioChange(audioTime, AudioChange.ChangeType.CHANGE_VOLUME, track.getId(), currentTrackVolume));
      }
    }
}

  public static AudioData createBackgroundTrack(String filePath, int offset, int duration,
      float volume) {
    
    // The track uses id 0, starts at 0 and does not loop. Its START_PLAYING carries param 1f, and
    // no stop change is added.
    AudioTrackObject audioTrack = new AudioTrackObject(0, filePath, false, 0, offset, duration, volume, AudioTrackObject.TrackType.BACKGROUND_MUSIC);
    
    AudioData audioData = new AudioData();
    audioData.addTrack(audioTrack);
    
    audioData.addChange(new AudioChange(0, 
        AudioChange.ChangeType.START_PLAYING, audioTrack.getId(), 1f));
    return audioData;
  }

  /**
   * Returns the first FADE_OUT for the id in timecode order, or null if there is none.
   */
  public AudioChange findFadeOut(int trackId) {
    for (List<AudioChange> audioChanges: getTimeline().values()) {
      for (AudioChange audioChange : audioChanges) {
        if (audioChange.getChangeType() == AudioChange.ChangeType.FADE_OUT 
            && audioChange.getTrackId() == trackId) {
          return audioChange;
        }
      }
      
    }
    
    return null;
  }

  /**
   * Moves the last moveCount items, taking tracks first and the remainder from effects. Example: 3
   * tracks, 5 effects and moveCount 4 move all 3 tracks and the last effect. Their timeline
   * changes move with them.
   */
  public AudioData splitOff(int moveCount) {
    int availableTracksCount = Math.min(tracks.size(), moveCount);
    AudioData subList = new AudioData();
    moveLastItems(subList, Section.TRACKS, availableTracksCount);
    moveLastItems(subList, Section.EFFECTS, moveCount - availableTracksCount);
    
    return subList;
  }

  @Override
  public String toString() {
    return "AudioData{" +
        "tracks=" + Arrays.toString(tracks.toArray(new AudioTrackObject[0])) +
        ", timeline=" + describeTimeline(timeline) +
        '}';
  }

  private enum Section {TRACKS, EFFECTS};
  
  /**
   * Nothing prevents adding the same track twice.
   */
  public void addTrack(AudioTrackObject track) {
    tracks.add(track);
  }
  
  private void addEffect(AudioEffectObject effect) {
    effects.add(effect);
  }

  /**
   * Creates the list on the first change at a timecode and appends later changes, so changes at
   * one time keep their insertion order.
   */
  public void addChange(AudioChange audioChange) {
    List<AudioChange> changes = timeline.get(audioChange.getTimecode());
    if (changes == null) {
      changes = new ArrayList<AudioChange>();
      changes.add(audioChange);
      timeline.put(audioChange.getTimecode(), changes);
    } else {
      changes.add(audioChange);
    }
  }

  private static String describeTimeline(TreeMap<Integer, List<AudioChange>> timeline) {
    StringBuilder builder = new StringBuilder();
    for (Map.Entry<Integer, List<AudioChange>> entry : timeline.entrySet()) {
      builder.append("Key: ").append(entry.getKey()).append(". Value: ").append(Arrays.toString(entry.getValue().toArray())).append(" ");
    }
    return builder.toString();
  }

  /**
   * Counts tracks and effects together; splitOff's moveCount uses the same counting.
   */
  public int itemCount() {
    return tracks.size() + effects.size();
  }

  /**
   * Returns the earliest STOP_PLAYING timecode for the id, or null if there is none, which is why
   * the return type is Integer.
   */
  public Integer findStopTimecode(int id) {
    for (List<AudioChange> audioChanges: getTimeline().values()) {
      int audioChangesCount = audioChanges.size();
      for (int i = 0; i < audioChangesCount; i++) {
        AudioChange audioChange = audioChanges.get(i);
        if (audioChange.getChangeType() == AudioChange.ChangeType.STOP_PLAYING 
            && audioChange.getTrackId() == id) {
          return audioChange.getTimecode();
        }
      }
    }
    
    return null;
  }

  public boolean hasItems() {
    return itemCount() > 0;
  }
  
  /**
   * Moves the last items of one section, then moves every timeline change whose id matches a moved
   * item. Matching is by number only: track ids for tracks and name hashes for effects.
   */
  private void moveLastItems(AudioData destination, Section section, int numberOfItemsToMove) {
    if (numberOfItemsToMove <= 0) {
      return;
    }

    
    Set<Integer> movedSet = new HashSet<Integer>();
    List<? extends VideoClip> items = (section == Section.TRACKS) ? tracks : effects;
    final int lastIndex = items.size() - 1;
    // Walks backwards so that each remove(i) leaves the indices still to visit unchanged. Example:
    // 5 items and 2 to move visit indices 4 and 3. The count must not exceed the list size.
    for (int i=lastIndex; i > lastIndex - numberOfItemsToMove; i--) {
      VideoClip videoClip = items.get(i);
      int id;
      if (videoClip instanceof AudioTrackObject) {
        AudioTrackObject audioTrackObject = (AudioTrackObject) videoClip;
        // Items reach the destination in reverse order, last item first.
        destination.addTrack(audioTrackObject);
        id = audioTrackObject.getId();
      } else {
        AudioEffectObject audioEffectObject = (AudioEffectObject) videoClip;
        destination.addEffect(audioEffectObject);
        id = audioEffectObject.getNameHash();
      }
      movedSet.add(id);

      items.remove(i);
    }
    

    for (Map.Entry<Integer, List<AudioChange>> entry: timeline.entrySet()) {
      Iterator<AudioChange> iterator = entry.getValue().iterator();
      while (iterator.hasNext()) {
        AudioChange audioChange = iterator.next();
        if (movedSet.contains(audioChange.getTrackId())) {
          // Removing through the iterator lets the list shrink during the walk;
          // destination.addChange regroups the change by its own timecode.
          iterator.remove();
          destination.addChange(audioChange);
        }
      }
    }
    
    // Drops timecodes whose lists became empty, so this timeline keeps only timecodes that still
    // hold changes.
    Iterator<Map.Entry<Integer, List<AudioChange>>> iterator = timeline.entrySet().iterator();
    while (iterator.hasNext()) {
      if (iterator.next().getValue().isEmpty()) {
        iterator.remove();
      }
    }
  }
  
}
