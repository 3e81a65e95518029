/*
 * Per-stream record holding a gRPC ClientStream, a fixed priority and two mutable flags that start
 * false.
 */
package unnamed;

public final class StreamState {
   public io.grpc.internal.ClientStream session;
   public boolean isDynamicStream;
   public final int priority;
   public boolean tableSchemeAssigned;

   public StreamState(int priority) {
      this.priority = priority;
   }
}
