package com.jm.message.entity

import com.meltatix.transform.base.BaseResponse

/**
 * The message box's category settings as the app keeps them (MessageOrderSettingMapper fills it
 * from the server's MessageOrderSettingData; MessageOrderSettingTransformer makes the view bean).
 */
class MessageOrderSettingResponse : BaseResponse() {
    var messageCategoryDtoList: List<MessageCategoryDto>? = null

    class MessageCategoryDto : BaseResponse() {
        var unread: Int? = null
        var name: String? = null
        var categoryNew: String? = null
        var messageSettingDtoList: List<MessageSettingDto>? = null
    }

    class MessageSettingDto : BaseResponse() {
        var msgCat: String? = null
        var receive: Int? = null
        var msgType: String? = null
        var msgName: String? = null
        var redDot: Int? = null
        var remind: Int? = null
        var fixReceive: Int? = null
        var unread: Int? = null
        var msgCode: String? = null
        var display: Boolean? = null
    }
}
