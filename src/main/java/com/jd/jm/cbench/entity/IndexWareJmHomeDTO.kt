/*
 * Pairs an optional product list and subtitle with optional "more" link text and URL.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class IndexWareJmHomeDTO(
    /**
     * 更多的文案
     */
    val readMoreText: String?,
    /**
     * 更多的url地址
     */
    val readMoreUrl: String?,
    /**
     * 商品列表
     */
    val indexWareList: List<IndexWareDTO>?,
    /**
     * 副标题
     */
    val subtitle: String?
) : Serializable
