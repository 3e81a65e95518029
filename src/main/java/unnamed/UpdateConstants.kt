/*
 * Singleton holding a single private string constant used as a tag.
 */
package unnamed

object UpdateConstants {
  private const val TAG = "UpdateApk"
}
