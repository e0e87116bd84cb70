package com.ixneren.common.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import com.cyleno.common.android.ActivityUtils;
import com.ixneren.common.FileUtils;
import com.ixneren.lib.common.res.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static helpers of the shared library: threads, facts about the app and the device, paths,
 * other apps and the store, intents, activity state and simple message dialogs.
 */
public class AlertUtils {
	private static final String TAG = "AlertUtils";
	private static final long DAY_MS = 24L * 60 * 60 * 1000;
	/** The process name suffix of the face database service. */
	private static final String FACE_DB_PROCESS_SUFFIX = ":facedb";

	private static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
	private static Handler mainHandler;
	/** The message dialogs shown through this class that are still on screen, by activity. */
	private static final Map<Activity, Dialog> shownAlerts = new WeakHashMap<Activity, Dialog>();

	// ---------------------------------------------------------------- threads

	public static void runInBackground(Runnable runnable) {
		backgroundExecutor.execute(runnable);
	}

	/** Runs at once when called on the UI thread, else posts to it. */
	public static void runOnUiThread(Runnable runnable) {
		if (isMainThread()) {
			runnable.run();
		} else {
			post(runnable);
		}
	}

	/** Posts to the UI thread, so the runnable runs after the current UI work. */
	public static void post(Runnable runnable) {
		synchronized (AlertUtils.class) {
			if (mainHandler == null) {
				mainHandler = new Handler(Looper.getMainLooper());
			}
		}
		mainHandler.post(runnable);
	}

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	// ---------------------------------------------------------------- the app

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getAppName(Context context) {
		return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(getPackageName(context), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 0 when the package info can't be read. */
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info != null ? info.versionCode : 0;
	}

	/** "" when the package info can't be read. */
	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info != null && info.versionName != null ? info.versionName : "";
	}

