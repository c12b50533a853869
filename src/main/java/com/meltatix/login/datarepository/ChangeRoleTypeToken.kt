/*
 * Captures the generic type ApiResponse<String> so that Gson can see it at runtime.
 */
package com.meltatix.login.datarepository

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

class ChangeRoleTypeToken : TypeToken<ApiResponse<String>>()
