// Stands in for internal types of the reCAPTCHA SDK, which no registry serves.
package com.google.android.recaptcha.internal

import android.net.Uri
import android.webkit.WebView
import com.google.protobuf.CodedOutputStream
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal typealias ByteEncoding = com.google.common.io.BaseEncoding

internal typealias MessageWrapper = java.nio.ByteBuffer

abstract class RecaptchaClient internal constructor(internal val webView: WebView, internal val coroutineScope: ScopeHolder, internal val errorCodes: Map<Int, ErrorCode>) {
    internal val watchdog = Watchdog
    internal val messageBuilder = MessageBuilder
    internal val codec = RequestCodec
    internal val timing = Timing()
    internal val tokenDeferred = CompletableDeferred<String>()
    internal val pendingRequests = HashMap<String, CompletableDeferred<Any?>>()
    internal abstract fun initNative(request: Request)
    internal abstract suspend fun loadRequest(payload: String)
}

internal class ScopeHolder(private val scope: CoroutineScope) {
    fun scope(): CoroutineScope = scope
}

internal enum class InitStep { INIT_NATIVE, INIT_NETWORK }

internal enum class ErrorType { WEBVIEW, NETWORK }

internal enum class ErrorCode { UNKNOWN, INVALID_URI }

internal enum class MetricType { TIMEOUT; fun code(): Int = ordinal }

internal class ErrorInfo

internal class RecaptchaException(val type: ErrorType, val code: ErrorCode, val detail: Any?) : Exception(code.name)

internal class InitMessage(val step: InitStep, val timeMillis: Long)

internal object MessageBuilder {
    fun build(step: InitStep): InitMessage = InitMessage(step, System.currentTimeMillis())
}

internal object Watchdog {
    val events = mutableListOf<Any?>()
    fun send(message: Any?) { events += message }
    fun report(info: ErrorInfo, error: RecaptchaException, detail: Any?) { events += error }
    fun start(metric: Int, timeoutMicros: Long) { events += metric to timeoutMicros }
}

internal class Timing {
    private var startNanos = 0L
    private var elapsedNanos = 0L
    fun start() { startNanos = System.nanoTime() }
    fun stop() { elapsedNanos += System.nanoTime() - startNanos }
    fun convert(unit: TimeUnit): Long = unit.convert(elapsedNanos, TimeUnit.NANOSECONDS)
}

internal object NativeBridge {
    @JvmStatic external fun send(message: Any?)
}

internal object UriPolicy {
    val blockedHosts = mutableSetOf<String>()
    val allowedHosts = mutableSetOf<String>()
    fun isBlocked(uri: Uri): Boolean = uri.host in blockedHosts
    fun isAllowed(uri: Uri): Boolean = uri.host in allowedHosts
}

internal class Request(private val payload: ByteArray) {
    fun serializedPayload(): String = ByteEncoding.base64().encode(payload)
}

internal object RequestCodec {
    @Throws(RecaptchaException::class)
    fun serialize(request: Request, builder: MessageBuilder): String = request.serializedPayload()
}

internal class RequestMessage private constructor(private val requestId: String) {
    fun toByteArray(): ByteArray = ByteArray(CodedOutputStream.computeStringSize(1, requestId)).also { CodedOutputStream.newInstance(it).writeString(1, requestId) }
    class Builder {
        private var requestId = ""
        fun setRequestId(value: String): Builder = apply { requestId = value }
        fun build(): RequestMessage = RequestMessage(requestId)
    }
    companion object {
        fun newBuilder(): Builder = Builder()
    }
}

internal interface RequestHandler {
    suspend fun fetch(key: String, timeoutMillis: Long): Result<*>
    suspend fun dispatch(delay: Long, request: Request)
}

internal fun interface ValueItem {
    fun value(): Any?
}

internal class Value(val register: Int, val constant: Any?)

internal class Memory {
    private val registers = HashMap<Int, Any?>()
    fun resolve(value: Value): Any? = if (value.register >= 0) registers[value.register] else value.constant
    fun toClasses(values: List<Value>): Array<Class<*>> = values.map { resolve(it) as Class<*> }.toTypedArray()
    fun storeMethod(register: Int, method: Method) { registers[register] = method }
}

internal class Names(private val table: Map<String, String>) {
    fun resolve(name: String): String = table[name] ?: name
}

internal class ExecutionContext(private val memory: Memory, private val names: Names) {
    fun memory(): Memory = memory
    fun names(): Names = names
}

internal interface Instruction {
    fun lookupMethod(register: Int, context: ExecutionContext, vararg parameters: Value)
}

internal class InterpreterException(val type: Int, val code: Int, cause: Throwable?) : Exception(cause)