	/** The date the installed package file was written, "yyyy-MM-dd HH:mm". */
	public static String getBuildDate(Context context) {
		long time = new File(context.getApplicationInfo().sourceDir).lastModified();
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(time));
	}

	public static long getFirstInstallTime(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info != null ? info.firstInstallTime : 0;
	}

	public static long getLastUpdateTime(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info != null ? info.lastUpdateTime : 0;
	}

	public static int getDaysSinceInstall(Context context) {
		return (int) ((System.currentTimeMillis() - getFirstInstallTime(context)) / DAY_MS);
	}

	public static int getDaysSinceLastUpdate(Context context) {
		return (int) ((System.currentTimeMillis() - getLastUpdateTime(context)) / DAY_MS);
	}

	/**
	 * True on the first call for the key (for the given version code, or for any version when it is
	 * null), false ever after: the answer is stored in the default preferences.
	 */
	public static boolean isFirstTime(Context context, String key, Integer versionCode) {
		String prefKey = "first_time_" + key + (versionCode != null ? "_" + versionCode : "");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (prefs.getBoolean(prefKey, false)) {
			return false;
		}
		prefs.edit().putBoolean(prefKey, true).apply();
		return true;
	}

	public static String getProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.pid == pid) {
					return process.processName;
				}
			}
		}
		return getPackageName(context);
	}

	public static boolean isMainProcess(Context context) {
		return getPackageName(context).equals(getProcessName(context));
	}

	public static boolean isFaceDbProcess(Context context) {
		return getProcessName(context).endsWith(FACE_DB_PROCESS_SUFFIX);
	}

	/** The activity has the window focus, so nothing (another activity or a dialog) covers it. */
	public static boolean isInForeground(Activity activity) {
		return activity.hasWindowFocus();
	}

	/** A stable number from 0 to 99 for this installation, to put users into groups. */
	public static int getUserPercentile(Context context) {
		return Math.abs(InstallationId.getInstallationId(context).hashCode() % 100);
	}

	// ---------------------------------------------------------------- the device

	/** The Android id, or the installation id where there is none. */
	public static String getUniqueId(Context context) {
		String id = ActivityUtils.getAndroidId(context);
		return id != null ? id : InstallationId.getInstallationId(context);
	}

	public static String getDeviceModel(Context context) {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static String getDeviceInfo(Context context) {
		Point size = getScreenSize(context);
		return "App: " + getPackageName(context) + " " + getVersionName(context) + " (" + getVersionCode(context) + ")"
				+ "\nDevice: " + getDeviceModel(context)
				+ "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
				+ "\nScreen: " + size.x + "x" + size.y + " density " + getDensity(context)
				+ "\nMax memory: " + getMaxMemoryBytes()
				+ "\nFree storage: " + getFreeExternalStorage();
	}

	/** "AppName/version (Linux; Android x; model)" followed by the tag when there is one. */
	public static String getUserAgent(Context context, String tag) {
		return getPackageName(context) + "/" + getVersionName(context) + " (Linux; Android "
				+ Build.VERSION.RELEASE + "; " + Build.MODEL + ")" + (tag != null ? " " + tag : "");
	}

	/** The tag that tells which app a support mail is about: the last part of the package. */
	public static String getEmailTag(Context context) {
		String pkg = getPackageName(context);
		return pkg.substring(pkg.lastIndexOf('.') + 1);
	}

	public static Point getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/** The scale images are decoded at: the screen density. */
	public static float getImageScale() {
		return Resources.getSystem().getDisplayMetrics().density;
	}

	public static long getMaxMemoryBytes() {
		return Runtime.getRuntime().maxMemory();
	}

	/** What the heap can still grow by. */
	public static long getAvailableMemory() {
		Runtime runtime = Runtime.getRuntime();
		return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
	}

	/** Free bytes on the external storage; 0 when it is not there. */
	public static long getFreeExternalStorage() {
		try {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			return stat.getAvailableBytes();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static boolean isExternalStorageAvailable(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	// ---------------------------------------------------------------- paths

	/** The external cache dir, or the internal one when there is no external storage. */
	public static File getCacheDirectory(Context context) {
		File dir = context.getExternalCacheDir();
		return dir != null ? dir : context.getCacheDir();
	}

	/** Where local copies of the user's media go: the app's external files dir. */
	/** The app's files folder on external storage, else its internal one; IOException when neither can be had. */
	public static File getDefaultBasePath(Context context) throws IOException {
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
			throw new IOException("No storage directory available");
		}
		return dir;
	}

	public static String getExternalFilePath(Context context, String name) throws IOException {
		return new File(getDefaultBasePath(context), name).getAbsolutePath();
	}

	/** The app's folder in the public pictures folder. */
	public static String getPhotosFolderPath(Context context) {
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		return new File(pictures, getAppName(context)).getAbsolutePath();
	}

	/** The file path behind a file or media Uri; null when there is none. */
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (RuntimeException e) {
			Logger2.logWarning(TAG, "no path for " + uri + ": " + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/** The file extension (without the dot) of the Uri's content; null when unknown. */
	public static String getExtensionFromUri(Context context, Uri uri) {
		String type = context.getContentResolver().getType(uri);
		if (type != null) {
			String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
			if (extension != null) {
				return extension;
			}
		}
		String path = uri.getLastPathSegment();
		if (path != null && path.lastIndexOf('.') >= 0) {
			return path.substring(path.lastIndexOf('.') + 1);
		}
		return null;
	}

	/** Copies the file into the app's pictures folder under the given name, extension included. */
	public static File copyToGallery(Context context, String path, String name) throws IOException {
		File dir = new File(getPhotosFolderPath(context));
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("Can't create " + dir);
		}
		File dst = new File(dir, name);
		FileUtils.copyFile(new File(path), dst);
		return dst;
	}

	// ---------------------------------------------------------------- other apps, the store

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Starts the app's launcher activity; false when it is not installed. */
	public static boolean launchApp(Context context, String packageName, int flags) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			return false;
		}
		intent.addFlags(flags);
		context.startActivity(intent);
		return true;
	}

	public static String getAppStoreUrl(String packageName) {
		return "market://details?id=" + packageName;
	}

	public static void openAppInStore(Activity activity, String packageName) {
		openStore(activity, getAppStoreUrl(packageName));
	}

	/** Opens the store page of the app with the referrer that tells where the user came from. */
	public static void openAppInStore(Activity activity, ReferrerSources.ReferrerSource source, String packageName) {
		openStore(activity, getAppStoreUrl(packageName) + "&referrer=utm_source%3D" + source.getKey()
				+ "%26utm_campaign%3D" + getPackageName(activity));
	}

	/** Opens this app's store page, or its web page where no store app takes market: links. */
	public static void openAppInStoreOrWeb(Activity activity) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getAppStoreUrl(getPackageName(activity)))));
		} catch (ActivityNotFoundException e) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPlusOneUrl(activity))));
			} catch (ActivityNotFoundException e2) {
			}
		}
	}

	private static void openStore(Activity activity, String url) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			showAlert(activity, R.string.error, R.string.common_no_app_store);
		}
	}

	public static void openUrlForResult(Activity activity, int requestCode, String url) {
		try {
			activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode);
		} catch (ActivityNotFoundException e) {
			showAlert(activity, R.string.error, R.string.common_no_app_for_link);
		}
	}

	public static String getPlusOneUrl(Context context) {
		return "https://play.google.com/store/apps/details?id=" + getPackageName(context);
	}

	public static boolean isGooglePlusAvailable(Context context) {
		return isPackageInstalled(context, "com.google.android.apps.plus");
	}

	/** Asks whether to get the app the feature needs from the store. */
	public static void showDownloadDialog(final Activity activity, final ReferrerSources.ReferrerSource source, final String packageName) {
		showStorePrompt(activity, R.string.common_download_app_message, source, packageName);
	}

	/** Asks whether to get the plugin app that the action needs from the store. */
	public static void showPluginPrompt(Activity activity, ReferrerSources.ReferrerSource source, String packageName) {
		showStorePrompt(activity, R.string.common_plugin_needed_message, source, packageName);
	}

	private static void showStorePrompt(final Activity activity, int messageResId,
			final ReferrerSources.ReferrerSource source, final String packageName) {
		if (isActivityGone(activity)) {
			return;
		}
		remember(activity, new AlertDialog.Builder(activity)
				.setMessage(messageResId)
				.setPositiveButton(R.string.common_download, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openAppInStore(activity, source, packageName);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show());
	}

	// ---------------------------------------------------------------- intents

	public static boolean canResolve(Context context, Intent intent) {
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	/** Shares the files (type taken from the first) with the text. */
	public static Intent createShareIntent(Context context, List<Uri> uris, String text) {
		String type = uris.isEmpty() ? null : context.getContentResolver().getType(uris.get(0));
		return buildShareIntent(uris, text, type != null ? type : "*/*");
	}

	public static Intent createPhotoShareIntent(Activity activity, ArrayList<Uri> uris, String text) {
		return buildShareIntent(uris, text, "image/*");
	}

	public static Intent createVideoShareIntent(Activity activity, ArrayList<Uri> uris, String text) {
		return buildShareIntent(uris, text, "video/*");
	}

	private static Intent buildShareIntent(List<Uri> uris, String text, String type) {
		Intent intent;
		if (uris.size() == 1) {
			intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
		} else {
			intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(uris));
		}
		intent.setType(type);
		if (text != null) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
		}
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return intent;
	}

	public static Intent createViewIntent(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return intent;
	}

	public static Intent getViewImageIntent(Uri uri) {
		Intent intent = createViewIntent(uri);
		intent.setDataAndType(uri, "image/*");
		return intent;
	}

	public static Intent getViewVideoIntent(Uri uri) {
		Intent intent = createViewIntent(uri);
		intent.setDataAndType(uri, "video/*");
		return intent;
	}

	public static void sendEmailWithAttachment(Context context, String subject, String body, File attachment,
			String chooserTitle, String to) {
		startEmail(context, subject, body, attachment != null
				? com.ixneren.common.android.FileUtils.getUriForFile(context, attachment) : null, chooserTitle, to);
	}

	public static void startEmail(Context context, String subject, String body, Uri attachment,
			String chooserTitle, String... to) {
		Intent intent = new Intent(attachment != null ? Intent.ACTION_SEND : Intent.ACTION_SENDTO);
		if (attachment != null) {
			intent.setType("message/rfc822");
			intent.putExtra(Intent.EXTRA_STREAM, attachment);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			intent.setData(Uri.parse("mailto:"));
		}
		intent.putExtra(Intent.EXTRA_EMAIL, to);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		Intent chooser = Intent.createChooser(intent, chooserTitle);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(chooser);
		} catch (ActivityNotFoundException e) {
			showAlert(context, R.string.error, R.string.common_no_email_app);
		}
	}

	// ---------------------------------------------------------------- activity state and UI

	/** Finishing or destroyed (or not there at all). */
	public static boolean isActivityGone(Activity activity) {
		return activity == null || activity.isFinishing()
				|| (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
	}

	public static boolean isActivityFinishing(Activity activity) {
		return activity == null || activity.isFinishing();
	}

	/** For a context that is an activity: whether that activity is gone. Other contexts live on. */
	public static boolean isActivityDestroyed(Context context) {
		return context instanceof Activity && isActivityGone((Activity) context);
	}

	public static boolean isActivityValid(Activity activity) {
		return !isActivityGone(activity);
	}

	/** A message dialog shown through this class is on screen over the activity. */
	public static boolean isAlertShowing(Activity activity) {
		synchronized (shownAlerts) {
			Dialog dialog = shownAlerts.get(activity);
			return dialog != null && dialog.isShowing();
		}
	}

	/** Something other than our own alerts (a full-screen ad) has taken the activity's window focus. */
	public static boolean isAdShowing(Activity activity) {
		return !activity.hasWindowFocus() && !isAlertShowing(activity);
	}

	/** Keeps the current orientation until unlockOrientation. */
	public static void lockOrientation(Activity activity) {
		if (Build.VERSION.SDK_INT >= 18) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		} else {
			int orientation = activity.getResources().getConfiguration().orientation;
			activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
					? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	public static void unlockOrientation(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	/** The view group that holds the activity's content view. */
	public static ViewGroup getContentRoot(Activity activity) {
		return activity.findViewById(android.R.id.content);
	}

	/** {columns, rows} of items of the given size (px) that fill the screen. */
	public static int[] getGridSize(Context context, int itemSize) {
		Point screen = getScreenSize(context);
		int size = Math.max(1, itemSize);
		return new int[]{Math.max(1, screen.x / size), Math.max(1, (screen.y + size - 1) / size)};
	}

	/** The item width that, at as many columns as the given width allows, fills the screen width. */
	public static int adjustGridItemWidth(Context context, int itemWidth) {
		int screenWidth = getScreenSize(context).x;
		int columns = Math.max(1, screenWidth / Math.max(1, itemWidth));
		return screenWidth / columns;
	}

	// ---------------------------------------------------------------- messages

	public static void showAlert(Context context, int messageResId) {
		showAlert(context, null, context.getString(messageResId));
	}

	public static void showAlert(Context context, int titleResId, int messageResId) {
		showAlert(context, context.getString(titleResId), context.getString(messageResId));
	}

	/** A dialog with the message and an OK button; nothing when the activity is gone. */
	public static void showAlert(Context context, String title, String message) {
		if (context instanceof Activity && isActivityGone((Activity) context)) {
			return;
		}
		Dialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
		if (context instanceof Activity) {
			remember((Activity) context, dialog);
		}
	}

	public static void showError(Activity activity, int messageResId) {
		showAlert(activity, R.string.error, messageResId);
	}

	private static void remember(Activity activity, Dialog dialog) {
		synchronized (shownAlerts) {
			shownAlerts.put(activity, dialog);
		}
	}
}
