package com.google.android.recaptcha.internal

import kotlinx.coroutines.launch

/** Serializes the request and hands it to the client; on failure reports the error and fails the token. **/
internal class RequestErrorLambda(
    private val owner: RecaptchaClient,
    private val request: Request,
    private val reporter: ErrorInfo
) {
    suspend operator fun invoke() {
        try {
            val payloadStr = owner.codec.serialize(request, owner.messageBuilder)
            // Only serialization is guarded; loadRequest runs in its own coroutine, so its
            // failures are not caught here.
            owner.coroutineScope.scope().launch {
                owner.loadRequest(payloadStr)
            }
        } catch (e: RecaptchaException) {
            // The error is reported before the token is failed.
            owner.watchdog.report(reporter, e, null)
            owner.tokenDeferred.completeExceptionally(e)
        }
    }
}
