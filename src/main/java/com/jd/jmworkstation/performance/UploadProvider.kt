/*
 * Uploads a zip file as a FileUploadRequest and passes the result to the caller's callback, with
 * null on error. ResultConverter parses the response and ProgressListener drops progress updates.
 */
package com.jd.jmworkstation.performance

import logging.Logger2 as JmLogger
import com.jm.performance.oom.UploadResult
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiObserver
import com.meltatix.net.dsm.http.FileUploadRequest

import upload.UploadTask

class UploadProvider : UploadTask {

    override fun uploadZip(
            zipFilePath: String,
            fileName: String,
            callback: (UploadResult?) -> Unit
    ) {
        val request = FileUploadRequest<UploadResult>(fileName, zipFilePath)
        // 设置请求的响应转换器
        request.converter = ResultConverter()

        // A response that fails to parse still arrives here as a non-null UploadResult(null,
        // null); only the error branch passes null, and it does so before logging.
        ApiManager.uploadFile(request, ProgressListener())
                .subscribe(ApiObserver(request, { result ->
                    callback(result)
                }, { code, msg ->
                    callback(null)
                    JmLogger.logDebug("======== $code, msg = $msg")
                }))

    }
}
