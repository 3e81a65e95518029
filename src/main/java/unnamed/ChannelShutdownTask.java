/*
 * Runnable that performs one of three shutdown steps on a ChannelImpl, chosen by kind. Kind 0
 * conditionally shuts down the channel's transport set. Kind 1 forces shutdown by cancelling
 * pending calls and stopping every transport immediately. Any other kind calls finishShutdown.
 * Kinds 0 and 1 clear pendingToken only while it still holds io.grpc.internal.ll.ο0, leaving any
 * other value in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class ChannelShutdownTask implements Runnable {
    public final int kind;
    public final ChannelImpl channel;

    public ChannelShutdownTask(ChannelImpl channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Acts only when no pending-call collection exists; when one is present, this kind
                // does nothing.
                if (channel.shutdownState.calls == null) {
                    if (channel.pendingToken.get() == io.grpc.internal.ll.ο0) {
                        channel.pendingToken.set(null);
                    }
                    channel.shutdownState.transportSet.shutdown(io.grpc.internal.ll.Ο);
                }
                return;
            case 1:
                if (channel.pendingToken.get() == io.grpc.internal.ll.ο0) {
                    channel.pendingToken.set(null);
                }
                Collection calls = channel.shutdownState.calls;
                if (calls != null) {
                    // Each pending call is cancelled with the same message and a null cause before
                    // any transport is closed.
                    for (PendingCall call : (Collection<PendingCall>) calls) {
                        call.cancel("Channel is forcefully shutdown", null);
                    }
                }
                TransportSet transportSet = channel.shutdownState.transportSet;
                Status reason = io.grpc.internal.ll.о;
                transportSet.shutdown(reason);
                ArrayList arrayList;
                // Transports are copied under the set's lock and stopped after the lock is
                // released. This way shutdownNow runs without holding the lock, and the loop never
                // iterates a collection that others may change.
                synchronized (transportSet.lock) {
                    arrayList = new ArrayList<>((Collection) transportSet.transports);
                }
                for (ManagedTransport transport : (ArrayList<ManagedTransport>) arrayList) {
                    transport.shutdownNow(reason);
                }
                ((io.grpc.internal.ll) transportSet.owner).lIlI.oo(reason);
                return;
            default:
                channel.shutdownState.finishShutdown();
                return;
        }
    }
}
