// Stand-in for Firebase Storage (com.google.firebase.storage.FirebaseStorage): no server; a bucket
// is a folder of the app's files directory (files/firebase/storage/<bucket>/).
package com.google.firebase.storage;

import com.google.firebase.provider.FirebaseInitProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> instances = new HashMap<>();
    static final ExecutorService uploads = Executors.newSingleThreadExecutor();

    private final File bucketDir;

    private FirebaseStorage(File bucketDir) {
        this.bucketDir = bucketDir;
    }

    /** The storage of a bucket, given as "gs://bucket" or "bucket". */
    public static synchronized FirebaseStorage getInstance(String url) {
        String bucket = url.startsWith("gs://") ? url.substring("gs://".length()) : url;
        while (bucket.endsWith("/")) {
            bucket = bucket.substring(0, bucket.length() - 1);
        }
        FirebaseStorage storage = instances.get(bucket);
        if (storage == null) {
            File storageDir = new File(FirebaseInitProvider.getApplicationContext().getFilesDir(), "firebase/storage");
            storage = new FirebaseStorage(new File(storageDir, bucket.replace('/', '_')));
            instances.put(bucket, storage);
        }
        return storage;
    }

    public StorageReference getReference() {
        return new StorageReference(bucketDir, "");
    }
}
