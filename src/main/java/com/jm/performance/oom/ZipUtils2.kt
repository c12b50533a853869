/*
 * Packs an array of files into one flat zip archive, naming each entry by the file's bare name, so
 * directory paths are dropped. The target is recreated empty first. Each source is then streamed
 * through a 4 KB buffer into its own entry, and the zip stream is closed even when a copy fails.
 * The callback is called once, with 100, only after success. Any exception is logged and rethrown
 * as a plain RuntimeException with the message "zip failed".
 */
package com.jm.performance.oom

import logging.Logger2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils2 {
    /**
     * 压缩文件
     */
    fun zipFiles(
        sourceFiles: Array<File>,
        targetZip: File,
        level: Int,
        callback: ((process: Int) -> Unit)
    ) {
        try {
            // An empty array also surfaces as "zip failed", because this throw is caught by the
            // outer handler.
            if (sourceFiles.isEmpty()) {
                throw RuntimeException("source file not exists")
            }
            // 创建目标文件
            if (!targetZip.exists()) {
                targetZip.createNewFile()
            } else {
                targetZip.delete()
                targetZip.createNewFile()
            }
            // 缓冲区
            val buffer = ByteArray(4096)
            val fos = FileOutputStream(targetZip)
            val cos = CheckedOutputStream(fos, CRC32())
            // 创建Zip输出流
            val zipOutputStream = ZipOutputStream(cos)
            try {
                // 设置压缩级别
                // 0-9，0 vs 9：存储vs最大压缩比例vs最慢速度
                zipOutputStream.setLevel(level)
                for (file in sourceFiles) {
                    val filePath = file.absolutePath
                    // 创建Zip实体，并放入Zip流中
                    val zipEntry = ZipEntry(file.name)
                    zipOutputStream.putNextEntry(zipEntry)
                    // 读输入流，并将读到的内容放到zip输出流
                    val inputStream = FileInputStream(filePath)
                    try {
                        var len = inputStream.read(buffer)
                        while ((len) != -1) {
                            zipOutputStream.write(buffer, 0, len)
                            len = inputStream.read(buffer)
                        }
                    } finally {
                        inputStream.close()
                    }
                    //关闭当前zip实体
                    zipOutputStream.closeEntry();
                }

                // 刷新
                zipOutputStream.flush()
            } finally {
                // 关闭输出流
                zipOutputStream.close()
            }
            // Reached only after the stream is closed without error, so 100 reports a finished
            // archive.
            callback(100)
        } catch (e: Exception) {
            Logger2.logInfo("eee====", e)
            e.printStackTrace()
            throw RuntimeException("zip failed")
        }
    }
}
