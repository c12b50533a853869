/*
 * Copies order-settings data into the response model, first each category and then each message
 * type inside it. A list that is null, or that ends up empty, becomes null, and missing numeric
 * flags become 0.
 */
package com.jm.message.transform

import com.jm.message.entity.MessageOrderSettingData
import com.jm.message.entity.MessageOrderSettingResponse

object MessageOrderSettingMapper {

    fun toSettingResponse(data: MessageOrderSettingData?): MessageOrderSettingResponse? {
        if (data == null) return null

        // An empty source list gives null, the same as a missing one; for example, an empty
        // messageCategoryDetailDTOList leaves messageCategoryDtoList null.
        val categoryList = data.messageCategoryDetailDTOList
            ?.mapNotNull { toCategoryDto(it) }
            ?.takeIf { it.isNotEmpty() }

        return MessageOrderSettingResponse().apply {
            messageCategoryDtoList = categoryList
        }
    }

    private fun toCategoryDto(dto: MessageOrderSettingData.MessageCategoryDetailDTO): MessageOrderSettingResponse.MessageCategoryDto {
        val settings = dto.messageTypeDetailDTOList
            ?.mapNotNull { toSettingDto(it) }
            ?.takeIf { it.isNotEmpty() }

        return MessageOrderSettingResponse.MessageCategoryDto().apply {
            unread = dto.unread ?: 0
            name = dto.categoryName
            categoryNew = dto.categoryCode
            messageSettingDtoList = settings
        }
    }

    private fun toSettingDto(dto: MessageOrderSettingData.MessageTypeDetailDTO): MessageOrderSettingResponse.MessageSettingDto {
        return MessageOrderSettingResponse.MessageSettingDto().apply {
            msgCat = dto.msgCat
            // Field names differ between the two models: defReceive fills receive, and windowPopup
            // fills remind.
            receive = dto.defReceive ?: 0
            msgType = dto.msgType
            msgName = dto.msgName
            redDot = dto.redDot ?: 0
            remind = dto.windowPopup ?: 0
            fixReceive = dto.fixReceive ?: 0
            unread = dto.unread ?: 0
            // The numeric code becomes a string, and a null code stays null.
            msgCode = dto.msgCode?.toString()
            display = dto.display
        }
    }
}
