/*
 * Extension wrappers that each forward to one standard collection call: joining, zipping,
 * filtering in place, adding, removing, converting to primitive arrays, chunking, shuffling and
 * binary search. Behaviour on empty or out-of-range input is that of the wrapped call.
 */
package kotlin.collections

import kotlin.random.Random
import okio.ByteString

// Each bit set in defaultMask makes the matching argument take the library default.
public fun Iterable<Any?>.I(
    separator: String,
    prefix: String,
    postfix: String,
    transform: ((Any?) -> CharSequence)?,
    defaultMask: Int,
): String = joinToString(
    separator = if ((defaultMask and 1) != 0) ", " else separator,
    prefix = if ((defaultMask and 2) != 0) "" else prefix,
    postfix = if ((defaultMask and 4) != 0) "" else postfix,
    limit = if ((defaultMask and 8) != 0) -1 else 0,
    truncated = "...",
    transform = if ((defaultMask and 32) != 0) null else transform,
)

/**
 * Throws NoSuchElementException when the collection is empty.
 */
public fun Collection<Any?>.I1(random: Random.Default): Any? =
    this.random(random)

/**
 * The result stops at the shorter of the two inputs, so unmatched tail elements are dropped.
 */
public fun Iterable<Any?>.I1l(other: ArrayList<Any?>): List<Pair<Any?, Any?>> =
    zip(other)

public fun MutableList<Any?>.II(predicate: (Any?) -> Boolean) {
    removeAll(predicate)
}

public fun ArrayList<Any?>.Il() {
    // Does nothing on an empty list rather than throwing, and the removed element is discarded.
    removeLastOrNull()
}

public fun MutableCollection<Any?>.O(items: Iterable<Any?>) {
    addAll(items)
}

public fun MutableCollection<Any?>.O0(items: Array<Any?>) {
    addAll(items)
}

public fun MutableSet<Any?>.O0O(predicate: (Any?) -> Boolean) {
    retainAll(predicate)
}

public fun ArrayList<Byte>.O0o(): ByteArray =
    toByteArray()

/**
 * Gives the size for a Collection and 10 for any other Iterable, so it is an estimate, not a
 * count.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
public fun Iterable<Any?>.OO(): Int =
    collectionSizeOrDefault(10)

public fun Iterable<Any?>.l(buffer: StringBuilder, separator: String): Appendable =
    joinTo(
        buffer = buffer,
        separator = separator,
        prefix = "",
        postfix = "",
        limit = -1,
        truncated = "...",
        transform = null,
    )

public fun <T : Comparable<T>> ArrayList<T>.l1(): T? =
    minOrNull()

/**
 * Splits into consecutive chunks of 20 and keeps a shorter last chunk: 45 elements give sizes 20,
 * 20 and 5.
 */
public fun List<Any?>.l1I(): List<List<Any?>> =
    windowed(20, 20, true)

public fun ArrayList<Any?>.lI(): Any? =
    removeFirst()

public fun MutableIterable<Any?>.ll(predicate: (Any?) -> Boolean) {
    removeAll(predicate)
}

public fun MutableCollection<Any?>.o(items: Sequence<Any?>) {
    addAll(items)
}

/**
 * The list must be sorted in ByteString order; a miss returns -(insertion point) - 1, e.g.
 * searching b in [a, c] gives -2.
 */
public fun List<ByteString>.o0(key: ByteString): Int =
    binarySearch(
        element = key,
        fromIndex = 0,
        toIndex = this.size,
    )

public fun ArrayList<Int>.o0O(): IntArray =
    toIntArray()

/**
 * Returns a new shuffled list and leaves the receiver unchanged.
 */
public fun ArrayList<Any?>.o0o(): List<Any?> =
    shuffled()

public fun List<Any?>.oo(): List<Any?> =
    dropLast(1)
