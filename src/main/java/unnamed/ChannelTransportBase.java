package unnamed;

import io.grpc.ConnectivityState;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Abstract transport surface for a channel (state updates, stream creation, executors, shutdown)
 * plus two static helpers and shared constants. The attribute keys and context sources are created
 * once when the class initialises.
 */
public abstract class ChannelTransportBase {
    public static final AttributeKey SECURITY_LEVEL_KEY;
    public static final AttributeKey CLIENT_EAG_ATTRS_KEY;
    public static final ContextSource SOURCE_OF_KIND_FOUR;
    public static final ContextSource SOURCE_OF_KIND_TWO = new ContextSource(2);
    
    public abstract void updateState(final ConnectivityState p0, final AbstractMessageWriter p1);
    
    public abstract SubchannelHandle createStream(final AddressGroupConfig p0);
    
    public abstract SyncContext getScheduledExecutor();
    
    public abstract ScheduledExecutorService getExecutor();
    
    public abstract void shutdown();
    
    public abstract StringTable getTransport();
    
    // Builds an artificial stack frame labelled with the given coroutine name.
    public static final StackTraceElement createCoroutineFrame(final String s, final Exception ex) {
        // Reads the top frame of the exception, so an exception with an empty stack trace makes
        // this throw ArrayIndexOutOfBoundsException.
        final StackTraceElement stackTraceElement = ex.getStackTrace()[0];
        // The class name becomes "_COROUTINE." plus s and the method name is "_", while the file
        // name and line number come from that top frame.
        return new StackTraceElement("_COROUTINE.".concat(s), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
    }
    
    // Mixes the two 16-bit halves of the packed state and returns the next packed state.
    public static final long advanceState(final long n) {
        // Only bits 0 to 31 of n are read; low holds bits 0 to 15 and high bits 16 to 31, and each
        // is narrowed to short so later sums wrap at 16 bits.
        final short low = (short) (int) (n & 0xFFFFL);
        final short high = (short) (int) (n >>> 16 & 0xFFFFL);
        final short sum = (short) (low + high);
        final short mixed = (short) (high ^ low);
        // The result is built from three 16-bit pieces: shifted mixed, shifted sum plus low, and
        // low shifted and xored with mixed twice. The first two are moved left before the third is
        // ORed in.
        return ((short) (mixed >>> 22 | mixed << 10) | (long) (short) ((short) (sum >>> 23 | sum << 9) + low) << 16) << 16
                | (short) ((short) ((short) (low << 13 | low >>> 19) ^ mixed) ^ mixed << 5);
    }
    
    static {
        SECURITY_LEVEL_KEY = new AttributeKey("io.grpc.internal.GrpcAttributes.securityLevel");
        CLIENT_EAG_ATTRS_KEY = new AttributeKey("io.grpc.internal.GrpcAttributes.clientEagAttrs");
        SOURCE_OF_KIND_FOUR = new ContextSource(4);
    }
}
