/*
 * Converts the order-settings response into view beans on three levels: the outer transformer
 * handles the category list, MessageCategoryDtoTransformer handles each category, and
 * MessageSettingDtoTransformer handles each setting. Every field goes through checkField with a
 * checker from BaseTransformer and the field's name. List checkers wrap the nested transformer
 * through getObjectCheck, and null elements are then dropped with filterNotNull. Only the fields
 * named in each view bean constructor are carried over.
 */
package com.jm.message.transform

import com.jm.message.entity.MessageCategoryDtoViewBean
import com.jm.message.entity.MessageOrderSettingResponse
import com.jm.message.entity.MessageOrderSettingViewBean
import com.jm.message.entity.MessageSettingDtoViewBean
import com.meltatix.transform.base.BaseTransformer

class MessageOrderSettingTransformer :
    BaseTransformer<MessageOrderSettingResponse, MessageOrderSettingViewBean>() {

    /**
     * Built once per instance and reused on every transform call.
     */
    private val categoryListTransformer =
        listChecker(getObjectCheck(MessageCategoryDtoTransformer()))

    override fun transform(response: MessageOrderSettingResponse): MessageOrderSettingViewBean {
        val categoryList = checkField(
            field = categoryListTransformer,
            fieldValue = response.messageCategoryDtoList,
            fieldName = "messageCategoryDtoList"
        ).filterNotNull()
        return MessageOrderSettingViewBean(messageCategoryDtoList = categoryList)
    }

    inner class MessageCategoryDtoTransformer :
        BaseTransformer<MessageOrderSettingResponse.MessageCategoryDto, MessageCategoryDtoViewBean>() {

        /**
         * Created once per category transformer, which the outer transformer itself creates only
         * once.
         */
        private val settingListTransformer =
            listChecker(getObjectCheck(MessageSettingDtoTransformer()))

        override fun transform(response: MessageOrderSettingResponse.MessageCategoryDto): MessageCategoryDtoViewBean {
            // The number checker's result is narrowed to Int for the view bean.
            val unreadCount = checkField(
                field = numberChecker,
                fieldValue = response.unread,
                fieldName = "unread"
            ).toInt()
            val name = checkField(
                field = stringChecker,
                fieldValue = response.name,
                fieldName = "name"
            )
            val categoryNew = checkField(
                field = stringChecker,
                fieldValue = response.categoryNew,
                fieldName = "categoryNew"
            )
            // Each setting goes through the nested MessageSettingDtoTransformer, and null results
            // are removed.
            val settingList = checkField(
                field = settingListTransformer,
                fieldValue = response.messageSettingDtoList,
                fieldName = "messageSettingDtoList"
            ).filterNotNull()

            return MessageCategoryDtoViewBean(
                name = name,
                categoryNew = categoryNew,
                unread = unreadCount,
                messageSettingDtoList = settingList
            )
        }
    }

    inner class MessageSettingDtoTransformer :
        BaseTransformer<MessageOrderSettingResponse.MessageSettingDto, MessageSettingDtoViewBean>() {

        /**
         * Only msgType, msgName, redDot, msgCode and display reach the view bean; msgCat, receive,
         * remind, fixReceive and unread are not carried over.
         */
        override fun transform(response: MessageOrderSettingResponse.MessageSettingDto): MessageSettingDtoViewBean {
            val msgType = checkField(
                field = stringChecker,
                fieldValue = response.msgType,
                fieldName = "msgType"
            )
            val msgName = checkField(
                field = stringChecker,
                fieldValue = response.msgName,
                fieldName = "msgName"
            )
            val redDot = checkField(
                field = numberChecker,
                fieldValue = response.redDot,
                fieldName = "redDot"
            ).toInt()
            val msgCode = checkField(
                field = stringChecker,
                fieldValue = response.msgCode,
                fieldName = "msgCode"
            )
            // This is the only field in the file given an explicit default, which is true.
            val display = checkField(
                field = boolChecker,
                fieldValue = response.display,
                fieldName = "display",
                default = true
            )

            return MessageSettingDtoViewBean(
                msgType = msgType,
                msgName = msgName,
                redDot = redDot,
                msgCode = msgCode,
                display = display
            )
        }
    }
}
