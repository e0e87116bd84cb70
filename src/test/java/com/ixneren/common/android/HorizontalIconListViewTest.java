/*
 * Checks what a HorizontalIconListView draws when its icons are replaced while the first icon is
 * still loading: after repeated draws, the newer icon must be shown.
 */
package com.ixneren.common.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import com.ixneren.slideshow.SlideshowTestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HorizontalIconListViewTest {
	@Test
	public void iconsSetWhileTheOldOneLoadsShowTheNewIcon() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HorizontalIconListView list = new HorizontalIconListView(activity);
		// The fixed 300 by 100 size matches the bitmap below, so drawn pixels land where they are
		// read.
		activity.setContentView(list, new ViewGroup.LayoutParams(300, 100));
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap screen = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);

		list.setIcons(new String[] {SlideshowTestData.photo(activity, "red", Color.RED)});
		list.draw(new Canvas(screen)); // starts loading the red icon
		// The icons are replaced before the red load can finish, so a late red result that took
		// over the slot would fail the pixel check.
		list.setIcons(new String[] {SlideshowTestData.photo(activity, "green", Color.GREEN)});
		// Fifty rounds of 20 ms, about one second in all. Each round idles the main looper to
		// deliver load results and then redraws.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			list.draw(new Canvas(screen));
		}
		assertEquals(Color.GREEN, screen.getPixel(50, 50));
	}
}
