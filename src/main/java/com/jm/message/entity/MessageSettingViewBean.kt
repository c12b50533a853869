/*
 * Serializable view pairing a setting type with an editable list of category views.
 */
package com.jm.message.entity

import com.meltatix.transform.base.TransformResult
import java.io.Serializable

data class MessageSettingViewBean(
    val settingType: Int,
    val messageCategoryDtoList: MutableList<MessageCategoryViewBean>
) : TransformResult(), Serializable
