/*
 * Holds a second-level label's id and name, both nullable.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

data class SubLabelInfo(
        val subLabelId: Int?,  // 二级标签id
        val subLabelName: String?, //二级标签名称
) : Serializable
