package com.meltatix.net.http

import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/** Posts one file and its form fields as multipart/form-data; the answer goes to the callback. */
object HttpUploader {
    @JvmStatic
    fun uploadFile(
        client: OkHttpClient, url: String, params: Map<String, String?>?, fileField: String,
        fileName: String, data: ByteArray, headers: Map<String, String>?, callback: Callback,
    ) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            params?.forEach { (key, value) -> addFormDataPart(key, value ?: "") }
            addFormDataPart(fileField, fileName, RequestBody.create(MediaType.parse("application/octet-stream"), data))
        }.build()
        val request = Request.Builder().url(url).post(body).apply {
            headers?.forEach { (key, value) -> addHeader(key, value) }
        }.build()
        client.newCall(request).enqueue(callback)
    }
}
