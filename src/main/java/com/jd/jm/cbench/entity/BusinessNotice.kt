package com.jd.jm.cbench.entity

import java.io.Serializable

/**
 * @show    是否显示，前端逻辑处理
 * @content 模块title
 * @btnText 按钮文案
 * @guideLink  跳转链接
 */
 data class BusinessNotice(
     val content: String? = null,
     val guideLink: String? = null,
     val show: Boolean?,
     val btnText: String? = null,
     val noticeType: String? = null,
     val imgUrl : String? = null
): Serializable
