package unnamed

import com.google.android.suffixed.security.ProxyActiveException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that fails every request with [ProxyActiveException]
 * while a system proxy is detected; otherwise the request proceeds unchanged.
 */
class ProxyBlockingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host    = request.url.host

        // Checked on every request, so a proxy that appears after the client is built still blocks
        // later calls.
        if (SystemProxyChecker.hasSystemProxy()) {
            // These decoded values are discarded. Only the exception message is used.
            StringDecoder.decode(-217551673156656L)
            StringDecoder.decode(-217659047339056L)
            StringDecoder.decode(-217903860474928L)
            StringDecoder.decode(-218011234657328L)
            throw ProxyActiveException(StringDecoder.decode(-218054184330288L))
        }

        return chain.proceed(request)
    }

    companion object {
        private val PROXY_TAG = StringDecoder.decode(-218200213218352L)
    }
}
