/*
 * Thin extension wrappers over standard array calls: filling, take and drop, copyInto and joining
 * to strings. Each forwards to one library call, so bounds checks and exceptions are those of that
 * call. The file-wide suppression lets I1 use the internal Symbol type from kotlinx.coroutines.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import kotlinx.coroutines.internal.Symbol

public fun ByteArray.I() {
    fill(0)
}

internal fun Array<Any?>.I1(symbol: Symbol) {
    fill(symbol)
}

/**
 * Returns at most the first 12 elements; a shorter array yields all of them.
 */
public fun Array<Any?>.I1l(): List<Any?> = take(12)

// Each bit set in defaultMask makes the matching argument take the library default.
public fun ByteArray.II(
    separator: String,
    prefix: String,
    postfix: String,
    transform: ((Byte) -> CharSequence)?,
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
 * Joins with commas and no spaces, e.g. [1.0f, 2.5f] gives "[1.0,2.5]".
 */
public fun FloatArray.Il(): String =
    joinToString(",", "[", "]")

public fun IntArray.O(
    destination: IntArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int,
) {
    // copyInto throws IndexOutOfBoundsException when either range leaves its array, and
    // IllegalArgumentException when startIndex exceeds endIndex.
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun <T> Array<T>.O0(
    destination: Array<T>,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int,
) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun IntArray.O0O(): String =
    joinToString(",", "[", "]")

public fun <T> Array<T>.O0o(): String =
    joinToString(",", "[", "]")

public fun ByteArray.OO(
    destination: ByteArray,
    startIndex: Int,
    endIndex: Int,
) {
    // The destination offset is fixed at 0, so destination must hold at least endIndex -
    // startIndex elements.
    copyInto(destination, 0, startIndex, endIndex)
}

/**
 * Drops the first two elements; an array of size two or less gives an empty list.
 */
public fun Array<Any?>.l(): List<Any?> = drop(2)

public fun IntArray.l1(value: Int): Unit = fill(value)

public fun ByteArray.l1I(): List<Byte> = take(16)

public fun DoubleArray.lI(): String =
    joinToString(",", "[", "]")

public fun Array<Any?>.ll(
    buffer: StringBuilder,
    transform: ((Any?) -> CharSequence)?,
) {
    // Appends with ", " between "<" and ">" and no limit, e.g. [1, null] with a null transform
    // appends "<1, null>".
    joinTo(
        buffer = buffer,
        separator = ", ",
        prefix = "<",
        postfix = ">",
        limit = -1,
        truncated = "...",
        transform = transform,
    )
}

public fun LongArray.o(
    destination: LongArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int,
) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun ShortArray.o0(
    destination: ShortArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int,
) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun ShortArray.o0O(): String =
    joinToString(",", "[", "]")

public fun LongArray.o0o(): String =
    joinToString(",", "[", "]")

public fun <T> Array<T>.oo(destination: Array<T>) {
    copyInto(destination)
}
