/*
 * Defines an exporter that writes media from a file path or from bytes in memory to an output
 * stream, given target and maximum sizes, a compression flag and a quality.
 */
package app.export

import android.content.Context

import java.io.IOException
import java.io.OutputStream

interface MediaExporter {


    val type: Int

    val typeName: String


    @Throws(IOException::class)
    fun exportFile(
        context: Context,
        path: String,
        out: OutputStream,
        width: Int,
        height: Int,
        maxWidth: Int,
        maxHeight: Int,
        useLocalCompress: Boolean,
        quality: Int,
        maxIterationEachPixel: Int
    )

    /**
     * Unlike exportFile, this variant takes no per-pixel iteration limit.
     */
    @Throws(IOException::class)
    fun exportBytes(
        context: Context,
        data: ByteArray,
        out: OutputStream,
        width: Int,
        height: Int,
        maxWidth: Int,
        maxHeight: Int,
        useLocalCompress: Boolean,
        quality: Int
    )
}
