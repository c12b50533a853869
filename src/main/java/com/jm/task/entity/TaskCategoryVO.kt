/*
 * Serializable task category record whose mutable selected flag is part of equals and hashCode.
 */
package com.jm.task.entity

import java.io.Serializable

data class TaskCategoryVO(
    val categoryIdentity: String?,//分类唯一标志，可用于id
    val categoryId: Int?,
    val categoryName: String?,
    var selected: Boolean?,
) : Serializable {

}
