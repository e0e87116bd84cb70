package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Photo files for the slideshow tests: solid-colour PNGs in the app's cache dir.
 */
public class SlideshowTestData {
	public static String photo(Context context, String name, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(context.getCacheDir(), name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getAbsolutePath();
	}

	/**
	 * AppSettings is a process singleton that keeps the first test's application; each test
	 * starts from a fresh one.
	 */
	static void resetSettings() throws Exception {
		java.lang.reflect.Field instance = AppSettings.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * Robolectric answers bindService with a null binder unless told which service binds: this
	 * makes the declared VideoRenderingService answer, as the system would.
	 */
	static void bindRenderingService() {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		com.ixneren.video.rendering.VideoRenderingService service =
				org.robolectric.Robolectric.setupService(com.ixneren.video.rendering.VideoRenderingService.class);
		org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
				new android.content.ComponentName(app, com.ixneren.video.rendering.VideoRenderingService.class),
				service.onBind(new android.content.Intent(app, com.ixneren.video.rendering.VideoRenderingService.class)));
	}

	static ArrayList<String> photos(Context context, int count) throws IOException {
		ArrayList<String> paths = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			paths.add(photo(context, "photo" + i, 0xFF000000 | (i * 0x102030)));
		}
		return paths;
	}
}
