/*
 * Runnable that passes a stored round-trip time, in nanoseconds, to a ping callback's onSuccess
 * when it runs, so the callback fires on whichever executor runs it.
 */
package unnamed;

import io.grpc.internal.ClientTransport;

public final class PingCallbackTask implements Runnable {
    public final ClientTransport.PingCallback callback;
    public final long roundTripTimeNanos;
    public final int kind;

    public PingCallbackTask(ClientTransport.PingCallback callback, long roundTripTimeNanos, int kind) {
        this.callback = callback;
        this.roundTripTimeNanos = roundTripTimeNanos;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onSuccess(roundTripTimeNanos);
    }
}
