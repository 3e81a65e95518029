/*
 * Turns Firebase Functions callables into suspend functions. call sends an optional map, awaits
 * the Task and returns the response's data. ensureKeysLoaded fetches four strings into
 * CredentialStore unless it already reports loaded. getMainJson casts its reply to String, while
 * the device token calls discard theirs.
 */
package com.google.android.suffixed.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FirebaseFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.CredentialStore

/**
 * The app's backend calls, each a Firebase Functions callable. Failures surface as the callable's
 * FirebaseFunctionsException.
 */
object FirebaseApi {

    private suspend fun call(name: String, data: Map<String, Any?>? = null): Any? =
        FirebaseFunctions.getInstance().getHttpsCallable(name).call(data).await().data

    /**
     * Resumes with the Task's result or rethrows its exception. Cancelling the coroutine registers
     * nothing on the Task, which keeps running.
     */
    private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
        addOnSuccessListener { cont.resume(it) }
        addOnFailureListener { cont.resumeWithException(it) }
    }

    /** Loads the four secrets into CredentialStore once per process. */
    suspend fun ensureKeysLoaded(context: Context) {
        if (CredentialStore.isLoaded()) return
        // A reply that is not a map, or one missing any of the four keys, throws a cast error
        // here, and nothing is loaded.
        val keys = call("getKeys") as Map<*, *>
        CredentialStore.load(keys["s"] as String, keys["u"] as String, keys["v"] as String, keys["token"] as String)
    }

    /** The encrypted main JSON for the signed-in account and the given content version. */
    suspend fun getMainJson(context: Context, code: String, contentVersion: Int): String =
        call("getMainJson", mapOf("code" to code, "contentVersion" to contentVersion)) as String

    suspend fun registerDeviceToken(context: Context, profileIndex: Int) {
        call("registerDeviceToken", mapOf("profileIndex" to profileIndex, "deviceId" to deviceId(context)))
    }

    suspend fun removeDeviceToken(context: Context, profileIndex: Int) {
        call("removeDeviceToken", mapOf("profileIndex" to profileIndex))
    }

    @SuppressLint("HardwareIds")
    private fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
