/*
 * Builds an immutable registry of gRPC decompressors keyed by message-encoding name, plus the
 * comma-joined ASCII bytes of the enabled names. Each instance is made from a parent plus one
 * decompressor, copying the parent's entries and replacing any entry with the same name.
 * identityEncodings chains an empty registry, gzip enabled and identity disabled, so its encoded
 * bytes name only gzip.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MessageEncodings {
    /**
     * Shared comma joiner; the constructor rejects names containing a comma, so the joined list
     * splits back unambiguously.
     */
    public static final com.google.common.base.Joiner encoder = com.google.common.base.Joiner.on(',');
    public static final MessageEncodings identityEncodings = new MessageEncodings(io.grpc.Codec.Identity.NONE, false, new MessageEncodings(new io.grpc.Codec.Gzip(), true, new MessageEncodings()));
    /**
     * Encoding name to DecompressorConfig in insertion order, wrapped unmodifiable by the chaining
     * constructor.
     */
    public final Map entries;
    public final byte[] encoded;

    public MessageEncodings() {
        this.entries = new LinkedHashMap(0);
        this.encoded = new byte[0];
    }

    public MessageEncodings(io.grpc.Decompressor encoding, boolean enabled, MessageEncodings parent) {
        String name = encoding.getMessageEncoding();
        com.google.common.base.Preconditions.checkArgument(!name.contains(","), "Comma is currently not allowed in message encoding");
        // Sizes the new map to the parent's count, plus one only for a new name: parent {gzip}
        // adding identity gives 2, re-adding gzip gives 1.
        int size = parent.entries.size();
        if (!parent.entries.containsKey(encoding.getMessageEncoding())) {
            size++;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(size);
        for (DecompressorConfig config : (Collection<DecompressorConfig>) parent.entries.values()) {
            String existingName = config.decompressor.getMessageEncoding();
            // Skipping the matching name here and putting it last moves a re-registered encoding
            // to the end with its new enabled flag.
            if (!existingName.equals(name)) {
                linkedHashMap.put(existingName, new DecompressorConfig(config.decompressor, config.enabled));
            }
        }
        linkedHashMap.put(name, new DecompressorConfig(encoding, enabled));
        Map unmodifiableMap = Collections.unmodifiableMap(linkedHashMap);
        this.entries = unmodifiableMap;
        // Enabled names pass through a HashSet, so their order in encoded follows hash iteration,
        // not registration order.
        HashSet hashSet = new HashSet(unmodifiableMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            if (((DecompressorConfig) entry.getValue()).enabled) {
                hashSet.add((String) entry.getKey());
            }
        }
        this.encoded = encoder.join(Collections.unmodifiableSet(hashSet)).getBytes(Charset.forName("US-ASCII"));
    }
}
