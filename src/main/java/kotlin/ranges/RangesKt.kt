/*
 * Clamps values into ranges, tests Long membership in an IntRange, and steps ranges.
 */
package kotlin.ranges

public fun Float.O(): Float = coerceIn(0.0f, 1.0f)

public fun IntRange.O0(value: Long): Boolean = contains(value)

public fun Long.o(range: LongRange): Long = coerceIn(range)

public fun IntRange.o0(step: Int): IntProgression = this.step(step)
