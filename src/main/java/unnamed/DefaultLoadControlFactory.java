package unnamed;

import com.google.android.exoplayer2.DefaultLoadControl;

// Supplies a new DefaultLoadControl on each call.
public final class DefaultLoadControlFactory implements com.google.common.base.Supplier<Object> {
    @Override
    public Object get() {
        // Returns a fresh instance on every call, so no two calls get the same one.
        return new DefaultLoadControl();
    }
}
