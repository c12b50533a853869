/*
 * Holds a one-key login result; it is serializable, and only accessCode can change after creation.
 */
package com.meltatix.login.entity

import java.io.Serializable

data class OneKeyLoginEntity(
        // 一键登录结果码
        val resultCode: String?,
        // 需要验证的code
        var accessCode: String?,
        // 登录的号码
        val securityPhone: String?,
        // 运营商
        val operateType: String
) : Serializable
