/*
 * Hooks WebView page events into the owning client. A finished page reports the network init step
 * and starts a timeout watchdog. A load error, or a request to a URI that is blocked and not
 * allowed, fails the shared tokenDeferred with a RecaptchaException, so any caller awaiting the
 * token resumes with that error.
 */
package com.google.android.recaptcha.internal

import android.net.Uri
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.concurrent.TimeUnit

class RecaptchaWebViewClient(private val owner: RecaptchaClient) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        owner.watchdog.send(
            owner.messageBuilder.build(InitStep.INIT_NETWORK)
        )
        Watchdog.start(MetricType.TIMEOUT.code(), owner.timing.convert(TimeUnit.MICROSECONDS))
    }
    override fun onLoadResource(view: WebView, url: String) { return }

    @Deprecated("Use onReceivedError(WebView,request,error) instead")
    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // WebView error codes missing from the owner's errorCodes map fall back to
        // ErrorCode.UNKNOWN.
        val error = RecaptchaException(ErrorType.WEBVIEW, owner.errorCodes[errorCode] ?: ErrorCode.UNKNOWN, null)
        owner.tokenDeferred.completeExceptionally(error)
    }

    @Deprecated("Use shouldInterceptRequest(WebView,WebResourceRequest) instead")
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        val requestUrl = Uri.parse(url)
        // Reject requests to blocked URIs that are not explicitly allowed
        if (UriPolicy.isBlocked(requestUrl) && !UriPolicy.isAllowed(requestUrl)) {
            val requestError = RecaptchaException(ErrorType.NETWORK, ErrorCode.INVALID_URI, null)
            owner.tokenDeferred.completeExceptionally(requestError)
            // Returning an empty text/plain response rather than null stops the WebView from
            // fetching the blocked resource itself.
            val emptyStream = "".byteInputStream()
            return WebResourceResponse("text/plain", "UTF-8", emptyStream)
        }
        return super.shouldInterceptRequest(view, url)
    }
}
