// Stands in for the reCAPTCHA SDK's client (zzaw) and the types of its execute path; the SDK is not served.
package com.google.android.recaptcha.internal

import com.google.android.recaptcha.RecaptchaAction
import kotlin.coroutines.Continuation

internal abstract class zzaw {
    internal val executeTotals = MetricSink()
    abstract fun execute(action: RecaptchaAction?, timeout: Long, continuation: Continuation<*>): Any?
    abstract fun execute(action: RecaptchaAction?, continuation: Continuation<*>): Any?
    protected abstract fun fetch(timestamp: Long, siteKey: String?, timer: zzbd?, continuation: Continuation<*>): Any?
    protected abstract fun exchange(action: RecaptchaAction, config: zzog, timer: zzbd, continuation: Continuation<*>): Any?
    protected abstract fun complete(outcome: zzol, timer: zzbd)

    companion object {
        fun zze(client: zzaw, action: RecaptchaAction?, timeout: Long, continuation: Continuation<*>): Any? = client.execute(action, timeout, continuation)
        fun zzi(client: zzaw, timestamp: Long, action: RecaptchaAction, timer: zzbd) { timer.startMillis = timestamp }
        fun zzd(client: zzaw, timestamp: Long, siteKey: String?, timer: zzbd?, continuation: Continuation<*>): Any? = client.fetch(timestamp, siteKey, timer, continuation)
        fun zzf(client: zzaw, action: RecaptchaAction, config: zzog, timer: zzbd, continuation: Continuation<*>): Any? = client.exchange(action, config, timer, continuation)
        fun zzh(client: zzaw, outcome: zzol, timer: zzbd) = client.complete(outcome, timer)
        fun zzb(client: zzaw): MetricSink = client.executeTotals
    }
}

internal enum class zzne { EXECUTE_TOTAL }

internal class zzbd {
    var startMillis = System.currentTimeMillis()
    fun zza(metric: zzne): Long = System.currentTimeMillis() - startMillis
}

internal class MetricSink {
    val values = mutableListOf<Long>()
    fun zza(value: Long) { values += value }
}

internal class zzog

internal class zzol(private val token: String) {
    fun zzi(): String = token
}

internal class zzbb
