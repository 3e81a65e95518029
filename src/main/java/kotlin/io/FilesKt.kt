/*
 * Reads a whole file, either as a list of lines or as one string.
 */
package kotlin.io

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

@Throws(FileNotFoundException::class)
public fun File.O(): List<String> = readLines()

@Throws(IOException::class)
public fun File.o(): String = readText()
