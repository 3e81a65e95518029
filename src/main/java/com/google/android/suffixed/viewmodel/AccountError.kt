package com.google.android.suffixed.viewmodel

import android.widget.TextView
import unnamed.StringDecoder

/** Why the account's sources could not be loaded; MainViewModel posts it, the main screens show it. */
enum class AccountError { GENERAL, DENIED_PRIMARY, DENIED_SECONDARY, BLOCKED, DEVICE_REMOVED }

/** Sets the account dialog's badge, title and message for this error (phone and TV alike). */
fun AccountError.describe(errorBadge: TextView, errorTitle: TextView, errorMessage: TextView) {
    when (this) {
        AccountError.BLOCKED -> {
            errorBadge.text = StringDecoder.decode(-102644118119472L)
            errorTitle.text = StringDecoder.decode(-102712837596208L)
            errorMessage.text = StringDecoder.decode(-102781557072944L)
        }

        AccountError.DEVICE_REMOVED -> {
            errorBadge.text = StringDecoder.decode(-103082204783664L)
            errorTitle.text = StringDecoder.decode(-103180989031472L)
            errorMessage.text = StringDecoder.decode(-103292658181168L)
        }

        else -> {
            errorBadge.text = StringDecoder.decode(-103704975041584L)
            errorTitle.text = StringDecoder.decode(-103777989485616L)
            errorMessage.text = StringDecoder.decode(-103851003929648L)
        }
    }
}
