/*
 * Runnable that applies one of two transport callbacks to the owning listener's subchannel, chosen
 * by taskId. Task 0 handles a transport becoming ready: it either shuts that transport down
 * because the subchannel is already shutting down, or makes it the active transport and moves the
 * subchannel to READY. Any other taskId handles a finished transport by removing it from the
 * subchannel's transport set and, once a shut-down subchannel has no transports left, scheduling a
 * SubchannelTask on the subchannel's sync context.
 */
package unnamed;

import io.grpc.ConnectivityState;

public final class ChannelStateTask implements Runnable {

  public ChannelStateTask(SubchannelTransportListener obj, int i) {
    this.taskId = i;
    this.owner = obj;
  }

  @Override
  public void run() {
    switch (this.taskId) {
      case 0:
        SubchannelTransportListener obj = this.owner;
        // The reconnect policy is cleared on every ready event, before the shutdown check, so both
        // branches drop it.
        obj.subchannel.reconnectPolicy = null;
        if (obj.subchannel.shutdownReason != null) {
          // During shutdown no transport may have been promoted, so a non-null activeTransport
          // fails this check with IllegalStateException before the shutdown call runs.
          com.google.common.base.Preconditions.checkState(obj.subchannel.activeTransport == null, "Unexpected non-null activeTransport");
          SubchannelTransportListener obj1 = this.owner;
          obj1.transport.shutdown(obj1.subchannel.shutdownReason);
        } else {
          ChannelHandle channelHandle = obj.subchannel;
          ClientTransportHandle readyTransport = obj.transport;
          ClientTransportHandle pendingTransport = channelHandle.pendingTransport;
          // Promotion happens only if this transport is still the pending one; a ready event from
          // a transport that was replaced in the meantime changes nothing.
          if (pendingTransport == readyTransport) {
            channelHandle.activeTransport = readyTransport;
            channelHandle = this.owner.subchannel;
            channelHandle.pendingTransport = null;
            ChannelHandle.gotoNonErrorState(channelHandle, ConnectivityState.READY);
          }
        }
        return;
      default:
        SubchannelTransportListener obj2 = this.owner;
        obj2.subchannel.transports.remove(obj2.transport);
        // Both conditions are needed: while the state is not SHUTDOWN, or other transports remain,
        // no follow-up task is queued.
        if (this.owner.subchannel.stateInfo.state == ConnectivityState.SHUTDOWN && this.owner.subchannel.transports.isEmpty()) {
          ChannelHandle channelHandle2 = this.owner.subchannel;
          SubchannelTask runnable = new SubchannelTask(channelHandle2, 2);
          channelHandle2.syncContext.execute(runnable);
        }
        return;
    }
  }

  /**
   * 0 selects the ready path; any other value selects the removal path.
   */
  public final int taskId;

  public final SubchannelTransportListener owner;
}
