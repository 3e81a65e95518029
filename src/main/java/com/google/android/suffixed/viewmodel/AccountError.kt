package com.google.android.suffixed.viewmodel

/** Why the main JSON was refused; MainViewModel posts it and the main screens show it. */
enum class AccountError { DENIED_PRIMARY, DENIED_SECONDARY, GENERAL, BLOCKED, DEVICE_REMOVED }
