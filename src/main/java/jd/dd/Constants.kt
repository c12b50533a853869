/*
 * Shared compile-time constants: string keys, sort weights, a client type tag, numeric codes for
 * phase types and customer lists, and store type codes grouped under the StoreType annotation.
 */
package jd.dd

import kotlin.annotation.AnnotationRetention

object Constants {
    const val KEY_MANUAL_LOGOUT: String = "key_manual_logout"
    const val KEY_OPEN_ROBOT_REMIND: String = "key_open_robot_remind"
    const val KEY_CLOSE_ROBOT_REMIND: String = "key_close_robot_remind"
    const val KEY_REFRESH_REPLY_TIMING: String = "key_refresh_reply_timing"

    /**
     * 考试提示
     */
    const val KEY_OPEN_EXAM_PROMPT: String = "key_open_exam_prompt"

    const val KEY_USER_STATUS_CHANGED = "key_user_status_changed"

    const val KEY_ATTACH_ACCOUNT_STYLE_CHANGED = "key_attach_account_style_changed"

    const val KEY_CHATTING_FINISHED = "key_chatting_finished"

    /**
     * 更新chatlist列表数据
     */
    const val KEY_UPDATE_CHAT_LIST = "key_update_chat_list"

    const val SORT_DEFAULT: Int = 0
    const val SORT_TOPPING: Int = 10


    const val CLIENT_TYPE: String = "android"

    const val PHASE_TYPE_PERSON: Int = 0

    const val PHASE_TYPE_TEAM: Int = 1

    const val PHASE_TYPE_CARD: Int = 2


    /**
     * 最近接待
     */
    const val RECENT_CUSTOMER: Int = 0

    /**
     * With RECENT_CUSTOMER these give the codes 0 to 2 for the customer lists, and each code is
     * distinct.
     */
    const val HISTORY_CUSTOMER: Int = 1

    const val LEAVE_MESSAGE: Int = 2

    /**
     * 店铺类型
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class StoreType {
        /**
         * SOURCE retention drops StoreType from compiled classes, so the annotation serves only
         * compile-time checks. The codes live in this companion, and UNKNOWN_STORE is 999, outside
         * the 1 to 4 range.
         */
        companion object {
            /**
             * Unknown
             */
            const val UNKNOWN_STORE = 999

            /**
             * JD mall
             */
            const val JD_MALL = 1

            /**
             * POP mall
             */
            const val POP_MALL = 2

            /**
             * 供应商
             */
            const val SUPPLIER = 3

            /**
             * 客户
             */
            const val CUSTOMER = 4

        }
    }
}
