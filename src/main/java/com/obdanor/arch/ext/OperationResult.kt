package com.obdanor.arch.ext

/**
 * 操作结果密封类定义
 */
sealed class OperationResult {
    /**
     * 成功回调
     */
    data class Success(val path: String) : OperationResult()

    /**
     * 错误回调
     */
    data class Error(val message: String, val throwable: Throwable) : OperationResult()

    /**
     * 进度回调
     */
    data class Progress(
        val progress: Int,
        val totalReadBytes: Long,
        val contentLength: Long
    ) : OperationResult()
}
