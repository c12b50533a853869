/*
 * Holds one serializable key-value entry of account info, with optional copy, tracking and
 * navigation settings.
 */
package com.melredor.entity

import java.io.Serializable

data class AccountInfoBody(
    /**
     * true-长按操作
     */
    val copyable: Boolean?,
    val mtaId: String?,
    /**
     * url参数
     */
    val param: String?,
    /**
     * 小程序地址
     */
    val api: String?,
    val value: String?,
    val key: String?
):Serializable
