package unnamed

/** One recommendation of the Explore screen; the second set of names is what RecommendationAdapter reads. */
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
    val dns: Boolean,
) {
    val displayName get() = name
    val icon get() = logo
    val category get() = groupName
    val sourceAlias get() = sourceLabel
    val isSeriesFlag get() = isSeries
    val seriesData get() = channelJson
    val drmLicenseHeaders get() = drmKeyRequest
    val location get() = drmForced
    val isDns get() = dns
}
