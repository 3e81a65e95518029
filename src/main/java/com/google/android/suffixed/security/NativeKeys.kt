// Stands in for the app's native key library, which is not part of this tree: it decodes nothing.
package com.google.android.suffixed.security

object NativeKeys {
    fun getS(n: Int): String = n.toString()

    fun getPrivateKey(): String = ""
}
