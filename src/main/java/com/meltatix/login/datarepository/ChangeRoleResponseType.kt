package com.meltatix.login.datarepository

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

/**
 * 换角色返回类型
 */
class ChangeRoleResponseType : TypeToken<ApiResponse<String>>() {
}
