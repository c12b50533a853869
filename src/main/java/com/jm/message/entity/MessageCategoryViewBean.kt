/*
 * Serializable TransformResult holding a category name, categoryNew and SettingDTOViewBean
 * settings, with no unread count.
 */
package com.jm.message.entity

import com.meltatix.transform.base.TransformResult
import java.io.Serializable

data class MessageCategoryViewBean(
    val name: String,
    val categoryNew: String,
    val messageSettingDtoList: List<SettingDTOViewBean>
    ): TransformResult(), Serializable
