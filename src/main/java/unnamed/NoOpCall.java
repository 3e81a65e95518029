/*
 * A gRPC ClientCall whose every operation does nothing: start, request, send, half-close and
 * cancel are all ignored, and the listener given to start is never called.
 */
package unnamed;

public final class NoOpCall extends io.grpc.ClientCall {

    /**
     * The int argument is neither stored nor used.
     */
    public NoOpCall(int ignored) {}


    @Override
    public final void start(io.grpc.ClientCall.Listener resultListener, io.grpc.Metadata headers) {

    }

    @Override
    public final void request(int numMessages) {

    }

    @Override
    public final void cancel(String message, Throwable cause) {

    }

    @Override
    public final void halfClose() {

    }

    @Override
    public final void sendMessage(Object message) {

    }

    @Override
    public final boolean isReady() {
        // Always reports that the call is not ready for more messages.
        return false;
    }
}
