package com.meltatix.login.datarepository

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type

/**
 * The belong info of the signed-in account (its shop and common info); the request has no
 * parameters.
 */
class UserInfoRequest(
    private val api: String,
    private val version: String,
    private val loginRequired: Boolean
) : ApiRequest<AccountInNoCoroutineRepository.Companion.GetBelongInfoData>() {
    override fun getApi(): String = api

    override fun getVersion(): String = version

    override fun needLogin(): Boolean = loginRequired

    override fun getBody(): String = ""

    override fun getType(): Type =
        object : TypeToken<ApiResponse<AccountInNoCoroutineRepository.Companion.GetBelongInfoData>>() {}.type
}
