/*
 * Reads a whole asset into a String by copying it through a 1 KB buffer, and returns null when
 * opening or reading throws IOException.
 */
package com.jd.taronative.utils

import android.content.Context

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

object AssetTextReader {

    @JvmStatic fun readAssetText(ctx: Context, file: String?): String? {
        var `is`: InputStream? = null
        var os: ByteArrayOutputStream? = null
        try {
            `is` = ctx.assets.open(file!!)
            os = ByteArrayOutputStream()
            var len: Int
            val buf = ByteArray(1024)
            while (`is`.read(buf).also { len = it } != -1) {
                os.write(buf, 0, len)
            }
            // ByteArrayOutputStream.toString() decodes the bytes with the platform default
            // charset.
            return os.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                `is`?.close()
            } catch (e: IOException) {
            }
            try {
                os?.close()
            } catch (e: IOException) {
            }
        }
        return null
    }
}
