/*
 * String and CharSequence helpers, each delegating to one standard text call: matching, searching,
 * splitting, padding, trimming or taking substrings around a delimiter. Several fix an argument to
 * a constant, such as a suffix, a marker or an end index. When the delimiter is absent, the
 * substring helpers return the whole string, except l1I1, which returns an empty string.
 */
package kotlin.text

import kotlin.random.Random

public fun CharSequence.I(char: Char): Boolean =
    endsWith(char)

public fun String.I1(other: String): Boolean =
    equals(other, true)

public fun String.I11(
    prefix: String,
    startIndex: Int,
): Boolean = startsWith(prefix, startIndex)

/**
 * Strips one trailing "Client": "FooClient" gives "Foo", and other strings are returned unchanged.
 */
public fun String.I1I(): String =
    removeSuffix("Client")

public fun String.I1l(
    thisOffset: Int,
    other: String,
    otherOffset: Int,
    length: Int,
): Boolean = regionMatches(thisOffset, other, otherOffset, length)

public fun String.I1l1(char: Char): String =
    substringAfterLast(char)

// Each bit set in defaultMask makes the matching argument take the library default.
public fun CharSequence.II(
    string: String,
    startIndex: Int,
    defaultMask: Int,
): Int = indexOf(string, if ((defaultMask and 2) != 0) 0 else startIndex, false)

public fun String.III(n: Int): String =
    repeat(n)

// Each bit set in defaultMask makes the matching argument take the library default.
public fun CharSequence.IIo(chars: CharArray, limit: Int, defaultMask: Int): List<String> =
    split(*chars, ignoreCase = false, limit = if ((defaultMask and 4) != 0) 0 else limit)

public fun CharSequence.Il(string: String): Int =
    lastIndexOf(string)

public fun String.IlIl(): String =
    substringBefore("#")

public fun StringBuilder.O() {
    clear()
}

public fun CharSequence.O0(part: String): Boolean =
    contains(part, true)

public fun String.O00(
    prefix: String,
    startIndex: Int,
): Boolean = startsWith(prefix, startIndex, true)

public fun String.O0O(): List<String> =
    lines()

public fun String.O0O0(): String =
    substringAfter('$')

/**
 * Left-pads with zeros: "7" with length 3 gives "007", and strings already that long are
 * unchanged.
 */
public fun String.O0o(length: Int): String =
    padStart(length, '0')

public fun String.O0o0O(): CharSequence =
    trimEnd()

public fun CharSequence.OO(part: CharSequence): Boolean =
    contains(part)

public fun String.OOO(oldChar: Char, newChar: Char): String =
    replace(oldChar, newChar)

public fun CharSequence.OOl(delimiters: Array<String>): List<String> =
    split(*delimiters)

public fun String.OoOo(delimiter: Char): String =
    substringBefore(delimiter)

public fun String.l(): Boolean =
    endsWith(".class", true)

public fun String.l1(suffix: String): Boolean =
    endsWith(suffix)

public fun String.l11(prefix: String): Boolean =
    startsWith(prefix)

/**
 * Ignoring case, compares length chars at startIndex with the start of "Infinity": "-inf" at 1
 * with length 3 is true. It is false if length exceeds 8 or the region passes the end.
 */
public fun String.l1I(
    startIndex: Int,
    length: Int,
): Boolean = regionMatches(startIndex, "Infinity", 0, length, true)

/**
 * Takes the text after the last dot: "a.b.txt" gives "txt".
 */
public fun String.l1I1(): String =
    substringAfterLast('.', "")

public fun String.l1l(prefix: String): String =
    removePrefix(prefix)

// Each bit set in defaultMask makes the matching argument take the library default.
public fun CharSequence.lI(
    char: Char,
    startIndex: Int,
    defaultMask: Int,
): Int = lastIndexOf(char, if ((defaultMask and 2) != 0) lastIndex else startIndex, false)

public fun String.lIlI(delimiter: String): String =
    substringAfterLast(delimiter)

// Each bit set in defaultMask makes the matching argument take the library default.
public fun CharSequence.ll(
    char: Char,
    startIndex: Int,
    defaultMask: Int,
): Int = indexOf(char, if ((defaultMask and 2) != 0) 0 else startIndex, false)

/**
 * Throws unless the string has exactly one character.
 */
public fun String.llO(): Char =
    single()

/**
 * Removes the quotes only when the string both starts and ends with one; a lone quote or a
 * one-sided quote is left as it is.
 */
public fun String.lll(): String =
    removeSurrounding("\"")

/**
 * The end index is fixed at 8, so this returns chars from startIndex up to index 7. It throws if
 * the array is shorter than 8 or startIndex is past 8.
 */
public fun CharArray.o(startIndex: Int): String =
    concatToString(startIndex, 8)

public fun CharSequence.o0(char: Char): Boolean =
    contains(char)

public fun CharSequence.o00(): Boolean =
    startsWith('-')

/**
 * Each call draws one character uniformly from the 30-character literal, using the given Random.
 */
public fun Random.o0O(): Char = "23456789abcdefghjkmnpqrstvwxyz".random(this)

public fun String.o0O0o(): String = trimMargin()

public fun String.o0o(length: Int): String = padEnd(length)

public fun String.o0o0(delimiter: String): String = substringAfter(delimiter)

public fun String.oOoO(): String = substringBeforeLast(".")

public fun String.oo(): String = drop(1)

public fun String.ooI(prefix: String): Boolean = startsWith(prefix, true)

public fun String.ooo(oldValue: String, newValue: String): String = replace(oldValue, newValue)
