/*
 * Serializable data holder with four nullable operator strings; equality compares all four fields.
 */
package com.melredor.shopManagement.viewModel

import java.io.Serializable

data class SalesWeComItemData(
    val operatorPrefix: String?,
    val operatorDesc: String?,
    val operatorButtonName: String?,
    val operatorArouseDesc: String?
) : Serializable
