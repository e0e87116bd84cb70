/*
 * Static helpers that fetch a URL into a file or a string and report whether a connected network
 * is active.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixneren.common.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class NetworkUtils {
    private static final String TAG = "ba";

    /**
     * The body is streamed into the file by FileUtils.writeToFile. The connection is disconnected
     * in finally even when reading fails, and the IOException still reaches the caller.
     */
    public static void downloadToFile(String url, String localPath) throws IOException {
        HttpURLConnection con = null;
        try {
            URL connectUrl = new URL(url);
            con = (HttpURLConnection) connectUrl.openConnection();
            FileUtils.writeToFile(new BufferedInputStream(con.getInputStream()), new File(localPath));
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /**
     * The caller's byte array is passed on to readStreamToString, and the stream is closed in
     * finally.
     */
    public static String downloadToString(String contentUrl, byte[] data) throws IOException {
        BufferedInputStream in = null;
        try {
            URLConnection connection = new URL(contentUrl).openConnection();
            in = new BufferedInputStream(connection.getInputStream());
            return FileUtils.readStreamToString(in, data);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * This returns true only when an active network exists and reports itself as connected. A null
     * network info counts as offline.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
