package com.google.android.recaptcha.internal

/**
 * Handles native initialization for the Recaptcha client.
 *
 * It notifies the watchdog and message builder of the initialization stage,
 * processes the request, measures timing, and awaits the token response.
 */
internal class NativeInitLambda(
    private val owner: RecaptchaClient,
    private val request: Request
) {
    suspend operator fun invoke(): Result<Unit> {
        owner.watchdog.send(
            owner.messageBuilder.build(InitStep.INIT_NATIVE)
        )
        val bytes = request.serializedPayload()
        // The payload is base64 text and is decoded to raw bytes before wrapping and sending
        // natively.
        NativeBridge.send(MessageWrapper.wrap(ByteEncoding.base64().decode(bytes)))
        owner.timing.start()
        owner.timing.stop()
        owner.initNative(request)
        // A failed token surfaces as an exception from await; this method never returns a failed
        // Result.
        owner.tokenDeferred.await()
        return Result.success(Unit)
    }
}
