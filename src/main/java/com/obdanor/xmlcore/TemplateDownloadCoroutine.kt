/*
 * Suspends until one template file downloads, wrapping an asynchronous OkHttp call whose callback
 * resumes with the result.
 */
package com.obdanor.xmlcore

import com.jd.logging.core.Logger
import com.obdanor.xmlcore.download.DownloadInfo
import com.obdanor.xmlcore.entity.TemplateInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

internal suspend fun templateDownloadCoroutine(client: OkHttpClient, templateInfo: TemplateInfo): Boolean {
    return suspendCancellableCoroutine(block = fun(it: CancellableContinuation<Boolean>) {
        Logger.w("zg===xml", "开始下载")
        val download: DownloadInfo =
            JmXmlModelManager.downloadTemplate(client, templateInfo)
        val start: Long = download.rangeStart()
        val end: Long = download.rangeEnd()
        // Requests only the byte range that the DownloadInfo reports; for example, start 0 and end
        // 1023 send RANGE: bytes=0-1023.
        val req: Request = Request.Builder().addHeader("RANGE", "bytes=$start-$end").url(download.url()).build()
        val call: Call = client.newCall(req)
        call.enqueue(TemplateDownloadCallback(it, download))
        // Cancelling the coroutine also cancels the HTTP call, which then reports through
        // onFailure.
        it.invokeOnCancellation { call.cancel() }
    })
}
