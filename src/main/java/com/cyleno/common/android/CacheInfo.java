/*
 * Keeps a cache record, an etag and an expiration timestamp in milliseconds, in a small text file
 * of the form "etag,expiration"; load reads it back, save writes it, and isExpired compares the
 * timestamp with the current clock.
 */
package com.cyleno.common.android;

import java.io.IOException;
import java.util.Locale;

public class CacheInfo {

    private String path;
    private String etag;
    private long expirationTs;

    public CacheInfo(String path) {
        this.path = path;
    }

    public void load() {
        try {
            String str = FileUtils.readFile(path);
            String[] parts = str.split(",");
            // An empty file gives one part and is deleted and reset; three or more parts also
            // delete the file, but the first two parts are still read below.
            if (parts.length != 2) {
                delete();
                if (parts.length < 2) {
                    etag = null;
                    expirationTs = 0;
                    return;
                }
            }
            etag = parts[0];
            // save writes a null etag as the text "null", so it maps back here.
            if (etag.equals("null")) {
                etag = null;
            }
            try {
                expirationTs = Long.valueOf(parts[1]);
            } catch (NumberFormatException e) {
                Logger2.error("Got invalid expiration time: " + parts[1]);
                expirationTs = 0;
                delete();
            }
        } catch (IOException e) {
            // A missing file resets without deleting, and isExpired then reports true because 0
            // lies in the past.
            etag = null;
            expirationTs = 0;
        }
    }

    public void delete() {
        FileUtils.deleteFile(path);
    }

    public boolean isExpired() {
        return expirationTs < System.currentTimeMillis();
    }

    public void setExpirationTs(long expirationTs) {
        this.expirationTs = expirationTs;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public long getExpirationTs() {
        return expirationTs;
    }

    public void save() throws IOException {
        String str = String.format(Locale.ENGLISH, "%s,%d", etag, expirationTs);
        FileUtils.writeFile(path, str);
    }

    public boolean hasEtag() {
        return etag != null;
    }

    @Override
    public String toString() {
        return "CacheInfo{" +
                "etag='" + etag + '\'' +
                ", expirationTs=" + expirationTs +
                '}';
    }
}
