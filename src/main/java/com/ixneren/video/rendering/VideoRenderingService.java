/*
 * Runs video rendering jobs in a bound Android service, one at a time, and reports each job's
 * progress and outcome to registered listeners on the main thread. Clients bind through
 * LocalBinder, add a RenderingListener and submit a VideoRenderingJob. A RenderingTask then
 * renders the video track, muxes in audio when needed and sends events through dispatchEvent,
 * which lets the ResultHandler turn a finish into an error before notifyListeners fans the event
 * out. Cancellation goes through the shared cancelRequested flag, which the renderer reads via
 * cancelSignal, or through the notification's cancel broadcast. The service stops itself once no
 * client is bound and the executor has no work left.
 */
package com.ixneren.video.rendering;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.DeviceId;
import com.ixneren.common.android.FeatureFlags;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.sync.Gate;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class VideoRenderingService extends Service {
  private static final String TAG = "VideoRenderingService";

  /**
   * Optional hook consulted by dispatchEvent: getError can turn a FINISHED event into an ERROR,
   * and onComplete is called for CANCELLED and ERROR events.
   */
  public interface ResultHandler {
    void onComplete(String jobId);
    Throwable getError(String jobId);
  }

  /**
   * Internal event kinds; notifyListeners maps each one to the matching RenderingListener
   * callback.
   */
  private enum EventType {
    FINISHED,
    CANCELLED,
    ERROR,
    PROGRESS,
  }

  /**
   * Callbacks always run on the main thread, because notifyListeners posts them there through
   * runOnMainThread.
   */
  public interface RenderingListener {
    void onCancelled(String jobId);
    void onError(String jobId, Throwable error);
    void onFinished(String jobId);
    void onProgress(String jobId, int progress, long elapsedTimeMs);
  }

  private final IBinder binder = new LocalBinder();
  /**
   * Copy-on-write, so a listener can remove itself during a callback (the foreground listener
   * does) without disturbing the loop in notifyListeners, which iterates a snapshot.
   */
  private List<RenderingListener> listeners = new CopyOnWriteArrayList<>();
  private ThreadPoolExecutor executor;
  /**
   * Holds the id of the job now inside RenderingTask.render, and null between jobs because render
   * clears it in its finally block.
   */
  private AtomicReference<String> currentJobId = new AtomicReference<>();
  private ResultHandler resultHandler;
  private AtomicBoolean cancelRequested = new AtomicBoolean();
  /**
   * Handed to the renderer as its cancel signal: isOpen reports whether a cancel was requested,
   * and await sets that request.
   */
  private Gate cancelSignal = new Gate() {
    @Override
    public boolean isOpen() {
      return cancelRequested.get();
    }

    @Override
    public void await() {
      cancelRendering();
    }
  };

  /**
   * Fired by the Cancel action on the ongoing notification. It detaches the foreground listener,
   * requests cancellation and removes the foreground notification at once, instead of waiting for
   * the CANCELLED event.
   */
  private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      removeListener(foregroundListener);
      cancelRendering();
      stopForeground(true);
      foregroundListener = null;
    }
  };
  /**
   * Changed only in onBind and onUnbind, and read by maybeStopSelf to decide whether the service
   * may stop.
   */
  private int boundClientCount;
  /**
   * Non-null only while the ongoing notification is shown; showForegroundNotification uses null to
   * decide between creating the notification and just re-posting it.
   */
  private RenderingListener foregroundListener;

  public VideoRenderingService() {
    // One core thread and one maximum thread with an unbounded queue, so jobs run strictly one at
    // a time in submission order while later submissions wait in the queue.
    executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
  }

  @Override
  public void onCreate() {
    Logger2.logError(TAG, "Service created.");
    // The receiver must be registered here, before any notification can send the cancel broadcast;
    // onDestroy unregisters it.
    registerReceiver(cancelReceiver, new IntentFilter("com.ixneren.video.rendering.CANCEL"));
    super.onCreate();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Logger2.logError(TAG, "Service onStartCommand.");
    // Sticky, so the system recreates the service if it kills it while it is started.
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    Logger2.logError(TAG, "Service destroyed.");
    unregisterReceiver(cancelReceiver);
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    boundClientCount++;
    Logger2.logError(TAG, "onBind, now have: " + boundClientCount + " clients bound.");
    return binder;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    boundClientCount--;
    Logger2.logError(TAG, "onUnbind, now have: " + boundClientCount + " clients bound.");
    // Counts the running task as work here, so unbinding during a render does not stop the
    // service; the task re-checks when it finishes.
    maybeStopSelf(true);
    return super.onUnbind(intent);
  }

  /**
   * Stops the service only when there are no bound clients, the queue is empty and, if
   * considerActiveTask is true, nothing is executing. For example, a client unbinding while one
   * job renders gives active count 1, so the service stays up.
   */
  private synchronized void maybeStopSelf(boolean considerActiveTask) {
    boolean hasBoundClients = boundClientCount != 0;
    boolean hasQueuedTasks = !executor.getQueue().isEmpty();
    boolean hasActiveTasks = considerActiveTask && executor.getActiveCount() > 0;

    if (!hasBoundClients && !hasQueuedTasks && !hasActiveTasks) {
      Logger2.logError(TAG, "stopping self [queue is empty, no more bound clients]");
      stopSelf();
    } else {
      StringBuilder sb = new StringBuilder("not stopping self: ");
      if (hasBoundClients) {
        sb.append(" bound client exist");
      }
      if (hasQueuedTasks) {
        sb.append(" queue is not empty");
      }
      if (hasActiveTasks) {
        sb.append(" rendering still in progress");
      }

      Logger2.logError(TAG, sb.toString());
    }
  }

  /**
   * Adding and removing are funnelled through the main thread, the same thread that runs
   * notifyListeners, so a change lands between dispatches rather than in the middle of one.
   */
  public void addListener(final RenderingListener listener) {
    runOnMainThread(new Runnable() {
      @Override
      public void run() {
        listeners.add(listener);
      }
    });
  }

  public void removeListener(final RenderingListener listener) {
    runOnMainThread(new Runnable() {
      @Override
      public void run() {
        Logger2.logError(TAG, "REMOVING LISTENER");
        listeners.remove(listener);
      }
    });
  }

  /**
   * No synchronization; the handler is read on whichever thread calls dispatchEvent, often the
   * executor thread.
   */
  public void setResultHandler(ResultHandler resultHandler) {
    this.resultHandler = resultHandler;
  }

  public void clearResultHandler() {
    this.resultHandler = null;
  }

  /**
   * Clears any earlier cancel request before queueing. RenderingTask.render clears it again when
   * the job actually starts, so a cancel made while this job is still queued is also discarded.
   */
  public Future<Integer> submitJob(Context context, VideoRenderingJob job) {
    Logger2.logError(TAG, "submitting job: " + job.getId());
    cancelRequested.set(false);
    return executor.submit(new RenderingTask(context, job));
  }

  /**
   * Blocks the caller until the job has run. A VideoRenderingException thrown by the task reaches
   * the caller wrapped in an ExecutionException.
   */
  public int renderBlocking(Context context, VideoRenderingJob job) throws InterruptedException, ExecutionException {
    Logger2.logError(TAG, "blocking-rendering job: " + job.getId());
    Future<Integer> result = submitJob(context, job);
    return result.get();
  }

  /**
   * True while the single worker thread is executing a task; queued jobs do not count.
   */
  public boolean isRendering() {
    return executor.getActiveCount() > 0;
  }

  public synchronized String getCurrentJobId() {
    return currentJobId.get();
  }

  /**
   * Only sets the flag; the renderer notices it through cancelSignal.isOpen, and the job ends with
   * return code -2 and a CANCELLED event.
   */
  public void cancelRendering() {
    cancelRequested.set(true);
  }

  /**
   * Shows or refreshes the ongoing rendering notification. On the first call it also installs a
   * listener that keeps the progress bar current and swaps in a completion or failure notification
   * when the job ends. Later calls only re-post the ongoing notification, built with the new
   * pending intent.
   */
  public void showForegroundNotification(Context context,
                                         String jobId,
                                         int iconResId,
                                         Integer bigIconResId,
                                         String bigIconFile,
                                         PendingIntent pendingIntent) {
    Context appContext = context.getApplicationContext();
    final NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, ONGOING_NOTIFICATION_CHANNEL_ID)
      .setSmallIcon(iconResId)
      .setContentTitle((getResources().getString(R.string.vrl_lib_rendering_video)))
      .setContentText(getResources().getString(R.string.vrl_lib_rendering_in_progress))
      .setContentIntent(pendingIntent)
      .setPriority(NotificationCompat.PRIORITY_DEFAULT)
      .setSound(null)
      .setOngoing(true)
      .setStyle(new NotificationCompat.Style() {
      });

    if (ColorUtils.hasPrimaryColorResource(appContext)) {
      builder.setColor(ColorUtils.getPrimaryColor(appContext));
    }

    // The broadcast action matches the filter registered in onCreate, so tapping Cancel reaches
    // cancelReceiver.
    Intent intent = new Intent("com.ixneren.video.rendering.CANCEL");
    PendingIntent cancelIntent = PendingIntent.getBroadcast(
      this, 0, intent, 0);

    builder.addAction(R.drawable.vrl_ic_cancel, getString(android.R.string.cancel), cancelIntent);

    final NotificationManager notificationManager =
      (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    if (foregroundListener == null) {
      Logger2.logError(TAG, "Creating ongoing notification, and starting rendering listener.");

      // Built on the high-importance channel with its own sound and auto-cancel, so the "video is
      // ready" notice alerts the user and clears itself when tapped.
      final NotificationCompat.Builder completeBuilder = new NotificationCompat.Builder(appContext, COMPLETE_NOTIFICATION_CHANNEL_ID)
        .setSmallIcon(iconResId)
        .setContentTitle((getResources().getString(R.string.vrl_lib_rendering_video)))
        .setContentText(getResources().getString(R.string.vrl_lib_video_is_ready))
        .setTicker(getResources().getString(R.string.vrl_lib_video_is_ready))
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AlertUtils.getPackageName(appContext) + "/" + R.raw.vrl_video_ready_notification_sound))
        .setProgress(0, 0, false)
        .setAutoCancel(true)
      ;

      if (ColorUtils.hasPrimaryColorResource(appContext)) {
        completeBuilder.setColor(ColorUtils.getPrimaryColor(appContext));
      }

      // Each terminal callback removes this listener, drops foreground state and nulls the field,
      // so the next call to showForegroundNotification builds a fresh listener and notification.
      foregroundListener = new RenderingListener() {
        private long lastNotifyTime;

        @Override
        public void onCancelled(String cancelledJobId) {
          removeListener(foregroundListener);
          stopForeground(true);

          foregroundListener = null;
        }

        @Override
        public void onError(String erroredJobId, Throwable error) {
          removeListener(foregroundListener);
          stopForeground(true);

          builder.setContentText(getResources().getString(R.string.vrl_lib_failed_creating_video));
          builder.setProgress(0, 0, false);
          builder.setAutoCancel(true);
          // Keying the result notification by the job id's hash keeps it apart from the ongoing
          // notification and from other jobs' results, so later jobs do not overwrite it.
          int jobIdHash = erroredJobId.hashCode();

          notificationManager.notify(jobIdHash, builder.build());
          foregroundListener = null;
        }

        @Override
        public void onFinished(String finishedJobId) {
          removeListener(foregroundListener);
          stopForeground(true);

          // The big-picture style, and the large icon inside it, are applied only when the image
          // file decodes; otherwise the plain completion notification is posted.
          if (bigIconFile != null) {
            Bitmap bigPicture = BitmapFactory.decodeFile(bigIconFile);
            if (bigPicture != null) {
              NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
              completeBuilder.setStyle(style.bigPicture(bigPicture));

              if (bigIconResId != null) {
                Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), bigIconResId);
                if (largeIcon != null) {
                  completeBuilder.setLargeIcon(largeIcon);
                }
              }

              style.setBigContentTitle(getString(R.string.vrl_lib_video_is_ready));
            }
          }

          int jobIdHash = finishedJobId.hashCode();

          // Reuses the content intent of the ongoing notification, so tapping the finished notice
          // opens the same screen the user set up.
          completeBuilder.setContentIntent(builder.build().contentIntent);
          notificationManager.notify(jobIdHash, completeBuilder.build());

          foregroundListener = null;
        }

        @Override
        public void onProgress(String jobId, int progress, long elapsedTimeMs) {
          long now = System.currentTimeMillis();
          // Throttles updates to at most about one per second. lastNotifyTime starts at 0, so the
          // first progress event always updates the bar.
          if (now - lastNotifyTime > 1000) {
            builder.setProgress(100, progress, false);
            notificationManager.notify(FG_NOTIFICATION_ID, builder.build());
            lastNotifyTime = now;
          }
        }

        @Override
        public String toString() {
          return "VideoRenderingService::notificationRenderingListener:" + String.valueOf(hashCode());
        }
      };

      addListener(foregroundListener);
      // Promotes the service to the foreground with the ongoing notification, so rendering
      // continues while the app is in the background.
      startForeground(FG_NOTIFICATION_ID, builder.build());
    } else {
      Logger2.logError(TAG, "Updating ongoing notifcation with pending intent.");
      notificationManager.notify(FG_NOTIFICATION_ID, builder.build());
    }
  }

  /**
   * Removes the ongoing notification explicitly with cancel as well as stopForeground, and
   * detaches the listener, so no further progress updates re-post it.
   */
  public void stopForegroundNotification() {
    Logger2.logError(TAG, "Stopping foreground notification");
    removeListener(foregroundListener);
    stopForeground(true);

    NotificationManager notificationManager =
      (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.cancel(FG_NOTIFICATION_ID);

    foregroundListener = null;
  }

  private static final int FG_NOTIFICATION_ID = 7;

  private static final String ONGOING_NOTIFICATION_CHANNEL_ID = "foreground_notification";
  private static final String COMPLETE_NOTIFICATION_CHANNEL_ID = "video_ready_notification";
  /**
   * Must run before these notifications are posted on Android O and later; on older versions
   * channels do not exist and the method returns at once. The channel ids match the ones the two
   * builders use.
   */
  public static void createNotificationChannels(Context context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }

    NotificationManager notificationManager =
      (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    {
      int importance = NotificationManager.IMPORTANCE_HIGH;
      NotificationChannel channel = new NotificationChannel(COMPLETE_NOTIFICATION_CHANNEL_ID,
        context.getString(R.string.video_ready_notification_channel_name), importance);
      channel.setShowBadge(true);
      AudioAttributes attributes = new AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .build();
      channel.setSound(
        Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AlertUtils.getPackageName(context) + "/" + R.raw.vrl_video_ready_notification_sound),
        attributes
      );
      notificationManager.createNotificationChannel(channel);
    }

    {
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      NotificationChannel channel = new NotificationChannel(ONGOING_NOTIFICATION_CHANNEL_ID,
        context.getString(R.string.foreground_notification_channel_name), importance);
      // The ongoing channel is silent, so the frequent progress re-posts do not make a sound.
      channel.setSound(null, null);

      notificationManager.createNotificationChannel(channel);
    }

  }

  /**
   * One queued job. It renders the video track, muxes audio when required, maps the numeric result
   * to an event, and always cleans up the wake lock, timer and temp file.
   */
  public class RenderingTask implements Callable<Integer> {
    private VideoRenderingJob job;
    private Context context;
    /**
     * Counts runs of this task object; the count only appears in the worker thread's name.
     */
    private AtomicInteger attemptCounter = new AtomicInteger(0);
    /**
     * progressTicks and expectedTicks drive the simulated progress of the mux step and are touched
     * by the timer thread.
     */
    private int progressTicks;
    private int expectedTicks;
    private Timer progressTimer;

    RenderingTask(Context context, VideoRenderingJob job) {
      this.job = job;
      this.context = context;
    }

    @Override
    public Integer call() throws VideoRenderingException {
      return render();
    }

    /**
     * Returns 0 on success, -1 on error or -2 on cancel. A thrown VideoRenderingException is also
     * turned into an ERROR event before it propagates.
     */
    public synchronized Integer render() throws VideoRenderingException {
      Thread.currentThread().setName("VideoRenderingTask_" + attemptCounter.incrementAndGet());
      Logger2.logError(TAG, "VideoRenderingTask: running job: " + job.getOutputFilename());
      LogSink logger = AppLog.getLogger();
      logger.logMessage("Starting render: " + job.toString());

      currentJobId.set(job.getId());
      // Clears cancel requests aimed at an earlier job, so they do not stop this one as it starts.
      cancelRequested.set(false);
      PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
      PowerManager.WakeLock wakelock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VideoRendering");

      // Assumed true and cleared only when acquire throws SecurityException, so the finally block
      // releases only a lock that was actually taken.
      boolean acquiredWakelock = true;
      Integer retval = null;
      File videoOnlyFile = new File(job.getOutputVideoTrackTempFile());
      try {
        try {
          try {
            Logger2.logError(TAG, "Acquiring CPU wake lock for rendring");
            wakelock.acquire();
          } catch (SecurityException e) {
            Logger2.logWarningMessage(TAG, "NO android.permission.WAKE_LOCK, phone may go to sleep while rendering.");
            acquiredWakelock = false;
          }

          VideoRenderer videoRenderer = job.getVideoRenderer();
          // Part of the progress range is kept for the external muxing step
          float preMuxTimeFraction = 0;
          if (job.getAudioData().hasItems() && !videoRenderer.isAsync()) {
            // When audio must be muxed afterwards, the renderer's progress is scaled into the
            // first 75% of the bar, and the mux step fills the remaining 25%.
            preMuxTimeFraction = 0.25f;
          }
          final long renderTimeStart = System.currentTimeMillis();
          final float finalPreMuxTimeFraction = preMuxTimeFraction;
          retval = videoRenderer.render(job, new VideoRenderer.ProgressListener2() {
            @Override
            public void onProgress(int progress) {
              // For example, with a fraction of 0.25 a renderer report of 80 becomes (int)(80 *
              // 0.75) = 60.
              int scaledProgress = (int) (progress * (1f - finalPreMuxTimeFraction));
              dispatchEvent(job.getId(), EventType.PROGRESS, scaledProgress, System.currentTimeMillis() - renderTimeStart);
            }
          }, cancelSignal);
          Exception muxError = null;
          if (retval == 0) {
            Logger2.assertTrue(videoOnlyFile.exists(), "Result ok but the output file isn't there");
            Logger2.assertTrue(videoOnlyFile.length() > 0, "Result ok but the output file is empty");
            if (job.getAudioData().hasItems() && !videoRenderer.isAsync()) {
              VideoAudioMuxer muxer = job.getVideoAudioMuxer();
              try {
                int renderTime = (int) (System.currentTimeMillis() - renderTimeStart);
                // Estimates mux time from render time in the same 25:75 ratio. For example, 6000
                // ms of rendering gives 6000 / 0.75 * 0.25 = 2000 ms, so expectedTicks = 4.
                int muxTime = (int) ((renderTime / (1f - finalPreMuxTimeFraction) * finalPreMuxTimeFraction));
                expectedTicks = muxTime / 500; // for an estimated muxTime, and 500ms ticks
                progressTicks = 0;
                progressTimer = new Timer();
                // Ticks every 500 ms. With 4 expected ticks it reports 75, 81, 87 and 93 percent
                // (0.75 plus ticks times 0.0625) and then cancels itself. If expectedTicks is 0
                // (render under 1500 ms), the first tick cancels at once and never divides.
                progressTimer.schedule(new TimerTask() {
                  @Override
                  public void run() {
                    if (progressTicks >= expectedTicks) {
                      progressTimer.cancel();
                      return;
                    }
                    float time = (1f - finalPreMuxTimeFraction) + progressTicks * (finalPreMuxTimeFraction / expectedTicks);
                    dispatchEvent(job.getId(), EventType.PROGRESS, (int) (time * 100f), System.currentTimeMillis() - renderTimeStart);

                    progressTicks++;
                  }
                }, 0, 500);
                // Blocks until muxing ends. The timer keeps reporting estimated progress
                // meanwhile, and the finally block cancels it if it is still running.
                muxer.muxJob(context, job);
                File resultFile = new File(job.getOutputFilename());
                // An existing but empty output file is treated as a mux failure, with retval -1
                // and an IllegalStateException as the error carried by the event.
                if (resultFile.exists() && resultFile.length() == 0) {
                  Logger2.logWarning(TAG, "error rendering: resulting video size: 0 bytes");
                  String failureMessage = "zero bytes file: isDir? " + resultFile.isDirectory() + " " + job.getOutputFilename();
                  muxError = new IllegalStateException(failureMessage);
                  AnalyticsProvider.getAnalytics().logEvent("muxResult", new String[]{"zeroOutput"});
                  retval = -1;
                }

              } catch (VideoRenderException e) {
                retval = -1;
                muxError = e;
                Logger2.logError(TAG, "error muxing: ", e);
                AnalyticsProvider.getAnalytics().logEvent("muxResult", new String[]{e.getRetval()});
              }
            } else {
              if (videoRenderer.isAsync()) {
                Logger2.logError(TAG, "This rendering muxes by itself, external muxing is unnecessary");
              } else if (!job.getAudioData().hasItems()) {
                Logger2.logError(TAG, "No sound whatever, muxing is unnecessary");
              } else {
                Logger2.failAssertion("We shouldn't get here");
              }

              // No external mux is needed, so the video-only temp file simply becomes the final
              // output.
              FileUtils.renameFile(job.getOutputVideoTrackTempFile(), job.getOutputFilename());
            }
          }
          // 0: ok, -1: error, -2: cancelled
          switch (retval) {
            case -1:
              // A failed or cancelled job deletes any partial output file before listeners hear
              // about it.
              FileUtils.deleteFile(job.getOutputFilename());
              dispatchEvent(job.getId(), EventType.ERROR, muxError, null);
              break;
            case 0:
              AnalyticsProvider.getAnalytics().logEvent("muxResult", new String[]{"ok"});
              dispatchEvent(job.getId(), EventType.FINISHED, null, null);
              break;
            case -2:
              AnalyticsProvider.getAnalytics().logEvent("muxResult", new String[]{"cancelled"});
              FileUtils.deleteFile(job.getOutputFilename());
              dispatchEvent(job.getId(), EventType.CANCELLED, null, null);
              break;
            default:
              Logger2.failAssertion("Illegal return value: " + retval);
          }

        } catch (VideoRenderingException e) {
          AnalyticsProvider.getAnalytics().logEvent("muxResult", new String[]{"failed_vrle"});
          AnalyticsProvider.getAnalytics().logEvent("vrleResult", new String[]{e.getReason().name()});
          dispatchEvent(job.getId(), EventType.ERROR, e, null);
          logger.logMessage("deviceId: " + DeviceId.getDeviceId(context));
          logger.logMessage("reason: " + e.getReason().name());
          logger.logMessage("message: " + e.getMessage());
          logger.logMessage("native command line: " + System.getenv("VIDEOKIT_CMDLINE"));
          logger.logMessage(job.toString());
          logger.logException(e);

          throw e;
        } catch (Throwable e) {
          AnalyticsProvider.getAnalytics().logEvent("muxResult", new String[]{"failed_throwable"});
          dispatchEvent(job.getId(), EventType.ERROR, e, null);
          logger.logMessage("deviceId: " + DeviceId.getDeviceId(context));
          logger.logMessage("native command line: " + System.getenv("VIDEOKIT_CMDLINE"));
          logger.logException(e);

          throw new VideoRenderingException(e, VideoRenderingException.Reason.OTHER);
        }
      } finally {
        currentJobId.set(null);
        if (progressTimer != null) {
          progressTimer.cancel();
        }
        Logger2.logError(TAG, "Cleaning up (temp) video only file");
        Logger2.logError(TAG, "Releasing CPU weakelock");
        if (acquiredWakelock) {
          wakelock.release();
        }
        // The video-only temp file is kept when the debug flag is on and deleted otherwise; after
        // a rename it usually no longer exists.
        if (!FeatureFlags.DEBUG.isEnabled()) {
          Logger2.logError(VideoRenderingService.TAG, "Deleting: " + videoOnlyFile.getAbsolutePath());
          videoOnlyFile.delete();
        }
        // Passes false because this task is still counted as active while its finally block runs;
        // counting it would always keep the service alive.
        maybeStopSelf(false);
      }

      return retval;
    }
  }

  /**
   * With a ResultHandler set, a FINISHED event becomes ERROR whenever getError returns a throwable
   * for the job, and CANCELLED and ERROR events call onComplete. extraData carries the elapsed
   * time for PROGRESS and is null otherwise.
   */
  private void dispatchEvent(final String jobId, EventType eventType, Object data, Object extraData) {
    if (resultHandler != null) {
      if (eventType == EventType.FINISHED) {
        Throwable error = resultHandler.getError(jobId);
        if (error != null) {
          eventType = EventType.ERROR;
          data = error;
        }
      } else if (eventType != EventType.PROGRESS) {
        resultHandler.onComplete(jobId);
      }
    }

    notifyListeners(jobId, eventType, data, (Long) extraData);
  }


  public class LocalBinder extends Binder {
    public VideoRenderingService getService() {
      return VideoRenderingService.this;
    }
  }

  /**
   * Posts one runnable that loops over the listeners for this event. PROGRESS events must carry an
   * Integer in data and a non-null elapsed time, or the unboxing throws.
   */
  private void notifyListeners(final String jobId, final EventType eventType, final Object data, final Long extraData) {
    runOnMainThread(new Runnable() {
      @Override
      public void run() {
        for (RenderingListener listener : listeners) {
          switch (eventType) {
            case CANCELLED:
              listener.onCancelled(jobId);
              break;
            case ERROR:
              listener.onError(jobId, (Throwable) data);
              break;
            case FINISHED:
              listener.onFinished(jobId);
              break;
            case PROGRESS:
              int progress = (int) data;
              listener.onProgress(jobId, progress, extraData);
              break;
          }
        }
      }
    });
  }

  /**
   * Runs the runnable inline when already on the main looper, which keeps ordering with the
   * caller; otherwise it posts it to the main thread to run later.
   */
  private static void runOnMainThread(Runnable r) {
    Looper mainLooper = Looper.getMainLooper();
    if (Looper.myLooper() == mainLooper) {
      r.run();
    } else {
      Handler h = new Handler(mainLooper);
      h.post(r);
    }
  }
}
