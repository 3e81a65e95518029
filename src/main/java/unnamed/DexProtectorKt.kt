package unnamed

import com.google.android.suffixed.security.DexProtector

fun String.protectString(): String = DexProtector.protect(this)

fun String.unprotectString(): String = DexProtector.unprotect(this)

/**
 * Returns null when DexProtector.isDebuggerConnected() is true or when block throws any Exception.
 */
inline fun <T> runUnlessProtected(block: () -> T): T? {
    return if (DexProtector.isDebuggerConnected()) null
    else try { block() } catch (e: Exception) { null }
}
