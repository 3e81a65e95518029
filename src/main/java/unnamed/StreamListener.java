/*
 * Callbacks for a gRPC stream: subclasses must handle messages and closing, while ready and header
 * events are ignored unless overridden.
 */
package unnamed;

import io.grpc.Metadata;
import io.grpc.Status;

public abstract class StreamListener
{
    public void onReady() {
    }
    
    public void onHeaders(final Metadata streamRequest) {
    }
    
    public abstract void onMessage(final Object message);
    
    public abstract void onClose(final Status status, final Metadata streamRequest);
}
