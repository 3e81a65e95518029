package unnamed

import okio.ByteString

object PathUtil {
    @JvmField
    val SLASH: ByteString = u50.I1("/")

    @JvmField
    val BACKSLASH: ByteString = u50.I1("\\")

    @JvmField
    val SLASHES: ByteString = u50.I1("/\\")

    @JvmField
    val DOT: ByteString = u50.I1(".")

    @JvmField
    val DOT_DOT: ByteString = u50.I1("..")

    /** Get the length of the root prefix of `path`, or -1 if there is no root prefix. */
    fun rootLength(path: CanonicalPath): Int {
        if (path.path.oo() == 0) return -1
        if (path.path.II(0) == '/'.code.toByte()) {
            // Absolute POSIX path.
            return 1
        }
        if (path.path.II(0) == '\\'.code.toByte()) {
            // Path starting with a backslash.
            if (path.path.oo() > 2 && path.path.II(1) == '\\'.code.toByte()) {
                // Absolute UNC path, with a server and share name as the volume prefix.
                val index = path.path.l1(BACKSLASH, 2)
                return if (index == -1) path.path.oo() else index
            } else {
                // Absolute local path.
                return 1
            }
        }
        // Path with a drive letter
        if (path.path.oo() > 2 && path.path.II(1) == ':'.code.toByte() && path.path.II(2) == '\\'.code.toByte()) {
            // Bytes above 0x7F become negative ints and map to chars outside both letter ranges,
            // so only ASCII letters count as drive letters.
            val c = path.path.II(0).toInt().toChar()
            if (c in 'a'..'z' || c in 'A'..'Z') {
                // A drive root is three bytes, e.g. 'C:\'. A form like 'C:/' is not matched here
                // and falls through to -1.
                return 3;
            }
        }

        return -1
    }

    /**
     * Prefers '/' when both separators occur, and is null when neither does.
     */
    fun findDirectorySeparator(path: CanonicalPath): ByteString? = when(ByteString.I1(path.path, SLASH)) {
        -1 -> when (ByteString.I1(path.path, BACKSLASH)) {
            -1 -> null
            else -> BACKSLASH
        }
        else -> SLASH
    }

    /**
     * Any byte other than '/' or '\' throws IllegalArgumentException.
     */
    fun separatorOfByte(b: Byte): ByteString {
        return when (b) {
            '/'.code.toByte() -> SLASH
            '\\'.code.toByte() -> BACKSLASH
            else -> throw IllegalArgumentException("not a directory separator: $b")
        }
    }

    /**
     * A rooted child is returned as is, without normalizing. Otherwise the separator comes from
     * base, then child, then the platform default.
     */
    fun resolve(base: CanonicalPath, child: CanonicalPath, collapseDotDot: Boolean): CanonicalPath {
        if (rootLength(child) != -1 || child.root() != null) {
            // A rooted child replaces the base entirely.
            return child
        }
        val separator = findDirectorySeparator(base) ?: findDirectorySeparator(child) ?: separatorOfString(CanonicalPath.DIRECTORY_SEPARATOR)
        val buffer = y6().apply {
            bbb(base.path)
            if (o > 0L) bbb(separator)
            bbb(child.path)
        }
        return normalize(buffer, collapseDotDot)
    }

    /**
     * Consumes `source`. The first leading separator sets the root, and every leading separator is
     * counted.
     */
    fun normalize(source: y6, collapseDotDot: Boolean): CanonicalPath {
        val path = y6()
        var root: ByteString? = null
        var leadingSlashCount = 0
        while (true) {
            when {
                source.llO(0L, SLASH) -> {
                    val b = source.readByte()
                    if (root == null) root = separatorOfByte(b)
                    leadingSlashCount++
                    continue
                }
                source.llO(0L, BACKSLASH) -> {
                    val b = source.readByte()
                    if (root == null) root = separatorOfByte(b)
                    leadingSlashCount++
                    continue
                }
            }
            break
        }
        // Two or more leading backslashes keep a two-backslash UNC prefix. Any other run of
        // leading separators collapses to one, so '///a' becomes '/a'.
        val isUncPath = leadingSlashCount >= 2 && root == BACKSLASH
        if (isUncPath) {
            path.bbb(root!!)
            path.bbb(root)
        } else if (leadingSlashCount > 0) {
            path.bbb(root!!)
        } else {
            // A relative path takes its separator from the first one it contains, or the platform
            // default when it has none.
            val slashIndex = source.III(SLASHES)
            if (root
                == null
            ) {
                root = if (slashIndex == -1L) {
                    separatorOfString(CanonicalPath.DIRECTORY_SEPARATOR)
                } else {
                    separatorOfByte(source.I1I(slashIndex))
                }
            }
            // A drive letter is only considered when the chosen separator is a backslash.
            var isWindowsPath = root == BACKSLASH && source.o >= 2L && source.I1I(1L) == ':'.code.toByte()
            if (isWindowsPath) {
                val c = source.I1I(0L).toInt().toChar()
                if (!(c in 'a'..'z' || c in 'A'..'Z')) {
                    isWindowsPath = false
                    // Not a drive letter; not a windows path.
                }
            }
            if (isWindowsPath) {
                if (slashIndex == 2L) {
                    // Windows drive letter prefix with separator (e.g., 'C:\' or 'C:/')
                    path.write(source, 3L)
                } else {
                    // Windows drive letter prefix without separator (e.g., 'C:')
                    path.write(source, 2L)
                }
            }
        }
        // Set when a root, UNC prefix or drive prefix was written. Relative paths have none.
        val windowsVolumeOrAnchor = path.o > 0L
        val output: MutableList<ByteString> = ArrayList()
        while (!source.II()) {
            val nextSlashIndex = source.III(SLASHES)
            val part =
                if (nextSlashIndex == -1L) {
                    source.l11()
                } else {
                    val result = source.OO(nextSlashIndex)
                    source.readByte() // Skip the slash
                    result
                }
            // With collapsing on, 'a/../b' gives 'b', '../a' stays '../a' and '/..' gives '/'.
            // With it off, every '..' is kept except one directly under a root with nothing before
            // it. '.' parts never reach the output.
            if (part == DOT_DOT) {
                if (windowsVolumeOrAnchor && output.isEmpty()) {
                    // `output.isEmpty()` means there is no previous entry that can be `..`ed.
                    continue // Discard `..` components that try to navigate outside of the path's root.
                } else if (!collapseDotDot || (!windowsVolumeOrAnchor && (output.isEmpty() || output.last() == DOT_DOT))
                ) {
                    // Without a root, leading `..` components are kept.
                    output += part
                } else if (!isUncPath || output.size != 1) {
                    // The UNC server name can't be dropped by `..`
                    output.removeAt(output.size - 1)
                }
            } else if (part != DOT && part != ByteString.O0) {
                output.add(part)
            }
        }
        // Parts are joined with the root separator, so mixed '/' and '\' come out uniform.
        for (i in output.indices) {
            if (i > 0) {
                path.bbb(root!!)
            }
            path.bbb(output[i])
        }
        // A path with no root and no parts is written as '.', e.g. 'a/..' becomes '.'.
        if (path.o == 0L) {
            path.bbb(DOT)
        }

        return CanonicalPath(path.l11())
    }

    /**
     * Any other string, including one longer than one character, throws IllegalArgumentException.
     */
    fun separatorOfString(s: String): ByteString = when (s) {
        "/" -> SLASH
        "\\" -> BACKSLASH
        else -> throw IllegalArgumentException("not a directory separator: $s")
    }
}
