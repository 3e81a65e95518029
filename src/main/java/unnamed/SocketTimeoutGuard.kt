/*
 * Binds an okio AsyncTimeout to one socket. When the watchdog reports a timeout, timedOut closes
 * the socket, and newTimeoutException supplies a SocketTimeoutException that carries any
 * underlying cause.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import okio.AsyncTimeout

/**
 * Closes the socket when its timeout fires.
 */
class SocketTimeoutGuard : AsyncTimeout {
    @JvmField
    val socket: Socket

    constructor(socket: Socket) {
        this.socket = socket
    }

    override fun newTimeoutException(e: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (e != null) {
            ioe.initCause(e)
        }
        return ioe
    }

    /**
     * Close failures are logged rather than thrown. An AssertionError is swallowed only when
     * StringDecoder.isAndroidGetsocknameError accepts it; any other propagates.
     */
    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            IoLogging.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            if (StringDecoder.isAndroidGetsocknameError(e)) {

                IoLogging.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
