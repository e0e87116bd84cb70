// Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase): no
// server; the database is a JSON tree kept in one file of the app's files directory
// (files/firebase/database.json), written on a background thread.
package com.google.firebase.database;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseDatabase {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static FirebaseDatabase instance;

    private final File file;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private JsonObject root;

    private FirebaseDatabase(File file) {
        this.file = file;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            File dir = new File(FirebaseInitProvider.getApplicationContext().getFilesDir(), "firebase");
            instance = new FirebaseDatabase(new File(dir, "database.json"));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    /** Sets (or, for null, removes) the value at path and writes the file; the task ends when it is written. */
    Task<Void> setValue(final List<String> path, Object value) {
        // Gson writes every non-transient field under its Java name and keeps nulls as JSON null,
        // unlike the real database, which maps public getters and fields and treats a null child
        // as absent.
        final JsonElement json = value == null ? null : gson.toJsonTree(value);
        final TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    write(path, json);
                    result.setResult(null);
                } catch (IOException | RuntimeException e) {
                    Log.e("FirebaseDatabase", "could not write " + path, e);
                    result.setException(e);
                }
            }
        });
        return result.getTask();
    }

    private void write(List<String> path, JsonElement value) throws IOException {
        if (root == null) {
            root = read();
        }
        if (path.isEmpty()) {
            // A non-object value set at the root empties the whole database here, whereas the real
            // database can hold a primitive at its root.
            root = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
        } else {
            JsonObject parent = root;
            for (String key : path.subList(0, path.size() - 1)) {
                JsonElement child = parent.get(key);
                if (child == null || !child.isJsonObject()) {
                    child = new JsonObject();
                    parent.add(key, child);
                }
                parent = child.getAsJsonObject();
            }
            String last = path.get(path.size() - 1);
            if (value == null) {
                parent.remove(last);
            } else {
                parent.add(last, value);
            }
        }
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
        File temp = new File(dir, file.getName() + ".tmp");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(temp), UTF8)) {
            gson.toJson(root, out);
        }
        if (!temp.renameTo(file)) {
            throw new IOException("can't replace " + file);
        }
    }

    private JsonObject read() throws IOException {
        if (!file.exists()) {
            return new JsonObject();
        }
        try (Reader in = new InputStreamReader(new FileInputStream(file), UTF8)) {
            JsonElement tree = new JsonParser().parse(in);
            return tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
        }
    }
}
