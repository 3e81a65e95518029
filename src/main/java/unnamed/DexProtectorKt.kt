package unnamed

import com.google.android.suffixed.security.DexProtector

fun String.protectString(): String = DexProtector.o0(this)

fun String.unprotectString(): String = DexProtector.O(this)

/**
 * Returns null when DexProtector.l() is true or when block throws any Exception.
 */
inline fun <T> runUnlessProtected(block: () -> T): T? {
    return if (DexProtector.l()) null
    else try { block() } catch (e: Exception) { null }
}
