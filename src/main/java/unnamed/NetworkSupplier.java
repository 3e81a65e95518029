/*
 * Supplier with no stored input. Selector 0 yields a new unstarted Guava Stopwatch on every call,
 * and any other selector yields the JVM's default ProxySelector.
 */
package unnamed;

import java.net.ProxySelector;

public final class NetworkSupplier implements com.google.common.base.Supplier {
    public final int selector;

    public NetworkSupplier(int i) {
        this.selector = i;
    }

    @Override // unnamed.ObjectSupplier
    public final Object get() {
        switch (this.selector) {
            case 0:
                return com.google.common.base.Stopwatch.createUnstarted();
            default:
                return ProxySelector.getDefault();
        }
    }
}
