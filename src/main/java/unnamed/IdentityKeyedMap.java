/*
 * Value wrapper around an IdentityHashMap keyed by gRPC Attributes.Key objects, so lookups match a
 * key only by reference. equals and hashCode compare contents, so two wrappers with the same key
 * objects and equal values count as equal.
 */
package unnamed;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public final class IdentityKeyedMap {
    public static final IdentityKeyedMap EMPTY;

    public final IdentityHashMap map;

    static {
        EMPTY = new IdentityKeyedMap(new IdentityHashMap());
    }

    public IdentityKeyedMap(IdentityHashMap map) {
        // Keeps the given map itself, not a copy, so later changes to it show through this
        // wrapper.
        this.map = map;
    }

    public final Object get(io.grpc.Attributes.Key key) {
        return this.map.get(key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        IdentityKeyedMap identityKeyedMap = (IdentityKeyedMap)obj;
        // Equal sizes, plus every entry of this map being found in the other, imply that the two
        // key sets match.
        if (this.map.size() != identityKeyedMap.map.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
            if (!identityKeyedMap.map.containsKey(entry.getKey())) {
                return false;
            }
            if (com.google.common.base.Objects.equal(entry.getValue(), identityKeyedMap.map.get(entry.getKey()))) continue;
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n2 = 0;
        for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
            // Sums per-entry hashes so iteration order does not matter. Each term is 31 * (31 +
            // keyHash) + valueHash, with null counting as 0, and int overflow simply wraps.
            n2 += Arrays.hashCode(new Object[]{entry.getKey(), entry.getValue()});
        }
        return n2;
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }
}
