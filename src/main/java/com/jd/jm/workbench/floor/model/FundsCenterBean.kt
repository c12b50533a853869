/*
 * Immutable value holder for one floor: flags, texts, api/param string pairs and a nullable list
 * of ItemBean entries.
 */
package com.jd.jm.workbench.floor.model

data class FundsCenterBean(
    // 授权参数
    val authParam: String,
    val moreParam: String,
    val moreApi: String,
    val authApi: String,
    val param: String,
    val auth: Boolean,
    val display: Boolean,
    val name: String,
    val itemList: List<ItemBean>?,
    val api: String,
    val value: String
)
