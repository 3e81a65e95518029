/*
 * Gathers byte-string helpers around okio: Base64 and hex decoding, copying, path conversion, and
 * compiling a list of options into an int-encoded prefix trie. buildOptions sorts and prunes the
 * options, then calls buildTrie recursively. Each call writes one node to a Buffer and appends its
 * children after it, and the ints are then read back into an array. Instances carry a variant
 * number that picks behaviour in the executor factories, readByteOrSkip and toString. They also
 * act as request matcher, prioritizer and port provider by delegating to RequestData.
 */
package unnamed

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import okio.Path as CanonicalPath
import okio.Path.Companion.toPath

/**
 * The variant field is mutable and exposed as a plain field to Java, so each method that switches
 * on it sees its current value; the primary constructor stores any value unchecked.
 */
class ByteStringUtil(
    @JvmField var variant: Int = 0
) : RequestMatcher, RequestPrioritizer, PortProvider {
    // Variants 14 to 19 are kept as given; any other value falls back to 13.
    constructor(id: Int, ignored: Int) : this(
        id.takeIf { it in 14..19 } ?: 13
    )

    /**
     * Variant 2 reads one unsigned byte and ignores count; every other variant skips count bytes
     * and reports 0.
     */
    fun readByteOrSkip(stream: ByteStream, count: Int): Int {
        return when (variant) {
            2 -> stream.readUnsignedByte()
            else -> {
                stream.skipBytes(count)
                0
            }
        }
    }

    /**
     * Variant 9 builds a one-thread scheduled pool of daemon threads named grpc-timer-N; all
     * others get the cached pool from createCachedExecutor.
     */
    fun createExecutor(): ExecutorService {
        return when (variant) {
            9 -> {
                val scheduler = Executors.newScheduledThreadPool(1, io.grpc.internal.GrpcUtil.getThreadFactory("grpc-timer-%d", true))
                try {
                    // setRemoveOnCancelPolicy is looked up by reflection so that cancelled tasks
                    // leave the queue when the method exists; its absence is ignored, runtime
                    // failures are rethrown and checked ones wrapped.
                    scheduler.javaClass
                        .getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType)
                        .invoke(scheduler, true)
                } catch (e: NoSuchMethodException) {
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
                // Wrapping hides the pool's configuration methods, so the policy set above cannot
                // be changed through the returned executor.
                Executors.unconfigurableScheduledExecutorService(scheduler)
            }
            else -> createCachedExecutor()
        }
    }

    /**
     * The cast throws for null or any other type, so callers must pass a RequestData; priority
     * below follows the same rule.
     */
    override fun matches(requestData: Any?): Boolean {
        requestData as RequestData
        return requestData.matches()
    }

    /**
     * The port is a constant, the same for every variant.
     */
    override fun port(): Int {
        return 443
    }

    override fun priority(requestData: Any?): Int {
        requestData as RequestData
        return requestData.priority()
    }

    /**
     * Both branches create cached pools of daemon threads; variant 8 only changes the thread name
     * prefix.
     */
    fun createCachedExecutor(): ExecutorService {
        return when (variant) {
            8 -> Executors.newCachedThreadPool(io.grpc.internal.GrpcUtil.getThreadFactory("grpc-default-executor-%d", true))
            else -> Executors.newCachedThreadPool(io.grpc.internal.GrpcUtil.getThreadFactory("grpc-okhttp-%d", true))
        }
    }

    override fun toString(): String {
        // Only variant 8 has a fixed name, matching its executor's thread prefix; others use the
        // default object string.
        return when (variant) {
            8 -> "grpc-default-executor"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun encodeUtf8(value: String): okio.ByteString {
            return value.encodeUtf8()
        }

        // Accepts both the standard and the URL-safe alphabet; returns null on malformed input.
        @JvmStatic
        fun decodeBase64(value: String): okio.ByteString? {
            // Trailing padding and whitespace are trimmed first; an '=' anywhere before them is
            // outside the alphabet and makes the result null.
            var limit = value.length
            while (limit > 0) {
                val tail = value[limit - 1]
                if (tail != '=' && tail != '\n' && tail != '\r' && tail != ' ' && tail != '\t') {
                    break
                }
                limit--
            }

            // Each character carries 6 bits, so limit*6/8 bytes is an upper bound; inner
            // whitespace counted in limit only makes the buffer larger.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0

            var pos = 0
            while (pos < limit) {
                val c = value[pos]
                val bits: Int = when (c) {
                    in 'A'..'Z' -> c - 'A'
                    in 'a'..'z' -> c - 'a' + 26
                    in '0'..'9' -> c - '0' + 52
                    '+', '-' -> 62
                    '/', '_' -> 63
                    '\n', '\r', ' ', '\t' -> {
                        pos++
                        continue
                    }
                    else -> return null
                }

                // word keeps growing past 24 bits, but each toByte below keeps only the low 8 bits
                // of its shift, so only the latest four characters matter.
                word = (word shl 6) or bits
                inCount++

                if (inCount % 4 == 0) {
                    // Four characters give 24 bits, written as three bytes from high to low.
                    out[outCount] = (word shr 16).toByte()
                    out[outCount + 1] = (word shr 8).toByte()
                    out[outCount + 2] = word.toByte()
                    outCount += 3
                }
                pos++
            }

            // Empty or whitespace-only input ends with inCount 0 and yields an empty ByteString.
            return when (inCount % 4) {
                // A single leftover character holds only 6 bits, too few for a byte, so the input
                // is rejected.
                1 -> null
                2 -> {
                    // Two leftover characters give 12 bits; shifting left 12 and then right 16
                    // keeps the top 8 of them as one byte.
                    out[outCount] = (word shl 12 shr 16).toByte()
                    outCount++
                    okio.ByteString.of(*out.copyOf(outCount))
                }
                3 -> {
                    // Three leftover characters give 18 bits; shifting by 6 fills 24, and two
                    // bytes are kept. For "TWE" the values 19, 22 and 4 form 79236, which shifts
                    // to 0x4D6100 and gives 0x4D 0x61, that is "Ma".
                    word = word shl 6
                    out[outCount] = (word shr 16).toByte()
                    out[outCount + 1] = (word shr 8).toByte()
                    outCount += 2
                    okio.ByteString.of(*out.copyOf(outCount))
                }
                else -> okio.ByteString.of(*out.copyOf(outCount))
            }
        }

        /**
         * Each pair of characters gives one byte: the first character's value shifted left by 4
         * plus the second's; odd lengths fail with IllegalArgumentException.
         */
        @JvmStatic
        fun decodeHex(value: String): okio.ByteString {
            require(value.length % 2 == 0) { "Unexpected hex string: $value" }

            val out = ByteArray(value.length / 2) { index ->
                val highIndex = index * 2
                val high = HexDigits.decodeHexDigit(value[highIndex]) shl 4
                val low = HexDigits.decodeHexDigit(value[highIndex + 1])
                (high + low).toByte()
            }
            return out.toByteString()
        }

        /**
         * The whole array is copied after the range check, so later writes to data do not show in
         * the returned ByteString.
         */
        @JvmStatic
        fun ofBytes(data: ByteArray): okio.ByteString {
            val length = data.size
            RangeChecks.checkOffsetAndCount(data.size, 0, length)
            return data.copyOfRange(0, length).toByteString()
        }

        @JvmStatic
        fun openFile(file: File): CanonicalPath {
            return openPath(file.toString(), false)
        }

        /**
         * The string is written to a Buffer and read back as UTF-8, then parsed; the flag goes to
         * okio's toPath as its normalize argument.
         */
        @JvmStatic
        fun openPath(value: String, skipSeparators: Boolean): CanonicalPath {
            val buffer = Buffer()
            buffer.writeUtf8(value)
            return buffer.readUtf8().toPath(skipSeparators)
        }

        /**
         * True when the path's last segment has at least one non-whitespace character; an empty or
         * blank name gives false.
         */
        @JvmStatic
        fun hasContent(value: CanonicalPath): Boolean {
            return value.name.isBlank().not()
        }

        // Builds the option table: the options plus a prefix trie encoded as ints.
        @JvmStatic
        fun buildOptions(vararg byteStrings: okio.ByteString): ByteStringList {
            // With no options the trie is a single select node with zero choices and no prefix
            // match.
            if (byteStrings.isEmpty()) {
                return ByteStringList(emptyArray(), intArrayOf(0, -1))
            }

            // Sorting a copy places options that share a prefix next to each other, shortest
            // first, which the pruning and the trie building rely on.
            val sortedList = byteStrings.toMutableList()
            sortedList.sort()
            // sortedIndexes maps each sorted position back to the option's index in the caller's
            // order; it starts filled with -1.
            val sortedIndexes = byteStrings.map { -1 }.toTypedArray().toMutableList()

            for ((i, byteString) in byteStrings.withIndex()) {
                val sortedIndex = sortedList.binarySearch(byteString)
                sortedIndexes[sortedIndex] = i
            }

            // An empty option would sort first, so checking index 0 rejects it for the whole list.
            require(sortedList[0].size > 0) { "the empty byte string is not a supported option" }

            // A longer option is dropped when an option that is its prefix comes earlier in the
            // caller's order: for ["ab", "abc"] sortedIndexes is [0, 1] and "abc" is removed,
            // while for ["abc", "ab"] it is [1, 0] and both stay.
            var a = 0
            while (a < sortedList.size) {
                val prefix = sortedList[a]

                var b = a + 1
                while (b < sortedList.size) {
                    val byteString = sortedList[b]

                    if (!byteString.startsWith(prefix)) break

                    require(byteString.size != prefix.size) { "duplicate option: $byteString" }

                    if (sortedIndexes[b] > sortedIndexes[a]) {
                        sortedList.removeAt(b)
                        sortedIndexes.removeAt(b)
                    } else {
                        b++
                    }
                }

                a++
            }

            // Nodes are written as ints into a Buffer, then read back in order into the trie
            // array, four bytes per int.
            val trieBytes = Buffer()
            buildTrie(0, trieBytes, 0, sortedList, 0, sortedList.size, sortedIndexes)

            val trie = IntArray((trieBytes.size / 4).toInt())
            for (i in trie.indices) {
                trie[i] = trieBytes.readInt()
            }

            // The options are returned in the caller's order, pruned ones included, so trie
            // results index into this array.
            return ByteStringList(byteStrings.copyOf(), trie)
        }

        // Writes the trie node for byteStrings[fromIndex until toIndex] into buffer, recursing into child nodes.
        @JvmStatic
        fun buildTrie(
            rootSize: Long,
            buffer: Buffer,
            byteStringOffset: Int,
            byteStrings: MutableList<okio.ByteString>,
            fromIndex: Int,
            toIndex: Int,
            indexes: MutableList<Int>
        ) {
            // The range must be non-empty and every string in it at least byteStringOffset long.
            require(fromIndex < toIndex)

            for (i in fromIndex until toIndex) {
                val byteString = byteStrings[i]
                require(byteString.size >= byteStringOffset)
            }

            var from = fromIndex
            var first = byteStrings[from]
            val last = byteStrings[toIndex - 1]
            // A string that ends exactly at this offset sorts first in the range; its option index
            // becomes this node's prefixIndex and it leaves the range.
            val prefixIndex = when (byteStringOffset) {
                first.size -> {
                    val result = indexes[from]
                    from++
                    first = byteStrings[from]
                    result
                }
                else -> -1
            }

            // When the strings differ at this byte, a select node is written: choice count,
            // prefixIndex, the distinct bytes in ascending order, then one result per byte.
            if (first[byteStringOffset] != last[byteStringOffset]) {
                var selectChoiceCount = 1
                for (i in from + 1 until toIndex) {
                    if (byteStrings[i - 1][byteStringOffset] != byteStrings[i][byteStringOffset]) {
                        selectChoiceCount++
                    }
                }

                // footerSize is the absolute int position just past this node, where its children
                // start: rootSize plus the ints already in buffer, the two header ints and two
                // ints per choice.
                val footerSize = 2 + (buffer.size / 4) + rootSize + selectChoiceCount * 2

                buffer.writeInt(selectChoiceCount)
                buffer.writeInt(prefixIndex)

                // Bytes are written unsigned, and a byte equal to the previous one is skipped, so
                // each choice appears once.
                for (i in from until toIndex) {
                    val byte = byteStrings[i][byteStringOffset]
                    if (i == from || byte != byteStrings[i - 1][byteStringOffset]) {
                        buffer.writeInt(byte.toInt() and 0xff)
                    }
                }

                // Children are built into a separate buffer and appended after this node, so their
                // positions are known before the results are written.
                val childNodes = Buffer()
                while (from < toIndex) {
                    val b0 = byteStrings[from][byteStringOffset]
                    var i = from + 1
                    var rangeLimit = i
                    while (i < toIndex) {
                        if (b0 != byteStrings[i][byteStringOffset]) break
                        i++
                        rangeLimit = i
                    }

                    // A single string that ends right after this byte needs no child, and its
                    // option index is the result. For "ab", "ac", "b" at offset 0, 'b' gets its
                    // index here while 'a' gets a child.
                    if (from + 1 == rangeLimit && byteStringOffset + 1 == byteStrings[from].size) {
                        buffer.writeInt(indexes[from])
                    } else {
                        // Child positions are stored negated, which keeps them apart from option
                        // indexes, which are zero or more.
                        val childTrieOffset = footerSize + (childNodes.size / 4)
                        buffer.writeInt(-1 * childTrieOffset.toInt())
                        buildTrie(footerSize, childNodes, byteStringOffset + 1, byteStrings, from, rangeLimit, indexes)
                    }

                    from = rangeLimit
                }

                buffer.writeAll(childNodes)
                return
            }

            // Otherwise the sorted first and last strings share this byte, so all do, and a scan
            // node stores their common run: the negated prefix length, prefixIndex, the bytes,
            // then one result.
            val prefixLimit = minOf(first.size, last.size)
            var prefixLength = 0
            for (i in byteStringOffset until prefixLimit) {
                if (first[i] != last[i]) break
                prefixLength++
            }

            // The child starts after this node's 2 header ints, prefixLength bytes and 1 result
            // int, counted from rootSize plus what buffer already holds.
            val childTrieOffset = rootSize + (buffer.size / 4) + 2 + prefixLength + 1L
            buffer.writeInt(-1 * prefixLength)
            buffer.writeInt(prefixIndex)

            for (i in byteStringOffset until byteStringOffset + prefixLength) {
                buffer.writeInt(first[i].toInt() and 0xff)
            }

            if (from + 1 == toIndex) {
                // A lone remaining string must end exactly where the prefix ends, and its option
                // index is the result.
                check(byteStringOffset + prefixLength == byteStrings[from].size)
                buffer.writeInt(indexes[from])
            } else {
                // The nested node is built with childTrieOffset as its root position and appended
                // right after this node's result slot.
                val nestedNodes = Buffer()
                buffer.writeInt(-1 * childTrieOffset.toInt())
                buildTrie(childTrieOffset, nestedNodes, byteStringOffset + prefixLength, byteStrings, from, toIndex, indexes)
                buffer.writeAll(nestedNodes)
            }
        }
    }
}
