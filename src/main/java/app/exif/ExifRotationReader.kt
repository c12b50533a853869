/*
 * Reads an image's Exif orientation as rotation degrees, from a file path or from bytes held in
 * memory; both public functions return 0 when reading throws.
 */
package app.exif

import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.File

/**
 * @description Image Exif Tag Read Tools.
 */
object ExifRotationReader {
    /**
     * Not guarded itself; getRotationFromBytes wraps it so a parse failure becomes 0.
     */
    private fun parseRotationBytes(bs: ByteArray): Int {
        val exif = ExifInterface(ByteArrayInputStream(bs))
        return exif.rotationDegrees
    }

    fun getRotationFromFile(file: File):Int {
        return try {
            ExifInterface(file.absolutePath).rotationDegrees
        } catch (_: Exception) {
            0
        }
    }

    fun getRotationFromBytes(_bytes: ByteArray): Int {
        return try {
            parseRotationBytes(_bytes)
        } catch (_: Exception) {
            0
        }
    }
}
