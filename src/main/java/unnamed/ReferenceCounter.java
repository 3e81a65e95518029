/*
 * Base for classes that track which objects currently need them and react when the first one
 * arrives and when the last one leaves. Subclasses supply onFirstAcquire and onLastRelease. They
 * also supply hooks that create messages from a key or from bytes and that validate a key.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public abstract class ReferenceCounter {
    /**
     * The no-argument constructor builds this as a set that compares members by identity, so two
     * equal but distinct objects count separately. setReferenced casts it to Set, so it works only
     * after that constructor.
     */
    public final Object observers;

    // Notifies when the first reference is added and when the last one is removed.
    public final void setReferenced(Object referenceableId, boolean requiresReference) {
        Set set = (Set) observers;
        // The size before the change decides the callback. Adding to an empty set fires
        // onFirstAcquire, and removing the only member fires onLastRelease. Adding an object that
        // is already present, or removing one that is absent, fires nothing.
        int i = set.size();
        if (requiresReference) {
            set.add(referenceableId);
            if (i == 0) {
                onFirstAcquire();
            }
        } else if (set.remove(referenceableId) && i == 1) {
            onLastRelease();
        }
    }

    public ReferenceCounter() {
        this.observers = Collections.newSetFromMap(new IdentityHashMap());
    }

    public ReferenceCounter(Class keyClass) {
        this.observers = keyClass;
    }

    public abstract com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite createFromKey(KeyMessage key);

    public abstract void onLastRelease();

    public abstract void onFirstAcquire();

    public abstract com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite createFromBytes(ByteString byteString);

    public abstract void validateKey(KeyMessage key) throws GeneralSecurityException;
}
