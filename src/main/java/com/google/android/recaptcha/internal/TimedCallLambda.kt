package com.google.android.recaptcha.internal

/**
 * Lambda function to execute timed operations
 */
internal class TimedCallLambda(
    private val owner: RequestHandler,
    private val delay: Long,
    private val request: Request
) {
    /**
     * Passes the delay and request unchanged to the owner's dispatch.
     */
    suspend operator fun invoke() = owner.dispatch(delay, request)
}
