package com.google.android.suffixed.security

import android.os.Debug
import unnamed.StringEncryptor

/** String protection and the tamper check behind DexProtectorKt. */
object DexProtector {
    fun protect(text: String): String = StringEncryptor.encrypt(text)

    fun unprotect(text: String): String = StringEncryptor.decrypt(text)

    /** True while a debugger is attached. */
    fun isDebuggerConnected(): Boolean = Debug.isDebuggerConnected()
}
