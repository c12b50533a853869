package com.obdanor.entity

import com.meltatix.transform.base.BaseResponse

/**
 * 文件描述：接口返回的原始数据
 */
data class PageConfigResult(
    val expirationTime: Int?,
    val showRedPoint: Boolean?,
    val pageModuleConfigList: ArrayList<PageModuleConfig>?
)  : BaseResponse()
