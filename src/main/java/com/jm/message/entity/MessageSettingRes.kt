/*
 * Response with a nullable setting type, category version and list of message categories.
 */
package com.jm.message.entity

import com.meltatix.transform.base.BaseResponse

data class MessageSettingRes(
    val settingType: Int?,
    val catVersion: Int?,
    val messageCategoryDtoList: List<MessageCategoryBean>?
) : BaseResponse()
