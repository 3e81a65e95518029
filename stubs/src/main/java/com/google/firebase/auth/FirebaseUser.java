// Stands in for Firebase Auth's FirebaseUser: an account of the local StubServer.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** Asks the backend for a fresh ID token; a removed or disabled account fails with FirebaseAuthInvalidUserException. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return FirebaseAuth.getInstance().refreshToken(this, forceRefresh);
    }
}
