package com.google.android.suffixed.viewmodel

/** Why the account's sources could not be loaded; MainViewModel posts it, the main screens show it. */
enum class AccountError { GENERAL, DENIED_PRIMARY, DENIED_SECONDARY, BLOCKED, DEVICE_REMOVED }
