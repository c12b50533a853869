/*
 * Immutable, serializable response for one floor, holding nullable display and auth flags, text
 * fields and a nested list of Item entries.
 */
package com.jd.jm.workbench.floor.model

import java.io.Serializable

data class FundsCenterResponse(
    val authParam: String ?,
    val moreParam: String ?,
    val moreApi: String ?,
    val authApi: String ?,
    val param: String ?,
    val auth: Boolean?,
    val display: Boolean?,
    val name:String ?,
    val itemList: List<Item> ?,
    val api: String ?,
    val value:String ?
) : Serializable
