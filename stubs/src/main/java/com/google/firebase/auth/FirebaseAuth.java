// Stands in for Firebase Auth (firebase-auth is not served): accounts live on the local StubServer, the signed-in user in the app's own preferences.
package com.google.firebase.auth;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import stubs.LocalBackend;

public class FirebaseAuth {
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    private final SharedPreferences store;

    private FirebaseAuth(Context context) {
        store = context.getSharedPreferences("com.google.firebase.auth.stub", Context.MODE_PRIVATE);
    }

    /** Each instance reads the same stored user, so a signed-in user survives a restart of the app. */
    public static FirebaseAuth getInstance() {
        // Each call returns a new object, unlike Firebase, whose getInstance returns one shared
        // instance for the default app.
        return new FirebaseAuth(currentApplication());
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public FirebaseUser getCurrentUser() {
        String uid = store.getString("uid", null);
        return uid == null ? null : new FirebaseUser(uid, store.getString("email", null));
    }

    public void signOut() {
        store.edit().clear().commit();
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return Tasks.call(IO, () -> {
            JsonObject body = new JsonObject();
            body.addProperty("email", email);
            body.addProperty("password", password);
            JsonObject answer = checked(LocalBackend.post("/auth/signIn", body, null));
            FirebaseUser user = new FirebaseUser(answer.get("uid").getAsString(), email);
            store.edit().putString("uid", user.getUid()).putString("email", email)
                    .putString("idToken", answer.get("idToken").getAsString()).commit();
            return new AuthResult(user);
        });
    }

    Task<GetTokenResult> refreshToken(FirebaseUser user, boolean forceRefresh) {
        String cached = store.getString("idToken", null);
        // A stored token is returned without any expiry check, whereas Firebase refreshes an
        // expired token even when forceRefresh is false.
        if (!forceRefresh && cached != null) return Tasks.forResult(new GetTokenResult(cached));
        return Tasks.call(IO, () -> {
            JsonObject body = new JsonObject();
            body.addProperty("uid", user.getUid());
            String token = checked(LocalBackend.post("/auth/token", body, null)).get("idToken").getAsString();
            store.edit().putString("idToken", token).commit();
            return new GetTokenResult(token);
        });
    }

    /** The ID token of the signed-in user, as Firebase's callables attach it; null when signed out. */
    public String getIdTokenNow() {
        return store.getString("idToken", null);
    }

    private static JsonObject checked(LocalBackend.Answer answer) throws FirebaseAuthException {
        if (answer.status == 200) return answer.json;
        String code = answer.json.has("error") ? answer.json.get("error").getAsString() : "ERROR_INTERNAL_ERROR";
        if (code.equals("ERROR_WRONG_PASSWORD") || code.equals("ERROR_INVALID_EMAIL")) {
            throw new FirebaseAuthInvalidCredentialsException(code, "The password is invalid or the user does not have a password.");
        }
        if (code.equals("ERROR_USER_NOT_FOUND")) {
            throw new FirebaseAuthInvalidUserException(code, "There is no user record corresponding to this identifier.");
        }
        throw new FirebaseAuthException(code, "An internal error has occurred.");
    }
}
