/*
 * Holds one fund entry's key, title and image resource, plus a mutable note kept outside
 * data-class equality and copy.
 */
package com.melredor.activity

data class FundItem(
    val key: String,
    val title: String,
    val res: Int,
) {
    var note: String? = null
}
