package com.obdanor.entity

import com.meltatix.transform.base.TransformResult

/**
 * 文件描述：转换后的页面配置数据
 */
data class PageConfigViewBean(
    val expirationTime: Int,
    val showRedPoint: Boolean,
    val pageModuleConfigList: List<PageModuleConfigViewBean>
) : TransformResult()
