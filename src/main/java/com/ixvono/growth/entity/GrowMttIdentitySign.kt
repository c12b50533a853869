/*
 * Serializable identity-sign record; every field is nullable, and the show flag is an Int.
 */
package com.ixvono.growth.entity

import java.io.Serializable

data class GrowMttIdentitySign(
    val identitySign: String?,//用户身份标识
    val accountType: Int?,//身份类型
    val showIdentity: Int?//是否显示身份标识
) : Serializable
