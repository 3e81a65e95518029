package unnamed;

import android.util.Log;

public final class DelegatingRunnable implements Runnable {
    public final Runnable delegate;
    public final int kind;

    public DelegatingRunnable(Runnable delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            delegate.run();
        } catch (Exception e) {
            Log.e(DelegatingRunnable.class.getSimpleName(), String.valueOf(e), e);
        }
    }
}
