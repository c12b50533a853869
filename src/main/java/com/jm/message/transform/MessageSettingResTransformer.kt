/*
 * Converts a message settings response into view beans on three levels: the top transformer reads
 * settingType and the category list, MessageCategoryResTransformer handles each category, and
 * SettingDtoResTransformer handles each setting. Each field goes through checkField with a checker
 * from BaseTransformer and the field's name. Nested lists pass each element through getObjectCheck
 * of the inner transformer, and null elements are then dropped.
 */
package com.jm.message.transform

import com.jm.message.entity.MessageCategoryBean
import com.jm.message.entity.MessageCategoryViewBean
import com.jm.message.entity.MessageSettingBean
import com.jm.message.entity.MessageSettingRes
import com.jm.message.entity.MessageSettingViewBean
import com.jm.message.entity.SettingDTOViewBean
import com.meltatix.transform.base.BaseTransformer

class MessageSettingResTransformer : BaseTransformer<MessageSettingRes, MessageSettingViewBean>() {

	/**
	 * The object check is built once, while listChecker wraps it again on every transform call.
	 */
	private val messageCategoryTransformer = getObjectCheck(MessageCategoryResTransformer())

	override fun transform(response: MessageSettingRes): MessageSettingViewBean {
		val settingType = checkField(
			field = numberChecker,
			fieldValue = response.settingType,
			fieldName = "settingType"
		)
		val messageCategoryDtoList = checkField(
			field = listChecker(messageCategoryTransformer),
			fieldValue = response.messageCategoryDtoList,
			fieldName = "messageCategoryDtoList"
		).filterNotNull()
		// settingType is narrowed to Int, and the category list is copied into a mutable list.
		return MessageSettingViewBean(
			settingType = settingType.toInt(),
			messageCategoryDtoList = messageCategoryDtoList.toMutableList()
		)
	}

	inner class MessageCategoryResTransformer :
		BaseTransformer<MessageCategoryBean, MessageCategoryViewBean>() {

		private val messageSettingResTransformer = getObjectCheck(SettingDtoResTransformer())

		/**
		 * Reads only name, categoryNew and the filtered setting list.
		 */
		override fun transform(response: MessageCategoryBean): MessageCategoryViewBean {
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
			// Null results of the setting transformer are removed, so the list holds only
			// converted settings.
			val messageSettingDtoList = checkField(
				field = listChecker(messageSettingResTransformer),
				fieldValue = response.messageSettingDtoList,
				fieldName = "messageSettingDtoList"
			).filterNotNull()
			return MessageCategoryViewBean(
				name = name,
				categoryNew = categoryNew,
				messageSettingDtoList = messageSettingDtoList
			)
		}
	}

	inner class SettingDtoResTransformer :
		BaseTransformer<MessageSettingBean, SettingDTOViewBean>() {

		override fun transform(response: MessageSettingBean): SettingDTOViewBean {
			val msgCat = checkField(
				field = stringChecker,
				fieldValue = response.msgCat,
				fieldName = "msgCat"
			)
			// receive, remind and crossStore stay strings with a default of "0", while fixReceive
			// and defReceive go through the number checker and are narrowed to Int.
			val receive = checkField(
				field = stringChecker,
				fieldValue = response.receive,
				fieldName = "receive",
				default = "0"
			)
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
			val remind = checkField(
				field = stringChecker,
				fieldValue = response.remind,
				fieldName = "remind",
				default = "0"
			)
			// Has no explicit default, unlike the string flags above.
			val fixReceive = checkField(
				field = numberChecker,
				fieldValue = response.fixReceive,
				fieldName = "fixReceive"
			).toInt()
			val defReceive = checkField(
				field = numberChecker,
				fieldValue = response.defReceive,
				fieldName = "defReceive"
			).toInt()
			val crossStore = checkField(
				field = stringChecker,
				fieldValue = response.crossStore,
				fieldName = "crossStore",
				default = "0"
			)
			return SettingDTOViewBean(
				msgCat = msgCat,
				receive = receive,
				msgType = msgType,
				msgName = msgName,
				remind = remind,
				fixReceive = fixReceive,
				defReceive = defReceive,
				crossStore = crossStore
			)
		}
	}
}
