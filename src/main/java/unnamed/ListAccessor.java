/*
 * Reads and replaces list-valued fields of objects at raw memory offsets through UnsafeAccess,
 * making sure a writable list is stored before callers add to it and freezing lists when asked.
 * getMutableList is the shared step: mutableListAt and mergeListsAt both go through it, and it
 * writes back any replacement list it creates so later reads at that offset see the same instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListAccessor extends FieldAccessor {

    /**
     * Runtime class of the JDK's unmodifiable list wrapper, used to detect lists that cannot be
     * written in place.
     */
    public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    // Returns the list stored at the offset, first replacing it with a mutable copy when it cannot be changed.
    public static List getMutableList( final Object t, final long j, final int i) {
        List list = (List) UnsafeAccess.getObject(t, j);
        // An empty list is always replaced, even when it is writable, by a fresh list of capacity
        // i of the matching kind.
        if (list.isEmpty()) {
            list = list instanceof LazyStringList ? new GrowableList(i) : ((list instanceof ListMarker) && (list instanceof MutableCopyable) ? ((MutableCopyable) list).mutableCopyWithCapacity(i) : new ArrayList(i));
        } else {
            Class<?> cls = list.getClass();
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(cls)) {
                // The copy is sized for the existing elements plus the expected additions; for
                // example 3 elements and i of 10 give capacity 13.
                ArrayList arrayList = new ArrayList(list.size() + i);
                arrayList.addAll(list);
                list = arrayList;
            } else if (list instanceof UnmodifiableLazyStringList) {
                GrowableList growableList = new GrowableList(list.size() + i);
                growableList.addAll(list);
                list = growableList;
            } else if (!(list instanceof ListMarker) || !(list instanceof MutableCopyable) || ((MutableFlag) list).mutable) {
                return list;
            } else {
                list = ((MutableCopyable) list).mutableCopyWithCapacity(list.size() + i);
            }
        }

        UnsafeAccess.putObject( t, j, list);
        return list;
    }

    @Override
    public final void makeImmutable(final Object t,  final long j) {
        List list = (List) UnsafeAccess.getObject( t, j);
        if (list instanceof LazyStringList) {
            list = ((LazyStringList) list).getUnmodifiableView();
        } else if (!UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            // Lists carrying their own mutable flag are frozen in place by clearing it, so nothing
            // needs to be written back.
            if ((list instanceof ListMarker) && (list instanceof MutableCopyable)) {
                MutableFlag flag = (MutableFlag) list;
                if (flag.mutable) {
                    flag.mutable = false;
                }
                return;
            } else {
                list = Collections.unmodifiableList(list);
            }

        } else {
            return;
        }

        UnsafeAccess.putObject( t, j, list);
    }

    @Override
    public final List mutableListAt( final Object t,  final long j) {
        // Ten is the spare capacity used when no expected size is known.
        return getMutableList( t, j, 10);
    }

    @Override
    public final void mergeListsAt( final Object t, final Object t2,  final long j) {
        List list = (List) UnsafeAccess.getObject( t2, j);
        List mutableList = getMutableList( t, j, list.size());
        int size = mutableList.size();
        int size2 = list.size();
        // If the target already had elements the source is appended to it; if the target was empty
        // the source list itself is stored, so both objects then share that one list.
        if (size > 0 && size2 > 0) {
            mutableList.addAll(list);
        }
        if (size > 0) {
            list = mutableList;
        }
        UnsafeAccess.putObject( t, j, list);
    }
}
