/*
 * Bridges reference-count transitions to one of three owners picked by mode. onFirstAcquire
 * reports in-use true and onLastRelease reports false, each through the same mode switch. Mode 0
 * routes through a ChannelHandle to the subchannel's in-use aggregator, mode 1 drives an
 * io.grpc.internal.ll owner, and any other value goes to a Dispatcher's listener.
 */
package unnamed;

public final class CallbackAdapter extends ReferenceCounter {
   /**
    * Mode is not final, so it is read fresh at each transition; the owner must match the type the
    * chosen branch casts to, or a ClassCastException is thrown.
    */
   public int mode;
   public final Holder owner;

   public CallbackAdapter(Holder owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
   }

   /**
    * Fixes mode 1, so both transitions take the io.grpc.internal.ll branch.
    */
   public CallbackAdapter(io.grpc.internal.ll channel) {
      this(channel, 1);
   }

   @Override
   public final void onLastRelease() {
      int mode = this.mode;
      Holder owner = this.owner;
      switch(mode) {
      case 0:
         // The aggregator is reached through the handle's callback, whose outer object must be a
         // SubchannelHost.
         ChannelHandle handle = (ChannelHandle)owner;
         ((SubchannelHost)handle.callback.outer).channel.inUseAggregator.updateInUse(handle, false);
         return;
      case 1:
         io.grpc.internal.ll channel = (io.grpc.internal.ll)owner;
         // The release call is skipped while the owner's OoOo flag reads true.
         if (!channel.OoOo.get()) {
            channel.i();
         }

         return;
      default:
         ((Dispatcher)owner).listener.setInUse(false);
      }
   }

   @Override
   public final void onFirstAcquire() {
      int mode = this.mode;
      Holder owner = this.owner;
      switch(mode) {
      case 0:
         ChannelHandle handle = (ChannelHandle)owner;
         ((SubchannelHost)handle.callback.outer).channel.inUseAggregator.updateInUse(handle, true);
         return;
      case 1:
         ((io.grpc.internal.ll)owner).g();
         return;
      default:
         ((Dispatcher)owner).listener.setInUse(true);
      }
   }
}
