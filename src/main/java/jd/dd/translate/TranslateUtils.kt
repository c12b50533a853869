/*
 * Decides whether a chat message should show a translation view and whether it should be sent for
 * translation. The decision uses the message's id, content, type, direction and language fields.
 * isNeedTranslate runs every check of isNeedShowTranslateView and then skips messages already
 * marked as translated. The language rule first matches a source and target language code, then
 * tests the content with a regex for Chinese ideographs or Latin letters. The Int constants,
 * together with the source-only annotation, name the translation states.
 */
package jd.dd.translate

import android.text.TextUtils
import androidx.annotation.IntDef
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.BaseMessage
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.text.Regex


object TranslateUtils {
    /**
     * These are translation state values. The TranslateStatus annotation below limits annotated
     * Int types to these four, but with SOURCE retention this is only checked by lint.
     */
    const val NO_TRANSLATE = -1
    const val TRANSLATING = 0
    const val TRANSLATE_SUCCEED = 1
    const val TRANSLATE_FAILED = 2

    //接口要求的英文语种
    const val LANGUAGE_ENGLISH = "en_US"
    /**
     * This code is only accepted as a source language, and then only when the content contains
     * Chinese characters.
     */
    private const val LANGUAGE_TRADITIONAL_CHINESE = "zh_HK"

    //接口要求的中文语种
    const val LANGUAGE_CHINESE = "zh_CN"


    @IntDef(NO_TRANSLATE, TRANSLATING, TRANSLATE_SUCCEED, TRANSLATE_FAILED)
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    annotation class TranslateStatus

    /**
     * This matches a single Chinese ideograph in U+4E00..U+9FA5. contains() is true if any one
     * character of the text matches.
     */
    private val CHINESE_CHAR_PATTERN = "[\u4e00-\u9fa5]".toRegex()
    /**
     * Only ASCII Latin letters match, so text made only of accented letters does not count as
     * English.
     */
    private val ENGLISH_CHAR_PATTERN = "[a-zA-Z]".toRegex()


    /***
     * 消息发送方的用户标识
     */
    @JvmStatic
    fun getUid(message: TbChatMessages): BaseMessage.Uid {
        val uid = BaseMessage.Uid()
        uid.pin = message.from2
        uid.app = message.fromApp
        return uid
    }

    /***
     * 是否需要显示翻译界面 ,在TranslateUtils#isNeedTranslate一样能判断出,但是没有hastranslate
     */
    @JvmStatic
    fun isNeedShowTranslateView(tbChatMessages: TbChatMessages): Boolean {
        // A null id or null content rules the message out before any type or language check.
        return if (tbChatMessages.msgid == null || tbChatMessages.content == null) {
            false
        } else if (!isTextMessage(tbChatMessages)) {
            false
        }
        else if (TbChatMessages.isGoodsMessage(tbChatMessages)) {
            false
        } else if (LogicUtils.isRightMsg(tbChatMessages)) {
            // Here the translation runs from zh_CN to the message's toLang. Example: toLang
            // "en_US" with content "你好" gives true, while a null or empty toLang gives false.
            TranslateUtils.isTextNeedTranslateNew("zh_CN",tbChatMessages.toLang,tbChatMessages.content)
        } else {
            // Here the translation runs from the message's lang into zh_CN. Example: lang "en_US"
            // with content "ok" gives true, while lang "zh_CN" gives false.
            TranslateUtils.isTextNeedTranslateNew(tbChatMessages.lang,"zh_CN",tbChatMessages.content)
        }
    }

    /***
     * 是否需要上传给翻译系统
     */
    @JvmStatic
    fun isNeedTranslate(tbChatMessages: TbChatMessages): Boolean {
        if(!isNeedShowTranslateView(tbChatMessages)) {
            return false
        }
        // A message that passes the view checks but is already translated is not sent again.
        return if (tbChatMessages.hasTranslated){
            false
        }
        else {
            true

        }

    }

    /***
     * 文本是否包括【中文】
     */
    @JvmStatic
    private fun isTextContainsChinese(text: String?): Boolean {
        if (text.isNullOrEmpty()) {
            return false
        }
        return text.contains(CHINESE_CHAR_PATTERN)
    }

    /***
     * 文本是否包括【英文】
     */
    @JvmStatic
    private fun isTextContainsEnglish(text: String?): Boolean {
        if (text.isNullOrEmpty()) {
            return false
        }
        return text.contains(ENGLISH_CHAR_PATTERN)
    }


    @JvmStatic
    fun isTextMessage(message: TbChatMessages): Boolean {
        return TextUtils.equals(message.type, "text")
    }

    /**
     * 本地或语言包是中文，可翻译英文
     * 本地或语言包是英文，可翻译中文
     */
    private fun isTextNeedTranslate(language: String?, content: String?): Boolean {
        return if (language == LANGUAGE_CHINESE) {
            isTextContainsEnglish(content)
        } else if (language == LANGUAGE_ENGLISH) {
            isTextContainsChinese(content)
        } else {
            false
        }
    }

    /**
     *是否需要翻译(新逻辑*)
     * 我发送zh_CN语言，如果目标语言不为空需要翻译，判断content中是否含有中文
     * 我接收到en_US语言，如果本地为zh_CN语言需要翻译，判断content中是否包含英文
     * 我接收到zh_HK语言，如果本地为zh_CN语言需要翻译，判断content中是否包含中文
     */
    private fun isTextNeedTranslateNew(
        fromLanguage: String?,
        toLanguage: String?,
        content: String?
    ): Boolean {

        // The zh_CN target is tested first. So a zh_CN to zh_CN pair ends in the false branch here
        // and never reaches the zh_CN source branch below.
        val needTranslate = if (toLanguage == LANGUAGE_CHINESE) {
            if (fromLanguage == LANGUAGE_ENGLISH) {
                isTextContainsEnglish(content)
            } else if (fromLanguage == LANGUAGE_TRADITIONAL_CHINESE) {
                isTextContainsChinese(content)
            }else{
                false
            }

        }else if (fromLanguage == LANGUAGE_CHINESE){
            if (toLanguage.isNullOrEmpty()){
                false
            }else {
                isTextContainsChinese(content)
            }
        }else {
            false
        }
        return needTranslate
    }
}
