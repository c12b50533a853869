package com.meltatix.login.datarepository

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

/**
 * 删除用户返回类型
 */
class DeleteUserResponseType : TypeToken<ApiResponse<String>>() {
}
