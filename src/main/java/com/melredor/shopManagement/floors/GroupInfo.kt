/*
 * Serializable group record whose fields are all nullable, so any field may be missing.
 */
package com.melredor.shopManagement.floors

import java.io.Serializable

data class GroupInfo(
    val groupName: String?,
    val groupId: String?,
    val inGroup: Int?,
    val groupType: String?,
    val api: String?,
    val param: String?,
    val ddGroupType: Int?) : Serializable
