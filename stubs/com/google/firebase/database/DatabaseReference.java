// Stand-in for Firebase Realtime Database's DatabaseReference
// (com.google.firebase.database.DatabaseReference): a path in the local database file of the
// FirebaseDatabase stand-in.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The reference at a path below this one; the path may have several "/"-separated parts. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String part : pathString.split("/")) {
            if (!part.isEmpty()) {
                childPath.add(part);
            }
        }
        return new DatabaseReference(database, Collections.unmodifiableList(childPath));
    }

    /** Stores the value (an object is stored by its fields) here; null removes what is here. */
    public Task<Void> setValue(Object value) {
        return database.setValue(path, value);
    }
}
