/*
 * Pairs a group title with its ordered list of AccountInfoBodyViewBean rows.
 */
package com.melredor.model

data class AccountInfoGroupViewBean(
        val title: String, val bodyList: List<AccountInfoBodyViewBean>
)
