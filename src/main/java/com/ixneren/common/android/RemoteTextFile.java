/*
 * Keeps a local copy of a remote text file at localFileBaseDir/name and returns its contents.
 * readContents must run off the main thread. Without a local copy it downloads synchronously.
 * Otherwise, if the stored download time is older than maxAgeMs, it queues a refresh and returns
 * the current copy at once. The download time is kept in the "RemoteTextFiles" preferences under
 * lastDownloaded_<name>. A body is rejected when magicPattern is set and does not match the whole
 * text.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixneren.common.FileUtils;
import com.ixneren.common.HttpClient;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class RemoteTextFile {
    private static final String TAG = "bg";
    private Context context;
    private final String name;
    private final long maxAgeMs;
    private final String url;
    private final String localPath;
    private final Pattern magicPattern;
    /**
     * This pool is static, so all instances share it and at most three refreshes run at the same
     * time.
     */
    private static ExecutorService refreshExecutor = Executors.newFixedThreadPool(3);

    private String userAgent = null;

    public RemoteTextFile(Context context, String name, long maxAgeMs, String localFileBaseDir, String url, Pattern magicPattern) {
        this.context = context;
        this.name = name;
        this.maxAgeMs = maxAgeMs;
        this.url = url;
        this.localPath = FileUtils.joinPath(localFileBaseDir, new String[]{name});
        this.magicPattern = magicPattern;
        Logger2.logError(TAG, "Making sure local copy storage base dir exist: " +  localFileBaseDir);
        // The mkdirs result is not checked. A directory that cannot be created shows up later as
        // an IOException when writing.
        new File(localFileBaseDir).mkdirs();
    }

    public String readContents() throws IOException {
        Logger2.traceOnly(name);
        // Enforced because the first read may download over the network on the calling thread.
        Logger2.assertTrue(!AlertUtils.isMainThread());
        if (!hasLocalCopy()) {
            fetchIfModified(0);
        } else {
            refreshIfStale();
        }
        // Reading while holding the lock excludes writeContents, so a reader never sees a file
        // halfway through a write.
        synchronized(this) {
            return FileUtils.readFileToString(localPath);
        }
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public synchronized void deleteLocalCopy() {
        (new File(localPath)).delete();
        // Zeroing the time makes any later staleness check treat the file as never downloaded.
        recordDownloadTime(0);
    }

    public synchronized boolean hasLocalCopy() {
        return (new File(localPath)).exists();
    }

    private void refreshIfStale() {
        Logger2.traceOnly(name);
        long lastDownloaded = getPrefs().getLong(lastDownloadedKey(), 0);
        // For example, with a maxAgeMs of 3600000 and a download two hours ago, 7200000 is greater
        // than 3600000, so a refresh is queued. A stored time of 0 is always stale.
        if (System.currentTimeMillis() - lastDownloaded > maxAgeMs) {
            refreshExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The refresh compares against the old download time. Failures are only
                        // logged, and the existing copy stays.
                        fetchIfModified(lastDownloaded);
                    } catch (IOException e) {
                        Logger2.logError(TAG, name+" failed: ", e);
                    }
                }
            });
        } else {
            Logger2.logError(TAG, "No need to refresh.");
        }
    }

    private void fetchIfModified(long lastDownloaded) throws IOException {
        Logger2.traceOnly(name);
        if (hasLocalCopy()) {
            Logger2.logError(TAG, "fetching last-modified from: " + url);
            // The last-modified request uses a user agent from AlertUtils. The body request below
            // uses the userAgent field instead.
            long lastModified = HttpClient.getLastModified(url, AlertUtils.getUserAgent(context, "rtf.getlastmodified"));
            // The download is skipped only when the server time is strictly earlier than ours, so
            // equal times download again. Without a local copy this check is not made at all.
            if (lastModified < lastDownloaded) {
                SimpleDateFormat df = new SimpleDateFormat();
                Logger2.logError(TAG, String.format("Not downloading unchanged file %s, our version from: %s, server version from: %s", FileUtils.getFileName(url), df.format(new Date(lastDownloaded)), df.format(new Date(lastModified))));
                return;
            }
        }
        byte[] buffer = new byte[8192];
        Logger2.logError(TAG, "reading: " + url);
        // Both timeouts are 15000 ms, and the 8 KB buffer is passed on to readUrl.
        String contents = HttpClient.readUrl(url, userAgent, 15000, 15000, buffer);
        if (magicPattern != null) {
            // matches() must cover the whole text, not just a prefix.
            boolean validateMagic = magicPattern.matcher(contents).matches();
            if (!validateMagic) {
                throw new IOException("File from url [" + url + "] has invalid file magic, expected: " + magicPattern.toString());
            }
        }

        // An invalid body throws before this point, so the old copy and its download time are
        // kept.
        writeContents(contents);
    }


    public synchronized void writeContents(String contents) throws IOException {
        FileUtils.writeStringToFile(localPath, contents);
        // The time is recorded only after the write succeeds. apply() stores it asynchronously.
        recordDownloadTime(System.currentTimeMillis());
    }

    private void recordDownloadTime(long downloadTimeMs) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(lastDownloadedKey(), downloadTimeMs);
        editor.apply();

    }

    private String lastDownloadedKey() {
        return "lastDownloaded_"+name;
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("RemoteTextFiles", 0);
    }
}
