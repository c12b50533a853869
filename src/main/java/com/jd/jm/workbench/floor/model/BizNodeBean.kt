/*
 * Carries one node's fields, none of them nullable.
 */
package com.jd.jm.workbench.floor.model

/**
 * Only display and displayNewLogo are var, so changing either in place also changes equals and
 * hashCode, which cover every constructor field.
 */
data class BizNodeBean(
    val serviceParam: String,
    var display: Boolean,
    val remainingDays: Int,
    val pluginLabel: Int,
    val isAuthority: Boolean,
    val categoryCode: String,
    val type: Int,
    val serviceName: String,
    val categoryName: String,
    val categoryIndex: Int,
    var displayNewLogo:Boolean,
    val serviceApi: String,
    val param: String,
    val name: String,
    val expireStatus: Int,
    val id: String,
    val iconUrl: String,
    val api: String
)
