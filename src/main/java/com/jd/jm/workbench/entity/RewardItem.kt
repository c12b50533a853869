/*
 * Holds one reward entry's display and status values as a plain data record with no logic of its
 * own.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 * Every field is nullable and has no default, so each constructor call must pass all nine values;
 * equality compares all of them, and Serializable lets the whole record go through Java
 * serialization.
 */
data class RewardItem(

        /**
         * 剩余天数
         */
        val remainingDay :Int?,

        /**
         * 活动状态
         */
        val awardMainStatus :Int?,

        val jmAppAwardMainStatus :Int?,

        /**
         * 提示信息
         */
        val promptMessage: String?,

        /**
         * 图片地址
         */
        val awardPictureAddressUrl:String?,

        /**
         * 标题
         */
        val mainTitle :String?,

        /**
         *  副标题
         */
        val subTitle :String?,

        /**
         * 奖励类型
         */
        val bonusType :Int?,

        /**
         * 跳转地址
         */
        val jumpUrl :String?


) : Serializable{
}
