/*
 * Holds the same fields as MessageCategoryBean, but all non-nullable, as a TransformResult whose
 * settings are MessageSettingDtoViewBean items.
 */
package com.jm.message.entity

import com.meltatix.transform.base.TransformResult

data class MessageCategoryDtoViewBean(
    val name: String,
    val categoryNew: String,
    val unread: Int,
    val messageSettingDtoList: List<MessageSettingDtoViewBean>
): TransformResult()
