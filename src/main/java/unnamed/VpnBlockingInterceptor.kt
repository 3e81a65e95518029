/*
 * An OkHttp interceptor that asks VpnDetector before each request and otherwise passes the request
 * on unchanged. On detection it calls killProcess; if that returns, it throws VpnDetectedException
 * so the request never proceeds. The decoded strings and URL lookups on that path produce values
 * that are discarded.
 */
package unnamed

import android.content.Context
import com.google.android.suffixed.security.VpnDetectedException
import com.google.android.suffixed.security.VpnDetector
import java.util.Objects
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stops the app when a VPN connection is detected for an outgoing request.
 */
typealias VpnBlockInterceptor = VpnBlockingInterceptor

class VpnBlockingInterceptor(private val context: Context) : Interceptor {

    companion object {
        private val logTag = StringDecoder.decode(-245889867375664L)
    }

    /**
     * Kills the current process, then exits with status 1. The RuntimeException is reached only if
     * neither ends the process, and any exception goes to StringBuilders.logDecodedError.
     */
    private fun killProcess() {
        try {
            StringDecoder.decode(-245125363196976L)
            StringDecoder.decode(-245219852477488L)
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(1)
            throw RuntimeException(StringDecoder.decode(-245426010907696L))
        } catch (e: Exception) {
            StringBuilders.logDecodedError(-245709478749232L, -245803968029744L, e)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (VpnDetector.detectVpn(context)) {
            StringDecoder.decode(-244459643266096L)
            StringDecoder.decode(-244554132546608L)
            StringDecoder.decode(-244764585944112L)
            StringDecoder.decode(-244859075224624L)
            Objects.toString(chain.request().url)
            StringDecoder.decode(-244884845028400L)
            StringDecoder.decode(-244979334308912L)
            chain.request().url.host
            killProcess()
            throw VpnDetectedException(StringDecoder.decode(-245009399079984L))
        }

        return chain.proceed(chain.request())
    }
}
