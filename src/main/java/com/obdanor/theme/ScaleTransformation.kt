/*
 * A Glide bitmap transformation that scales an image uniformly so its width matches the requested
 * width. When the scaled height is larger than the requested height, it crops from the top-left
 * corner. Shorter results are returned uncropped, so the output can be less tall than asked. The
 * key is folded into one string that drives equality, hashing and the disk-cache key, so instances
 * with equal keys share cached results.
 */
package com.obdanor.theme

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import logging.Logger2
import java.nio.charset.Charset
import java.security.MessageDigest

class ScaleTransformation(private val key: String) : BitmapTransformation() {

    private val cacheKey: String = "com.obdanor.theme.ScaleTransformation-$key"
    private val cacheKeyBytes = cacheKey.toByteArray(Charset.forName("UTF-8"))

    override fun transform(pool: BitmapPool, source: Bitmap, outW: Int, outH: Int): Bitmap {
        Logger2.logDebug("ScaleTransformation =  bitmap outWidth $outW -outHeight $outH ")
        val sourceWidth = source.width
        val sourceHeight = source.height
        source.setHasAlpha(true)
        val matrix = Matrix()
        // Both axes use the width ratio, so the aspect ratio is kept. For example, a 1000x2000
        // source with outW 500 gives 0.5 and a 500x1000 bitmap, which outH 800 then crops to
        // 500x800.
        val heightPercentage = outW / sourceWidth.toFloat()
        matrix.setScale(heightPercentage, heightPercentage)
        Logger2.logDebug("ScaleTransformation =  bitmap $sourceWidth - $sourceHeight widthPercentage = $heightPercentage")
        var result =
            Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, false)
        Logger2.logDebug("ScaleTransformation =  after scale bitmap ${result.width} - ${result.height} widthPercentage = $heightPercentage")
        if (result.height > outH) {
            //裁剪
            val newBatmap = Bitmap.createBitmap(result, 0, 0, outW, outH)
            // The scaled intermediate is recycled only when it is a separate bitmap, never the
            // caller's source.
            if (result !== source && !result.isRecycled) {
                result.recycle()
            }
            result = newBatmap
            Logger2.logDebug("ScaleTransformation =  裁剪 ${result.width} - ${result.height}")
        } else {
            Logger2.logDebug("ScaleTransformation = 直接使用 width= ${result.width} height${result.height}")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is ScaleTransformation && other.key == key
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKeyBytes)
    }


}
