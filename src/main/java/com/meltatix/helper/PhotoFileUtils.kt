/*
 * Picks cache and files directories, decodes photos from a content Uri and writes them as JPEG
 * files. saveImageToCache gets its directory from getCacheDirectoryPath and then calls
 * decodeSampledBitmap. On API 27 and below, that method measures the image, decodes it downsampled
 * and shrinks it with compressImage. On newer versions it decodes at full size through
 * ImageDecoder.
 */
package com.meltatix.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Environment

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Photo file helpers, called as PhotoFileUtils.x from Java and Kotlin. */
object PhotoFileUtils {
@JvmStatic fun compressImage(image: Bitmap): Bitmap? {
    val baos = ByteArrayOutputStream()
    image.compress(Bitmap.CompressFormat.JPEG, 100, baos)

    // Lower the JPEG quality step by step until the encoded size is at most 100 KB
    var options = 100
    // Each pass re-encodes at a quality 10 lower. After the pass at quality 0, options drops to
    // -10 and the loop stops, so the result can still be over the limit. Integer division lets
    // sizes up to 103,423 bytes count as 100 KB.
    while (baos.toByteArray().size / 1024 > 100 && options >= 0) {
        baos.reset()
        image.compress(Bitmap.CompressFormat.JPEG, options, baos)
        options -= 10
    }

    val isBm = ByteArrayInputStream(baos.toByteArray())
    return BitmapFactory.decodeStream(isBm, null, null)
}

@JvmStatic fun getCacheDirectoryPath(context: Context): String {
    // External storage is used when it is mounted or built in, and if the platform still returns
    // null for the external cache, the internal cache is used instead.
    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
        val externalCacheDir = context.externalCacheDir
        return if (externalCacheDir == null) {
            context.cacheDir.absolutePath
        } else {
            externalCacheDir.absolutePath
        }
    }
    return context.cacheDir.absolutePath
}

@JvmStatic fun getFilesDirectory(
    context: Context,
    subDir: String? = "temp",
): File {
    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
        // A null subDir asks for the root of the app's external files directory rather than a
        // subfolder.
        return context.getExternalFilesDir(subDir) ?: context.filesDir
    }
    return context.filesDir
}

@JvmStatic fun getFilesDirectoryPath(
    context: Context,
    subDir: String? = "temp",
): String {
    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
        val externalFilesDir = context.getExternalFilesDir(subDir)
        return if (externalFilesDir == null) {
            context.filesDir.absolutePath
        } else {
            externalFilesDir.absolutePath
        }
    }
    return context.filesDir.absolutePath
}

@JvmStatic fun getFileProviderAuthority(context: Context): String {
    return context.packageName + ".fileprovider"
}

@JvmStatic fun decodeSampledBitmap(context: Context, photoUri: Uri): Bitmap? {
    var scaledBitmap: Bitmap? = null
    try {
        if (Build.VERSION.SDK_INT <= 27) {
            var inputStream = context.contentResolver.openInputStream(photoUri)

            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                inDither = true
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            BitmapFactory.decodeStream(inputStream, null, options)

            inputStream?.close()

            val photoWidth = options.outWidth
            val photoHeight = options.outHeight
            // A value of -1 in outWidth or outHeight means the bounds could not be decoded, so no
            // full decode is attempted.
            if (photoWidth == -1 || photoHeight == -1) return null

            var sampleSize = 1
            val surfaceWidth = 150f
            val surfaceHeight = 150f
            // The sample size is the longer side divided by 150 and truncated, so a 4000x3000
            // photo gives 26. A square photo matches neither branch and keeps a sample size of 1.
            if (photoWidth > photoHeight && photoWidth > surfaceWidth) {
                val widthRadio = photoWidth / surfaceWidth
                sampleSize = widthRadio.toInt()
            } else if (photoWidth < photoHeight && photoHeight > surfaceHeight) {
                val heightRadio = photoHeight / surfaceHeight
                sampleSize = heightRadio.toInt()
            }

            if (sampleSize <= 0) {
                sampleSize = 1
            }
            val optionsDecode = BitmapFactory.Options().apply {
                inSampleSize = sampleSize
                inDither = true
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            inputStream = context.contentResolver.openInputStream(photoUri)
            val decodedBitmap = BitmapFactory.decodeStream(inputStream, null, optionsDecode)
            inputStream?.close()
            decodedBitmap?.let {
                return compressImage(it)
            }
        } else {
            // This branch decodes at full resolution, with no sampling and no compressImage step.
            val s = ImageDecoder.createSource(context.contentResolver, photoUri)
            scaledBitmap = ImageDecoder.decodeBitmap(s)
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return scaledBitmap
}

@JvmStatic fun saveImageToCache(context: Context, sourceUri: Uri, fileName: String): File? {
    val cacheDirPath = getCacheDirectoryPath(context)

    val cacheFile = File(cacheDirPath, fileName)
    try {
        // The output file is created before decoding, so if the bitmap is null the file exists but
        // is empty. The File is returned in every case, including when an exception was caught.
        FileOutputStream(cacheFile).use { fos ->
            val bitmap = decodeSampledBitmap(context, sourceUri)

            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return cacheFile
}
}
