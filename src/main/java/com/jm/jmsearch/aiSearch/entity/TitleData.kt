/*
 * Serializable title row data: an item type plus the arrow flag.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

data class TitleData(
    val itemType: Int,
    //是否展示搜索更多跳转按钮
    val showArrow: Boolean,
) : Serializable
