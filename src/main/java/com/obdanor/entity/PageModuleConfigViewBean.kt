package com.obdanor.entity

import com.meltatix.transform.base.TransformResult

/**
 * 文件描述：转换后的页面模块配置数据
 */
data class PageModuleConfigViewBean(
    val preview: String,
    val resourceName: String,
    val show: Boolean,
    val newFlag: Boolean,
    val resourceCode: String,
    val display: Int
) : TransformResult()
