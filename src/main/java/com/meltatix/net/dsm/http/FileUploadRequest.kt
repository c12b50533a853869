/*
 * Describes an upload to the dsm.base.service.file.upload API on the configured file host, with a
 * file name and content from an InputStream or a file path. buildBody turns that content into a
 * multipart/form-data RequestBody. The string body stays empty, and responses parse as
 * ApiResponse<Any>.
 */
package com.meltatix.net.dsm.http

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.ApiManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody

class FileUploadRequest<T>(private val fileName: String,
                           private val filePath: String? = null, private val inputStream: InputStream? = null) : ApiRequest<T>() {

    fun buildBody(): RequestBody? {
        val type = MediaType.parse("multipart/form-data")
        // 优先读取输入流，没有输入流时再使用文件路径
        inputStream?.let {
            val arr = ByteArray(1024)
            var len: Int
            val bos = ByteArrayOutputStream()
            // Copies at most 1024 bytes per read until read returns -1. For example, a 2500-byte
            // stream might go over as 1024, 1024 and 452 bytes, all held in memory.
            while (it.read(arr).also { len = it } != -1) {
                bos.write(arr, 0, len)

            }
            return RequestBody.create(type, bos.toByteArray())
        }

        // Reached only when no stream was given; yields null when filePath is also null.
        return filePath?.let { RequestBody.create(type, File(it)) }

    }

    fun getFileName(): String {
        return fileName
    }

    override fun getApi(): String = "dsm.base.service.file.upload"

    override fun getType(): Type = FileResponseType().type

    override fun getBody(): String = ""

    override fun getHost(): String? = ApiManager.getApiConfig()?.fileHost

    private class FileResponseType : TypeToken<ApiResponse<Any>>()

}
