package com.meltatix.transform.base

/**
 * 校验结果数据类
 */
data class CheckResult<T>(
    /**
     * 校验是否成功
     */
    val success: Boolean,
    
    /**
     * 错误消息
     */
    val errorMsg: String = "",
    
    /**
     * 校验通过的值或默认值
     */
    val value: T
)
