package com.jd.jm.cbench.entity

import java.io.Serializable

/**
 * 页面配置数据
 */
data class PageConfigData(
    val mainCopy: String?,
    val fallbackCreditLimit: String?,
    val subTitle: String?,
    val bubbleButton: String?,
    val buttonLabel: String?,
    val jumpUrlH5: String?,
    val firstText: String?,
    val firstUnit: String?,
    val officialIcon: String?
) : Serializable
