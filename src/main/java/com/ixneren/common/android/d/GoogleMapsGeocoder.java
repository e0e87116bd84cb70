/*
 * Reverse geocodes a latitude/longitude pair through the Google Maps geocoding web service and
 * returns the short name of the first locality it finds. reverseGeocode builds the request from
 * the coordinates and the default locale's language, and fetchLocality downloads the reply and
 * hands the text to parseLocality, which walks the JSON. Every failure is logged and becomes null,
 * so callers get either a name or null.
 */
package com.ixneren.common.android.d;

import com.ixneren.common.HttpClient;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Performs reverse geocoding using Google maps
 */
class GoogleMapsGeocoder {

    private static final String TAG = "b";
    /**
     * Captured once at construction, so a later change of the default locale does not change the
     * requested language.
     */
    private final Locale locale;

    GoogleMapsGeocoder() {
        this.locale = Locale.getDefault();
    }

    String reverseGeocode(double lat, double lng) {
        String url = "http://maps.google.com/maps/api/geocode/json?sensor=true&latlng=" + lat + "," + lng + "&language=" + locale.getLanguage();
        return fetchLocality(url);
    }

    String fetchLocality(String url) {
        LogSink logger = AppLog.getLogger();

        // Scratch buffer of 20 * 1024 = 20480 bytes passed to the URL reader.
        byte[] buffer = new byte[20 * 1024];
        String result = null;
        Logger2.logError(TAG, "reading: " + url);
        try {
            result = HttpClient.readUrl(url, null, 15 * 1000, 15 * 1000, buffer);

            String locality = parseLocality(result);
            // A reply that parses but holds no locality is still logged as an exception, yet it
            // returns null without reaching the catch block.
            if (locality == null) {
                logger.logException(new IllegalStateException("No locality in google maps result - url was [" + url + "]"));
            }
            return locality;
        } catch (Exception e) {
            // result is non-null here only when the download succeeded and parsing then threw, so
            // the raw reply is logged, cut to its first 2048 characters.
            if (result != null) {
                String prefix = result;
                if (result.length() > 2 * 1024) {
                    prefix = result.substring(0, 2 * 1024);
                }
                logger.logMessage("Google Maps returned [" + prefix + "]");
            }
            logger.logException(e);

        }
        return null;
    }

    /**
     * Searches results, then each result's address_components, then each component's types, all in
     * order, and returns the short_name of the first component tagged locality, or null when none
     * matches; a missing key throws JSONException to the caller.
     */
    String parseLocality(String json) throws JSONException {
        JSONObject reply = new JSONObject(json);
        JSONArray results = reply.getJSONArray("results");
        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.getJSONObject(i);
            JSONArray components = result.getJSONArray("address_components");
            for (int j = 0; j < components.length(); j++) {
                JSONObject component = components.getJSONObject(j);
                JSONArray types = component.getJSONArray("types");
                for (int k = 0; k < types.length(); k++) {
                    if (types.getString(k).equals("locality")) {
                        String locality = component.getString("short_name");
                        if (locality != null) {
                            return locality;
                        }
                    }
                }
            }
        }
        return null;
    }

}
