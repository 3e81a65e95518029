package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

import org.apache.commons.codec.CodecPolicy;
import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.EncoderException;

/**
 * Base for block codecs that map groups of unencodedBlockSize bytes to encodedBlockSize
 * characters, optionally split into lines. All streaming state lives in a CodecContext, and the
 * codec's own fields are final, so one instance can serve several contexts.
 */
public abstract class ChunkedBlockCodec {

    /** Default chunk length. */
    public static final int DEFAULT_CHUNK_LENGTH = 64;

    /** Mask used to extract 8 bits, used in decoding bytes */
    protected static final int MASK_8BITS = 0xff;

    /**
     * Starting capacity when a context first gets a buffer. getDefaultBufferSize may return a
     * different value.
     */
    private static final int DEFAULT_BUFFER_SIZE = 8192;

    /** A writable context buffer. */
    public static class CodecContext {

        /** Place holder for the bytes we're dealing with for our based logic. Bitwise operations store and extract the data. */
        int ibitWorkArea;

        /** Place holder for the bytes we're dealing with for our based logic. Bitwise operations store and extract the data. */
        long lbitWorkArea;

        /** Buffer for streaming. */
        byte buffer[];

        /** Position where next character should be written in the buffer. */
        int pos;

        /** Position where next character should be read from the buffer. */
        int readPos;

        /** Boolean flag to indicate the EOF of the stream. */
        boolean eof;

        /** Tracks how many characters have been written to the current line. */
        int currentLinePos;

        /** Position within the current block. */
        int modulus;

