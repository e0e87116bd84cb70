// Stand-in for Firebase Storage's StorageReference (com.google.firebase.storage.StorageReference):
// a file path in the local bucket folder of the FirebaseStorage stand-in. An upload writes the
// bytes to the file and its metadata to "<file>.metadata.json" next to it.
package com.google.firebase.storage;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;

public class StorageReference {
    private final File bucketDir;
    private final String path;

    StorageReference(File bucketDir, String path) {
        this.bucketDir = bucketDir;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder childPath = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (!part.isEmpty()) {
                childPath.append(childPath.length() > 0 ? "/" : "").append(part);
            }
        }
        return new StorageReference(bucketDir, childPath.toString());
    }

    /**
     * Unlike Firebase, this upload reaches no server and gives no progress. Each upload runs in
     * turn on the one shared single-thread executor, and the task only succeeds or fails.
     */
    public UploadTask putBytes(final byte[] bytes, final StorageMetadata metadata) {
        final UploadTask task = new UploadTask();
        FirebaseStorage.uploads.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (path.isEmpty()) {
                        throw new IOException("can't upload to the root of the bucket");
                    }
                    File file = new File(bucketDir, path);
                    write(file, bytes);
                    write(new File(file.getPath() + ".metadata.json"), metadataJson(metadata).getBytes(Charset.forName("UTF-8")));
                    task.succeed();
                } catch (IOException e) {
                    task.fail(e);
                }
            }
        });
        return task;
    }

    private static String metadataJson(StorageMetadata metadata) {
        JsonObject json = new JsonObject();
        // Null metadata is written as an empty JSON object.
        if (metadata != null) {
            json.addProperty("contentType", metadata.contentType);
            JsonObject custom = new JsonObject();
            for (Map.Entry<String, String> entry : metadata.customMetadata.entrySet()) {
                custom.addProperty(entry.getKey(), entry.getValue());
            }
            json.add("customMetadata", custom);
        }
        return new Gson().toJson(json);
    }

    private static void write(File file, byte[] bytes) throws IOException {
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
