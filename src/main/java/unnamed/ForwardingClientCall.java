/*
 * Base gRPC client call that passes each ClientCall operation shown here unchanged to the call
 * returned by delegate, so a subclass overrides only the methods it needs to intercept. toString
 * reports the wrapped call through Guava's ToStringHelper.
 */
package unnamed;

public  abstract class ForwardingClientCall extends io.grpc.ClientCall {

    /**
     * Invoked afresh for every forwarded operation rather than cached here, so the subclass
     * decides whether the same underlying call comes back each time; the ordering rules of
     * ClientCall are left to that call.
     */
    public abstract io.grpc.ClientCall delegate();



    @Override
    public  void cancel( final String str,  final Throwable th) {
        delegate().cancel(str, th);
    }

    @Override
    public  io.grpc.Attributes getAttributes() {
        return delegate().getAttributes();
    }

    @Override
    public  void halfClose() {
        delegate().halfClose();
    }

    @Override
    public  boolean isReady() {
        return delegate().isReady();
    }

    @Override
    public  void request( final int i) {
        delegate().request(i);
    }

    @Override
    public  void sendMessage( final Object obj) {
        delegate().sendMessage(obj);
    }

    @Override
    public  void setMessageCompression( final boolean z) {
        delegate().setMessageCompression(z);
    }

    @Override
    public  void start( final io.grpc.ClientCall.Listener streamListener,  final io.grpc.Metadata metadata) {
        delegate().start(streamListener, metadata);
    }

    @Override
    public String toString() {
        return describe();
    }

    /**
     * Produces text of the form SimpleName{delegate=...}, using the delegate's own toString for
     * the value.
     */
    public final String describe() {
        com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("delegate", delegate());
        return helper.toString();
    }
}
