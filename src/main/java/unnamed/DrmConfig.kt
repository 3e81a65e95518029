package unnamed

/** DRM configuration of a media source */
data class DrmConfig(
    val scheme: String,
    val licenseUrl: String,
    val keys: List<DrmKey>?,
    val headers: Map<String, String>?
)
