// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth): there is no auth server and
// no account here; nobody is signed in, and a password reset fails (no account has the address).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return Tasks.forException(new IllegalArgumentException("There is no user record for " + email));
    }
}
