/*
 * Runs file-based compression calls on the shared pool in two modes. One re-encodes a source path
 * into memory and replies with the bytes; the other writes the result to a target path and replies
 * with that path. Both read a positional argument list, add the EXIF rotation when asked, swap the
 * target dimensions at 90 or 270 degrees, and pass the work to the handler picked by format code.
 * A missing handler or a caught failure replies with success(null) through ResultReplier.
 */
package flutter.imagecompress

import android.content.Context
import app.exif.ExifRotationReader
import app.handler.HandlerRegistry
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import compress.DebugFlags
import logging.Logger2

/**
 * 文件输入模式压缩任务
 *
 * 在共享线程池中执行压缩
 */
class CompressFileTask(
    private val call: MethodCall,
    result: MethodChannel.Result
) : ResultReplier(result) {

    /**
     * 压缩文件并返回字节数组
     */
    fun compressFileToBytes(context: Context) {
        getSharedExecutor().execute {
            runCompressFileToBytes(context)
        }
    }

    /**
     * 压缩文件并保存到指定路径
     */
    fun compressFileToFile(context: Context) {
        getSharedExecutor().execute {
            runCompressFileToFile(context)
        }
    }

    private fun runCompressFileToBytes(context: Context) {
        val args = call.arguments as List<*>
        val path = args[0] as String
        val minWidth = args[1] as Int
        val minHeight = args[2] as Int
        val quality = args[3] as Int
        val rotate = args[4] as Int
        val autoCorrectionAngle = args[5] as Boolean
        val formatCode = args[6] as Int
        val keepExif = args[7] as Boolean
        val inSampleSize = args[8] as Int
        // Byte-mode list order: path, min width, min height, quality, rotate, auto-correct flag,
        // format code, keep-EXIF flag, sample size and retry count.
        val numberOfRetries = args[9] as Int

        val handler = HandlerRegistry.getHandler(formatCode)
        if (handler == null) {
            Logger2.log("No support format.")
            success(null)
            return
        }

        var exifRotation = 0
        if (autoCorrectionAngle) {
            // The whole file is read only to find its EXIF rotation. If the read fails, the reply
            // is null before compression starts.
            val fileBytes = try {
                File(path).readBytes()
            } catch (e: Exception) {
                if (DebugFlags.isLogEnabled()) {
                    e.printStackTrace()
                }
                success(null)
                return
            }
            exifRotation = ExifRotationReader.getRotationFromBytes(fileBytes)
        }

        val isRotated90or270 = exifRotation == 90 || exifRotation == 270
        val targetWidth = if (isRotated90or270) minHeight else minWidth
        val targetHeight = if (isRotated90or270) minWidth else minHeight
        val finalRotation = rotate + exifRotation

        val os = ByteArrayOutputStream()
        try {
            handler.exportFile(
                context,
                path,
                os,
                targetWidth,
                targetHeight,
                quality,
                finalRotation,
                keepExif,
                inSampleSize,
                numberOfRetries
            )
            success(os.toByteArray())
        } catch (e: Exception) {
            if (DebugFlags.isLogEnabled()) {
                e.printStackTrace()
            }
            success(null)
        } finally {
            os.close()
        }
    }

    private fun runCompressFileToFile(context: Context) {
        val args = call.arguments as List<*>
        val path = args[0] as String
        var minWidth = args[1] as Int
        var minHeight = args[2] as Int
        val quality = args[3] as Int
        // File mode puts the target path at index 4, so rotate and every later argument sits one
        // index further on than in byte mode.
        val targetPath = args[4] as String
        val rotate = args[5] as Int
        val autoCorrectionAngle = args[6] as Boolean

        // Here EXIF is read directly from the file, before the format check, so an unsupported
        // format still pays for that read.
        var exifRotation = 0
        if (autoCorrectionAngle) {
            exifRotation = ExifRotationReader.getRotationFromFile(File(path))
        }

        val formatCode = args[7] as Int
        val keepExif = args[8] as Boolean
        val inSampleSize = args[9] as Int
        val numberOfRetries = args[10] as Int

        val handler = HandlerRegistry.getHandler(formatCode)
        if (handler == null) {
            Logger2.log("No support format.")
            success(null)
            return
        }

        val isRotated90or270 = exifRotation == 90 || exifRotation == 270
        // Same swap as in byte mode, done in place. For example, 1080x1920 with EXIF 270 passes
        // 1920x1080.
        if (isRotated90or270) {
            val tmp = minWidth
            minWidth = minHeight
            minHeight = tmp
        }
        val finalRotation = rotate + exifRotation

        var os: OutputStream? = null
        try {
            // The stream is opened inside try, so a target path that can't be written is caught
            // and answered with null.
            os = FileOutputStream(File(targetPath))
            handler.exportFile(
                context,
                path,
                os,
                minWidth,
                minHeight,
                quality,
                finalRotation,
                keepExif,
                inSampleSize,
                numberOfRetries
            )
            // The reply is the target path string, not the compressed bytes.
            success(targetPath)
        } catch (e: Exception) {
            if (DebugFlags.isLogEnabled()) {
                e.printStackTrace()
            }
            success(null)
        } finally {
            // The close is null-checked because os stays null when the FileOutputStream
            // constructor throws.
            os?.close()
        }
    }
}
