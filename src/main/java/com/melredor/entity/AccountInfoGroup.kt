/*
 * Groups account info entries under an optional title; both fields may be null.
 */
package com.melredor.entity

import java.io.Serializable

data class AccountInfoGroup (
    val accountInfoBodyList: List<AccountInfoBody>?,
    val title: String?
    ):Serializable
