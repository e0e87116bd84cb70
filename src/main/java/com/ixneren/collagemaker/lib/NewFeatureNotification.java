/*
 * Posts a one-time feature notification, gated by a pending flag in PromoPrefs and by the local
 * hour. After posting, it logs an analytics event, clears the flag and saves it in the background,
 * so later calls return early. Tapping the notification opens GalleryActivity with a boolean extra
 * set, and cancelSmIntegrationNotification removes the same notification by the shared id.
 */
package com.ixneren.collagemaker.lib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.CodePoints;
import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.Logger2;

import java.util.Calendar;

/*package*/ class NewFeatureNotification {
    private static final String logTag = "y";

    public static void showSmIntegrationNotification(BaseApplication application) {
        PromoPrefs pp = PromoPrefs.getInstance(application);
        if (!pp.isSmIntegrationNotificationPending()) {
            return;
        }
        // The hour comes from the device's local time zone; while the flag is pending, a call at
        // 06:30 (hour 6) returns below and leaves the flag set, so a later call can still post.
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        if (hourOfDay < 7 || hourOfDay > 23) {
            Logger2.logError(logTag, "Not showing new feature notification, outside of time window.");
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(application, "default");
        builder.setContentTitle(CodePoints.codePointToString(0x1F44D) + " " + application.getString(ResourceIds.StringIds.notification_title_sm_integration));
        String notificationText = application.getResources().getString(ResourceIds.StringIds.notification_text_sm_integration);
        builder.setContentText(notificationText);
        builder.setTicker(notificationText);

        builder.setAutoCancel(true);
        builder.setSmallIcon(ResourceIds.DrawableIds.notification_icon);
        builder.setColor(ColorUtils.getPrimaryColor(application));
        builder.setPriority(Notification.PRIORITY_DEFAULT);

        final Intent intent = new Intent(application, GalleryActivity.class);
        intent.putExtra("kcfsmin", true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and refreshes
        // its extras rather than creating a new one.
        builder.setContentIntent(PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));


        NotificationManager nm = (NotificationManager)application.getSystemService(Context.NOTIFICATION_SERVICE);
        // This id must match the one in cancelSmIntegrationNotification, or the cancel call would
        // not find this notification.
        nm.notify(35778, builder.build());

        AnalyticsProvider.getAnalytics().logEvent("slideshowMakerIntegrationNotification", "shown");
        // The flag is cleared only after notify, so each early return above leaves the
        // notification pending.
        pp.clearSmIntegrationNotification();
        pp.saveAsync();
    }

    public static void cancelSmIntegrationNotification(Context context) {
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(35778);
    }
}
