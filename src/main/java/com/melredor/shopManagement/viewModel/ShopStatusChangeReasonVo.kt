/*
 * Pairs a shop status change reason with its influence text, both nullable.
 */
package com.melredor.shopManagement.viewModel

data class ShopStatusChangeReasonVo (
    val changeReason: String?,
    val influence: String?
) : java.io.Serializable
