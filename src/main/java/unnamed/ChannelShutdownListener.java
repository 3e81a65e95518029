/*
 * Forwards lifecycle callbacks to the transport it was built with. An enabled change is passed to
 * setReferenced together with one of the transport's fields, and onStop sets a transport flag and
 * then runs its follow-up calls.
 */
package unnamed;

public final class ChannelShutdownListener implements StateListener {
    public final io.grpc.internal.ll transport;

    @Override
    public final void onStart() {}

    @Override
    public final void onEnabledChanged(boolean enabled) {
        this.transport.OlO.setReferenced(this.transport.lIlI, enabled);
    }

    @Override
    public final void onStop() {
        // Both onStop and onResult first hand O0O the current OoOo value with a message saying the
        // channel must have been shut down.
        com.google.common.base.O.O0O(this.transport.OoOo.get(), "Channel must have been shut down");
        this.transport.O0o0O = true;
        this.transport.k(false);
        io.grpc.internal.ll.d(this.transport);
        io.grpc.internal.ll.e(this.transport);
    }

    public ChannelShutdownListener(io.grpc.internal.ll transport) {
        this.transport = transport;
    }

    @Override
    public final void onResult(ShutdownStatus updateResult) {
        com.google.common.base.O.O0O(this.transport.OoOo.get(), "Channel must have been shut down");
    }
}
