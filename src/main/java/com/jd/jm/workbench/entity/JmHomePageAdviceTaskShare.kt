package com.jd.jm.workbench.entity

import com.meltatix.transform.base.BaseResponse

/**
 *    分享数据
 */
data class JmHomePageAdviceTaskShare(
    val icon: String?,
    val title: String?,
    val content: String?,
    val url: String?,
) : BaseResponse()
