package com.ixneren.collagemaker.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The program's start under Robolectric, its host here (not a test: surefire runs it only when named;
 * the start script at the repo root does). The manifest's Application is created, then the launcher
 * Activity (or the screen named by -Dscreen=class, with the string extras -Dextras=key=value,...) goes
 * through create/start/resume, and a PNG of its window is written to target/screens/. As a user would
 * next: -Dmenu=id taps that options-menu item, -Dphotos=a.jpg:b.jpg picks those photos in the photo
 * picker the screen opens, and the screen it then opens (e.g. the editor) is started and drawn too.
 * Each start runs on a new, empty app data folder, as on a device whose user allows what the program
 * asks: external storage mounted (with this machine's free space), the manifest's permissions granted,
 * and each started screen's window given the focus once resumed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        open(System.getProperty("screen", ""), System.getProperty("extras", ""),
                System.getProperty("menu", ""), System.getProperty("photos", ""));
    }

    /** Opens the screen (the launcher when empty) and follows the given taps; returns the last screen. */
    public static Activity open(String screen, String extras, String menu, String photos) throws Exception {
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
        allowStorage(context);
        bindServices(context);
        Activity activity = launch(intent);
        if (menu.isEmpty() && photos.isEmpty()) {
            return activity;
        }
        ShadowActivity shadow = shadowOf(activity);
        if (!menu.isEmpty()) {
            shadow.clickMenuItem(context.getResources().getIdentifier(menu, "id", context.getPackageName()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        if (picker != null && !photos.isEmpty()) {
            ArrayList<String> paths = new ArrayList<>();
            for (String path : photos.split(":")) {
                paths.add(new File(path).getAbsolutePath());
            }
            shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", paths));
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadow.getNextStartedActivity();
        return next == null ? activity : launch(next);
    }

    /** As a device whose user allows it: external storage mounted, the manifest's permissions granted. */
    private static void allowStorage(Context context) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        ShadowStatFs.registerStats(storage, (int) (storage.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (storage.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (storage.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager().getPackageInfo(
                context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** As Android does, a bindService call on a declared service gets that service's binder. */
    private static void bindServices(Context context) throws Exception {
        for (ServiceInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_SERVICES).services) {
            if ("android.permission.BIND_JOB_SERVICE".equals(info.permission)) {
                continue;
            }
            ComponentName name = new ComponentName(context, info.name);
            Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class)).create().get();
            IBinder binder = service.onBind(new Intent().setComponent(name));
            if (binder != null) {
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, binder);
            }
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // As on a device, a screen that finishes in onCreate is not started or resumed.
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        }
        shadowOf(Looper.getMainLooper()).idle();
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
        System.out.println("Started " + type.getName() + (activity.isFinishing() ? " (it finished at once)" : "")
                + "; its window is in " + png.getAbsolutePath());
        return activity;
    }
}
