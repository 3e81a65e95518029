/*
 * Immutable movie record that pairs display metadata with its MediaSource2 sources and MediaTrack
 * subtitles.
 */
package unnamed

data class MovieItem(
    val id: String,
    val title: String,
    val overview: String,
    val posterUrl: String,
    val backdropUrl: String,
    val year: Int,
    val rating: Double,
    val durationMin: Int,
    val genres: List<String>,
    val sources: List<MediaSource2>,
    val subtitles: List<MediaTrack>
)
