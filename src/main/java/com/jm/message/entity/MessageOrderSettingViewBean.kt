package com.jm.message.entity

import com.meltatix.transform.base.TransformResult

/**
 * The checked category settings that MessageOrderRepository caches per account.
 */
data class MessageOrderSettingViewBean(
    val messageCategoryDtoList: List<MessageCategoryDtoViewBean>
) : TransformResult()
