/*
 * Checks that standard-library facade classes still load from the kotlin-stdlib jar. It then calls
 * stdlib functions next to the app's own I1, oo, I, O and o and checks each result, so both sets
 * resolve and run side by side.
 */
package com.google.android.suffixed

import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app's files in package kotlin run beside the standard library's facades of the same name. */
class KotlinPackageFilesTest {
    @Test
    fun appKotlinPackageFunctionsLeaveStandardLibraryFacadesInPlace() {
        for (facade in listOf("kotlin.text.StringsKt", "kotlin.collections.CollectionsKt", "kotlin.collections.ArraysKt", "kotlin.io.FilesKt", "kotlin.ranges.RangesKt")) {
            // Requires the path of each facade's code source to contain kotlin-stdlib. A
            // same-named class loaded from elsewhere fails the test, and the facade name is the
            // failure message.
            assertTrue(facade, Class.forName(facade).protectionDomain.codeSource.location.path.contains("kotlin-stdlib"))
        }
        assertEquals(listOf("a", "b"), "a,b".split(","))
        assertTrue("abc".I1("ABC"))
        assertEquals(listOf(1, 2), listOf(1, 2, 3).dropLast(1))
        assertEquals(listOf<Any?>(1, 2), listOf<Any?>(1, 2, 3).oo())
        val bytes = byteArrayOf(1, 2)
        bytes.I()
        assertArrayEquals(byteArrayOf(0, 0), bytes)
        assertEquals(listOf(1, 3), intArrayOf(3, 1).sorted())
        // A delta of 0 demands an exact float match, so O on 1.5f must return exactly 1.0f.
        assertEquals(1.0f, 1.5f.O(), 0f)
        assertEquals(5, 7.coerceAtMost(5))
        // deleteOnExit removes the temp file when the JVM exits, and o must read back the single
        // character that was written.
        val file = File.createTempFile("facade", ".txt").apply { deleteOnExit() }
        file.writeText("x")
        assertEquals("x", file.o())
    }
}
