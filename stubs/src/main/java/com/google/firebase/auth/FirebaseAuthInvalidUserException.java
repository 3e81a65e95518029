// Stands in for Firebase Auth's FirebaseAuthInvalidUserException: the account is unknown, disabled or removed.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String errorCode, String message) {
        super(errorCode, message);
    }
}
