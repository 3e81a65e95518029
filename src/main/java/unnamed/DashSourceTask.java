/*
 * Runnable that, when run, passes its DashMediaSource to one of two static DashMediaSource methods
 * chosen by kind, so either call can be handed to a handler or executor.
 */
package unnamed;

import com.google.android.exoplayer2.source.dash.DashMediaSource;

public final class DashSourceTask implements Runnable {
    /**
     * 0 selects O; any other value selects o.
     */
    public final int kind;
    public final DashMediaSource source;

    public DashSourceTask(DashMediaSource dashMediaSource, int kind) {
        this.kind = kind;
        this.source = dashMediaSource;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        DashMediaSource dashMediaSource = this.source;
        switch (kind) {
            case 0:
                DashMediaSource.O(dashMediaSource);
                return;
            default:
                DashMediaSource.o(dashMediaSource);
                return;
        }
    }
}
