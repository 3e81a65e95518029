/*
 * Reads an InputStream to its end into a single byte array. readAllBytes fills a queue of chunks,
 * starting at 128 bytes and growing each time, and concatChunks joins them. The total is capped at
 * Integer.MAX_VALUE - 8 bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreamUtil {
    public static final int EMPTY_INDEX = 0;

    static {
        // Creating this instance runs ByteStreamDefaults' initialization when this class loads;
        // the object itself is discarded.
        new ByteStreamDefaults();
    }

    /**
     * The first chunk is widened to totalLen, and later chunks are copied after it in queue order.
     * Only the last chunk can be partly filled, so min(remaining, buf.length) stops at the real
     * data. For example, with totalLen 0 and one 128-byte chunk, remainingBytes is -128, copyOf
     * yields an empty array and the loop is skipped.
     */
    public static byte[] concatChunks(ArrayDeque queue, int totalLen) {
        byte[] result;
        if (queue.isEmpty()) {
            result = new byte[0];
        } else {
            byte[] res = (byte[]) queue.remove();
            if (res.length == totalLen) {
                return res;
            }
            int remainingBytes = totalLen - res.length;
            res = Arrays.copyOf(res, totalLen);
            while (remainingBytes > 0) {
                byte[] buf = (byte[]) queue.remove();
                int bytesToCopy = Math.min(remainingBytes, buf.length);
                int writeStartIndex = totalLen - remainingBytes;
                System.arraycopy(buf, 0, res, writeStartIndex, bytesToCopy);
                remainingBytes -= bytesToCopy;
            }
            result = res;
        }
        return result;
    }

    public static byte[] readAllBytes(InputStream input) throws IOException {
        // Forces a NullPointerException at once when input is null.
        input.getClass();
        // highestOneBit(0) is 0, so the first chunk is 128 bytes.
        int bufLen = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalLen = 0;
        ArrayDeque queue = new ArrayDeque(20);
        while (totalLen < 2147483639) {
            int bytesToRead = Math.min(bufLen, 2147483639 - totalLen);
            byte[] buf = new byte[bytesToRead];
            queue.add(buf);
            int n;
            // One chunk is refilled until it is full or the stream ends, because a single read may
            // return fewer bytes than requested.
            for (int offset = 0; offset < bytesToRead; offset += n) {
                n = input.read(buf, offset, bytesToRead - offset);
                if (n == -1) {
                    return concatChunks(queue, totalLen);
                }
                totalLen += n;
            }
            // The size grows fourfold below 4096 and twofold after that: 128, 512, 2048, 8192,
            // 16384 and so on. saturatedCast keeps the product from wrapping past
            // Integer.MAX_VALUE.
            bufLen = com.google.common.primitives.Ints.saturatedCast((long) bufLen * (long) (bufLen < 4096 ? 4 : 2));
        }
        // At the cap, one extra read tells an input of exactly the maximum length from a longer
        // one, which throws.
        if (input.read() == -1) {
            return concatChunks(queue, totalLen);
        }
        throw new OutOfMemoryError("input is too large to fit in a byte array");
    }
}
