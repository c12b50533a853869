package com.meltatix.login.datarepository

import com.google.gson.reflect.TypeToken
import com.obdanor.entity.UserBaseInfoResp
import com.meltatix.net.dsm.http.ApiResponse

/**
 * 账号中心返回类型
 */
class UserBaseInfoResponseType internal constructor() :
    TypeToken<ApiResponse<UserBaseInfoResp>>()
