/*
 * Exception subclass that holds nothing beyond the message it is given.
 */
package com.google.android.suffixed.security

class VpnActiveException(message: String) : Exception(message)
