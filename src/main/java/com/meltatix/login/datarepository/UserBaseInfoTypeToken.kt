/*
 * Holds the runtime type ApiResponse<UserBaseInfoResp>; the empty class body adds nothing to it.
 */
package com.meltatix.login.datarepository

import com.google.gson.reflect.TypeToken
import com.obdanor.entity.UserBaseInfoResp
import com.meltatix.net.dsm.http.ApiResponse

class UserBaseInfoTypeToken : TypeToken<ApiResponse<UserBaseInfoResp>>(){}
