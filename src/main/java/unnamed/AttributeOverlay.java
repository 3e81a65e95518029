/*
 * Builds a changed copy of an IdentityKeyedMap of gRPC attribute keys. Removals replace base with
 * a trimmed copy, puts go into a lazily created overrides map, and build merges the two. Keys
 * compare by identity, not equals.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

public final class AttributeOverlay {
    public IdentityHashMap overrides;
    public IdentityKeyedMap base;

    public AttributeOverlay(IdentityKeyedMap base) {
        this.base = base;
    }

    /**
     * Overrides win, because base entries are copied only for keys not already present. Clearing
     * overrides afterwards makes a later build return the same map without merging again.
     */
    public final IdentityKeyedMap build() {
        if (this.overrides != null) {
            for (Map.Entry entry: (java.util.Set<Map.Entry>) base.map.entrySet()) {
                if (!this.overrides.containsKey(entry.getKey())) this.overrides.put((io.grpc.Attributes.Key) entry.getKey(), entry.getValue());
            }

            this.base = new IdentityKeyedMap(this.overrides);
            this.overrides = null;
        }

        return this.base;
    }

    public final void put(io.grpc.Attributes.Key key, Object value) {
        if (this.overrides == null) {
            this.overrides = new IdentityHashMap<>(1);
        }

        this.overrides.put(key, value);
    }

    /**
     * Base is copied only when it holds the key, so the map given to the constructor is left
     * unchanged.
     */
    public final void remove(io.grpc.Attributes.Key key) {
        if (this.base.map.containsKey(key)) {
            IdentityHashMap map = new IdentityHashMap<>(this.base.map);
            map.remove(key);
            this.base = new IdentityKeyedMap(map);
        }

        if (this.overrides != null) {
            this.overrides.remove(key);
        }
    }
}
