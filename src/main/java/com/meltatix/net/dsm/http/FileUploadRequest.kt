package com.meltatix.net.dsm.http

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.ApiManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FileUploadRequest<T>(private val fileName: String,
                           private val filePath: String? = null, private val inputStream: InputStream? = null) : ApiRequest<T>() {

    fun buildBody(): RequestBody? {
        val type = "multipart/form-data".toMediaTypeOrNull()
        // 优先读取输入流，没有输入流时再使用文件路径
        inputStream?.let {
            val arr = ByteArray(1024)
            var len: Int
            val bos = ByteArrayOutputStream()
            // Copies in 1024-byte chunks until read returns -1; only len bytes of each chunk are
            // valid.
            while (it.read(arr).also { len = it } != -1) {
                bos.write(arr, 0, len)

            }
            // The stream takes priority and is read fully into memory; filePath is not consulted.
            return bos.toByteArray().toRequestBody(type)
        }

        // Yields null if neither input was given; the file is not checked for existence here.
        return filePath?.let { File(it).asRequestBody(type) }

    }

    fun getFileName(): String {
        return fileName
    }

    override val api: String
        get() = "dsm.base.service.file.upload"

    override val type: Type
        get() = FileResponseType().type

    override val body: String
        get() = ""

    /**
     * File uploads use the file host, and this is null if ApiManager has no config.
     */
    override val host: String?
        get() = ApiManager.getApiConfig()?.fileHost

    private class FileResponseType : TypeToken<ApiResponse<Any>>()

}
