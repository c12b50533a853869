/*
 * Holds one shop data entry as nullable fields; defaults apply only to copyable, displayStyle and
 * mtaId.
 */
package com.melredor.shopManagement.viewModel

data class ShopDataItem (
    val copyable: Boolean? = false,
    val api: String?,
    val param: String?,
    val key: String?,
    val code: String?,
    val value: String?,
    val displayStyle: Int? = 1,
    val arrowMark: Boolean?,
    val mtaId:String?=""
) : java.io.Serializable
