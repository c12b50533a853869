package com.obdanor.entity

import com.meltatix.transform.base.BaseResponse

/**
 * 文件描述：接口返回的原始数据
 */
data class PageModuleConfig(
    val preview: String?,
    val resourceName: String?,
    val show: Boolean?,
    val newFlag: Boolean?,
    val resourceCode: String?,
    val display: Int?
) : BaseResponse()
