/*
 * Holds one shared java.util.logging Logger, obtained under the name okio.Okio.
 */
package unnamed

import java.util.logging.Logger

object IoLogging {
    val logger: Logger = Logger.getLogger("okio.Okio")
}
