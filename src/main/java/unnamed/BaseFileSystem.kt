/*
 * Declares an abstract file system keyed by CanonicalPath, whose subclasses supply reading,
 * metadata, file handles, deletion, directory creation and atomic moves, while the companion picks
 * the shared SYSTEM instance once, when the class loads.
 */
package unnamed

import okio.internal.ResourceFileSystem

abstract class BaseFileSystem {
  companion object {
    @JvmField
    val SYSTEM: JavaIoFileSystem = run {
      // Probing for java.nio.file.Files selects NioFileSystem where that class loads and falls
      // back to JavaIoFileSystem on ClassNotFoundException.
      try {
        Class.forName("java.nio.file.Files")
        NioFileSystem()
      } catch (e: ClassNotFoundException) {
        JavaIoFileSystem()
      }
    }

    init {
      // The temporary-directory path and the resource file system are built but not kept.
      System.getProperty("java.io.tmpdir").toPath(false)
      ResourceFileSystem(ResourceFileSystem::class.java.classLoader)
    }
  }

  abstract fun source(file: CanonicalPath): ByteSource2

  abstract fun metadataOrNull(path: CanonicalPath): FileMetadata?

  fun exists(path: CanonicalPath): Boolean {
    // A null metadata result counts as absent.
    return metadataOrNull(path) != null
  }

  abstract fun openReadOnly(file: CanonicalPath): FileHandle

  abstract fun openReadWrite(file: CanonicalPath): FileHandle

  abstract fun delete(path: CanonicalPath)

  abstract fun createDirectory(dir: CanonicalPath)

  abstract fun atomicMove(
    source: CanonicalPath,
    target: CanonicalPath,
  )
}
