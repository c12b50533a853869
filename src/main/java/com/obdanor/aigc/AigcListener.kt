package com.obdanor.aigc

/**
 * 语音识别状态回调
 */
interface AigcListener {
    /**
     * 录音状态: 开始
     */
    fun onRecognizeStart()

    /**
     * 录音状态: 音频长度等录音状态
     */
    fun onProgress(progress: Int)

    /**
     * 录音状态: 部分结果
     */
    fun onPartialResult(text: String)

    /**
     * 录音状态: 结束
     */
    fun onComplete()

    /**
     * 录音状态: 结果
     */
    fun onResult(result: String)

    /**
     * 录音状态: 出现异常
     */
    fun onError(code: Int, message: String?)
}
