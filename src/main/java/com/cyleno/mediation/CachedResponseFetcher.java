/*
 * Fetches a URL's body as a string through a two-file disk cache: one file holds the body, the
 * other a CacheInfo with an expiry time and an ETag. fetch reads and validates the cache first and
 * returns it while it is unexpired. Otherwise it sends a conditional request, saves valid network
 * bodies through saveToCache, and falls back to the cached body when the network fails. The
 * ResponseValidator decides both whether a cached body is usable and whether a downloaded body is
 * stored and reported valid.
 */
package com.cyleno.mediation;

import com.cyleno.common.android.CacheInfo;
import com.cyleno.common.android.FileUtils;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Splitter;
import com.cyleno.common.android.StringUtils;
import com.cyleno.common.android.UrlUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CachedResponseFetcher {
    private static final String logTag = "g";
    private final String url;
    private final String urlHash;
    private final String infoFile;
    private final String bodyFile;
    private final ResponseValidator validator;
    private int maxBodySize;

    public CachedResponseFetcher(String url, String cacheDir, int maxBodySize, ResponseValidator validator) {
        this.maxBodySize = maxBodySize;
        this.url = url;
        this.validator = validator;
        // Both file names come from the URL's String.hashCode in hex, so a given URL maps to the
        // same pair of files in cacheDir on every run; 'F' prefixes the body file and 'C' the info
        // file.
        urlHash = Integer.toHexString(url.hashCode());
        bodyFile = FileUtils.joinPath(cacheDir, 'F' + urlHash);
        infoFile = FileUtils.joinPath(cacheDir, 'C' + urlHash);
        FileUtils.makeDir(cacheDir, true);
    }

    public Response fetch() throws IOException {
        Logger2.debugMessage("got request for: " + url);
        String cachedResponseBody = null;
        CacheInfo cacheInfo = null;
        // An entry counts only when both files exist. A read error, or a body the validator
        // rejects, deletes both files and carries on as if nothing was cached.
        if (isCached()) {
            try {
                cacheInfo = new CacheInfo(infoFile);
                cacheInfo.load();
                cachedResponseBody = FileUtils.readFile(bodyFile);
                if (!validator.matches(cachedResponseBody)) {
                    Logger2.error("Cached response did not pass validation");
                    throw new IOException();
                }
            } catch (IOException e) {
                Logger2.error("Could not read from cache, or cache is invalid. deleting cache.");
                deleteCache();
                cacheInfo = null;
                cachedResponseBody = null;
            }
        }

        String etag = null;
        if (cacheInfo != null) {
            if (!cacheInfo.isExpired()) {
                Logger2.debugMessage("returning cached response.");
                // Bodies served from disk carry null headers, so hasHeaders is false and callers
                // see no server headers. The status is reported as 200.
                return new CachedResponseFetcher.Response(null, cachedResponseBody, HttpURLConnection.HTTP_OK, true);
            } else {
                if (Logger2.isEnabled()) {
                    long now = System.currentTimeMillis();
                    long cacheExpiresAt = cacheInfo.getExpirationTs();
                    Logger2.debugMessage(String.format("cache exists, but expired: %s now is %s (%.1f seconds ago)", cacheExpiresAt, now, (now - cacheExpiresAt) / 1000.0f));
                }
                // An expired entry still supplies its ETag, so the server can answer 304 and the
                // stored body is reused without being downloaded again.
                if (cacheInfo.hasEtag()) {
                    Logger2.debugMessage("using etag: " + cacheInfo.getEtag());
                    etag = cacheInfo.getEtag();
                }
            }
        }

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) (new URL(url)).openConnection();
            if (etag != null) {
                connection.setRequestProperty("If-None-Match", etag);
            }
            int responseCode = connection.getResponseCode();
            Logger2.debugMessage("Got response: " + responseCode);
            // This throw is caught below, so a status other than 200 or 304 takes the same
            // stale-cache fallback as a connection failure.
            if (responseCode != HttpURLConnection.HTTP_NOT_MODIFIED && responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("Got error response: " + responseCode);
            }

            String rawResponse;
            boolean isResponseValid;
            if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                // The cached body is still current.
                rawResponse = cachedResponseBody;
                isResponseValid = true;
            } else {
                Logger2.assertCondition(responseCode == HttpURLConnection.HTTP_OK);
                byte[] buffer = new byte[maxBodySize];
                InputStream is = connection.getInputStream();
                rawResponse = FileUtils.readStreamWithBuffer(is, buffer);
                isResponseValid = validator.matches(rawResponse);
            }

            // Saving after a 304 rewrites the info file with the new headers' expiry, which
            // extends the life of the existing body. A body the validator rejects is returned with
            // valid set to false and is not stored.
            if (isResponseValid) {
                Logger2.debugMessage("saving to local cache");
                saveToCache(connection, rawResponse);
            }
            return new CachedResponseFetcher.Response(connection.getHeaderFields(), rawResponse, responseCode, isResponseValid);
        } catch (IOException ex) {
            Logger2.warnWithThrowable("Error fetching from the network: ", ex);
            // Falls back to the body read from disk, even if it has expired, and reports it as
            // valid. With no cached body, the failure is rethrown wrapped.
            if (cachedResponseBody != null) {
                Logger2.debugMessage("Returning a stale, valid, cached response.");
                return new CachedResponseFetcher.Response(null, cachedResponseBody, HttpURLConnection.HTTP_OK, true);
            } else {
                Logger2.error("No cached version, Re-throwing the error");
                throw new IOException("Failed fetching from the network, and local cache does not exist. ", ex);
            }
        } finally {
            UrlUtils.disconnectQuietly(connection);
        }

    }

    private void saveToCache(HttpURLConnection connection, String response) {
        if (response == null || connection == null) {
            return;
        }

        // Expiry comes from Cache-Control, or from X-piq-cache-control when Cache-Control is
        // absent. A missing ETag header passes null to setEtag.
        String etag = connection.getHeaderField("ETag");
        String cacheControl = connection.getHeaderField("Cache-Control");
        if (cacheControl == null) {
            cacheControl = connection.getHeaderField("X-piq-cache-control");
        }
        int maxAge = parseMaxAge(cacheControl);
        CacheInfo info = new CacheInfo(infoFile);
        long now = System.currentTimeMillis();
        // maxAge is in seconds. For max-age=300 the entry expires 300000 ms after now; with no
        // usable max-age, the expiry is set to the current time.
        long expires = now + maxAge * 1000L;
        info.setExpirationTs(expires);
        info.setEtag(etag);

        try {
            Logger2.debugMessage("caching response with following cache-info:" + info + " " + (expires - now) / 1000 + " seconds from now.");

            info.save();
            if (response != null) {
                FileUtils.writeFile(bodyFile, response);
            }
        } catch (IOException e) {
            Logger2.errorWithThrowable("Error writing cache for: " + urlHash, e);
            // A failed write removes both files so that a partial entry is not left behind.
            deleteCache();
        }
    }

    public void clearCache() {
        deleteCache();
    }

    /**
     * Returns the first max-age directive in seconds, or 0 when the header is empty, lacks the
     * directive or holds a malformed value. For "public, max-age=300", the comma split gives
     * "public" and "max-age=300", and the second part splits on '=' into "max-age" and "300", so
     * 300 is returned. "max-age=" leaves one token and "max-age=abc" fails parsing, and both
     * return 0.
     */
    private int parseMaxAge(String cacheControl) {
        if (StringUtils.isNullOrEmpty(cacheControl)) {
            return 0;
        }
        Iterable<String> result = Splitter.create(",").withTrim().withoutEmpty().split(cacheControl);
        for (String part : result) {
            if (part.startsWith("max-age=")) {
                List<String> tokens = Splitter.create("=").withTrim().withoutEmpty().split(part);
                if (tokens.size() != 2) {
                    Logger2.warn("wrong cache format: " + part);
                    return 0;
                } else {
                    try {
                        return Integer.valueOf(tokens.get(1));
                    } catch (NumberFormatException e) {
                        Logger2.warn("wrong cache format: " + part);
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    private boolean isCached() {
        return FileUtils.fileExists(bodyFile) && FileUtils.fileExists(infoFile);
    }

    private void deleteCache() {
        Logger2.debugMessage("deleting cache for: " + url);
        FileUtils.deleteAll(new String[]{bodyFile, infoFile});
    }

    public interface ResponseValidator {
        boolean matches(String data);
    }

    /**
     * Result of fetch: the body, its validity and the headers, with headers null when the body
     * came from disk.
     */
    public static class Response {
        private String body;
        private boolean valid;
        private int statusCode;
        private Map<String, List<String>> headers = new HashMap<String, List<String>>();

        public Response(Map<String, List<String>> headers, String body, int statusCode ,Boolean valid) {
            this.headers = headers;
            this.body = body;
            this.statusCode = statusCode;
            this.valid = valid;
        }

        /**
         * With null headers this returns an empty list; with real headers it returns null for a
         * name that is absent.
         */
        public List<String> getHeader(final String key) {
            if(headers == null){
                return new LinkedList<>();
            }
            return headers.get(key);
        }
        public String getBody(){
            return body;
        }
        public Boolean isValid() {
            return valid;
        }

        public boolean hasHeaders() {
            return headers != null;
        }
    }
}
