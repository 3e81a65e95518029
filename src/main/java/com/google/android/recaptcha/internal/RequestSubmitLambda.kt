/*
 * Sends a request ID to the page's JavaScript and suspends until a reply for that ID arrives.
 */
package com.google.android.recaptcha.internal

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

/**
 * Handles the submission of a request
 */
internal class RequestSubmitLambda(
    private val requestId: String,
    private val owner: RecaptchaClient
) {
    suspend operator fun invoke(): Any? {
        val deferred = CompletableDeferred<Any?>()
        // The deferred is registered before the script is launched, so a reply for this ID can
        // find it. The caller stays suspended until something completes the deferred through
        // pendingRequests.
        owner.pendingRequests[requestId] = deferred
        val message = RequestMessage.newBuilder().setRequestId(requestId).build().toByteArray()
        val bytes = ByteEncoding.base64().encode(message, 0, message.size)
        owner.coroutineScope.scope().launch {
            owner.webView.evaluateJavascript("recaptcha.m.Main.execute(\"$bytes\")", null)
        }
        return deferred.await()
    }
}
