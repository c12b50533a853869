package com.meltatix.net.dsm.http

/**
 * 上传进度监听
 *
 */
interface UploadProgressListener2 {

    /**
     * 上传进度回调
     *
     * @param hasWrittenLen 已上传的字节长度
     * @param totalLen      总长度
     */
    fun onProgress(hasWrittenLen: Long, totalLen: Long, done: String)
}
