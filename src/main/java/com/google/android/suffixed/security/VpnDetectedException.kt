/*
 * Exception subclass whose only content is the given message text.
 */
package com.google.android.suffixed.security

class VpnDetectedException(message: String) : Exception(message)
