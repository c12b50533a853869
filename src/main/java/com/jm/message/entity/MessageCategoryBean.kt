/*
 * Category response extending BaseResponse, in which every field, including the nested settings
 * list, is nullable.
 */
package com.jm.message.entity

import com.meltatix.transform.base.BaseResponse

data class MessageCategoryBean(
    val unread: Int?,
    val name: String?,
    val categoryNew: String?,
    val messageSettingDtoList: List<MessageSettingBean>?
    ): BaseResponse()
