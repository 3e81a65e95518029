/*
 * Shows a long toast made of a decoded prefix and the exception's message.
 */
package com.google.android.suffixed.activities

import android.widget.Toast
import unnamed.StringDecoder

internal suspend fun PlayerActivity.showChannelLoadError(e: Exception) {
    Toast.makeText(this, StringDecoder.decode(-48656379208752L) + e.message, Toast.LENGTH_LONG).show()
}
