package unnamed;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.HashMap;
import java.util.Map;

/**
 * Immutable event record holding the transport name, an optional integer code, an encoded payload,
 * two timestamps and a string metadata map. It can be turned back into a builder for modified
 * copies. Equality and hashing cover all six fields, and the metadata accessors give defaults for
 * missing keys.
 */
public final class TransportEvent {
    public final Map autoMetadata;
    public final String transportName;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final Integer code;
    public final long uptimeMillis;
    
    public TransportEvent(final String transportName, final Integer code, final EncodedPayload encodedPayload, final long eventMillis, final long uptimeMillis, final Map autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }
    
    /**
     * A missing key and a key mapped to null both return an empty string, so callers cannot tell
     * them apart.
     */
    public final String get(final String key) {
        final String value = (String) this.autoMetadata.get(key);
        return value == null ? "" : value;
    }
    
    public final TransportEventBuilder toBuilder() {
        final TransportEventBuilder builder = new TransportEventBuilder();
        builder.setTransportName(this.transportName);
        builder.code = this.code;
        builder.setEncodedPayload(this.encodedPayload);
        builder.eventMillis = this.eventMillis;
        builder.uptimeMillis = this.uptimeMillis;
        // The metadata is copied into a new HashMap, so later builder changes leave this event's
        // map unchanged.
        builder.autoMetadata = new HashMap(this.autoMetadata);
        return builder;
    }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean b = true;
        if (o == this) {
            return true;
        }
        // Only TransportEvent instances can be equal; transportName and encodedPayload are
        // dereferenced without null checks, so they must be non-null.
        if (o instanceof TransportEvent) {
            final TransportEvent transportEvent = (TransportEvent)o;
            if (this.transportName.equals(transportEvent.transportName)) {
                final Integer otherCode = transportEvent.code;
                final Integer ownCode = this.code;
                Label_0108: {
                    // Null-safe code comparison: two null codes match, while null against
                    // non-null, or two unequal values, fall through to return false.
                    if (ownCode == null) {
                        if (otherCode == null) {
                            break Label_0108;
                        }
                    }
                    else if (ownCode.equals(otherCode)) {
                        break Label_0108;
                    }
                    return false;
                }
                // The remaining fields are compared in the same order hashCode combines them.
                if (this.encodedPayload.equals(transportEvent.encodedPayload) && this.eventMillis == transportEvent.eventMillis && this.uptimeMillis == transportEvent.uptimeMillis && this.autoMetadata.equals(transportEvent.autoMetadata)) {
                    return b;
                }
            }
            return false;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final int hashCode = this.transportName.hashCode();
        final Integer code = this.code;
        int hashCode2;
        // A null code contributes 0 to the hash, which matches equals treating two null codes as
        // equal.
        if (code == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = code.hashCode();
        }
        final long eventMillis = this.eventMillis;
        final long uptimeMillis = this.uptimeMillis;
        // Each long timestamp is folded to an int by xoring its upper 32 bits into its lower 32
        // bits before being mixed in.
        return ((((((hashCode ^ 0xF4243) * 1000003 ^ hashCode2) * 1000003 ^ this.encodedPayload.hashCode()) * 1000003 ^ (int)(eventMillis ^ eventMillis >>> 32)) * 1000003 ^ (int)(uptimeMillis ^ uptimeMillis >>> 32)) * 1000003) ^ this.autoMetadata.hashCode();
    }
    
    public final int getInteger(final String key) {
        final String value = (String) this.autoMetadata.get(key);
        // A missing key gives 0, and a value that is not a decimal integer throws
        // NumberFormatException.
        return value == null ? 0 : Integer.valueOf(value).intValue();
    }
    
    @Override
    public final String toString() {
        return "EventInternal{transportName=" + this.transportName + ", code=" + this.code + ", encodedPayload=" + this.encodedPayload + ", eventMillis=" + this.eventMillis + ", uptimeMillis=" + this.uptimeMillis + ", autoMetadata=" + this.autoMetadata + "}";
    }
}
