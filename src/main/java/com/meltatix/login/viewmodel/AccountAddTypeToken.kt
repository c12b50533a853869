/*
 * Gives Gson the generic type ApiResponse<String> at runtime for response parsing.
 */
package com.meltatix.login.viewmodel

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse

class AccountAddTypeToken
    : TypeToken<ApiResponse<String>>()
