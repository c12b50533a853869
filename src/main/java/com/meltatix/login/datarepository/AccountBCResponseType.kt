/*
 * Gson type token that keeps the generic ApiResponse<UserBaseInfoResp> type at runtime for
 * parsing.
 */
package com.meltatix.login.datarepository

import com.google.gson.reflect.TypeToken
import com.obdanor.entity.UserBaseInfoResp
import com.meltatix.net.dsm.http.ApiResponse

class AccountBCResponseType : TypeToken<ApiResponse<UserBaseInfoResp>>() {
}
