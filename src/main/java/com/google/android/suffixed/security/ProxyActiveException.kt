/*
 * Exception subclass that carries only its message, with no extra state.
 */
package com.google.android.suffixed.security

class ProxyActiveException(message: String) : Exception(message)
