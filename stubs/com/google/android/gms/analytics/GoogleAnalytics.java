// Stand-in for Google Analytics v4 (com.google.android.gms.analytics.GoogleAnalytics): no
// analytics server here; trackers made by this instance write their hits to the log.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;
    private final Logger logger = new Logger();
    private boolean dryRun;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    public void setDryRun(boolean dryRun) {
        // Hits are only written to the log either way; dry run just marks them.
        this.dryRun = dryRun;
    }

    boolean isDryRun() {
        return dryRun;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, context, trackingId);
    }

    /** Reads the tracking id from a tracker configuration XML (a string named ga_trackingId). */
    public Tracker newTracker(int configResId) {
        String trackingId = null;
        XmlResourceParser parser = context.getResources().getXml(configResId);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    // Only ga_trackingId is read; settings such as ga_sampleFrequency or
                    // ga_reportUncaughtExceptions are ignored, though the real library applies
                    // them to the tracker.
                    trackingId = parser.nextText().trim();
                    break;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable tracker configuration " + configResId, e);
        } finally {
            parser.close();
        }
        return new Tracker(this, context, trackingId);
    }
}
