/*
 * Request body whose belongType defaults to the login helper's value, falling back to empty.
 */
package com.melredor.entity

import com.meltatix.account.AccountHelper2
import java.io.Serializable

data class BelongUserInfoReq(
    val belongType: String = AccountHelper2.getLoginHelper()?.belongType?:"",
    val version: String = "1.0"
):Serializable
