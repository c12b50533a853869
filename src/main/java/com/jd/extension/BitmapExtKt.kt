package com.jd.extension

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Matrix
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * bitmap 按照规定的 [w] [h] 进行拉伸
 *
 * @receiver Bitmap
 * @param w Number
 * @param h Number
 * @return Bitmap
 */
fun Bitmap.scaleBitmap(w: Number, h: Number): Bitmap {
    val orWidth = width
    val orHeight = height
    val w2 = w.toFloat()
    val h2 = h.toFloat()
    val scaleWidth = (w2 / orWidth).toFloat()
    val scaleHeight = (h2 / orHeight).toFloat()
    val matrix = Matrix()
    // 需要注意的是，postScale第一个参数对应的是x轴放大的比例
    // 它表示x轴上的1像素点，需要放大成几个像素点。
    matrix.postScale(scaleWidth, scaleHeight)
    var scaleBitmap = this
    // A zero-sized source is returned unchanged, since createBitmap would reject it; otherwise the
    // result can be a new bitmap. Example: a 200x100 bitmap scaled to 100x100 gives factors 0.5
    // and 1.0.
    if (orWidth > 0 && orHeight > 0) {
        scaleBitmap = Bitmap.createBitmap(
            this, 0, 0, orWidth,
            orHeight, matrix, true
        )
    }
    return scaleBitmap
}

/**
 * 转base64
 *
 * @param compressFormat Bitmap.CompressFormat
 * @return String
 */
fun Bitmap.toBase64(compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): String {
    val baos = ByteArrayOutputStream()
    // Quality 100 is ignored for PNG, which is lossless, and applies only to lossy formats such as
    // JPEG or WEBP.
    compress(compressFormat, 100, baos)
    baos.flush()
    baos.close()
    val bitmapBytes: ByteArray = baos.toByteArray()
    // Base64.DEFAULT inserts line breaks every 76 characters, so the result is multi-line.
    val result: String = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
    baos.flush()
    baos.close()
    return result
}

/**
 * toByteArray
 *
 * @param compressFormat Bitmap.CompressFormat
 * @return ByteArray
 */
fun Bitmap.toByteArray(compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): ByteArray {
    val baos = ByteArrayOutputStream()
    compress(compressFormat, 100, baos)
    return baos.toByteArray()
}

/**
 * 保存文件
 * saveBitmapToFile
 *
 * @param path File Path
 * @param compressFormat Bitmap.CompressFormat
 */
fun Bitmap.saveToFile(
    path: String,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG
) {
    val file = File(path)
    // Only the file is created, not parent directories; a missing parent directory makes
    // createNewFile throw.
    if (!file.exists()) {
        file.createNewFile()
    }
    // The stream is closed whether or not compress succeeds.
    val out = FileOutputStream(file)
    try {
        compress(compressFormat, 100, out)
        out.flush()
    } finally {
        out.close()
    }
}
