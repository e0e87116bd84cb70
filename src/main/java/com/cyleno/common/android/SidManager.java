/*
 * Keeps the sid in a static field after its first lookup: the first call reads it from a file
 * named piq_id in external storage and, if the read fails, generates a 10-character alphanumeric
 * id and writes it there from a background thread.
 */
package com.cyleno.common.android;

import android.os.Environment;
import android.os.Process;

/**
 * The sid is the unique identifier for a user/install.
 */
public class SidManager {
    private static final String tag = "k";
    private static String sid;

    /**
     * Read from external storage, or generated and written there on first use.
     */
    public static String getSid() {
        if (sid == null) {
            try {
                sid = FileUtils.readFile(getSidPath());
            } catch (Throwable t) {
                Logger2.errorWithThrowable("Failed reading sid: ", t);
                // The new id is returned before the write finishes; if the write fails, the next
                // process finds no file and generates a different id.
                sid = generateSid();
            }
            Logger2.debugMessage("Acme id: " + sid);
        }
        return sid;
    }


    private static String generateSid() {
        final String id = RandomStrings.generate(RandomStrings.CharSet.ALPHANUMERIC, 10);
        // write the new id in the background
        Thread t = new Thread("write-sid") {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                String path = null;
                try {
                    path = getSidPath();
                    FileUtils.writeFile(path, id);
                } catch (Throwable throwable) {
                    Logger2.error("Can't write to path: " + path);
                }
            }
        };
        t.start();
        return id;
    }

    private static String getSidPath() {
        return FileUtils.joinPath(Environment.getExternalStorageDirectory().getAbsolutePath(), "piq_id");
    }
}
