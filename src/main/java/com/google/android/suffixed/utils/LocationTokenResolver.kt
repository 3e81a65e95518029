package com.google.android.suffixed.utils

/** State of the location token the player asks for; status is what the player log reports. */
class LocationTokenResolver private constructor() {
    @Volatile var status: String = "idle"

    companion object {
        val instance = LocationTokenResolver()
    }
}
