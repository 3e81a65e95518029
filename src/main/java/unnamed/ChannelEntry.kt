package unnamed

/** One recommended channel of Explorar: the channel's playable fields plus where it came from. */
data class ChannelEntry(
    val name: String,
    val logo: String?,
    val uri: String,
    val groupName: String,
    val sourceLabel: String,
    val isSeries: Boolean,
    val channelJson: String?,
    val drmScheme: String?,
    val drmLicenseUrl: String?,
    val drmKeyRequest: String?,
    val drmForced: String?,
    val dns: Boolean
)
