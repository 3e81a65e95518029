package com.google.android.recaptcha.internal

class RecaptchaVersion {
    companion object {
        /**
         * Must hold only digits and dots, or toInt() throws NumberFormatException on the first
         * call.
         */
        private const val VERSION: String = "18.4.0"

        // The argument is ignored; the code is always derived from the built-in VERSION.
        fun versionCode(version: String): Int = parseVersionCode(VERSION)

        // "18.4.0" -> 1840
        private fun parseVersionCode(version: String): Int = VERSION.replace(".", "").toInt()
    }
}
