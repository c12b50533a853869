package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 *    分享数据
 */
data class JmHomePageAdviceGrowTaskShare(
    val icon: String?,
    val title: String?,
    val content: String?,
    val url: String?,
) : Serializable
