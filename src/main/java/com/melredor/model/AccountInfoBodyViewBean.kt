package com.melredor.model

/**
 * One copyable key/value row; the string fields carry the reporting data.
 */
data class AccountInfoBodyViewBean(
        val key: String, //标题
        val value: String, // 内容
        val mtaId: String, // 上报分析ID
        val api: String, // 上报接口
        val param: String, // 上报参数
        val copyable: Boolean // 是否开启复制功能
)
