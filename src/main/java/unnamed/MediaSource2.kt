package unnamed

/** Media source for playback */
data class MediaSource2(
    val url: String,
    val type: String,
    val headers: Map<String, String>?,
    val drm: DrmConfig?,
    val qualityLabel: String?,
    val bitrate: Int
)
