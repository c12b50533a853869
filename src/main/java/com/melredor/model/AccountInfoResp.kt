/*
 * Serializable wrapper holding a nullable list of account info groups.
 */
package com.melredor.model

import java.io.Serializable

data class AccountInfoResp(
    val accountInfoGroupList: List<AccountInfoGroup>?
) : Serializable