        /**
         * Render this object as a String.
         *
         * @return a String rendition of this object.
         */
        @Override
        public String toString() {
            // The whole buffer is printed, including bytes past pos.
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]",
                    getClass().getSimpleName(), Arrays.toString(buffer), Integer.valueOf(currentLinePos), Boolean.valueOf(eof), Integer.valueOf(ibitWorkArea),
                    Long.valueOf(lbitWorkArea), Integer.valueOf(modulus), Integer.valueOf(pos), Integer.valueOf(readPos));
        }
    }


    /**
     * Passed as inAvail to decodeChunk and decodeFinal to signal end of input. readResults also
     * returns it once the stream is drained and eof is set.
     */
    static final int EOF_MARKER = -1;


    /**
     * Upper bound for doubling in reallocate. safeArraySize still honours a larger request as
     * given, so this caps growth, not size.
     */
    private static final int MAX_BUFFER_SIZE = Integer.MAX_VALUE - 8;

    /**
     * Growth factor. Each reallocation at least doubles the buffer, so 8192 becomes 16384 unless
     * more is needed.
     */
    private static final int BLOCK_SIZE_MULTIPLE = 2;

    /** Default decoding policy. */
    protected static final CodecPolicy DEFAULT_CODEC_POLICY = CodecPolicy.LENIENT;

    /** Default padding byte. */
    protected static final byte PAD_DEFAULT = '=';

    /** Line separator for encoding. */
    static final byte[] CHUNK_SEPARATOR = {'\r', '\n'};

    /** Padding byte; always the default padding byte. */
    @Deprecated
    protected final byte pad;

    /** Chunk length for MIME. */
    public static final int MIME_CHUNK_LENGTH = 76;

    /**
     * Bytes of raw input per block, used for the ceiling division in getEncodedLength.
     */
    private final int unencodedBlockSize;

    /**
     * Characters per encoded block. lineLength is rounded down to a multiple of this.
     */
    private final int encodedBlockSize;

    /**
     * Chunk length for encoding. A value of zero or less implies no chunking of the encoded data. Rounded down to nearest multiple of encodedBlockSize. If
     * chunkSeparatorLength is zero, then chunking is disabled.
     */
    protected final int lineLength;

    /**
     * Separator length added per line by getEncodedLength. It only counts when lineLength is
     * positive.
     */
    private final int lineSeparatorLength;

    /** Pad byte used by subclasses. */
    protected final byte padByte;

    /**
     * Never null, because the constructor rejects null.
     */
    private final CodecPolicy codecPolicy;

    /**
     * Constructor for ChunkedBlockCodec using the default padding byte.
     *
     * @param unencodedBlockSize
     *                               the size of an unencoded block
     * @param encodedBlockSize
     *                               the size of an encoded block
     * @param lineLength
     *                               if {@code > 0}, use chunking with a length {@code lineLength}
     * @param lineSeparatorLength
     *                               the block separator length, if {@code > 0}, use chunking with a length {@code lineLength}
     */
    public ChunkedBlockCodec(int unencodedBlockSize, int encodedBlockSize, final int lineLength, final int lineSeparatorLength) {
        // Delegates with PAD_DEFAULT. The next constructor then adds the default lenient policy.
        this(unencodedBlockSize, encodedBlockSize, lineLength, lineSeparatorLength, PAD_DEFAULT);
    }

    /**
     * Returns whether or not the {@code octet} is whitespace (tab, line feed, carriage return or space).
     *
     * @param octet
     *                  The value to test
     * @return {@code true} if the octet is whitespace; {@code false} otherwise.
     */
    public static boolean isWhiteSpace(final byte octet) {
        // Only these four bytes count. Other control bytes, such as form feed, are not whitespace
        // here.
        switch (octet) {
            case ' ':
            case '\r':
            case '\n':
            case '\t':
                return true;
            default:
                return false;
        }
    }

    /**
     * Reallocate memory if needed.
     *
     * @param context the codec context
     * @param minCapacity the minimum required capacity
     * @return the reallocated buffer
     */
    private static byte[] reallocate(final CodecContext context, final int minCapacity) {
        // Doubling can overflow to a negative int. Comparing unsigned treats that value as very
        // large rather than small.
        int newCapacity = context.buffer.length * BLOCK_SIZE_MULTIPLE;
        if (unsignedCompare(newCapacity, minCapacity) < 0) {
            // Doubling was not enough, so grow straight to the requested size.
            newCapacity = minCapacity;
        }
        // Past MAX_BUFFER_SIZE, use the exact request or the limit, whichever is larger. A
        // negative request means the int sum overflowed, and it ends in OutOfMemoryError.
        final byte[] newBuffer = new byte[unsignedCompare(newCapacity, MAX_BUFFER_SIZE) > 0 ? safeArraySize(minCapacity) : newCapacity];
        final byte[] oldBuffer = context.buffer;
        // Copies the whole old array, so pos and readPos stay valid in the new one.
        System.arraycopy(oldBuffer, 0, newBuffer, 0, oldBuffer.length);
        // Also stores the array in the context. Callers must use the returned reference, not one
        // held from before.
        return context.buffer = newBuffer;
    }

    /**
     * Compares two unsigned integers.
     *
     * @param lhs left-hand side
     * @param rhs right-hand side
     * @return Negative if lhs &lt; rhs, zero for lhs == rhs, positive for lhs &gt; rhs.
     */
    private static int unsignedCompare(final int lhs, final int rhs) {
        // Adding MIN_VALUE flips the sign bit, which maps unsigned order onto signed order. For
        // example, -2 compared with 10 gives a positive result, because -2 read unsigned is
        // 4294967294.
        return Integer.compare(lhs + Integer.MIN_VALUE, rhs + Integer.MIN_VALUE);
    }

    /**
     * Reached only when growth passes MAX_BUFFER_SIZE. Returns minCapacity if it is above that
     * limit, otherwise the limit itself.
     */
    private static int safeArraySize(final int minCapacity) {
        // A negative value is an unsigned size above 2^31-1 that no array can have. The message
        // prints it as unsigned.
        if (minCapacity < 0) {
            throw new OutOfMemoryError("Unable to allocate array size: " + (minCapacity & 0xffffffffL));
        }
        return minCapacity > MAX_BUFFER_SIZE ? minCapacity : MAX_BUFFER_SIZE;
    }

    /**
     * Gets a copy of the chunk separator.
     *
     * @return the chunk separator
     */
    public static byte[] getChunkSeparator() {
        // Returns a copy so callers cannot alter the shared separator.
        return CHUNK_SEPARATOR.clone();
    }

    /**
     * Decodes a byte[] containing characters in the alphabet.
     *
     * @param input
     *              A byte array containing character data
     * @return a byte array containing binary data, or the input itself if it is null or empty
     */
    public byte[] decodeBytes(byte[] input) {
        // Null and empty input are returned as they are, not replaced by a new empty array.
        if (input == null || input.length == 0) {
            return input;
        }
        final CodecContext context = new CodecContext();
        // Two-call protocol: first the data, then EOF_MARKER so the decoder can flush any partial
        // block held in the context.
        decodeFinal(input, 0, input.length, context);
        decodeFinal(input, 0, EOF_MARKER, context); // Notify decoder of EOF.
        // The context is fresh, so readPos is 0 and pos is the full output length. If nothing was
        // produced, no buffer exists and an empty array comes back.
        final byte[] buffer = new byte[context.pos];
        readResults(buffer, 0, buffer.length, context);
        return buffer;
    }

    /**
     * Tests a given String to see if it contains only valid characters within the Alphabet. Whitespace and pad characters are treated as valid.
     *
     * @param arrayOctetString String to test
     * @return {@code true} if all characters in the String are valid characters in the Alphabet or if the String is empty; {@code false}, otherwise
     */
    public boolean isStringInAlphabet(final String arrayOctetString) {
        // A null String becomes a null array and is handed on unchanged.
        return isInAlphabet(arrayOctetString == null ? null : arrayOctetString.getBytes(StandardCharsets.UTF_8), true);
    }

    /**
     * Tests if there is data eligible to be written in buffer.
     *
     * @param context the context to be used
     * @return {@code true} if there is data still available in buffer, otherwise {@code false}
     */
    public boolean hasBuffer(final CodecContext context) {
        // True until readResults has consumed everything, at which point the buffer is dropped.
        return context.buffer != null;
    }


    /**
     * Encodes a range of a byte[] containing binary data into characters in the alphabet.
     *
     * @param input
     *                  A byte array containing binary data
     * @param offset
     *                  initial offset of the subarray.
     * @param length
     *                  length of the subarray.
     * @return a byte array containing the encoded characters, or the input itself if it is null or empty
     */
    public byte[] decodeRange(byte[] input, int offset, int length) {
        // Null and empty arrays are returned unchanged.
        if (input == null || input.length == 0) {
            return input;
        }
        final CodecContext context = new CodecContext();
        // Same two-call protocol as decodeBytes, driven through decodeChunk. encodeBytes depends
        // on this method.
        decodeChunk(input, offset, length, context);
        decodeChunk(input, offset, EOF_MARKER, context); // Notify encoder of EOF.
        // Sized to the unread bytes only.
        final byte[] buffer = new byte[context.pos - context.readPos];
        readResults(buffer, 0, buffer.length, context);
        return buffer;
    }

    /**
     * Returns whether decoding uses the strict policy.
     *
     * @return {@code true} if the codec policy is {@link CodecPolicy#STRICT}
     */
    public boolean isStrictPolicy() {
        // The default policy is LENIENT, so this is false unless STRICT was passed to the
        // constructor.
        return codecPolicy == CodecPolicy.STRICT;
    }

    /**
     * Encodes a byte[] containing binary data, into a String containing characters in the Base-N alphabet.
     *
     * @param pArray
     *                   a byte array containing binary data
     * @return A String containing only Base-N character data
     */
    public String encodeToString(final byte[] pArray) {
        final byte[] encoded = encodeBytes(pArray);
        // Null input gives null, not an empty String.
        return encoded == null ? null : new String(encoded, StandardCharsets.UTF_8);
    }

    /**
     * Tests if there is data eligible to be read in buffer.
     *
     * @param context the context to be used
     * @return the number of bytes available for read
     */
    public int availableBytes(final CodecContext context) {
        // Zero when no buffer exists. In that case pos and readPos are not read, since they may
        // hold old values after a drain.
        return context.buffer != null ? context.pos - context.readPos : 0;
    }

    /**
     * Tests a given byte array to see if it contains any characters within the alphabet or PAD.
     *
     * Intended for use in checking line-ending arrays
     *
     * @param arrayOctet byte array to test
     * @return {@code true} if any byte is a valid character in the alphabet or PAD; {@code false} otherwise
     */
    public boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        // Null is treated as containing nothing.
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            // The pad byte counts even when the subclass alphabet excludes it.
            if (padByte == element || isAlphabetByte(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ensure that the buffer has room for {@code size} bytes.
     *
     * <p>
     * If the context has no array yet, it is allocated with at least {@link #getDefaultBufferSize()} bytes.
     * </p>
     *
     * @param size
     *                 minimum spare space
     * @param context
     *                 the context to be used
     * @return the buffer
     */
    public byte[] ensureBufferCapacity(final int size, final CodecContext context) {
        // First use: the buffer is at least the default size, so small writes do not cause
        // repeated growth. Both positions restart at 0.
        if (context.buffer == null) {
            context.buffer = new byte[Math.max(size, getDefaultBufferSize())];
            context.pos = 0;
            context.readPos = 0;
            // Overflow safe check for context.pos + size > context.buffer.length.
        } else if (context.pos + size - context.buffer.length > 0) {
            // Grows to at least pos + size. reallocate may double instead if that is larger.
            return reallocate(context, context.pos + size);
        }
        // Callers must write into this returned array, which may differ from any earlier
        // reference.
        return context.buffer;
    }

    /**
     * Return the configured {@link CodecPolicy}.
     *
     * @return the CodecPolicy of the Encoder
     */
    public CodecPolicy getCodecPolicy() {
        return codecPolicy;
    }

    /**
     * Decodes a byte[] or a String.
     *
     * @param obj
     *              Object to decode
     * @return the decoded data
     * @throws DecoderException
     *                              if the Object is neither a byte[] nor a String.
     */
    public Object decodeObject(Object obj) throws DecoderException {
        // byte[] is checked first. A null obj matches neither type and ends in DecoderException.
        if (obj instanceof byte[]) {
            return decodeBytes((byte[]) obj);
        }
        if (!(obj instanceof String)) {
            throw new DecoderException();
        }
        return decodeString((String) obj);
    }

    /**
     * Decodes a String containing characters in the alphabet.
     *
     * @param input
     *                  A String containing character data
     * @return a byte array containing binary data
     */
    public byte[] decodeString(String input) {
        // The text is converted to UTF-8 bytes before decoding. Null stays null.
        return decodeBytes(input == null ? null : input.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Encodes a byte[].
     *
     * @param obj
     *              Object to encode
     * @return the encoded data
     * @throws EncoderException
     *                              if the Object is not a byte[].
     */
    public Object encodeObject(Object obj) throws EncoderException {
        // Only byte[] is accepted, and null also fails this check.
        if (!(obj instanceof byte[])) {
            throw new EncoderException();
        }
        return encodeBytes((byte[]) obj);
    }

    /**
     * Calculates the length of the encoded data, including chunk separators.
     *
     * @param pArray
     *                   byte[] array which will later be encoded
     * @return amount of space needed to encode the supplied array
     */
    public long getEncodedLength(final byte[] pArray) {
        // Ceiling division by the block size, then characters per block. With blocks of 3 and 4,
        // 10 bytes give (10 + 2) / 3 = 4 blocks, which is 16 characters.
        long len = (long) ((pArray.length + unencodedBlockSize - 1) / unencodedBlockSize) * encodedBlockSize;
        if (lineLength > 0) {
            // One separator per started line, including a final partial line. With lineLength 76
            // and separator length 2, 16 characters add (76 + 15) / 76 * 2 = 2, for a total of 18.
            len += (lineLength + len - 1L) / lineLength * lineSeparatorLength;
        }
        return len;
    }

    /**
     * Encodes a byte[] containing binary data, into a String containing characters in the alphabet.
     *
     * @param pArray
     *                   a byte array containing binary data
     * @return A String containing only character data
     */
    public String encodeAsString(final byte[] pArray) {
        final byte[] encoded = encodeBytes(pArray);
        return encoded == null ? null : new String(encoded, StandardCharsets.UTF_8);
    }

    /**
     * Encodes a byte[] containing binary data into characters in the alphabet.
     *
     * @param pArray
     *                   a byte array containing binary data
     * @return a byte array containing the encoded characters, or the input itself if it is null or empty
     */
    public byte[] encodeBytes(final byte[] pArray) {
        // Null and empty arrays pass through. Anything else goes through decodeRange over the
        // whole array.
        return pArray != null && pArray.length != 0 ? decodeRange(pArray, 0, pArray.length) : pArray;
    }

    /**
     * Returns whether or not the {@code octet} is in the alphabet.
     *
     * @param octet
     *                  The value to test
     * @return {@code true} if the value is defined in the alphabet, {@code false} otherwise.
     */
    public abstract boolean isAlphabetByte(final byte octet);

    /**
     * Tests a given byte array to see if it contains only valid characters within the alphabet. The method optionally treats whitespace and pad characters as valid.
     *
     * @param arrayOctet
     *                      byte array to test
     * @param allowWSPad
     *                      if {@code true}, then whitespace and PAD are also allowed
     * @return {@code true} if all bytes are valid characters in the alphabet or if the byte array is empty; {@code false}, otherwise
     */
    public boolean isInAlphabet(final byte[] arrayOctet, final boolean allowWSPad) {
        for (final byte octet : arrayOctet) {
            // A byte fails only if it is outside the alphabet and, when allowWSPad is set, is
            // neither pad nor whitespace. An empty array passes.
            if (!isAlphabetByte(octet) && (!allowWSPad || octet != padByte && !isWhiteSpace(octet))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gets the default buffer size. Can be overridden.
     *
     * @return the buffer size.
     */
    public int getDefaultBufferSize() {
        // Used only when a context first gets a buffer.
        return DEFAULT_BUFFER_SIZE;
    }

    /**
     * Extracts buffered data into the provided byte[] array, starting at position bPos, up to a maximum of bAvail bytes. Returns how many bytes were actually extracted.
     *
     * @param buffer
     *                  byte[] array to extract the buffered data into.
     * @param bPos
     *                  position in byte[] array to start extraction at.
     * @param bAvail
     *                  amount of bytes we're allowed to extract. We may extract fewer (if fewer are available).
     * @param context
     *                  the context to be used
     * @return The number of bytes successfully extracted into the provided byte[] array, or -1 at the end of the stream.
     */
    public int readResults(final byte[] buffer, final int bPos, final int bAvail, final CodecContext context) {
        if (context.buffer != null) {
            // Never copies more than is buffered, nor more than the caller allows.
            final int len = Math.min(availableBytes(context), bAvail);
            System.arraycopy(context.buffer, context.readPos, buffer, bPos, len);
            context.readPos += len;
            // The read that reaches pos drops the buffer, even if it was partial.
            if (context.readPos >= context.pos) {
                context.buffer = null; // so hasBuffer() will return false, and this method can return -1
            }
            return len;
        }
        // Once drained, returns -1 only after eof has been set. Otherwise 0 means nothing is ready
        // yet.
        return context.eof ? EOF_MARKER : 0;
    }

    /**
     * Encodes all of the provided data, starting at inPos, for inAvail bytes. Called at least twice: once with the data to encode, and once with
     * inAvail set to "-1" to let the encoder finish up any end-of-file processing.
     *
     * @param input
     *                   byte[] array of binary data to encode.
     * @param inPos
     *                   Position in the input array to start processing from
     * @param inAvail
     *                   Amount of bytes available from input for encoding.
     * @param context
     *                   the context to be used
     */
    public abstract void decodeChunk(final byte[] input, final int inPos, final int inAvail, final CodecContext context);


    /**
     * Constructor for ChunkedBlockCodec using the default decoding policy.
     *
     * @param unencodedBlockSize
     *                                 the size of an unencoded block
     * @param encodedBlockSize
     *                                 the size of an encoded block
     * @param lineLength
     *                                 if {@code > 0}, use chunking with a length {@code lineLength}
     * @param chunkSeparatorLength
     *                                 the chunk separator length, if {@code > 0}, use chunking with a length {@code lineLength}
     * @param pad
     *                                 byte used as padding byte.
     */
    public ChunkedBlockCodec(final int unencodedBlockSize, final int encodedBlockSize, final int lineLength, final int chunkSeparatorLength, final byte pad) {
        // Adds DEFAULT_CODEC_POLICY, which is lenient.
        this(unencodedBlockSize, encodedBlockSize, lineLength, chunkSeparatorLength, pad, DEFAULT_CODEC_POLICY);
    }

    /**
     * Constructor for ChunkedBlockCodec.
     *
     * @param unencodedBlockSize
     *                                 the size of an unencoded block
     * @param encodedBlockSize
     *                                 the size of an encoded block
     * @param lineLength
     *                                 if {@code > 0}, use chunking with a length {@code lineLength}
     * @param chunkSeparatorLength
     *                                 the chunk separator length, if {@code > 0}, use chunking with a length {@code lineLength}
     * @param pad
     *                                 byte used as padding byte.
     * @param codecPolicy
     *                                 Decoding policy for trailing bits in the final character.
     */
    public ChunkedBlockCodec(final int unencodedBlockSize, final int encodedBlockSize, final int lineLength, int chunkSeparatorLength, final byte pad,
                             final CodecPolicy codecPolicy) {
        // The deprecated pad field always holds PAD_DEFAULT. The pad argument is stored only in
        // padByte.
        this.pad = PAD_DEFAULT;
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        // Chunking needs both a positive line length and a positive separator length. Otherwise
        // lineLength becomes 0.
        final boolean useChunking = lineLength > 0 && chunkSeparatorLength > 0;
        // Rounded down to whole encoded blocks: 70 with blocks of 4 becomes 68. A positive length
        // shorter than one block also becomes 0.
        this.lineLength = useChunking ? (lineLength / encodedBlockSize) * encodedBlockSize : 0;
        // Stored even when chunking is off. getEncodedLength ignores it then, because lineLength
        // is 0.
        this.lineSeparatorLength = chunkSeparatorLength;
        this.padByte = pad;
        // A null policy fails here with a NullPointerException naming codecPolicy.
        this.codecPolicy = Objects.requireNonNull(codecPolicy, "codecPolicy");
    }

    /**
     * Decodes all of the provided data, starting at inPos, for inAvail bytes. Called at least twice: once with the data to decode, and once with
     * inAvail set to "-1" to let the decoder finish up any end-of-file processing.
     *
     * @param input
     *                   array containing data to be decoded.
     * @param inPos
     *                   Position within the input where we're to start decoding
     * @param inAvail
     *                   how many bytes we should decode after inPos
     * @param context
     *                   the context to be used
     */
    public abstract void decodeFinal(final byte[] input, final int inPos, final int inAvail, final CodecContext context);

}
