package com.ixneren.common.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HorizontalIconListViewTest {
	@Test
	public void iconsSetWhileTheOldOneLoadsShowTheNewIcon() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HorizontalIconListView list = new HorizontalIconListView(activity);
		activity.setContentView(list, new ViewGroup.LayoutParams(300, 100));
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap screen = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);

		list.setIcons(new String[] {writePng(activity, "red", Color.RED)});
		list.draw(new Canvas(screen)); // starts loading the red icon
		list.setIcons(new String[] {writePng(activity, "green", Color.GREEN)});
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			list.draw(new Canvas(screen));
		}
		assertEquals(Color.GREEN, screen.getPixel(50, 50));
	}

	private static String writePng(Activity activity, String name, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(activity.getCacheDir(), name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getAbsolutePath();
	}
}
