/*
 * Holds the language, URL, MIME type and default flag of a track.
 */
package unnamed

data class MediaTrack(
    val lang: String,
    val url: String,
    val mime: String,
    val isDefault: Boolean
)
