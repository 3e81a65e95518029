package com.google.android.suffixed.security

import android.os.Debug
import unnamed.StringEncryptor

/** String protection and the tamper check behind DexProtectorKt. */
object DexProtector {
    fun o0(text: String): String = StringEncryptor.encrypt(text)

    fun O(text: String): String = StringEncryptor.decrypt(text)

    /** True while a debugger is attached. */
    fun l(): Boolean = Debug.isDebuggerConnected()
}
