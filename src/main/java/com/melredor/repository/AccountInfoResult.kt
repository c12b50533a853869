/*
 * Holds the mapped data or an error message; errorMsg is empty on success.
 */
package com.melredor.repository

import com.melredor.model.AccountInfoViewBean

data class AccountInfoResult(
    val data: AccountInfoViewBean?,
    val errorMsg: String? ,
)
