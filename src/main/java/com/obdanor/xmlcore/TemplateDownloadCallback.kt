/*
 * Handles the OkHttp result of one template download: the body is streamed into a file under the
 * storage root, and the waiting coroutine resumes with true, or with false on failure or any
 * exception. No resume happens once the continuation is inactive.
 */
package com.obdanor.xmlcore

import com.jd.logging.core.Logger
import com.obdanor.xmlcore.download.DownloadInfo
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.BufferedSink
import okio.BufferedSource
import okio.Okio

internal class TemplateDownloadCallback(private val continuation: CancellableContinuation<Boolean>, private val downloadInfo: DownloadInfo) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.w(
            "zg===xml",
            "下载模板文件失败"
        )
        if (continuation.isActive) continuation.resumeWith(Result.success(false))
    }

    override fun onResponse(call: Call, response: Response) {
        val storageConfig: StorageConfig = StorageConfig
        // Creates the storage root, including its parents, before the sink opens a file inside it.
        val file: File = File(storageConfig.rootDir())
        if (!file.exists()) {
            file.mkdirs()
        }
        var sink: BufferedSink? = null
        var source: BufferedSource? = null
        var current: Long = 0
        try {
            // Opening the sink creates or truncates the target; a name that escapes the root
            // throws IOException, which the catch below handles.
            sink = Okio.buffer(Okio.sink(targetFile(storageConfig.rootDir(), downloadInfo.fileName)))
            val buffer: okio.Buffer = sink.buffer()
            val total: Long = response.body()!!.contentLength()
            source = response.body()!!.source()
            var readLen: Long
            // Reads up to 200 KiB per pass into the sink's buffer; -1 marks the end of the body.
            while ((source.read(buffer, 200 * 1024).also { readLen = it }) != -1L) {
                current += readLen
                var progress: Long = 100 * current / total
            }
            source.close()
            sink.close()
            if (continuation.isActive) continuation.resumeWith(Result.success(true))
            Logger.w(
                "zg===xml",
                "下载模板文件完成"
            )
        } catch (e: Exception) {
            // Each close fails quietly, so a close error cannot skip the false resume.
            try { sink?.close() } catch (ignored: Exception) {}
            try { source?.close() } catch (ignored: Exception) {}
            if (continuation.isActive) continuation.resumeWith(Result.success(false))
            Logger.w(
                "zg===xml",
                "下载模板文件异常"
            )
        }
    }

    /**
     * Compares canonical paths, so a name such as ../x that resolves outside dir is refused before
     * any file opens.
     */
    private fun targetFile(dir: String?, name: String?): File {
        val base = File("$dir" + File.separator).canonicalFile
        val target = File("$dir" + File.separator + name).canonicalFile
        val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        if (!target.path.startsWith(prefix)) {
            throw IOException("Invalid template file name: $name")
        }
        return target
    }
}
