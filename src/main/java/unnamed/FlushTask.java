/*
 * Drains the shared buffer of an AsyncSink into its underlying sink, with kind choosing between a
 * write of complete segments and a full write followed by flush. Each path copies bytes out under
 * the sink's lock and does the slower sink I/O outside it, so the shared buffer is held only
 * briefly. runTask passes any IOException to the sink's exception handler instead of throwing it.
 */
package unnamed;

public final class FlushTask extends AsyncWriteTask {
    public final int kind;
    public final AsyncSink asyncSink;

    public FlushTask(AsyncSink asyncSink, int kind) {
        super(asyncSink);
        // 0 selects the complete-segment write path in writeToSink; any other value selects the
        // full flush in writeBuffer.
        this.kind = kind;

        this.asyncSink = asyncSink;
        TracingContext.linkOut();
    }

    /**
     * Moves every buffered byte and clears flushScheduled within one critical section, then writes
     * and flushes the copy without holding the lock.
     */
    private void writeBuffer() throws java.io.IOException {
        okio.Buffer flushBuffer = new okio.Buffer();

        TracingContext.startTask();
        try {
            TracingContext.linkIn();
            synchronized (this.asyncSink.lock) {
                flushBuffer.write(this.asyncSink.buffer, this.asyncSink.buffer.size());
                this.asyncSink.flushScheduled = false;
            }

            this.asyncSink.sink.write(flushBuffer, flushBuffer.size());
            this.asyncSink.sink.flush();
        } catch (Throwable error) {
            try {
                // On failure the original error is always rethrown; a failure at this step is
                // attached to it as suppressed instead of replacing it.
                TracingContext.closeable.getClass();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }

            throw error;
        }
        TracingContext.closeable.getClass();
    }

    @Override
    public final void runTask() {
        try {
            writeToSink();
        } catch (java.io.IOException e) {
            asyncSink.exceptionHandler.onException(e);
        }
    }

    @Override
    public final void writeToSink() throws java.io.IOException {
        switch (this.kind) {
            case 0:
                okio.Buffer flushBuffer = new okio.Buffer();

                TracingContext.startTask();
                try {
                    TracingContext.linkIn();
                    int queuedBytes;
                    synchronized (this.asyncSink.lock) {
                        // Only complete segments are moved, so a partly filled tail segment stays
                        // in the shared buffer for a later write or flush.
                        flushBuffer.write(this.asyncSink.buffer, this.asyncSink.buffer.completeSegmentByteCount());

                        this.asyncSink.writeScheduled = false;
                        // Snapshots totalBytes under the lock. Afterwards only this snapshot is
                        // subtracted, so anything added meanwhile survives: 8192 at snapshot plus
                        // 100 added during the write leaves 100.
                        queuedBytes = this.asyncSink.totalBytes;
                    }

                    this.asyncSink.sink.write(flushBuffer, flushBuffer.size());
                    synchronized (this.asyncSink.lock) {
                        this.asyncSink.totalBytes = this.asyncSink.totalBytes - queuedBytes;
                    }
                } catch (Throwable error) {
                    try {
                        TracingContext.closeable.getClass();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }

                    throw error;
                }
                TracingContext.closeable.getClass();
                break;
            default:
                this.writeBuffer();
        }

    }
}
