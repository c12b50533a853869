/*
 * Downloads every URL given under the input key KEY_FILE_DOWNLOAD_URI into the storage base
 * directory. startWork wraps the work in a CallbackToFutureAdapter future, then a driver task on
 * the three-thread pool submits one DownloadTask per URL in order. Each task reads the content
 * length with a blocking GET, then enqueues an async ranged GET whose DownloadCallback writes the
 * body to a file and reports to the shared callback built in startWork. The completer keeps only
 * the first result set on it, so the earliest success, failure or exception decides the work's
 * outcome.
 */
package com.obdanor.xmlcore.workManager

import android.annotation.SuppressLint
import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.obdanor.xmlcore.StorageConfig
import com.obdanor.xmlcore.download.DownloadInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink
import okio.Okio
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class TemplateUploadWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(
    appContext, params
) {
    /**
     * Shared by the driver task and every DownloadTask; it is shut down once the driver loop ends.
     */
    private var executor: ExecutorService = Executors.newFixedThreadPool(3)
    var progress = 0
    var client: OkHttpClient = OkHttpClient.Builder().build()

    /**
     * Keyed by download URL, so a duplicate URL replaces the earlier entry.
     */
    private var futures: MutableMap<String, Future<*>> = mutableMapOf()


    /**
     * 使用多线程并发下载 遍历urls进行断点下载
     */
    @SuppressLint("RestrictedApi")
    override fun startWork(): ListenableFuture<Result> {
        // Null when the input has no such key; then no download is submitted and the work
        // fails.
        val urls = inputData.getStringArray("KEY_FILE_DOWNLOAD_URI")

        val startMessage = "startWork: worker2 开始执行 列表信息 数量 ${urls?.size} 列表内容 $urls"


        // Each download reports to the callback below, which completes the future.
        val future = CallbackToFutureAdapter.getFuture<Result> { completer ->

            val callback = object : Callback {
                // Counts the successful downloads reported through this callback.
                var responseCount = 0

                override fun onFailure(call: Call, e: IOException) {
                    com.jd.log.util.LogUtil.w("zg===xml", "onFailure")

                    val failureMessage = "onFailure: worker2 报错信息 ${e.message}"

                    // Fails the work unless the completer already holds a result.
                    completer.setException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    com.jd.log.util.LogUtil.w("zg===xml", "onResponse")

                    responseCount++
                    urls?.let {
                        val sizeMessage = "onResponse: fileDownloadUrls size ${it.size}"
                        // Any one finished file completes the work with success; reports from
                        // later files are ignored by the completer.
                        completer.set(Result.success())
                    } ?: kotlin.run {
                        completer.set(Result.failure())
                    }
                }


            }


            // A missing key fails the work at once, while an empty array succeeds at once and the
            // loop below submits nothing.
            if (urls == null) {
                completer.set(Result.failure())
            } else if (urls.isEmpty()) {
                completer.set(Result.success())
            }

            urls?.let {
                com.jd.log.util.LogUtil.w("zg===xml", "for")
                // Submitting and waiting run off the calling thread, since startWork is called on
                // the main thread.
                executor.execute {
                    try {
                        for (fileUrl in it) {
                            // The task's result callback is set before submission so its download
                            // can report back to this worker.
                            val future = executor.submit(DownloadTask(client, fileUrl).apply { resultCallback = callback })
                            futures[fileUrl] = future// Map from download URL to Future
                            // get waits only for run, which returns once the async call is
                            // enqueued, so downloads of several URLs overlap.
                            future.get()
                        }
                    } catch (e: Exception) {
                        // An exception thrown in a task's run, such as a URL without "/", arrives
                        // here wrapped and fails the work.
                        completer.setException(e)
                    }

                    com.jd.log.util.LogUtil.w("zg===xml", "shutdown")
                    // Tasks already submitted still run, but any later submit to this executor is
                    // rejected.
                    executor.shutdown()
                    if (executor.isTerminated) {
                        com.jd.log.util.LogUtil.w("zg===xml", "isTerminated")
                    }
                }
            }
        }
        return future
    }

    class DownloadTask(private val mClient: OkHttpClient, private val url: String) : Runnable {

        var resultCallback: Callback? = null

        /**
         * Performs a full blocking GET just to read the Content-Length header.
         */
        private fun fetchContentLength(downloadUrl: String): Long {
            val request = Request.Builder()
                .url(downloadUrl)
                .build()
            try {
                mClient.newCall(request).execute().apply {
                    if (this.isSuccessful) {
                        val contentLength = this.body()!!.contentLength()
                        this.close()
                        return contentLength.takeIf {
                            // A length of 0 is turned into -1, the same value returned for a
                            // failed call, an unsuccessful status or an unknown length.
                            it != 0L
                        } ?: -1L
                    }
                    this.close()
                }
            } catch (ignore: IOException) {
                ignore.printStackTrace()
            }
            return -1L
        }

        fun createDownloadInfo(url: String): DownloadInfo {
            return DownloadInfo(url).apply {
                totalLength = fetchContentLength(url)
                fileName = this.url.substring(this.url.lastIndexOf("/"))
            }
        }

        override fun run() {
            com.jd.log.util.LogUtil.w("zg===xml", "开始下载")
            val downloadInfo = createDownloadInfo(url)
            val startMessage = "run: start task " + downloadInfo.url
            val startIndex: Long = downloadInfo.startOffset
            val endIndex: Long = downloadInfo.endOffset
            // An HTTP Range header, where both ends are inclusive, so 0-99 asks for the first 100
            // bytes.
            val request = Request.Builder()
                .addHeader(
                    "RANGE",
                    "bytes=" + startIndex + "-" + endIndex
                )
                .url(downloadInfo.url)
                .build()
            val call = mClient.newCall(request)
            // DownloadCallback forwards its outcome to the callback that startWork built.
            call.enqueue(DownloadCallback(downloadInfo).also { it.resultCallback = resultCallback })
        }

        class DownloadCallback(private val downloadInfo: DownloadInfo) : Callback {
            var resultCallback: Callback? = null

            override fun onFailure(call: Call, e: IOException) {
                com.jd.log.util.LogUtil.w("zg===xml", "下载模板文件失败")
                resultCallback?.onFailure(call, e)
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-success status is closed and reported as an IOException such as "HTTP
                // 404".
                if (!response.isSuccessful) {
                    response.close()
                    com.jd.log.util.LogUtil.w("zg===xml", "下载模板文件失败")
                    resultCallback?.onFailure(call, IOException("HTTP " + response.code()))
                    return
                }
                val storageConfig = StorageConfig.instance
                val dir = File(storageConfig.baseDir())
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val fileName = storageConfig.baseDir() + File.separator + downloadInfo.fileName
                var bufferedSink: BufferedSink? = null
                try {

                    val sink = Okio.sink(File(fileName))
                    bufferedSink = Okio.buffer(sink)

                    val storageMessage = "onResponse: 文件存储信息 $fileName"

                    // Bytes are read straight into the sink's own buffer and reach the file when
                    // the sink is closed.
                    val bufferedSource = bufferedSink.buffer()
                    val totalLength = response.body()!!.contentLength()
                    var currentLength: Long = 0
                    val source = response.body()!!.source()
                    var readLenOnce: Long
                    // Each read moves at most 204800 bytes.
                    val bufferLenMax: Long = 200 * 1024
                    while (source.read(bufferedSource, bufferLenMax)
                            .also { readLenOnce = it } != -1L
                    ) {
                        currentLength += readLenOnce
                        // For example 51200 of 204800 bytes gives 25; a length of 0 throws
                        // ArithmeticException, which the catch below reports as a failure.
                        val progress = currentLength * 100 / totalLength
                    }
                    source.close()
                    bufferedSink.close()
                    com.jd.log.util.LogUtil.w("zg===xml", "下载模板文件完成")
                    // The response stays open until this forwarded callback returns, then the
                    // finally block closes it.
                    resultCallback?.onResponse(call, response)
                } catch (e: Exception) {
                    com.jd.log.util.LogUtil.w("zg===xml", "下载模板文件异常")
                    // The partial file is removed, and non-IO exceptions are wrapped so the
                    // IOException callback can carry them.
                    File(fileName).delete()
                    resultCallback?.onFailure(call, e as? IOException ?: IOException(e))
                } finally {
                    try {
                        // After a normal close this second close does nothing; on the error path
                        // it releases the file handle.
                        bufferedSink?.close()
                    } catch (ignore: IOException) {
                    }
                    response.close()
                }
            }

        }

    }

    companion object {
        const val PROGRESS_TAG = "Progress"
        private const val LOG_TAG = "TemplateWorker"
    }
}
