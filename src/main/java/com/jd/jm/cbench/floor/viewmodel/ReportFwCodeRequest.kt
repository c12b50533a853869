/*
 * Describes one POST request that reports a click. The constructor values back the api name, the
 * version and the login flag. getType tells the response parser to read an ApiResponse that wraps
 * IndexWareJmHomeDTO, and getBody serializes the codes into JSON.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.IndexWareJmHomeDTO
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type

class ReportFwCodeRequest(
    // 获取api
    private val api: String,
    // 获取version
    private val version: String,
    // 登录态
    private val loginRequired: Boolean,
    // 坑位编码
    private val pitCode: String? ,
    // 服务编码
    private val serviceCode: String?,
    // 请求uuid
    private val requestUuid: String,
):ApiRequest<IndexWareJmHomeDTO>() {
    override fun getApi(): String = api

    override fun getVersion(): String = version

    override fun needLogin(): Boolean = loginRequired

    override fun getType(): Type {
        // The anonymous subclass keeps the generic arguments, so reflection sees the full nested
        // type.
        val type = object : TypeToken<ApiResponse<IndexWareJmHomeDTO>>() {}
        return type.type
    }

    override fun getBody(): String {
        val body = JSONObject()
        val request = JSONObject()
        request["pitCode"] = pitCode
        request["serviceCode"] = serviceCode
        request["requestUuid"] = requestUuid
        request["operateType"] = 3
        // All fields travel nested under a single "request" key.
        body["request"] = request
        return body.toString()
    }
}
