/*
 * Serializable response holder whose nine fields are all nullable, so buildRelation can be null as
 * well as true or false.
 */
package com.melredor.shopManagement.viewModel

import java.io.Serializable

data class SalesWeComResponse (
    val profilePicture:String?,
    val expireTime:Long?,
    val failReason:String?,
    val buildRelation:Boolean?,
    val operatorName:String?,
    val bizData:String?,
    val contactType:String?,
    val contactUserId:String?,
    val customerLinkInfo:CustomerLinkInfo?
):Serializable
