/*
 * Groups account info entries under a nullable title; serializable, all fields nullable.
 */
package com.melredor.model

import java.io.Serializable

data class AccountInfoGroup(
    val title: String?,
    val accountInfoBodyList: List<AccountInfoBody>?
) : Serializable
