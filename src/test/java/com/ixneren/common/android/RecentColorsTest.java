/*
 * Checks that colours written into the RecentColors singleton's array and then saved are read back
 * by a fresh instance built after the cached one is dropped.
 */
package com.ixneren.common.android;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecentColorsTest {
    @Test
    public void pickedColorsSurviveARestart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecentColors colors = RecentColors.getInstance(context);
        colors.getRecentColors()[0] = 0xffff0000;
        colors.getRecentColors()[1] = 0xff00ff00;
        colors.save();

        // Clearing the private static "instance" field makes the next getInstance build a new
        // object that must load from storage instead of returning the cached array.
        java.lang.reflect.Field instance = RecentColors.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        int[] reread = RecentColors.getInstance(context).getRecentColors();
        // Nine slots are expected, and the seven never set read back as 0.
        assertArrayEquals(new int[] {0xffff0000, 0xff00ff00, 0, 0, 0, 0, 0, 0, 0}, reread);
    }
}
