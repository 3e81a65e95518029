package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class CallCounters {
    public final AtomicLong okCount = new AtomicLong();
    public final AtomicLong errorCount = new AtomicLong();
}
