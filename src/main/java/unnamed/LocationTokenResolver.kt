package unnamed

/** The state of the location token the player asks for, read into the player's error log. */
class LocationTokenResolver {
    @Volatile var status: String = ""

    companion object {
        @JvmStatic val instance = LocationTokenResolver()
    }
}
