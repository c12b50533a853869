/*
 * Top-level account info response: a nullable list of titled entry groups.
 */
package com.melredor.entity

import java.io.Serializable

data class AccountInfoResp(
    val accountInfoGroupList: List<AccountInfoGroup>?
):Serializable
