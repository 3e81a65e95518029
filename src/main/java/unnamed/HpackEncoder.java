package unnamed;

/**
 * Holds the output buffer and dynamic-table state for HPACK header encoding.
 */
public final class HpackEncoder {
    public okhttp3.internal.http2.Header[] dynamicTable;
    public final okio.Buffer out;
    public int headerCount;
    public int dynamicTableByteCount;
    public int nextHeaderIndex;
    
    public HpackEncoder(final okio.Buffer out) {
        this.dynamicTable = new okhttp3.internal.http2.Header[8];
        // Starts at the last slot of the 8-slot table.
        this.nextHeaderIndex = 7;
        this.out = out;
    }
    
    // Writes an integer with an N-bit prefix, continuing in 7-bit groups once the prefix is full.
    public final void writeInt(int value, final int prefixMask, final int bits) {
        // Example with prefixMask 31 and value 1337: write 31|bits, then 1306 leaves 154 (26 plus
        // the continuation bit) and 10 as the last byte.
        final okio.Buffer out = this.out;
        if (value < prefixMask) {
            out.writeByte(value | bits);
            return;
        }
        out.writeByte(prefixMask | bits);
        int remaining;
        // Each loop pass emits the low 7 bits with the high bit set and moves value down 7 bits;
        // the last byte goes out without it.
        for (value -= prefixMask; value >= 128; value = remaining >>> 7) {
            out.writeByte((value & 0x7F) | 0x80);
            remaining = value;
        }
        out.writeByte(value);
    }
}
