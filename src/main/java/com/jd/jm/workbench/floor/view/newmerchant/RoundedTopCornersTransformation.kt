/*
 * Provides a Glide bitmap transformation that redraws an image with its top two corners rounded by
 * a fixed radius and its bottom corners square. Its disk-cache key, equals and hashCode all depend
 * on the radius, so Glide treats transformations with the same radius as interchangeable.
 */
package com.jd.jm.workbench.floor.view.newmerchant

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

class RoundedTopCornersTransformation(private val radius: Float) : Transformation<Bitmap> {
    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        width: Int,
        height: Int
    ): Resource<Bitmap> {
        // The output uses the source bitmap's own width and height. The requested width and height
        // arguments are not used.
        val bitmap = resource.get()
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint().apply {
            isAntiAlias = true
            // The shader paints the source pixels inside the path, and CLAMP fills any area
            // outside the bitmap with edge pixels. Pixels outside the rounded path stay
            // transparent in the ARGB_8888 output.
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        // The radii array lists x/y pairs clockwise from the top-left corner. Only the first two
        // corners get the radius.
        val path = Path().apply {
            addRoundRect(
                RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                floatArrayOf(
                    radius, radius,  // 上左
                    radius, radius,  // 上右
                    0f, 0f,          // 下右
                    0f, 0f           // 下左
                ),
                Path.Direction.CW
            )
        }
        canvas.drawPath(path, paint)

        // Wraps the new bitmap for Glide's pool and falls back to the untouched input resource if
        // no wrapper is returned.
        return BitmapResource.obtain(
            output,
            Glide.get(context).bitmapPool
        ) ?: resource
    }

    /**
     * The radius is appended to the ID, so images cached with different radii get separate
     * disk-cache entries.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((TRANSFORMATION_ID + radius).toByteArray())
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedTopCornersTransformation && other.radius == radius
    }

    /**
     * The hash uses radius times 10 truncated to an Int, so equal radii always hash equally, as
     * equals requires.
     */
    override fun hashCode(): Int {
        return -1167859743 + (radius * 10).toInt()
    }

    companion object {
        private const val TRANSFORMATION_ID = "com.example.glide.transformations.RoundedTopCornersTransformation"
    }
}
