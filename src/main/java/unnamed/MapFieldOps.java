/*
 * Static helpers over protobuf MapFieldLite values that take Object arguments and cast them, so a
 * wrong type fails with ClassCastException. They compute a map field's serialized size from its
 * entries, merge one map into another, and report or set its mutability.
 */
package unnamed;

import com.google.protobuf.MapFieldLite;

import java.util.Map;
import java.util.Set;

public final class MapFieldOps {
    public static MapFieldLite newMapField() {
        return MapFieldLite.O.OO();
    }

    public static int computeMapFieldSize(int i2, Object obj, Object obj2) {
        MapFieldLite mapFieldLite = (MapFieldLite) obj;
        MapEntryLite mapEntryLite = (MapEntryLite) obj2;
        // An empty map adds nothing, not even the per-entry lI.n(i2) term.
        if (mapFieldLite.isEmpty()) {
            return 0;
        }
        int iN = 0;
        for (Map.Entry entry : (Set<Map.Entry>) mapFieldLite.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Recomputed for each entry even though it depends only on i2, so n entries add n
            // copies of it. For example, entries of sizes 5 and 7 give 2 * lI.n(i2) + lI.q(5) + 5
            // + lI.q(7) + 7.
            int tagSize = com.google.protobuf.lI.n(i2);
            int entrySize = MapEntryLite.computeSize(mapEntryLite.metadata, key, value);
            iN += com.google.protobuf.lI.q(entrySize) + entrySize + tagSize;
        }
        return iN;
    }

    public static MapFieldLite mergeMap(Object obj, Object obj2) {
        MapFieldLite mapFieldLite = (MapFieldLite) obj;
        MapFieldLite mapFieldLite2 = (MapFieldLite) obj2;
        // An empty source returns the first map unchanged. Otherwise the first map is replaced by
        // its OO() result whenever isImmutable would report it immutable, so callers must use the
        // returned map.
        if (!mapFieldLite2.isEmpty()) {
            if (!mapFieldLite.O0()) {
                mapFieldLite = mapFieldLite.OO();
            }
            mapFieldLite.o();
            if (!mapFieldLite2.isEmpty()) {
                // Follows Map.putAll, so on equal keys the second map's values replace the
                // first's.
                mapFieldLite.putAll(mapFieldLite2);
            }
        }
        return mapFieldLite;
    }

    public static MapEntryMetadata getDefaultEntry(Object obj) {
        return ((MapEntryLite) obj).metadata;
    }

    public static void makeImmutable(Object obj) {
        ((MapFieldLite) obj).o0();
    }

    public static MapFieldLite asMapField(Object obj) {
        return (MapFieldLite) obj;
    }

    public static boolean isImmutable(Object obj) {
        // True exactly when O0() is false, which is the same test mergeMap uses before replacing
        // its target.
        return !((MapFieldLite) obj).O0();
    }
}
