package com.ixneren.collagemaker.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start under Robolectric, its host here (not a test: surefire runs it only when named).
 * The manifest's Application is created, the launcher Activity (or the screen named by -Dscreen=class)
 * goes through create/start/resume with the string extras of -Dextras=key=value,key=value, and a PNG
 * of its window is written to target/screens/. Run it with the start script at the repo root.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        open(System.getProperty("screen", ""), System.getProperty("extras", ""));
    }

    /** Opens the screen (the launcher when empty) with the given extras; returns it once resumed. */
    public static Activity open(String screen, String extras) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = screen.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, screen);
        for (String extra : extras.split(",")) {
            int equals = extra.indexOf('=');
            if (equals > 0) {
                intent.putExtra(extra.substring(0, equals), extra.substring(equals + 1));
            }
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/screens", type.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + type.getName() + "; its window is in " + png.getAbsolutePath());
        return activity;
    }
}
