/*
 * Reads "<familyName>.ttf" from the current application's assets fully into memory and returns it
 * in a direct ByteBuffer. On an IOException it logs the error and returns an empty direct buffer
 * instead of throwing.
 */
package com.jm.flutter.channels

import com.meltatix.application.ApplicationHolder
import logging.Logger3
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer

class NativeFontLoader(
    private val familyName: String
) {

    fun load(): ByteBuffer {
        try {
            val inputStream =
                ApplicationHolder.currentApplication().assets.open("$familyName.ttf")
            val outputStream = ByteArrayOutputStream()
            // Copies in 4096-byte chunks; length holds the count read on each pass, and -1 ends
            // the loop.
            var buffer = ByteArray(4096)
            var length: Int
            while ((inputStream.read(buffer).also { length = it }) != -1) {
                outputStream.write(buffer, 0, length)
            }
            inputStream.close()
            outputStream.close()
            // The buffer is sized exactly to the file; for example, a 10000-byte font gives a
            // capacity of 10000.
            return ByteBuffer.allocateDirect(outputStream.toByteArray().size)
                .put(outputStream.toByteArray())
        } catch (t: IOException) {
            Logger3.logError {
                "JmFontChannel NativeFontLoader load Error: $t $familyName"
            }
        }
        // This line is reached only after a caught IOException.
        return ByteBuffer.allocateDirect(0)
    }
}
