package com.obdanor.ability.upload

import com.obdanor.ability.upload.multipartupload.MultipartUploadClient

/**
 * Empty base for upload listeners: override only the callbacks needed. onCompleted is final here
 * and does nothing, so subclasses cannot react to completion through it.
 */
open class UploadListenerAdapter : MultipartUploadClient.UploadErrorListener {

    /**
     * 上传开始调用
     * @param filePath 文件路径
     */
    override fun onStart(filePath: String?){

    }

    /**
     * 上传中进度回调<br/>
     * @param progress 上传进度
     * @param filePath 文件路径
     */
    override fun onProgress(filePath: String?, progress: Float){

    }

    /**
     * 上传暂停调用
     * @param filePath 文件路径
     */
    override fun onPaused(filePath: String?){

    }

    /**
     * 上传取消调用
     * @param filePath 文件路径
     */
    override fun onCancelled(filePath: String?){

    }

    /**
     * 上传断点续传成功调用
     * @param filePath 文件路径
     * @param breakpoint 上次上传的断点
     */
    open fun onResumeOffset(filePath: String?, breakpoint: Long){

    }

    /**
     * 上传完成回调<br/>
     * 被最终调用
     * @param filePath 文件路径
     */
    final override fun onCompleted(filePath: String?){

    }


    /**
     * 上传发生错误回调
     * @param filePath 文件路径
     * @param errorMessage 错误信息
     */
    override fun onError(filePath: String?, errorMessage: String?) {

    }


}
