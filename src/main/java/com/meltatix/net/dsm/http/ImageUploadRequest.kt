/*
 * Describes an image upload to the dsm.base.service.img.upload API on the configured file host.
 * buildBody sends either a whole InputStream or a file path as multipart/form-data, and prefers
 * the stream. The string body stays empty, and responses parse as ApiResponse<Any>.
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

/**
 * 上传图片的ApiRequest
 *
 */
class ImageUploadRequest<T>(iamgeName: String, private val filePath: String? = null,
                            private val inputStream: InputStream? = null) : ApiRequest<T>() {

    /**
     * Holds the iamgeName constructor argument, which getImageName returns.
     */
    private val imageName: String = iamgeName

    fun buildBody(): RequestBody? {
        val type = MediaType.parse("multipart/form-data")
        // 优先读取输入流，没有输入流时再使用文件路径
        inputStream?.let {
            val arr = ByteArray(1024)
            var len: Int
            val bos = ByteArrayOutputStream()
            // Reads until -1 and appends only the len bytes each read filled.
            while (it.read(arr).also { len = it } != -1) {
                bos.write(arr, 0, len)

            }
            return RequestBody.create(type, bos.toByteArray())
        }

        // With no stream and no path, this returns null and no body is built.
        return filePath?.let { return RequestBody.create(type, File(it)) }

    }

    fun getImageName(): String {
        return imageName
    }

    override fun getApi(): String = "dsm.base.service.img.upload"

    override fun getType(): Type = ImageResponseType().type

    override fun getBody(): String = ""

    override fun getHost(): String? = ApiManager.getApiConfig()?.fileHost

    private class ImageResponseType : TypeToken<ApiResponse<Any>>()

}
