/*
 * Exports a collage as an MP4 video at one fixed profile size. The synchronized create method
 * stores the collage and its registries in fields. It then wraps the background, each layout hole,
 * each floating image and an optional frame overlay as lazily rendered bitmap providers, and
 * passes them to a movie renderer that builds a timeline. Next it resolves a sound file and waits
 * until the bound rendering service has connected. Finally it hands that service a job that
 * renders the frames and muxes them with the sound. The inner providers read the shared fields
 * only when they render, so those fields must be set before any provider is asked for a bitmap.
 */
package com.ixneren.collagemaker.video;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.IBinder;

import com.ixneren.collagemaker.lib.CollageLayoutProvider;
import com.ixneren.collagemaker.lib.DocumentStore;
import com.ixneren.collagemaker.lib.MovieRenderer;
import com.ixneren.collagemaker.lib.SoundCatalog;
import com.ixneren.common.Callbacks;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.collagemaker.BackgroundShapes;
import com.ixneren.common.android.collagemaker.CollageRenderer;
import com.ixneren.common.android.collagemaker.FrameRegistry;
import com.ixneren.common.android.collagemaker.LayoutRegistry;
import com.ixneren.common.android.collagemaker.SoundRegistry;
import com.ixneren.common.android.collagemaker.TextureRegistry;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Hole;
import com.ixneren.common.android.collagemaker.model.StickerResolver;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.media.model.Sound;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ColorizedResourceImage;
import com.ixneren.common.android.video.FileBitmapSource;
import com.ixneren.common.android.video.TimelineBuilder;
import com.ixneren.common.android.video.TimelineRenderer;
import com.ixneren.common.android.video.audio.AudioData;
import com.ixneren.video.rendering.MediaCodecVideoRenderer;
import com.ixneren.video.rendering.VideoCodec;
import com.ixneren.video.rendering.VideoMuxer;
import com.ixneren.video.rendering.VideoProfile;
import com.ixneren.video.rendering.VideoRenderingJob;
import com.ixneren.video.rendering.VideoRenderingService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class CollageVideoExporter implements CollageLayoutProvider{

	/**
	 * Every bitmap size, aspect ratio, timeline size and frame rate in this class is taken from
	 * this one profile.
	 */
	private static final VideoProfile PROFILE = VideoProfile.V800x800_6Mbps;


	private static final String TAG = "c";

	/**
	 * These fields are set by each create call and read later by the inner bitmap providers when
	 * they render. They keep the last exported collage until the next call.
	 */
	private Collage collage;
	private LayoutRegistry layoutRegistry;
	private FrameRegistry frameRegistry;
	private TextureRegistry textureRegistry;
	private StickerResolver stickerResolver;
	private BackgroundShapes backgroundShapes;
	private CollageRenderer collageRenderer;
	private String cacheDir;

	/**
	 * Monitor used only to hand the bind result from the service connection to the thread waiting
	 * in create.
	 */
	private final Object bindLock = new Object();

	/**
	 * Written by the connection callbacks and by create after unbinding. Create loops until
	 * serviceBound is true before it touches renderingService.
	 */
	private VideoRenderingService renderingService;
	private boolean serviceBound;

	private ServiceConnection serviceConnection = new ServiceConnection() {

		// Stores the local service instance, sets the bound flag and then wakes any thread waiting
		// on bindLock. The flag is set first, so a woken waiter sees it when its loop rechecks.
		@Override
		public synchronized void onServiceConnected(ComponentName className,
				IBinder service) {
			
			Logger2.logError(TAG, "Bound to video rendering service");
			VideoRenderingService.LocalBinder binder = (VideoRenderingService.LocalBinder) service;
			renderingService = binder.getService();
			serviceBound = true;
			synchronized (bindLock) {
				bindLock.notifyAll();
			}
		}
		

		// Only the flag is cleared; renderingService keeps its last reference.
		@Override
		public void onServiceDisconnected(ComponentName className) {
			serviceBound = false;
		}
	};


	/**
	 * Supplies the collage background, rendered on black at the full profile size. The requested
	 * max size is ignored, and the result is cached until release recycles it.
	 */
	private class BackgroundBitmapSource extends BitmapProvider{

		private Bitmap bitmap;
		
		BackgroundBitmapSource() {
		}

		@Override
		public Bitmap createBitmap(Context context, int maxWidth, int maxHeight) {
			if (bitmap != null) {
				return bitmap;
			}


			bitmap = collageRenderer.renderBackground(context, collage.getBackground(), layoutRegistry.getLayout(collage), CollageVideoExporter.PROFILE.getWidth(), CollageVideoExporter.PROFILE.getHeight(), Color.BLACK, backgroundShapes, textureRegistry);

			return bitmap;
		}

		@Override
		public Bitmap getBitmap() {
			return bitmap;
		}

		@Override
		public void release(Context context) {
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}

		}

		/**
		 * Computed from the profile, so the ratio is available without rendering anything.
		 */
		@Override
		public float getAspectRatio(Context context) {
			return ((float)CollageVideoExporter.PROFILE.getWidth()) / CollageVideoExporter.PROFILE.getHeight();
		}

		@Override
		public boolean isLoaded() {
			return bitmap != null;
		}

		/**
		 * Keys tell the providers apart. The background uses one fixed key, while the floating and
		 * hole providers append their index, so floating index 2 gives share-float-2.
		 */
		@Override
		public String getKey() {
			return "share-bg";
		}

	}

	/**
	 * Renders the floating image at position index of the collage's floating image list, using the
	 * collage's corner rounding, and caches the bitmap until release.
	 */
	private class FloatingImageBitmapSource extends BitmapProvider {

		private int index;
		private Bitmap bitmap;

		FloatingImageBitmapSource(int index) {
			this.index = index;
		}

		@Override
		public String getKey() {
			return "share-float-"+index;
		}

		@Override
		public Bitmap createBitmap(Context context, int maxWidth, int maxHeight) {
			if (bitmap != null) {
				return bitmap;
			}


			Image image = collage.getFloatingImages().get(index);
			bitmap = collageRenderer.renderFloatingImage(context,image, maxWidth, maxHeight, collage.getRoundCornerFactor(), cacheDir, stickerResolver);

			return bitmap;
		}

		@Override
		public Bitmap getBitmap() {
			return bitmap;
		}

		@Override
		public void release(Context context) {
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}

		}

		/**
		 * Asking for the ratio forces a render at the profile size if nothing is cached. A later
		 * createBitmap with a different size then returns this cached bitmap unchanged.
		 */
		@Override
		public float getAspectRatio(Context context) {
			if (bitmap == null) {
				createBitmap(context, CollageVideoExporter.PROFILE.getWidth(), CollageVideoExporter.PROFILE.getHeight());
			}

			return ((float)bitmap.getWidth()) / bitmap.getHeight();
		}

		@Override
		public boolean isLoaded() {
			return bitmap != null;
		}

	}

	/**
	 * Renders the image at position index of the collage's hole images into the hole at the same
	 * position of the collage's layout. It applies the border, frame, shape and corner settings.
	 */
	private class HoleBitmapSource extends BitmapProvider {

		private Bitmap bitmap;
		private int index;

		HoleBitmapSource(int index) {
			this.index = index;
		}

		@Override
		public String getKey() {
			return "share-hole-"+index;
		}

		@Override
		public Bitmap createBitmap(Context context, int maxWidth, int maxHeight) {
			if (bitmap != null) {
				return bitmap;
			}

			
			Image image = collage.getImagesInHoles().get(index);
			// The hole and the image share one index, so the list of hole images needs at least as
			// many entries as the layout has holes.
			Hole hole = layoutRegistry.getLayout(collage).getHoles().get(index);
			bitmap = collageRenderer.renderImageInHole(context, collage.getBackground().getShapeId(), collage.getBackground().getFrameId(), image, hole, maxWidth, maxHeight, collage.getBorderWidthRatio(), collage.getBorderColor(), collage.getRoundCornerFactor(), cacheDir, backgroundShapes, frameRegistry, stickerResolver);

			return bitmap;
		}

		@Override
		public Bitmap getBitmap() {
			return bitmap;
		}

		@Override
		public void release(Context context) {
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}

		}

		/**
		 * Same lazy render at profile size as the floating provider, so the ratio comes from the
		 * cached bitmap.
		 */
		@Override
		public float getAspectRatio(Context context) {
			if (bitmap == null) {
				createBitmap(context, CollageVideoExporter.PROFILE.getWidth(), CollageVideoExporter.PROFILE.getHeight());
			}

			return ((float)bitmap.getWidth()) / bitmap.getHeight();
		}

		@Override
		public boolean isLoaded() {
			return bitmap != null;
		}

	}


	/**
	 * Runs one whole export and blocks until the rendering service finishes. It returns the output
	 * file info, or null when the sound cannot be prepared or rendering fails. It is synchronized
	 * because the collage, the registries and the service flag live in shared fields.
	 */
	@Override
	public synchronized ThumbnailInfo create(Context context, Collage collage,
			final String docId,
			LayoutRegistry layoutRegistry,
			BackgroundShapes backgroundShapes,
			FrameRegistry frameRegistry,
			TextureRegistry textureRegistry,
			StickerResolver stickerResolver, SoundRegistry soundRegistry,
			final Callbacks.Callback<Integer> progressCallback) {


		Logger2.logError(TAG, "exporting video");


		final Context appContext = context.getApplicationContext();

		// Binding starts here so the service can connect while the timeline and sound are
		// prepared. The wait loop further down collects the result.
		appContext.bindService(new Intent(appContext, VideoRenderingService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		
		
		AnalyticsProvider.getAnalytics().logEvent("mp4ExportNumberOfPhotos", String.valueOf(collage.getImagesInHoles().size()+collage.getFloatingImages().size()));
		AnalyticsProvider.getAnalytics().logEvent("mp4ExportAnimationId", String.valueOf(collage.getAnimationId()));
		final String soundId = collage.getSoundId();
		// Imported sounds are reported under one label instead of their id.
		AnalyticsProvider.getAnalytics().logEvent("mp4ExportSoundId", String.valueOf(SoundCatalog.isImportedId(collage.getSoundId()) ? "IMPORTED" : soundId));

		this.collage = collage;
		this.layoutRegistry = layoutRegistry;
		this.backgroundShapes = backgroundShapes;
		this.textureRegistry = textureRegistry;
		this.frameRegistry = frameRegistry;
		this.stickerResolver = stickerResolver;
		this.collageRenderer = new CollageRenderer();
		this.cacheDir = DocumentStore.getDocPath(appContext, docId);


		MovieRenderer movieRenderer = new MovieRenderer(appContext);

		final BackgroundBitmapSource backgroundSource = new BackgroundBitmapSource();

		String frameId = collage.getBackground().getFrameId();
		String frameFilePath = null;
		if (frameId != null) {
			frameFilePath = frameRegistry.getFrameFilePath(appContext, frameId);
		}

		// With a frame file path the overlay is a FileBitmapSource. Without one, a drawable id of
		// -1 leaves the overlay null, and any other id gives a ColorizedResourceImage. A null
		// overlay is passed on as the outro clip.
		final BitmapProvider overlayFrame = (frameFilePath == null) ? frameRegistry.getFrameDrawableId(appContext, frameId) == -1 ? null : new ColorizedResourceImage(frameRegistry.getFrameDrawableId(appContext, frameId)) : new FileBitmapSource(frameFilePath);

		final FloatingImageBitmapSource[] floatingSources = new FloatingImageBitmapSource[collage.getFloatingImages().size()];
		for (int i = 0; i < floatingSources.length; i++) {
			floatingSources[i] = new FloatingImageBitmapSource(i);
		}

		// The hole count comes from the layout, not from the collage's image list.
		final int numberOfLayoutHoles = layoutRegistry.getLayout(collage).getHoles().size();
		
		// A layout with more holes than hole images is only logged, together with the layout ids.
		// Export still proceeds with one provider per layout hole.
		if (numberOfLayoutHoles > collage.getImagesInHoles().size()) {
			String errorMessage = "Will soon crash as number of holes is " + numberOfLayoutHoles + " but number of hole images is " + collage.getImagesInHoles().size();
			errorMessage = errorMessage + " layoutId: " + collage.getLayoutId();
			if (collage.getLayout() == null) {
				errorMessage = errorMessage + " but collage itself is null!";
			} else {
				errorMessage = errorMessage + " and collage layout itself has an id of " + collage.getLayout().getId();
			}
			
			AppLog.getLogger().logMessage(errorMessage);
		}
		
		final HoleBitmapSource[] holeSources = new HoleBitmapSource[numberOfLayoutHoles];
		for (int i = 0; i < holeSources.length; i++) {
			holeSources[i] = new HoleBitmapSource(i);
		}

		// Maps the timeline's clip slots to the providers. The intro is the background, clip i is
		// hole i, transition i is floating image i, and the outro is the frame overlay.
		TimelineBuilder tlb = movieRenderer.renderMovie(collage, docId, new MovieRenderer.ClipSource() {

			@Override
			public BitmapProvider getIntroClip() {
				return backgroundSource;
			}

			@Override
			public BitmapProvider getClipAt(int index) {
				return holeSources[index];
			}

			@Override
			public BitmapProvider getTransitionAt(int index) {
				return floatingSources[index];
			}


			@Override
			public BitmapProvider getOutroClip() {
				return overlayFrame;
			}

		}, backgroundShapes, frameRegistry, layoutRegistry, soundRegistry);

		// The sound path comes from the registry when it has one; otherwise the bundled resource
		// is copied into the sounds directory. Either way the duration comes from the sound's
		// registry entry.
		String path = soundRegistry.getSoundPath(appContext, soundId);
		int soundDuration;

		if (path == null) {
			path = copySoundFromResources(appContext, collage, soundRegistry);

			// Unable to get sound
			if (path == null) {

				Logger2.logWarning(TAG, "Error copying sound from resources: " + collage.getSoundId());
				// This early return must undo the bind made above, or the connection would stay
				// bound.
				appContext.unbindService(serviceConnection);
				serviceBound = false;
				return null;
			} else {
				Sound s = soundRegistry.getSoundById(soundId);
				soundDuration = s.getDuration();
			}
		} else {
			Sound s = soundRegistry.getSoundById(soundId);
			soundDuration = s.getDuration();
		}

		String outputPath = getExportInfo(appContext, docId).getPath();
		
		
		TimelineRenderer trender = new TimelineRenderer(appContext, PROFILE.getWidth(), PROFILE.getHeight(), tlb, TimelineRenderer.RenderQuality.HIGH_AND_SLOW);
		String docPath = DocumentStore.getDocPath(appContext, docId);

		// Blocks the calling thread until the connection callback reports the service. Interrupts
		// are logged and the loop waits again.
		while (!serviceBound) {
			try {
				Logger2.logError(TAG, "Waiting for video rendering service to bind.");
				synchronized (bindLock) {
					// Checking the flag while holding the lock skips the wait if the callback has
					// already run.
					if (!serviceBound) {
						bindLock.wait();
					}
				}
			} catch (InterruptedException e) {
				//ignore
				Logger2.logError(TAG, "Wait interrupted.");
			}
		}
		
		// Only progress is forwarded. The job is created with docId as its id, so events from
		// other jobs are filtered out.
		VideoRenderingService.RenderingListener listener = new VideoRenderingService.RenderingListener() {
			
			@Override
			public void onProgress(String jobId, int progress, long timeElapsedSoFar) {
				if (jobId.equals(docId)) {
					progressCallback.onValue(progress);
				}
			}
			
			@Override
			public void onFinished(String jobId) {
			}
			
			@Override
			public void onError(String jobId, Throwable e) {
			}
			
			@Override
			public void onCancelled(String jobId) {
			}
		};
		
		// The listener is registered only for the duration of the blocking render and removed
		// afterwards.
		renderingService.addListener(listener);
		ThumbnailInfo ti = renderMp4(appContext, docId, trender, path, soundDuration, docPath, outputPath, progressCallback);
		renderingService.removeListener(listener);
		
		// Unbinding and clearing the flag make the next create wait for a fresh connection.
		appContext.unbindService(serviceConnection);
		serviceBound = false;
		return ti;

	}

	@Override
	public void clearCache(Context context, String docId) {
		// getExportInfo only computes the path, so this works whether or not an export ever ran.
		String filename = getExportInfo(context, docId).getPath();
		Logger2.logError(TAG, "Deleting exported video file: " + filename);
		new File(filename).delete();
	}

	/**
	 * Copies the collage's sound resource to id.mp3 in the sounds directory, so id s1 gives
	 * s1.mp3, and returns that path. It returns null if writing fails. An existing file with that
	 * name is reused without rewriting it.
	 */
	private static String copySoundFromResources(Context context, Collage collage, SoundRegistry registry) {
		String id = collage.getSoundId();
		Sound sound = registry.getSoundById(id);
		InputStream is = context.getResources().openRawResource(sound.getUri().getResourceId(context));


		String dir = DocumentStore.getSoundsDir(context);
		FileUtils.createDirectory(dir, true);
		String finalFileName = FileUtils.joinPath(dir, (id + ".mp3"));

		// already exists?
		if (FileUtils.exists(finalFileName)) {
			Logger2.logError(TAG, "Not copying sound file from resources. already exists: " + finalFileName);
			// This branch is outside the try, so it closes the stream itself.
			closeQuietly(is);
			return finalFileName;
		}

		//copy to sounds dir
		try {
			Logger2.logError(TAG, "Copying sound: " + id + " to: " + finalFileName);
			FileUtils.writeToFile(is, finalFileName);
			return finalFileName;
		} catch (IOException e) {
			Logger2.logError(TAG, "Could not copy sound " + id + " from resources: ", e);
			return null;
		} finally {
			closeQuietly(is);
		}
	}

	/**
	 * Close errors are swallowed, so a failed close never changes the caller's result.
	 */
	private static void closeQuietly(InputStream is) {
		try {
			is.close();
		} catch (IOException e) {
			// ignore
		}
	}


	/**
	 * Only builds the path from the document folder, the app name and docId, so docId abc gives
	 * the app name followed by _abc_m.mp4. It does not check that the file exists.
	 */
	@Override
	public ThumbnailInfo getExportInfo(Context context, String docId) {
		String appName = context.getString(R.string.app_name);
		String docPath = DocumentStore.getDocPath(context, docId);

		return new ThumbnailInfo(1, FileUtils.joinPath(docPath, appName + "_" + docId + "_m.mp4"), null);
	}

	/**
	 * Renders the timeline to an intermediate video and muxes it with the sound, taken from zero
	 * up to soundDuration. It returns the output info, or null on any failure.
	 */
	private ThumbnailInfo renderMp4(Context context, String docId, TimelineRenderer trender,
			String audioPath, int soundDuration, String docPath, String outputPath, final Callbacks.Callback<Integer> progressCallback) {

		String videoOnlyPath = FileUtils.joinPath(docPath, "video_only.mp4");

		Logger2.logError(TAG, "Creating MP4 with sound: " + audioPath + " video: " + videoOnlyPath + " to: " + outputPath);



		// Supplies timeline frames at the profile size and frame rate to the codec renderer.
		BitmapFrameProvider frameProvider = new BitmapFrameProvider(trender, PROFILE.getWidth(), PROFILE.getHeight(), PROFILE.getFps());

		
		
		
		try {

			
			
			// The job renders frames into videoOnlyPath and then muxes them with the background
			// audio track into outputPath.
			VideoRenderingJob videoRenderingJob = new VideoRenderingJob(docId, new MediaCodecVideoRenderer(context, VideoCodec.getBestCodec(), frameProvider), 
					new VideoMuxer(), 
					AudioData.createBackgroundTrack(audioPath, 0, soundDuration, 1f), 
					videoOnlyPath, 
					outputPath, 
					null);

			int result = renderingService.renderBlocking(context, videoRenderingJob);

			// Any nonzero result from the service counts as failure.
			if (result != 0) {
				return null;
			}

			

		} catch (InterruptedException e) {
			// An interrupt is treated as a cancel: it returns null without reporting an exception.
			Logger2.logDebug(TAG, "User probably pressed back", e);
			return null;
		} catch (Throwable e) {
			Logger2.logError(TAG, "Error rendering video:", e);
			AppLog.getLogger().logException(e);

			return null;
		} finally {
			
			Logger2.logError(TAG, "cleaning up video only files");
			// The intermediate video-only file is deleted on success and on failure. Only the
			// muxed output at outputPath is kept.
			new File(videoOnlyPath).delete();
		}


		// Reached only when the service returned zero; the returned info points at the muxed
		// output path.
		return new ThumbnailInfo(1, outputPath, null);

	}

}
