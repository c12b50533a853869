/*
 * Holds shared IM logic constants: five session type codes, checked by a source-only IntDef
 * annotation, and two event message type strings.
 */
package com.jd.sdk.imlogic

import androidx.annotation.IntDef

object Constants {
    //会话类型
    @IntDef(
            SessionType.Companion.SINGLE,
            SessionType.Companion.GROUP,
            SessionType.Companion.NOTICE,
            SessionType.Companion.CUSTOMER,
            SessionType.Companion.VENDER
    )
    /**
     * SOURCE retention keeps the annotation only for compile-time and lint checks of int values;
     * nothing about it remains at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SessionType {
        /**
         * The codes live in the annotation's companion object, so the IntDef refers to them as
         * SessionType.Companion.X.
         */
        companion object {
            /**
             * 单聊
             */
            const val SINGLE = 1

            /**
             * 群聊
             */
            const val GROUP = 2

            /**
             * 系统通知
             */
            const val NOTICE = 3


            /**
             * 客服消息
             */
            const val CUSTOMER = 4

            /**
             * 厂商消息
             */
            const val VENDER = 5
        }
    }

    const val EVENT_MESSAGE_TYPE_DO_READ = "dong_read"
    const val EVENT_MESSAGE_TYPE_GROUP_DO_READ = "group_dong_read"
}
