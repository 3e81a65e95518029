/*
 * Wraps one of three Firestore scheduling actions as a Runnable. The kind chosen at construction
 * picks the action, which is applied to the stored target when run is called.
 */
package unnamed;

import com.google.firebase.firestore.local.IndexBackfiller;
import com.google.firebase.firestore.local.LruGarbageCollector;
import com.google.firebase.firestore.local.SQLiteOverlayMigrationManager;

public final class SchedulerRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SchedulerRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 passes target to IndexBackfiller.Scheduler.O and kind 1 to
        // LruGarbageCollector.GCScheduler.O. Any other value, such as 2, casts target to
        // SQLiteOverlayMigrationManager, so a target that does not match its kind makes run throw
        // ClassCastException.
        switch (kind) {
            case 0:
                IndexBackfiller.Scheduler.O((IndexBackfiller.Scheduler) target);
                return;
            case 1:
                LruGarbageCollector.GCScheduler.O((LruGarbageCollector.GCScheduler) target);
                return;
            default:
                SQLiteOverlayMigrationManager.O0((SQLiteOverlayMigrationManager) target);
                return;
        }
    }
}
