/*
 * A ForwardingStream that is also Closeable, so closing it closes the source passed in at
 * construction.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableStreamWrapper extends ForwardingStream implements Closeable {
    public final Closeable source;

    public CloseableStreamWrapper(KeysetHolder holder, io.grpc.internal.I context, CloseableSource source) {
        super(holder, context);
        this.source = source;
    }

    @Override
    public final void close() throws IOException {
        // Any IOException from the source reaches the caller unchanged.
        this.source.close();
    }
}
