/*
 * Shows a long-duration toast with a fixed message on the given activity.
 */
package com.google.android.suffixed.activities

import android.widget.Toast
import unnamed.StringDecoder

internal fun showChannelLoadErrorToast(activity: PlayerActivity) {
    Toast.makeText(
        activity,
        StringDecoder.decode(-48278422086704L),
        Toast.LENGTH_LONG
    ).show()
}
