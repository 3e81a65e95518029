/*
 * Lock-style state helper that uses an atomic int field updater on a SerializingExecutor. A field
 * value of 0 means free and -1 means taken.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class IntFieldUpdaterHolder extends AtomicStateHelper {
    public final AtomicIntegerFieldUpdater updater;

    public IntFieldUpdaterHolder(AtomicIntegerFieldUpdater atomicIntegerFieldUpdater) {
        // Passes 0 to the superclass constructor.
        super(0);
        this.updater = atomicIntegerFieldUpdater;
    }

    @Override
    public final boolean tryAcquire(io.grpc.internal.SerializingExecutor owner) {
        // Succeeds only if the field is exactly 0, and sets it to -1 in the same atomic step. A
        // second caller therefore gets false until release runs.
        return this.updater.compareAndSet(owner, 0, -1);
    }

    @Override
    public final void release(io.grpc.internal.SerializingExecutor owner) {
        // Resets the field to 0 without checking its current value, so the release is
        // unconditional.
        this.updater.set(owner, 0);
    }
}
