/*
 * Shuts a channel down, with kind choosing between a graceful shutdown and forcing every transport
 * closed. The graceful path records the status, detaches the active and pending transports, and
 * moves the channel to SHUTDOWN. It then cancels any reconnect and update tasks, and only at the
 * end shuts the detached transports down with the same status.
 */
package unnamed;

import io.grpc.ConnectivityState;

import java.util.ArrayList;
import java.util.List;

public final class ShutdownTask implements Runnable {

    public final ChannelHandle channel;
    public final Status status;
    public final int kind;

    public ShutdownTask(ChannelHandle channel, Status status, int kind) {
        this.kind = kind;

        this.channel = channel;
        this.status = status;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ConnectivityState connectivityState = this.channel.stateInfo.state;
                ConnectivityState newState = ConnectivityState.SHUTDOWN;
                // Returns early when the channel is already SHUTDOWN, so running the task twice
                // leaves the first status and transports in place.
                if (connectivityState == newState) {
                    break;
                }

                this.channel.shutdownReason = this.status;

                Transport active = this.channel.activeTransport;
                Transport pending = this.channel.pendingTransport;
                // Both fields are cleared before the state change and before the transports are
                // shut down, so the channel no longer refers to them as live during those steps.
                this.channel.activeTransport = null;
                this.channel.pendingTransport = null;

                ChannelHandle.gotoState(this.channel, newState);
                this.channel.addressIndex.reset();
                // When the transport set is already empty, a ChannelTask of kind 2 is handed to
                // the sync context.
                if (this.channel.transports.isEmpty()) {
                    ChannelTask task = new ChannelTask(this.channel, 2);
                    this.channel.syncContext.execute(task);
                }

                // Throws unless called from within the sync context; the task fields below are
                // touched only there.
                this.channel.syncContext.checkInContext();
                NamedStubType namedStubType = this.channel.reconnectTask;
                if (namedStubType != null) {
                    namedStubType.cancel();
                    this.channel.reconnectTask = null;
                    this.channel.reconnectPolicy = null;
                }

                namedStubType = this.channel.shutdownDueToUpdateTask;
                if (namedStubType != null) {
                    namedStubType.cancel();
                    // Cancelling the timer alone would leave the transport held for the update
                    // shutdown open, so it is shut down here with this status.
                    this.channel.shutdownDueToUpdateTransport.shutdown(this.status);
                    this.channel.shutdownDueToUpdateTask = null;
                    this.channel.shutdownDueToUpdateTransport = null;
                }

                if (active != null) {
                    active.shutdown(this.status);
                }
                if (pending != null) {
                    pending.shutdown(this.status);
                }
                break;
            }
            default:
                // Iterates over a copy, so the loop is unaffected if channel.transports changes
                // while transports are being shut down.
                List<Transport> subchannelStateListeners = new ArrayList<>(this.channel.transports);
                for (Transport subchannelStateListener : subchannelStateListeners) {
                    subchannelStateListener.shutdownNow(this.status);
                }
                break;
        }
    }
}
