/*
 * Top-level account info view, an ordered list of titled row groups.
 */
package com.melredor.model

data class AccountInfoViewBean(
        val groupList: List<AccountInfoGroupViewBean>
)
