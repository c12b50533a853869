/*
 * Shared welcome-message constants: message and welcome type codes, result keys, and character
 * limits for the message text and the marketing card titles.
 */
package jd.dd.network.response

object WelcomeTipsDefine {
    const val MESSAGE_TYPE_BASIC = 0
    const val WELCOME_TYPE_PRE_SALE = 1
    const val WELCOME_TYPE_AFTER_SALE = 2
    const val WELCOME_TYPE_OFF_LINE = 3

    const val RESULT_KEY_UPDATE_FAQS = "update_faqs"
    const val RESULT_KEY_UPDATE_MARKETING_CARD = "update_marketing_card"

    //迎宾语最大字数限制
    const val WELCOME_TIPS_MAC_COUNT = 50

    //营销卡片标题最大字限制
    const val WELCOME_MARKETING_TITLE_MAX_COUNT = 15

    //营销卡片副标题最大字限制
    const val WELCOME_MARKETING_SUB_TITLE_MAX_COUNT = 15
}
