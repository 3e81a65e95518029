/*
 * Collects small stateless helpers that join strings, append values to a caller's StringBuilder,
 * or apply a function to one element of a character sequence or unsigned array. Helpers that take
 * a builder change it and, where they return a String, return its whole contents.
 */
package unnamed

import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.functions.Function1

object StringBuilders {
    /**
     * Text already in the builder comes first in the returned string.
     */
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String =
        builder.append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}").toString()

    fun concatWithInt(s: String, i: Int, s1: String): String = "$s$i$s1"

    fun appendStringAndLong(builder: StringBuilder, s: String, l: Long) {
        builder.append(s)
        // The long is an id passed to StringDecoder and is not appended as a number, unlike
        // appendLongAndString.
        builder.append(StringDecoder.decode(l))
    }

    fun concat(
        s: String,
        s1: String,
    ): String = s + s1

    fun appendIntAndString(
        builder: StringBuilder,
        i: Int,
        s: String,
    ): String {
        builder.append(i)
        builder.append(s)
        // The whole builder is returned, not just the two appended values.
        return builder.toString()
    }

    /**
     * Integer division runs first and truncates: for (7, 2, 3, 1), 7 / 2 = 3, times 3 is 9, plus 1
     * gives 10. A zero i1 throws ArithmeticException.
     */
    fun scaledOffset(
        i: Int,
        i1: Int,
        i2: Int,
        i3: Int,
    ): Int = (i / i1 * i2 + i3)

    /**
     * An i outside the sequence's range throws before the function runs.
     */
    fun applyToChar(
        sequence: CharSequence,
        i: Int,
        function: Function1<@ParameterName(name = "c") Char, Any?>,
    ): Any? = function.invoke(sequence[i])

    fun appendLongAndString(
        builder: StringBuilder,
        l: Long,
        s: String,
    ): String {
        builder.append(l)
        builder.append(s)
        return builder.toString()
    }

    /**
     * Only the sequence is used; name, function and label do not affect the returned iterator.
     */
    fun sequenceIterator(
        sequence: Sequence<*>,
        name: String,
        function: Function1<*, *>,
        label: String?,
    ): Iterator<*> = sequence.iterator()

    /**
     * The function gets the element at i, and an index out of range throws.
     */
    fun applyToUInt(
        values: UIntArray,
        i: Int,
        function: Function1<UInt, Any?>,
    ): Any? = function.invoke(values[i])

    fun applyToUShort(
        values: UShortArray,
        i: Int,
        function: Function1<UShort, Any?>,
    ): Any? = function.invoke(values[i])

    fun concatInt(s: String, value: Int): String = "$s$value"

    fun logDecodedError(
        id: Long,
        suffix: Long,
        e: Exception,
    ) {
        StringDecoder.decode(id)
        StringDecoder.decode(suffix)
        e.message
    }

    fun concat3(
        s: String,
        s1: String,
        s2: String,
    ): String = s + s1 + s2

    fun concatLong(s: String, value: Long): String = "$s$value"

    /**
     * Returns the sequence's length; the other arguments are not read.
     */
    fun sequenceLength(
        sequence: CharSequence,
        name: String,
        function: Function1<*, *>,
        label: String?,
    ): Int = sequence.length

    fun applyToUByte(
        values: UByteArray,
        i: Int,
        function: Function1<UByte, Any?>,
    ): Any? = function.invoke(values[i])

    fun doNothing() {
        // Intentionally empty
    }

    /**
     * Returns the builder rather than a String, so the caller can keep appending.
     */
    fun concat3Builder(
        s: String,
        s1: String,
        s2: String,
    ): StringBuilder = StringBuilder(s).append(s1).append(s2)

    fun applyToULong(
        values: ULongArray,
        i: Int,
        function: Function1<ULong, Any?>,
    ): Any? = function.invoke(values[i])
}
