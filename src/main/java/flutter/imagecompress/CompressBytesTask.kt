/*
 * Handles a byte-array compression call on the shared pool. It reads the positional arguments,
 * lets the handler picked by format code re-encode the bytes into memory, and replies through
 * ResultReplier. A missing handler, success and caught failures each reply with success, and null
 * stands for failure; error is never used here.
 */
package flutter.imagecompress

import android.content.Context
import app.exif.ExifRotationReader
import app.handler.HandlerRegistry
import com.fluttercandies.flutter_image_compress.exception.CompressError
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.ByteArrayOutputStream
import compress.DebugFlags
import logging.Logger2

/**
 * 字节输入模式压缩任务
 *
 * 在共享线程池中执行压缩
 */
class CompressBytesTask(
    private val call: MethodCall,
    result: MethodChannel.Result
) : ResultReplier(result) {

    /**
     * 执行压缩并返回字节数组结果
     */
    fun compressBytes(context: Context) {
        getSharedExecutor().execute {
            runCompressBytes(context)
        }
    }

    private fun runCompressBytes(context: Context) {
        // Arguments arrive as a positional list in this order: bytes, min width, min height,
        // quality, rotate, auto-correct flag, format code, keep-EXIF flag and sample size.
        val args = call.arguments as List<*>
        val imageBytes = args[0] as ByteArray
        val minWidth = args[1] as Int
        val minHeight = args[2] as Int
        val quality = args[3] as Int
        val rotate = args[4] as Int
        val autoCorrectionAngle = args[5] as Boolean
        val formatCode = args[6] as Int
        val keepExif = args[7] as Boolean
        val inSampleSize = args[8] as Int

        var exifRotation = 0
        if (autoCorrectionAngle) {
            exifRotation = ExifRotationReader.getRotationFromBytes(imageBytes)
        }

        val handler = HandlerRegistry.getHandler(formatCode)
        if (handler == null) {
            Logger2.log("No support format.")
            success(null)
            return
        }

        // At an EXIF angle of 90 or 270 the target width and height swap, because the final
        // rotation includes that angle. For example, min 800x600 with EXIF 90 becomes 600x800, and
        // a requested rotate of 180 becomes 270.
        val isRotated90or270 = exifRotation == 90 || exifRotation == 270
        val targetWidth = if (isRotated90or270) minHeight else minWidth
        val targetHeight = if (isRotated90or270) minWidth else minHeight
        val finalRotation = rotate + exifRotation

        val os = ByteArrayOutputStream()
        try {
            handler.exportBytes(
                context,
                imageBytes,
                os,
                targetWidth,
                targetHeight,
                quality,
                finalRotation,
                keepExif,
                inSampleSize
            )
            success(os.toByteArray())
        } catch (e: CompressError) {
            Logger2.log(e.message)
            if (DebugFlags.isLogEnabled()) {
                e.printStackTrace()
            }
            success(null)
        } catch (e: Exception) {
            if (DebugFlags.isLogEnabled()) {
                e.printStackTrace()
            }
            success(null)
        } finally {
            os.close()
        }
    }
}
