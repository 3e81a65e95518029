/*
 * An immutable record of an end-of-stream flag, a stream id, flags and a gRPC transport state, all
 * set once in the constructor.
 */
package unnamed;

public final class StreamState2 {
    public final boolean endStream;
    public final int streamId;
    public final int flags;
    public final io.grpc.internal.AbstractStream.TransportState transportState;

    public StreamState2(boolean endStream, int streamId, int flags, io.grpc.internal.AbstractStream.TransportState transportState) {
        this.endStream = endStream;
        this.streamId = streamId;
        this.flags = flags;
        this.transportState = transportState;
    }
}
