package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/**
 * Immutable pair recording how many log events were dropped and the reason for dropping them.
 */
public final class LogEventDroppedRecord {
    public final long droppedCount;
    public final LogEventDropped.Reason reason;
    
    public LogEventDroppedRecord(final long droppedCount, final LogEventDropped.Reason reason) {
        this.droppedCount = droppedCount;
        this.reason = reason;
    }
}
