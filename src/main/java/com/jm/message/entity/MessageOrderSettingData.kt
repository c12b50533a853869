package com.jm.message.entity

/**
 * The answer of dsm.jm.msgbox.MessageBoxFacade.getMessageCategory: the categories with their
 * message types, as MessageOrderSettingMapper reads them.
 */
class MessageOrderSettingData {
    var messageCategoryDetailDTOList: List<MessageCategoryDetailDTO>? = null

    class MessageCategoryDetailDTO {
        var unread: Int? = null
        var categoryName: String? = null
        var categoryCode: String? = null
        var subscribe: Boolean? = null
        var messageTypeDetailDTOList: List<MessageTypeDetailDTO>? = null
    }

    class MessageTypeDetailDTO {
        var msgCat: String? = null
        var defReceive: Int? = null
        var msgType: String? = null
        var msgName: String? = null
        var redDot: Int? = null
        var windowPopup: Int? = null
        var fixReceive: Int? = null
        var unread: Int? = null
        var msgCode: Long? = null
        var display: Boolean? = null
    }
}
