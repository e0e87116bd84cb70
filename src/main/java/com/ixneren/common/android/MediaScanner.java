package com.ixneren.common.android;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Scans a file for indexing in the android media database.
 * <p>
 * <code>Uri mediaUri = MediaScanner.scanFile(context, "/sdcard/my/file", 5000)</code>

 */
public class MediaScanner {
    /**
     * Each call creates its own scanner, so the lock, condition and result are never shared
     * between scans.
     */
    private final static String logTag = "av"; 
    
    private Context context;
    
    private Uri scannedUri;
    
    private Lock scanLock = new ReentrantLock();
    
    private MediaScanner(Context context) {
        this.context = context;
    }
    
    /**
     * @param filepath the full path to the file to scan
     * @param timeout we will return after this many milliseconds, even if scan didn't finish
     */
    public static Uri scanFile(Context context, String filepath, long timeout) {
        MediaScanner scanner = new MediaScanner(context);
        return scanner.scanAndWait(filepath, timeout);
    }

    private Uri scanAndWait(String filepath, long timeout) {
        final Condition scanDone = scanLock.newCondition();
        
        Logger2.logError(logTag, "Requesting scan of: " + filepath);
        long startTime = System.currentTimeMillis();
        // held before the scan starts so the completion signal cannot be missed
        scanLock.lock();
        MediaScannerConnection.scanFile(context, new String[]{filepath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            
            @Override
            public void onScanCompleted(String path, Uri uri) {
                // Runs on another thread. It blocks here until await releases the lock, so the
                // signal cannot arrive before waiting has begun.
                scanLock.lock();
                scannedUri = uri;
                scanDone.signal();
                scanLock.unlock();
            }
        });
        
        try {
            // await releases scanLock while waiting and reacquires it before returning. timeout is
            // in milliseconds.
            boolean signalled = scanDone.await(timeout, TimeUnit.MILLISECONDS);
            if (!signalled) {
                Logger2.logError(logTag, "MediaScanner did not return within timeout of: " + timeout);
                // A scan finishing after the timeout still sets scannedUri, but only on this
                // discarded instance.
                return null;
            }
            Logger2.logError(logTag, "scan complete in: " + (System.currentTimeMillis() - startTime) + " uri: " + scannedUri);
        } catch (InterruptedException e) {
            Logger2.logError(logTag, "MediaScanner interrupted");
            return null;
        } finally {
            // Pairs with the lock taken before the scan request, on every exit path.
            scanLock.unlock();
        }
        
        return scannedUri;
    }
    
    
}
