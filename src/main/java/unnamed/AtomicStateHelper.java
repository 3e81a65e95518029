package unnamed;

import io.grpc.internal.SerializingExecutor;

public abstract class AtomicStateHelper {
    public final int kind;

    public AtomicStateHelper(int kind) {
        this.kind = kind;
    }

    public abstract boolean tryAcquire(SerializingExecutor owner);

    public abstract void release(SerializingExecutor owner);
}
