/*
 * Turns coordinates into a place name by trying the platform Geocoder first and the Google Maps
 * web lookup second, and reports each outcome as a GeoCodingStatus analytics event. reverseGeocode
 * is the single entry point: it rejects (0, 0) and offline calls, holds a Wi-Fi lock while the
 * lookups run, and releases it in finally whatever the outcome. The Google Maps step runs only
 * when the preference named by CPREF_GOOGLE_MAPS_DECODING_ALLOWED is true, and getDefaults
 * supplies that key with the default "true". Both geocoders are created lazily on first use and
 * kept on the singleton.
 */
package com.ixneren.common.android.d;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.wifi.WifiManager;

import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.NetworkUtils;
import com.ixneren.common.android.PreferenceRegistry;

import java.util.List;
import java.util.Locale;

/**
 * A reverse Geo-Coder that handles how to decide which geo-coder to use, and falls back gracefully when needed.
 */
public class ReverseGeocoder {
	private static final String TAG = "a";
	private static final String CPREF_GOOGLE_MAPS_DECODING_ALLOWED = "googleMapDecodingAllowed";
	
	/**
	 * Returns a key/value pair: the preference key followed by its default value as a string.
	 */
	public static String[] getDefaults() {
		return new String[] {CPREF_GOOGLE_MAPS_DECODING_ALLOWED, "true"};
	}
	
    private static ReverseGeocoder instance;
    private GoogleMapsGeocoder googleMapsGeocoder;

    private ReverseGeocoder() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ReverseGeocoder getInstance() {
        if (instance == null) {
            instance = new ReverseGeocoder();
        }
        return instance;
    }

    public String reverseGeocode(Context context, double lat, double lng) {
    	Logger2.markTrace();
    	
        // Exactly (0, 0) is treated as missing location data rather than a real point, so no
        // lookup or lock happens.
        if (lat == 0 && lng == 0) {
        	AnalyticsProvider.getAnalytics().logEvent("GeoCodingStatus", new String[] {GeoCodingStatus.ZERO_COORDINATES.statusName});
        	Logger2.logWarningMessage(TAG, "Zero coordinates. Is your camera configured to store geo info on the photos?");
        	return null;
        }
        
        if (!NetworkUtils.isOnline(context)) {
        	AnalyticsProvider.getAnalytics().logEvent("GeoCodingStatus", new String[] {GeoCodingStatus.NO_NETWORK.statusName});
        	Logger2.logWarningMessage(TAG, "Can't decode coordinates while not in network");
        	return null;
        }
        
        WifiManager.WifiLock wifiLock = null;
        
        try {
        	//hold a wifi lock while geocoding.
        	WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE); 
        	// The lock keeps Wi-Fi up during the network lookups; the finally block releases it on
        	// every return path, including the early success returns.
        	wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "fdm"); 
        	wifiLock.acquire(); 
	        
	        String where = geocodeWithAndroid(context, lat, lng);
	        if (where != null) {
	        	AnalyticsProvider.getAnalytics().logEvent("GeoCodingStatus", new String[] {GeoCodingStatus.GEOCODER_SUCCESS.statusName});
	        	return where;
	        }
	        // A null from the platform geocoder is reported as GeocoderError only when the
	        // fallback is allowed; when it is not, the single event sent is GoogleMapsDisallowed.
	        if (PreferenceRegistry.getReader().getBoolean(CPREF_GOOGLE_MAPS_DECODING_ALLOWED)) {
	        	
	        	AnalyticsProvider.getAnalytics().logEvent("GeoCodingStatus", new String[] {GeoCodingStatus.GEOCODER_ERROR.statusName});
	        	where = lookupGoogleMaps(lat, lng);
	        	if(where != null) {
	        		AnalyticsProvider.getAnalytics().logEvent("GeoCodingStatus", new String[] {GeoCodingStatus.GOOGLE_MAPS_SUCCESS.statusName});
	        		return where;
	        	} else {
	        		AnalyticsProvider.getAnalytics().logEvent("GeoCodingStatus", new String[] {GeoCodingStatus.GOOGLE_MAPS_ERROR.statusName});
	        	}
	        } else {
	        	AnalyticsProvider.getAnalytics().logEvent("GeoCodingStatus", new String[] {GeoCodingStatus.GOOGLE_MAPS_DISALLOWED.statusName});
	        }
        } finally {
        	if (wifiLock != null && wifiLock.isHeld()) {
        		wifiLock.release();
        	}
        }
        // Reached when both lookups return null or when the fallback is disallowed.
        return null;
    }

    /**
     * statusName is the string sent as the value of the GeoCodingStatus event.
     */
    private enum GeoCodingStatus {
    	NO_NETWORK("NoNetwork"),
    	ZERO_COORDINATES("ZeroCoordinates"),
    	GEOCODER_ERROR("GeocoderError"),
    	GOOGLE_MAPS_ERROR("GoogleMapsError"),
    	GOOGLE_MAPS_DISALLOWED("GoogleMapsDisallowed"),
    	GEOCODER_SUCCESS("GeocoderSuccess"),
    	GOOGLE_MAPS_SUCCESS("GoogleMapsSuccess");
    	
    	private String statusName;
    	
    	private GeoCodingStatus(String statusName) {
    		this.statusName = statusName;
    	}
    }
    
    private String lookupGoogleMaps(double lat, double lng) {
    	Logger2.markTrace();
    	
        if (googleMapsGeocoder == null) {
            googleMapsGeocoder = new GoogleMapsGeocoder();
        }
        return googleMapsGeocoder.reverseGeocode(lat, lng);
    }

    private Geocoder geocoder;

    /**
     * Asks for at most one address and prefers its sub-locality, falling back to its locality,
     * which may itself be null. An empty list gives null, and so does any exception, which is
     * logged first.
     */
    private String geocodeWithAndroid(Context context, double lat, double lng) {
    	Logger2.markTrace();
    	
        try {
            if (geocoder == null) {
                geocoder = new Geocoder(context, Locale.getDefault());
            }
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                String where = address.getSubLocality();
                if (where != null) {
                    return where;
                }
                return address.getLocality();
            }
        } catch (Exception e) {
        	AppLog.getLogger().logException(e);
        }
        return null;
    }


}
