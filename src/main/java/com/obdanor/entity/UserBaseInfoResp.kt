/*
 * Carries a user's base info response as one Serializable value in which every field is nullable.
 */
package com.obdanor.entity

import com.obdanor.login.db.entity.RoleInfoNew
import java.io.Serializable

/**
 * Only userApplyInfo and userBelongInfo are var, so these two can be reassigned after
 * construction.
 */
data class UserBaseInfoResp(

    val routing: Int?,
    val newGrowth: Int?,
    /** 用户申请信息 **/
    var userApplyInfo: UserApplyInfo?,

    var userBelongInfo: RoleInfoNew?,

    val newMyShop: Int?,

    val messageCShop: Int?,

    val tabBarConfigData: TabBarConfigData?
) : Serializable
