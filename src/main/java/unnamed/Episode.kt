/*
 * Holds one episode's metadata with its playback sources, subtitle tracks and optional intro.
 */
package unnamed

data class Episode(
    val id: String,
    val title: String,
    val number: Int,
    val overview: String,
    val durationMin: Int,
    val sources: List<MediaSource2>,
    val subtitles: List<MediaTrack>,
    val intro: IntroSegment?
)
