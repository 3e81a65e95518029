/*
 * Holds an intro segment's bounds as startSec and endSec.
 */
package unnamed

data class IntroSegment(
    val startSec: Int,
    val endSec: Int
)
