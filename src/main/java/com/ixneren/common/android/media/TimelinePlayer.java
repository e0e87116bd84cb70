/*
 * Plays a timeline of audio changes built from a TimelineBuilder2 script, keyed by timecode in
 * milliseconds: tracks start, stop, change volume, fade out and fire sound effects. Every public
 * operation is queued on one single-thread executor, so the operations run one at a time in call
 * order. A seek blocks that thread until the affected players report seek completion or two
 * seconds pass. Playback after start is driven by tasks on a separate scheduled pool, with delays
 * measured from the timecode of the last seek. Track players live in a concurrent map shared by
 * both threads, and player preparation is synchronized on this object. Tracks that are already
 * active at the current timecode are prepared only by seek.
 */
package com.ixneren.common.android.media;

import android.content.Context;

import com.ixneren.common.Callbacks;
import com.ixneren.common.Profiler;
import com.ixneren.common.Stopwatch;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.video.AudioTrackObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.audio.AudioChange;
import com.ixneren.common.android.video.audio.AudioData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimelinePlayer {
  private static String tag = "i";

  private final Context appContext;

  /**
   * This is null before load and after resetState. start and seek return early while it or players
   * is null.
   */
  private AudioData audioData;
  private SoundEffectPlayer soundEffects;
  /**
   * Maps each track id to its prepared player. Timer threads add entries (PrepareTask) and remove
   * them (stop tasks) while the executor thread iterates, hence the concurrent map.
   */
  private Map<Integer, FadePlayer> players;

  private PlaybackListener listener;
  /**
   * playing is set on the executor thread. isPlaying and the assertions in release read it from
   * the calling thread.
   */
  private boolean playing = false;

  /**
   * currentTimecode is written only by finishSeek. Every timer delay is computed as a change
   * timecode minus this value.
   */
  private volatile int currentTimecode = 0;
  /**
   * Runs scheduled change tasks and prepare tasks on up to four threads. stopTimers empties its
   * queue.
   */
  private ScheduledThreadPoolExecutor timerExecutor = new ScheduledThreadPoolExecutor(4);

  /**
   * This default error callback only logs. During a seek each player gets a temporary callback,
   * and this one is restored when that player's seek ends.
   */
  private Callbacks.Callback<String> errorListener = new Callbacks.Callback<String>() {
    @Override
    public void onValue(String params) {
      Logger2.logWarning(tag, "Got error: " + params);
    }
  };

  /**
   * A single thread that serializes load, start, pause, stop, seek and release.
   */
  private ExecutorService executor = Executors.newSingleThreadExecutor();

  public interface PlaybackListener {
    /**
     * Called on the UI thread each time a seek finishes.
     */
    void onPlaybackPosition();
  }

  public TimelinePlayer(Context context) {
    // Only the application context is kept. It is handed to AudioPlayerFactory for each track
    // player.
    appContext = context.getApplicationContext();
  }

  public void load(final TimelineBuilder2 script) {
    executor.submit(new Runnable() {
      @Override
      public void run() {
        Logger2.traceOnly(script == null ? "with NULL" : "with script");
        Logger2.assertTrue(!isPlaying());

        // Old players are released before the map is replaced, so they are not simply dropped.
        if (players != null) {
          unloadAll();
        }
        if (soundEffects != null) {
          soundEffects.release();
          soundEffects = null;
        }

        // A fresh empty map. Players are created later by seek or by prepare timers, not by load.
        players = new ConcurrentHashMap<>();

        if (script != null) {
          audioData = AudioData.fromMovieScript(script);
          soundEffects = new SoundEffectPlayer(audioData.getEffects(), 1);
        } else {
          // resetState finds the new empty map, unloads nothing, then sets players and audioData
          // to null. The empty AudioData below replaces audioData, but players stays null, so
          // start and seek do nothing until a load with a script.
          resetState();
          audioData = new AudioData();
        }
      }
    });
  }

  // prepares tracks starting within 500ms right away, as there is no time to schedule a prepare task for them.
  private void prepareUpcoming(int timecode) {
    for (Map.Entry<Integer, List<AudioChange>> trackTiming : audioData.getTimeline().entrySet()) {
      int changeTimecode = trackTiming.getKey();
      for (AudioChange change : trackTiming.getValue()) {
        // Only starts strictly after timecode and at most 500 ms later qualify. Seeking to 1000
        // picks a start at 1400 but not one at 1000 or 1600. scheduleTimers gives no prepare timer
        // to the start at 1400, because 1400 - 500 = 900 is not after 1000.
        if (changeTimecode > timecode) {
          if (change.getChangeType() == AudioChange.ChangeType.START_PLAYING &&
              changeTimecode - 500 <= timecode) {
            Logger2.logError(tag, "Preparing track now as we will not have time to schedule a taks for it: " + changeTimecode + " : " + change);
            // Locks like PrepareTask, because a timer thread may be preparing players at the same
            // moment. preparePlayers handles every track active at changeTimecode, not only the
            // one that starts there.
            synchronized (this) {
              preparePlayers(changeTimecode);
            }
          }
        }
      }
    }
  }

  /**
   * For each track active at timecode that has no player yet, creates a player, loads its file and
   * seeks it to the file position for that timecode. Players that already exist are left as they
   * are, and SeekTask seeks them afterwards. A track whose file fails to load with IOException is
   * left out of the map, so later tasks find no player and only log.
   */
  private void preparePlayers(int timecode) {
    Logger2.logError(tag, "preparing media player for timecode: " + timecode);
    for (PlayingTrack trackToPlay : getActiveTracks(timecode)) {
      FadePlayer alreadyLoadedPlayer = players.get(trackToPlay.trackId);
      AudioTrackObject track = audioData.findTrack(trackToPlay.trackId);

      if (alreadyLoadedPlayer != null) {
        Logger2.logError(tag, "track: " + trackToPlay.trackId + " already prepared, just seeking.");
      } else if (track != null) {
        AudioPlayer player = null;
        try {
          Stopwatch sw = Stopwatch.start("prepare");
          Logger2.logError(tag, "preparing: track: " + track.getId() + " path: " + track.getFilePath());
          player = AudioPlayerFactory.createPlayer(appContext);
          player.setDataSource(track.getFilePath());
          player.seekTo(track.toProgress(timecode));
          Logger2.logError(tag, "took: " + sw.stop().toString());
          FadePlayer fadePlayer = new FadePlayer(player);
          fadePlayer.setCallback(errorListener);
          players.put(track.getId(), fadePlayer);
          Logger2.logError(tag, "concurrent media players: " + players.size());
        } catch (IOException e) {
          player.release();
          LogSink logSink = AppLog.getLogger();
          logSink.logMessage("error preparing track: " + track.getId() + " path: " + track.getFilePath());
          logSink.logException(e);
        }
      } else {
        // The timeline names a track id that audioData cannot find.
        Logger2.failAssertion("playing track does not exist in audioData?!");
      }
    }
  }

  private void unloadAll() {
    Logger2.logError(tag, "unloading all media players");
    // Removing through the iterator after releasing each player leaves the map empty. load, stop
    // and resetState depend on this.
    Iterator<FadePlayer> iterator = players.values().iterator();
    while (iterator.hasNext()) {
      releasePlayer(iterator.next());
      iterator.remove();
    }
  }

  /**
   * Called from stop timer tasks and from the seek error callback. Both expect the player to still
   * be in the map.
   */
  private void unloadPlayer(int trackId) {
    Logger2.logError(tag, "Unloading media player for : " + trackId);
    FadePlayer player = players.remove(trackId);
    Logger2.assertTrue(player != null, "unload called for a non-existing player for trackId: " + trackId);
    releasePlayer(player);
    Logger2.logError(tag, "concurrent media players: " + players.size());
  }

  private void releasePlayer(FadePlayer player) {
    if (player != null) {
      player.release();
    }
  }

  public void start() {
    executor.submit(new Runnable() {
      @Override
      public void run() {
        if (audioData == null || players == null) {
          Logger2.logError(tag, "start called without a script or players");
          return;
        }

        Logger2.logError(tag, "starting playing from last seek timecode: " + currentTimecode);

        playing = true;
        // Timers are scheduled before the active players start. Their delays count from
        // currentTimecode, which is the last seek position, and a change exactly at that timecode
        // is not scheduled.
        scheduleTimers();

        // Tracks active at currentTimecode play at the volume in effect there. A track with no
        // player, because it failed to prepare or was removed after a seek error, is skipped with
        // a log.
        for (PlayingTrack trackToPlay : getActiveTracks(currentTimecode)) {
          FadePlayer player = players.get(trackToPlay.trackId);

          if (player != null) {
            player.setVolume(trackToPlay.volume, trackToPlay.volume);
            player.play();
            Logger2.logError(tag, "playing track: " + trackToPlay.trackId + " with volume: " + trackToPlay.volume);
          } else {
            Logger2.logError(tag, "Error playing track: " + trackToPlay.trackId + " as it has been removed following an error, or not been prepared.");
          }
        }

        // Effects exactly at currentTimecode are played here, because scheduleTimers skips
        // timecodes at or before it and getActiveTracks ignores effects. After a seek to 2000, an
        // effect at 2000 plays here, and one at 2001 gets a 1 ms timer.
        List<AudioChange> changes = audioData.getTimeline().get(currentTimecode);
        if (changes != null) {
          for (AudioChange change : changes) {
            if (change.getChangeType() == AudioChange.ChangeType.PLAY_EFFECT) {
              soundEffects.play(change.getTrackId(), change.getParam());
            }
          }
        }
      }
    });
  }

  public void pause() {
    executor.submit(new Runnable() {
      @Override
      public void run() {
        if (!playing) {
          return;
        }
        Logger2.logError(tag, "pausing at: ");

        // Pending timers are cleared before players pause. currentTimecode is not changed, so the
        // next start schedules from the last seek timecode again.
        stopTimers();
        playing = false;

        for (FadePlayer player : players.values()) {
          if (player != null && player.isPlaying()) {
            player.pause();
          }
        }
      }
    });
  }

  public void stop() {
    executor.submit(new Runnable() {
      @Override
      public void run() {
        // There is no check on playing here. Stopped players are unloaded and the map is left
        // empty, so a seek is needed to prepare tracks again.
        Logger2.logError(tag, "stopping");
        playing = false;
        stopTimers();
        if (players == null) {
          return;
        }

        for (FadePlayer player : players.values()) {
          if (player.isPlaying()) {
            player.stop();
          }
        }

        unloadAll();
      }
    });
  }

  public void seek(final int timecode) {
    executor.submit(new Runnable() {
      @Override
      public void run() {
        Logger2.logError(tag, "seeking to: " + timecode);
        if (audioData == null || players == null) {
          Logger2.logError(tag, "seek called without script or players. aborting.");
          return;
        }
        // The seek runs on the executor thread and blocks it, so a start queued after it sees the
        // prepared players and the new currentTimecode.
        new SeekTask().seek(timecode);
      }
    });
  }

  public void setListener(PlaybackListener listener) {
    this.listener = listener;
  }

  public boolean isPlaying() {
    return playing;
  }

  public void release() {
    // These checks run on the calling thread at call time. The reset itself waits behind
    // operations already queued.
    Logger2.assertTrue(!playing, "Should not release while playing");
    Logger2.assertTrue(timerExecutor.getQueue().isEmpty(), "Should not release with queued items");

    executor.submit(new Runnable() {
      @Override
      public void run() {
        resetState();
      }
    });
  }

  private void resetState() {
    Logger2.logError(tag, "release called");
    Logger2.assertTrue(!playing, "Should not reset while playing");
    Logger2.assertTrue(timerExecutor.getQueue().isEmpty(), "Should not reset with queued items");

    // A second reset finds both fields null and returns, so release can be called again.
    if (players == null && audioData == null) {
      Logger2.logError(tag, "already released, skipping.");
      return;
    }

    stopTimers();
    unloadAll();
    Logger2.assertTrue(players.isEmpty(), "trackPlayers should be empty");

    players = null;
    audioData = null;
    if (soundEffects != null) {
      soundEffects.release();
    }
  }

  /**
   * Replays every change up to and including timecode to find the tracks playing there and their
   * volumes. The break at the first later key needs the timeline to iterate in ascending timecode
   * order. For example, with a start of track 1 at 0 with volume 0.8, a volume change to 0.5 at
   * 2000 and a stop at 5000, timecode 3000 gives track 1 at 0.5, and timecode 6000 gives no
   * tracks.
   */
  private List<PlayingTrack> getActiveTracks(int timecode) {
    HashMap<Integer, PlayingTrack> volumes = new HashMap<>();
    for (Map.Entry<Integer, List<AudioChange>> trackTiming : audioData.getTimeline().entrySet()) {
      int changeTimecode = trackTiming.getKey();
      List<AudioChange> changes = trackTiming.getValue();
      // only process changes for previous timecodes.
      if (changeTimecode > timecode) {
        break;
      }

      for (AudioChange change : changes) {
        AudioChange.ChangeType type = change.getChangeType();
        if (type == AudioChange.ChangeType.START_PLAYING) {
          volumes.put(change.getTrackId(), new PlayingTrack(change.getTrackId(), change.getParam()));
        } else if (type == AudioChange.ChangeType.STOP_PLAYING) {
          volumes.remove(change.getTrackId());
        } else if (type == AudioChange.ChangeType.CHANGE_VOLUME) {
          // A volume change expects an earlier start for the same track in the replay.
          volumes.get(change.getTrackId()).volume = change.getParam();
        }
      }
    }
    Logger2.logError(tag, timecode + " -> " + Arrays.toString(volumes.values().toArray()));
    // The result is a new list, and its order follows HashMap iteration.
    return new ArrayList<>(volumes.values());
  }

  /**
   * Builds one scheduled runnable per future timecode, and it runs that timecode's tasks in list
   * order. Changes at or before currentTimecode are skipped, because getActiveTracks and start
   * already cover them.
   */
  private void scheduleTimers() {
    for (Map.Entry<Integer, List<AudioChange>> trackTiming : audioData.getTimeline().entrySet()) {
      final int timecode = trackTiming.getKey();
      List<AudioChange> changes = trackTiming.getValue();
      List<Runnable> tasks = new ArrayList<>(changes.size());
      for (final AudioChange change : changes) {
        if (currentTimecode >= timecode) {
          Logger2.logError(tag, "skipping past change: " + timecode + " : " + change);
        } else {
          Logger2.logError(tag, "setting up timer for change: " + timecode + " : " + change);
          switch (change.getChangeType()) {
            case START_PLAYING:
              tasks.add(new Runnable() {
                @Override
                public void run() {
                  float volume = change.getParam();
                  Logger2.logError(tag, timecode + " timer: starting: " + change.getTrackId() + " volume: " + volume);
                  FadePlayer player = getPlayer(change);
                  if (player == null) {
                    Logger2.logWarningMessage(tag, "Player not prepared for track: " + change.getTrackId() + ", not playing.");
                  } else {
                    player.setVolume(volume, volume);
                    player.play();
                  }
                }
              });

              PrepareTask prepareTask = new PrepareTask(timecode, change.getTrackId());

              // For example, with currentTimecode 1000 and a start at 3000, the prepare timer
              // fires at 2500 after a 1500 ms delay. A start at 1300 gives 800, which gets no
              // timer, and prepareUpcoming already prepared that track during the seek.
              int timecodeToPrepare = timecode - 500; // 1/2 sec before time to play.
              if (timecodeToPrepare > currentTimecode) {
                schedule(timecodeToPrepare, prepareTask);
              } else {
                Logger2.logWarningMessage(tag, "not scheduling a prepare-timer for " + timecode + " : " + change + " as it has negative timecode of: " + timecodeToPrepare);
              }

              break;
            case STOP_PLAYING:
              tasks.add(new Runnable() {
                @Override
                public void run() {
                  Logger2.logError(tag, timecode + " timer: stopping: " + change.getTrackId() + " and unloading player");
                  FadePlayer player = getPlayer(change);
                  if (player == null) {
                    Logger2.logWarningMessage(tag, "Player not prepared for track: " + change.getTrackId() + ", not stopping.");
                  } else {
                    player.stop();
                    // The player is unloaded after stopping, so the map keeps only players for
                    // tracks still in use.
                    unloadPlayer(change.getTrackId());
                  }
                }
              });
              break;
            case CHANGE_VOLUME:
              tasks.add(new Runnable() {
                @Override
                public void run() {
                  float volume = change.getParam();
                  Logger2.logError(tag, timecode + " timer: change volume: " + change.getTrackId() + " volume: " + volume);
                  FadePlayer player = getPlayer(change);
                  if (player == null) {
                    Logger2.logWarningMessage(tag, "Player not prepared for track: " + change.getTrackId() + ", not changing volume.");
                  } else {
                    player.setVolume(volume, volume);
                  }
                }
              });
              break;
            case FADE_OUT:
              tasks.add(new Runnable() {
                @Override
                public void run() {
                  Logger2.logError(tag, "Setting up fade out for : " + change.getTrackId() + " at: " +
                    timecode + " duration: " + change.getParam());
                  FadePlayer player = getPlayer(change);
                  if (player == null) {
                    Logger2.logWarningMessage(tag, "Player not prepared for track: " + change.getTrackId() + ", not fading out.");
                  } else {
                    // The fade starts at the position in the track's file that the change's
                    // timecode maps to. The change parameter (the fade duration) is passed as an int.
                    int fadeStart = audioData.findTrack(change.getTrackId()).toProgress(timecode);
                    player.setFade(fadeStart, (int) change.getParam());
                  }
                }
              });
              break;
            case PLAY_EFFECT:
              tasks.add(new Runnable() {
                @Override
                public void run() {
                  int trackId = change.getTrackId();
                  // For effects, the change parameter is passed to soundEffects as the volume.
                  float volume = change.getParam();
                  Logger2.logError(tag, timecode + " timer: play effect: " + trackId + " volume: " + volume);
                  soundEffects.play(trackId, volume);
                }
              });
              break;
          }
        }
      }
      // A timecode whose changes are all in the past produces an empty list, which scheduleTasks
      // ignores.
      scheduleTasks(timecode, tasks);
    }
  }

  /**
   * Returns null when the track was never prepared or was already unloaded. Every task checks for
   * that.
   */
  private FadePlayer getPlayer(AudioChange change) {
    int trackId = change.getTrackId();
    return players.get(trackId);
  }


  /**
   * The task is wrapped in a one-element list so the late-prepare check in scheduleTasks, which
   * looks for a single PrepareTask, applies to it.
   */
  private void schedule(int timecode, Runnable task) {
    List<Runnable> tasks = new ArrayList<>(1);
    tasks.add(task);
    scheduleTasks(timecode, tasks);
  }

  private void scheduleTasks(final int timecode, final List<Runnable> tasks) {
    if (tasks.isEmpty()) {
      return;
    }
    // The delay counts from the moment start runs. startTime is the matching wall-clock target and
    // is used only for the lateness check.
    final int delay = timecode - currentTimecode;
    final long startTime = System.currentTimeMillis() + delay;

    if (delay > 0) {
      Runnable changeTask = new Runnable() {
        @Override
        public void run() {
          long now = System.currentTimeMillis();
          long deadline = startTime + 300;
          // Only a list made of exactly one PrepareTask is dropped when it runs more than 300 ms
          // late. A prepare due at T that runs at T+400 is skipped, and the start task then finds
          // no player and logs. Change tasks always run, however late.
          boolean skipTimers = tasks.size() == 1 && tasks.get(0) instanceof PrepareTask;
          if (skipTimers && now > deadline) {
            Logger2.logError(tag, timecode + " timers: skipping " + tasks.size() + " timers. should have been run by: " + deadline + " but it is already: " + now);
            return;
          }
          Logger2.logError(tag, timecode + " timers: running " + tasks.size() + " timers.");
          for (Runnable task : tasks) {
            task.run();
          }
        }
      };

      timerExecutor.schedule(changeTask, delay, TimeUnit.MILLISECONDS);
    } else {
      String details = "current timecode: " + currentTimecode + " change timecode: " + timecode + " delay: " + delay + " number of tasks: " + tasks.size();
      Logger2.failAssertion("Try to schedule a timer in the past: " + details);
      AppLog.getLogger().logMessage("timer delay negative " + details);
      Logger2.logWarning(tag, "NOT PLAYING negative " + details + " not playing.");
    }
  }

  private void stopTimers() {
    Logger2.logError(tag, "stopping all timers");
    // Clearing the queue removes scheduled tasks that have not started. A task that is already
    // running finishes.
    timerExecutor.getQueue().clear();
  }

  /**
   * Runs on a timer thread and prepares every track active at its timecode, holding the same lock
   * as the preparation done during a seek. It does nothing once players is null after a reset.
   * trackId is used only in the log message.
   */
  private class PrepareTask implements Runnable {
    private final int timecode;
    private int trackId;

    PrepareTask(int timecode, int trackId) {
      this.timecode = timecode;
      this.trackId = trackId;
    }

    @Override
    public void run() {
      synchronized (TimelinePlayer.this) {
        if (players != null) {
          preparePlayers(timecode);
        } else {
          Logger2.logError(tag, "Not loading [" + trackId + "] because we already finished playing");
        }
      }
    }
  }

  /**
   * A new instance is made for each seek, so the latch and track list belong to that one seek
   * only.
   */
  private class SeekTask {
    private Profiler stopwatch;
    CountDownLatch latch;
    List<PlayingTrack> tracks;

    public void seek(int timecode) {
      stopwatch = new Profiler("seek");

      seekTracks(timecode);
    }

    private void seekTracks(final int timecode) {
      // first, try to match the set of prepared tracks with the set of tracks expected to play at this timecode
      stopwatch.mark("loadMediaPlayers");

      // Starts due within the next 500 ms are prepared first, then the tracks active at timecode.
      prepareUpcoming(timecode);
      synchronized (TimelinePlayer.this) {
        preparePlayers(timecode);
      }
      stopwatch.mark("loadSoundEffects");
      soundEffects.load();

      tracks = getActiveTracks(timecode);
      // There is one count per active track, and each track counts down exactly once: at once when
      // it has no player, or from its seek-complete or seek-error callback.
      latch = new CountDownLatch(tracks.size());

      if (tracks.size() > 0) {
        for (final PlayingTrack playingTrack : tracks) {
          final AudioTrackObject trackInfo = audioData.findTrack(playingTrack.trackId);
          final int progress = trackInfo.toProgress(timecode);

          final FadePlayer player = players.get(playingTrack.trackId);
          if (player == null) {
            Logger2.logWarningMessage(tag, "can't seek track : " + trackInfo.getId() + " to: " + progress + " media player not prepared.");
            latch.countDown();
          } else {
            player.setSeekCompleteListener(new Runnable() {
              @Override
              public void run() {
                // Once the seek is done, the normal logging error callback goes back in place.
                player.setCallback(errorListener);
                Logger2.logError(tag, "player seek complete for track: " + trackInfo.getId() + " post seek position:" + player.getCurrentPosition());
                latch.countDown();
              }
            });

            player.setCallback(new Callbacks.Callback<String>() {
              @Override
              public void onValue(String params) {
                // A player whose seek fails is removed from the map, so start later skips it with
                // a log.
                unloadPlayer(trackInfo.getId());
                player.setCallback(errorListener);
                String errorMessage = "player seek error for track: " + trackInfo.getId() + " error: " + params + " removing from prepared players list.";
                Logger2.logWarning(tag, errorMessage);
                AppLog.getLogger().logMessage(errorMessage + " trackInfo: " + trackInfo.toString());
                latch.countDown();
              }
            });
            Logger2.logError(tag, "seeking track: " + trackInfo.getId() + " to: " + progress);
            stopwatch.mark("seekTrack" + trackInfo.getId());
            player.seekTo(progress);
          }
        }
      }

      boolean timeout = false;
      try {
        // Waits at most 2000 ms. A timeout is reported, but the seek still finishes. An interrupt
        // leaves timeout false and is only logged.
        timeout = !latch.await(2000, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
        Logger2.logError(tag, "Unexpected interrupt", e);
      }

      if (timeout) {
        AppLog.getLogger().logException(new IllegalStateException("seek wait timeout."));
      }

      stopwatch.mark("finishSeek");
      finishSeek(timecode);
    }

    private void finishSeek(final int timecode) {
      // This is the only place currentTimecode changes, and it happens after the wait, so timers
      // scheduled later count from here.
      currentTimecode = timecode;
      stopwatch.mark("notifyListener");
      if (listener != null) {
        // The listener field is read now, and the callback is posted to the UI thread.
        AlertUtils.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            listener.onPlaybackPosition();
          }
        });
      }
      Logger2.logError(tag, "took: " + stopwatch.markEnd().toString());
    }
  }

  /**
   * volume is mutable so that later volume changes in getActiveTracks overwrite it in place.
   */
  private static class PlayingTrack {
    int trackId;
    float volume;

    PlayingTrack(int trackId, float volume) {
      this.trackId = trackId;
      this.volume = volume;
    }

    @Override
    public String toString() {
      return "PlayingTrackInfo{" +
        "trackId=" + trackId +
        ", volume=" + volume +
        '}';
    }
  }
}
